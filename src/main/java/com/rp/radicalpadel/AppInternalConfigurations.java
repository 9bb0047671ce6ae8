/*
 * Acts as the app's Application object and as a shared toolbox. It keeps update flags and the
 * chosen notification sound in memory for the running process, and offers static helpers any
 * Context can call for preferences, theme, language and device data. Session values go through
 * obtenerValorDeSesion and guardarValorDeSesion, which read and write strings in the
 * "AppPreferences" store and return "-1" for a missing key. The dark-mode helpers read a separate
 * "radicalpadel" store. The notification sound is written to preferences by setSoundPush and read
 * back by getSoundPush, which caches it in a field.
 */
package com.rp.radicalpadel;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.rp.radicalpadel.clases.SoundPush;
import com.rp.radicalpadel.services.FirebaseMessagingService;

import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Because it extends Application, one instance lives as long as the process, so its non-static
 * fields are lost when the process ends unless they are also written to preferences.
 */
public class AppInternalConfigurations extends Application {

    /**
     * Name of the preferences file shared by all four obtenerValorDeSesion and
     * guardarValorDeSesion overloads, and so also by incrementarValorDeSesion and
     * guardarFechaEnSesion.
     */
    static final String SHARED_PREFERENCES="AppPreferences";

    // Definicion de las diferentes claves para acceder a los datos almacenados en el objeto SharedPreferences de android

    static final String SESION_idioma = "idioma";
    /**
     * Data is saved under the literal string, not the constant name, so changing a string leaves
     * values already saved under the old one unreachable.
     */
    static final String SESION_idJugador = "idJugador";
    static final String SESION_enlaceRecomendacion = "enlaceRecomendacion";
    static final String SESION_existeValoracionApp = "existeValoracionApp";
    static final String SESION_existeValoracionAppPlayStore="existeValoracionAppPlayStore";

    /**
     * The stored key is "esMostrarDialogoValoracionApp", which differs from the constant name.
     */
    static final String SESION_esMostrarValoracionApp = "esMostrarDialogoValoracionApp";
    static final String SESION_fechaUltimoLogin = "fechaUltimoLogin";
    static final String SESION_fechaPrimerLogin = "fechaPrimerLogin";
    static final String SESION_numeroVecesLogin = "numeroVecesLogin";
    /**
     * The stored key is "numeroVecesOmitivoDialogoValoracionApp" exactly as written, whatever the
     * constant is called.
     */
    static final String SESION_numeroVecesOmitidoDialogoValoracionApp ="numeroVecesOmitivoDialogoValoracionApp";
    static final String SESION_fechaOmitidoDialogoValoracionApp= "fechaOmitidoDialogoValoracionApp";
    static final String SESION_numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore ="numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore";
    static final String SESION_fechaOmitidoDialogoValoracionAppIrAlPlayStore= "fechaOmitidoDialogoValoracionAppIrAlPlayStore";

    // Definicion de las URL´s necesarias para establecer comunicacion con el servidor
    static final String PATH_PRODUCTION_SERVER = "https://www.radicalpadel.com";
    // Se puede apuntar a otro servidor con la propiedad de la JVM radicalpadel.server
    static final String PATH_MAIN_SERVER = System.getProperty("radicalpadel.server", PATH_PRODUCTION_SERVER);
    /**
     * Each URL is the server base plus a fixed path. The base is read once in a static
     * initializer, so setting radicalpadel.server after the class has loaded changes none of these
     * URLs.
     */
    static final String URL_registrarDispositivo = PATH_MAIN_SERVER+"/PROGRAMA/app/registrarDispositivo.php";
    static final String URL_registrarValoracion = PATH_MAIN_SERVER+"/PROGRAMA/app/registrarValoracion.php";
    static final String URL_configuracionWeb = PATH_MAIN_SERVER+"/PROGRAMA/app/android/configuracion.json";
    static final String PLATAFORMA="ANDROID";


    final String LOGTAG="AppInternalConfigurations";
    /**
     * Two-letter codes compared against the stored "idioma" value in the switch helpers below.
     * IDIOMA_INGLES has no case of its own there and lands in their default branch.
     */
    public static final String IDIOMA_ESPANOL = "es";
    public static final String IDIOMA_INGLES = "en";
    public static final String IDIOMA_FRANCES = "fr";
    public static final String IDIOMA_ITALIANO = "it";
    public static final String IDIOMA_PORTUGUES = "pt";
    public static final String IDIOMA_HUNGARO = "hu";
    public static final String IDIOMA_ALEMAN = "de";
    public static final String IDIOMA_ARABE = "ar";
    public static final String IDIOMA_LITUANO = "lt";
    public static final String IDIOMA_INDONESIO = "in";

    final String UNIQUE_ID_DEVICE = "IMEI";

    /********************
       ACTUALIZACION
    ********************/
    final String PATH_WEB_INFO_APP = PATH_MAIN_SERVER + "/PROGRAMA/get_web_info_app.php";
    /**
     * Key names paired one-to-one with the value fields below. The getInfo getters expose these
     * names.
     */
    final String INFO_UPDATE_APP="updateApp";
    final String INFO_FORCE_UPDATE_APP="forceUpdateApp";
    final String INFO_NEW_VERSION_APP="newVersionApp";
    final String INFO_UPDATE_WEB="updateWeb";
    final String INFO_FORCE_UPDATE_WEB="forceUpdateWeb";
    final String INFO_NEW_VERSION_WEB="newVersionWeb";
    final String INFO_FIRST_CLEAN_CACHE_APP="firstCleanCacheApp";
    final String INFO_CLEAN_CACHE_APP="cleanCacheApp";
    final String INFO_FORCE_CLEAN_CACHE_APP="forceCleanCacheApp";
    final String INFO_FIRST_CLEAN_DATA_APP="firstCleanDataApp";
    final String INFO_CLEAN_DATA_APP="cleanDataApp";
    final String INFO_FORCE_CLEAN_DATA_APP="forceCleanDataApp";
    final String INFO_MESSAGE_UPDATE_PHOTO="messageUpdatePhoto";

    /**
     * Every value field starts at "-1", which means no setter has stored a value yet in this
     * process. They are held only in memory.
     */
    String updateApp="-1";
    String forceUpdateApp="-1";
    String newVersionApp="-1";
    String updateWeb="-1";
    String forceUpdateWeb="-1";
    String newVersionWeb="-1";
    String firstCleanCacheApp="-1";
    String cleanCacheApp="-1";
    String forceCleanCacheApp="-1";
    String firstCleanDataApp="-1";
    String cleanDataApp="-1";
    String forceCleanDataApp="-1";
    String messageUpdatePhoto="-1";

    /************************
    * ID´S DEL RADIOBUTTON
    **********************
     *  PARA LA OPCION DE ELECCIÓN DEL TIEMPO LIMITE DE LAS NOTIFICACIONES PUSH
     */
    final int ID_RADIOBUTTON8HORAS = 8;
    /**
     * Each value is a number of hours: 8, then 24 for one day, and 168 for seven days, since 7 ×
     * 24 = 168.
     */
    final int ID_RADIOBUTTON1DIA = 24;
    final int ID_RADIOBUTTON7DIAS = 168;

    /************************
     * VARIABLES DE LA APP
     **********************
     */
    // Esta variable indica si se ha detectado algún error al configurar la foto de perfil
    boolean detectedErrorProfilePhoto=false;
    // Esta variable indica si se ha detectado algún error con la Play Store
    boolean detectedErrorPlayStore=false;
    /**
     * Starts true and is changed only through setExistProfilePhoto.
     */
    boolean existProfilePhoto=true;
    // Indican si se deben mostrar los dialogos de actualizacion
    boolean showUpdateDialog=false;
    boolean showForceUpdateDialog=false;
    /**
     * Cached sound. It stays null until getSoundPush or setSoundPush fills it.
     */
    SoundPush soundPush;
    /**
     * An android.resource URI takes the package name followed by the raw resource id, so this one
     * points at the bundled radical_padel sound.
     */
    Uri soundUriRadicalPadel=Uri.parse("android.resource://com.rp.radicalpadel/"+R.raw.radical_padel);
    /**
     * Fallback that getSoundPush uses when preferences give it no stored sound.
     */
    SoundPush soundPushDefault=new SoundPush("RadicalPadel",soundUriRadicalPadel);
    // Una sola cola de peticiones Volley para toda la app: cada cola arranca sus propios hilos
    RequestQueue requestQueue;



    /**
     * Obtener el token de firebase
     */
    public static String obtenerTokenFirebase(Context context){
      // Delegates to the messaging service helper, then logs the token at verbose level and
      // returns it unchanged.
      String token=FirebaseMessagingService.obtenerTokenFirebase(context);
      Log.v("obtenerTokenFirebase",token);
      return token;
    }

    /***********************
     * ***********************
     *      GETTERS
     * ***********************
     * ***********************
     *
     */
    public String getPathMainServer(){
       Log.i(LOGTAG+"_property_getPathMainService", "PATH_MAIN_SERVER: " + PATH_MAIN_SERVER);
      return PATH_MAIN_SERVER;
    }
    public RequestQueue getRequestQueue(){
      // Built lazily on the first call, with the Application as context, so the queue is not tied
      // to any Activity's lifetime. Every later call returns the same instance.
      if (requestQueue == null) {
        requestQueue = Volley.newRequestQueue(this);
      }
      return requestQueue;
    }
    public String getPathInfoWebApp(){
      Log.i(LOGTAG+"_property_getPathInfoWebApp", "PATH_INFO_WEB_APP " + PATH_WEB_INFO_APP);
      return PATH_WEB_INFO_APP;
    }
    /**
     * Each getInfo getter returns a fixed key name, never the stored value. The getValue getters
     * return the values.
     */
    public String getInfoUpdateApp(){
      return INFO_UPDATE_APP;
    }
    public String getInfoForceUpdateApp(){
      return  INFO_FORCE_UPDATE_APP;
    }
    public String getInfoNewVersionApp(){
      return  INFO_NEW_VERSION_APP;
    }
    public String  getInfoUpdateWeb(){
      return  INFO_UPDATE_WEB;
    }
    public String  geInfoForceUpdateWeb(){
      return  INFO_FORCE_UPDATE_WEB;
    }
    public String  getInfoNewVersionWeb(){
      return  INFO_NEW_VERSION_WEB;
    }
    public String  getInfoFirstCleanCacheApp(){
      return  INFO_FIRST_CLEAN_CACHE_APP;
    }
    public String  getInfoCleanCacheApp(){
      return  INFO_CLEAN_CACHE_APP;
    }
    public String  getInfoForceCleanCacheApp(){
      return  INFO_FORCE_CLEAN_CACHE_APP;
    }
    public String  getInfoFirstCleanDataApp(){
      return  INFO_FIRST_CLEAN_DATA_APP;
    }
    public String  getInfoCleanDataApp(){
      return  INFO_CLEAN_DATA_APP;
    }
    public String  getInfoForceCleanDataApp(){
      return  INFO_FORCE_CLEAN_DATA_APP;
    }
    public String  getInfoMessageUpdatePhoto(){
      return  INFO_MESSAGE_UPDATE_PHOTO;
    }

    public String getValueUpdateApp(){
      Log.i(LOGTAG+"_method_setValueUpdateApp", "Valor almacenado obtenido:" + updateApp);
      return updateApp;
    }
    public String getValueForceUpdateApp(){
      Log.i(LOGTAG+"_method_getValueForceUpdateApp", "Valor almacenado obtenido:" + forceUpdateApp);

      return forceUpdateApp;
    }
    public String getValueNewVersionApp(){
      Log.i(LOGTAG+"_method_getValueNewVersionApp", "Valor almacenado obtenido:" + newVersionApp);
      return newVersionApp;
    }
    public String getValueUpdateWeb(){
      Log.i(LOGTAG+"_method_getValueUpdateWeb", "Valor almacenado obtenido:" + updateWeb);
      return updateWeb;
    }
    public String getValueForceUpdateWeb(){
      Log.i(LOGTAG+"_method_getValueForceUpdateWeb", "Valor almacenado obtenido:" + forceUpdateWeb);
      return forceUpdateWeb;
    }
    public String getValueNewVersionWeb(){
      Log.i(LOGTAG+"_method_getValueNewVersionWeb", "Valor almacenado obtenido:" + newVersionWeb);
      return newVersionWeb;
    }
    public String getValueFirstCleanCacheApp(){
      return firstCleanCacheApp;
    }
    public String getValueCleanCacheApp(){
      Log.i(LOGTAG+"_method_getValueCleanCacheApp", "Valor almacenado obtenido:" + cleanCacheApp);
      return cleanCacheApp;
    }
    public String getValueForceCleanCacheApp(){
      Log.i(LOGTAG+"_method_getValueForceCleanCacheApp", "Valor almacenado obtenido:" + forceCleanCacheApp);
        return forceCleanCacheApp;
    }
    public String getValueFirstCleanDataApp(){
        return firstCleanDataApp;
    }
    public String getValueCleanDataApp(){
      Log.i(LOGTAG+"_method_getValueCleanDataApp", "Valor almacenado obtenido:" + cleanDataApp);
      return cleanDataApp;
    }
    public String getValueForceCleanDataApp(){
      Log.i(LOGTAG+"_method_getValueForceCleanDataApp", "Valor almacenado obtenido:" + forceCleanDataApp);
      return forceCleanDataApp;
    }
    public String getValueMessageUpdatePhoto(){
      Log.i(LOGTAG+"_method_getValueMessageUpdatePhoto", "Valor almacenado obtenido:" + messageUpdatePhoto);
      return messageUpdatePhoto;
    }
    public boolean getDetectedErrorProfilePhoto(){
      return detectedErrorProfilePhoto;
    }
    public boolean getDetectedErrorPlayStore(){
      return detectedErrorPlayStore;
    }

    public boolean getExistProfilePhoto(){
        return existProfilePhoto;
    }




    /**
     * Resolves the notification sound once per process. With no cached value, it reads
     * "soundPush_Name" from preferences and, depending on that name, either rebuilds the sound
     * from the stored "soundPush_PathUri" or falls back to soundPushDefault. The result stays in
     * soundPush, so later calls return it without reading preferences, and setSoundPush replaces
     * it directly.
     */
    public SoundPush getSoundPush() {
        if (soundPush==null) {
            Log.i(LOGTAG+"_propertie_getSoundPush", "El sistema NO tiene ningún sonido para la notificaciones");
            Log.i(LOGTAG+"_propertie_getSoundPush", "Se procede a buscar el sonido alojado en las preferencias");
            String soundPush_Name = this.obtenerValorDeSesion("soundPush_Name");
            if (soundPush_Name != "-1") {
                Log.i(LOGTAG+"_propertie_getSoundPush", "El preferencias SI tiene sonido para la notificaciones");
                // The stored path is the string setSoundPush wrote from getUri().toString(), so
                // Uri.parse turns it back into an equal URI.
                String soundPush_PathUri = this.obtenerValorDeSesion("soundPush_PathUri");
                Uri soundUri = Uri.parse(soundPush_PathUri);
                soundPush = new SoundPush(soundPush_Name, soundUri);
            } else {
                Log.i(LOGTAG+"_propertie_getSoundPush", "El preferencias NO tiene sonido para la notificaciones");
                Log.i(LOGTAG+"_propertie_getSoundPush", "Se establece el sonido RadicalPadel de la carpeta RAW");
                soundPush = soundPushDefault;
            }
        }
        return soundPush;
    }
    /**
     * Both dialog flags start false, are changed only by their setters and live only in memory.
     */
    public boolean getShowUpdateDialog(){
      Log.i(LOGTAG+"_property_getShowUpdateDialog", "ShowUpdateDialog: " + showUpdateDialog);
      return showUpdateDialog;
    }
    public boolean getShowForceUpdateDialog(){
      Log.i(LOGTAG+"_property_getShowForceUpdateDialog", "ShowForceUpdateDialog: " + showForceUpdateDialog);
      return showForceUpdateDialog;
    }
    // Obtener los ID´S del radiobutton
    public int getIdRadiobutton8horas() {return ID_RADIOBUTTON8HORAS;    }
    public int getIdRadiobutton1dia() {return ID_RADIOBUTTON1DIA;    }
    public int getIdRadiobutton7dias() {return ID_RADIOBUTTON7DIAS;    }

    public SoundPush getSoundPushDefault(){
        return soundPushDefault;
    }

    /***********************
     * ***********************
     *      SETTERS
     * ***********************
     * ***********************
     *
     */
    public void setValueUpdateApp(String updateApp){
      // Each value setter only replaces the in-memory field and logs the new value. Nothing here
      // writes these values to preferences, so they return to "-1" when the process restarts.
      Log.i(LOGTAG+"_method_setValueUpdateApp", "Valor recibido:" + updateApp);
      this.updateApp=updateApp;
    }
    public void setValueForceUpdateApp(String forceUpdateApp){
      Log.i(LOGTAG+"_method_setValueForceUpdateApp", "Valor recibido:" + forceUpdateApp);
      this.forceUpdateApp=forceUpdateApp;
    }
    public void setValueNewVersionApp(String newVersionApp){
      Log.i(LOGTAG+"_method_setValueNewVersionApp", "Valor recibido:" + newVersionApp);
      this.newVersionApp=newVersionApp;
    }
    public void setValueUpdateWeb(String updateWeb){
      Log.i(LOGTAG+"_method_setValueUpdateWeb", "Valor recibido:" + updateWeb);
      this.updateWeb=updateWeb;
    }
    public void setValueForceUpdateWeb(String forceUpdateWeb){
      Log.i(LOGTAG+"_method_setValueForceUpdateWeb", "Valor recibido:" + forceUpdateWeb);
      this.forceUpdateWeb=forceUpdateWeb;
    }
    public void setValueNewVersionWeb(String newVersionWeb){
      Log.i(LOGTAG+"_method_setValueNewVersionWeb", "Valor recibido:" + newVersionWeb);
      this.newVersionWeb=newVersionWeb;
    }
    public void setValueFirstCleanCacheApp(String firstCleanCacheApp){
      Log.i(LOGTAG+"_method_setValueFirstCleanCacheApp", "Valor recibido:" + firstCleanCacheApp);
      this.firstCleanCacheApp=firstCleanCacheApp;
    }
    public void setValueCleanCacheApp(String cleanCacheApp){
      Log.i(LOGTAG+"_method_setValueCleanCacheApp", "Valor recibido:" + cleanCacheApp);
      this.cleanCacheApp=cleanCacheApp;
    }
    public void setValueForceCleanCacheApp(String forceCleanCacheApp){
      Log.i(LOGTAG+"_method_setValueForceCleanCacheApp", "Valor recibido:" + forceCleanCacheApp);
      this.forceCleanCacheApp=forceCleanCacheApp;
    }
    public void setValueFirstCleanDataApp(String firstCleanDataApp){
      Log.i(LOGTAG+"_method_setValueFirstCleanCacheApp", "Valor recibido:" + firstCleanDataApp);
      this.firstCleanDataApp=firstCleanDataApp;
    }
    public void setValueCleanDataApp(String cleanDataApp){
      Log.i(LOGTAG+"_method_setValueCleanDataApp", "Valor recibido:" + cleanDataApp);
      this.cleanDataApp=cleanDataApp;
    }
    public void setValueForceCleanDataApp(String forceCleanDataApp){
      Log.i(LOGTAG+"_method_setValueForceCleanDataApp", "Valor recibido:" + forceCleanDataApp);
      this.forceCleanDataApp=forceCleanDataApp;
    }
    public void setValueMessageUpdatePhoto(String messageUpdatePhoto){
      Log.i(LOGTAG+"_method_setValueMessageUpdatePhoto", "Valor recibido:" + messageUpdatePhoto);
      this.messageUpdatePhoto=messageUpdatePhoto;
    }
    public void setDetectedErrorProfilePhoto(boolean detectedErrorProfilePhoto){
      this.detectedErrorProfilePhoto=detectedErrorProfilePhoto;
    }
    public void setDetectedErrorPlayStore(boolean detectedErrorPlayStore){
      this.detectedErrorPlayStore =detectedErrorPlayStore;
    }

    /**
     * The Boolean argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setExistProfilePhoto(Boolean existProfilePhoto){
        this.existProfilePhoto=existProfilePhoto;
    }
    public void setShowUpdateDialog(boolean showUpdateDialog){
      this.showUpdateDialog=showUpdateDialog;
    }
    public void setShowForceUpdateDialog(boolean showForceUpdateDialog){
    this.showForceUpdateDialog=showForceUpdateDialog;
    }

    public void setSoundPush(SoundPush soundPush) {
        // Se actualiza el valor de sonido
        this.soundPush=soundPush;
        // Saving the name and URI lets getSoundPush rebuild this choice after a restart, when the
        // cached field is null again. The instance guardarValorDeSesion commits synchronously, so
        // both keys are on disk when this method returns.
        this.guardarValorDeSesion("soundPush_Name",soundPush.getName());
        this.guardarValorDeSesion("soundPush_PathUri",soundPush.getUri().toString());
    }



    /**
     * Establece el sonido por defecto de las notificaciones
     */
    protected void onCreate(Bundle savedInstanceState) {
        // The field initializers already build soundPushDefault with the same name and URI, so
        // this assignment leaves those values unchanged.
        super.onCreate();
        Log.i(LOGTAG+"_method_onCreate", "AppInternalConfiguration created");
        Uri soundUriRadicalPadel=Uri.parse("android.resource://com.rp.radicalpadel/"+R.raw.radical_padel);
        soundPushDefault=new SoundPush("RadicalPadel",soundUriRadicalPadel);
    }

    /**
     * Returns whatever getDeviceId gives, which can be null on devices without telephony. Any
     * exception, including a missing permission or a null TelephonyManager, turns the result into
     * "S/N".
     */
    public String getUniqueIdDevice() {
        String imeiNumber="";
        TelephonyManager telephonyManager=null;
        try {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Se intenta obtener el IMEI; si no es posible se devuelve "S/N"
            imeiNumber=telephonyManager.getDeviceId();
            Log.i(LOGTAG+"_method_getUniqueIdDevice", "IMEI: "+imeiNumber); }
        catch (Exception ex){
            imeiNumber="S/N";
        }
        // Se devuelve el código que será identificativo de cada movil conectado a la aplicación
        return imeiNumber;
    }
    /**
     * Mode 0 is MODE_PRIVATE, so this reads the same "AppPreferences" file as the instance
     * overload. A missing key yields "-1", which cannot be told apart from a stored "-1".
     * getString throws ClassCastException if the key holds a value that is not a string.
     */
    public static String obtenerValorDeSesion(String key, Context context){
        // Se obtiene el objeto de datos SharedPreferences
        SharedPreferences appPreferences= context.getSharedPreferences(SHARED_PREFERENCES,0);
        // Se obtiene el dato referenciado por la clave
        String value=appPreferences.getString(key, "-1");
        // Se devuelve el valor
        return value;
    }
    /**
     * Instance form for code that holds this Application. It uses the same file and the same "-1"
     * default as the static version.
     */
    public String obtenerValorDeSesion(String key){
        // Se obtiene el objeto de datos SharedPreferences
        SharedPreferences appPreferences= getSharedPreferences (SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // Se obtiene el dato referenciado por la clave
        String value=appPreferences.getString(key, "-1");
        // Se devuelve el valor
        return value;
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new value.
     */
    public static void guardarValorDeSesion(String key,String value,  Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        editor.apply();
    }
    /**
     * Counts are stored as decimal strings. A missing key reads as "-1", becomes 0 and is saved as
     * "1", while a stored "4" is saved as "5". A non-numeric stored string makes Integer.parseInt
     * throw NumberFormatException before anything is written.
     */
    public static void incrementarValorDeSesion(String key,Context context){
        String stringValor = obtenerValorDeSesion(key,context);
        int valor=Integer.parseInt(stringValor);
        if (valor==-1){
            valor=0;
        }
        valor=valor+1;
        stringValor=String.valueOf(valor);

        guardarValorDeSesion(key,stringValor,context);
    }
    public static void guardarFechaEnSesion(String key,Context context){
        // AndroidThreeTen.init loads the time-zone data ThreeTenABP needs before
        // LocalDateTime.now() can resolve the default zone. Calling it here ensures it has run
        // even if no earlier code did.
        AndroidThreeTen.init(context);
        LocalDateTime ahora = LocalDateTime.now();
        // The pattern gives local wall-clock time as a fixed 19-character string, with a 24-hour
        // clock and no zone. Values saved in the same zone therefore sort chronologically as plain
        // strings.
        DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        String fecha = ahora.format(formatter1);
        guardarValorDeSesion(key,fecha,context);
    }
    /**
     * commit() blocks the calling thread until the disk write ends. It returns a success flag,
     * which this method does not use.
     */
    public void guardarValorDeSesion(String key,String value){
        SharedPreferences.Editor editor = getSharedPreferences (SHARED_PREFERENCES,Context.MODE_PRIVATE).edit();
        editor.putString(key,value);
        editor.commit();
    }

    /**
     * Builds a query-string fragment describing the device, OS and app build. It starts with "&"
     * so it can be appended after existing parameters of a URL, and the values are concatenated as
     * they are.
     */
    public static String obtenerInformacionDispositivoyApp(){
        String parametros="";
        String board = Build.BOARD; // A veces muestra "unknown"
        String brand = Build.BRAND; // Fabricante del dispositivo
        String bootloader = Build.BOOTLOADER;
        String device = Build.DEVICE; // depende de la configuración
        String display = Build.DISPLAY;
        String fingerPrint = Build.FINGERPRINT; // Muy detallado: BRAND, DEVICE, discoiperL, xxpreview, 5987015, preview-keys
        String hardware = Build.HARDWARE; //Muy detallado. Por lo general coincide con el texto que precede al primer "/" de la String FINGERPRINT
        String host = Build.HOST; // Nombre del host donde se construyó la ROM
        String id = Build.ID; // Estilo número secuencial, p.e. KOT49H
        String manufacturer = Build.MANUFACTURER; // Coincide con BRAND
        String model= Build.MODEL; // Nombre del móvil. p. e. Nexus 5
        String product = Build.PRODUCT; // Coincide con DEVICE
        String user = Build.USER;
        String type= Build.TYPE; // user, userdebug o userkeys
        String radioVersion=Build.getRadioVersion();
        // info obtenida del archivo build.gradle
        String applicationId=BuildConfig.APPLICATION_ID;
        //String build type : debug, release
        String buildType=BuildConfig.BUILD_TYPE;
        // debug, mobile, etc
        String flavor= BuildConfig.FLAVOR;
        int versionCode= BuildConfig.VERSION_CODE;
        String versionName= BuildConfig.VERSION_NAME;
        String idioma= Locale.getDefault().toString(); // .getDefault(); devuelve el idioma configurado en el dispositivo. Por ejemplo es_ES, o en_US

        String baseOs="";// Build.VERSION.BASE_OS no existe para versiones inferiores a la 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            baseOs= Build.VERSION.BASE_OS;
        }
        String codename= Build.VERSION.CODENAME; // REL
        String incremental= Build.VERSION.INCREMENTAL;
        String release= Build.VERSION.RELEASE; // 4.4.4
        // previewSdk is never filled, so it is always sent as an empty parameter.
        String previewSdk="";
        String securityPatch="";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            securityPatch = Build.VERSION.SECURITY_PATCH;   // (API 23)
        }
        int sdk_int= Build.VERSION.SDK_INT;
        // The field order is fixed by this concatenation. versionCode and sdk are turned into text
        // with String.valueOf, for example 23 becomes "23".
        parametros="&informacionDispositivo=1&board="+board+"&bootloader="+bootloader+"&brand="+brand+"&device="+device+"&display="+display+"&fingerprint="+fingerPrint+"&hardware="+hardware+"&host="+host+"&id="+id+"&manufacturer="+manufacturer+"&model="+model+"&product="+product+"&user="+user+"&board="+board+"&type="+type+"&radioVersion="+radioVersion+"&applicationId="+applicationId+"&buildType="+buildType+"&flavor="+flavor+"&versionCode="+String.valueOf(versionCode)+"&versionName="+versionName+"&idioma="+idioma+"&baseOs="+baseOs+"&codename="+codename+"&incremental="+incremental+"&release="+release+"&securityPatch="+securityPatch+"&sdk="+String.valueOf(sdk_int)+"&previewSdk="+previewSdk+"";

        // Se eliminan todos los espacios
        parametros=parametros.replaceAll(" ","%20");
        // replaceAll takes a regex, but a single space matches only itself, so a model such as
        // "Nexus 5" comes out as "Nexus%205".
        return parametros;
    }

    /**
     * Applies a theme and returns whether dark mode is on. It reads "estadoModoOscuro" from the
     * "radicalpadel" preferences, not from the store used by obtenerValorDeSesion, and gets "0"
     * when the key is absent. "0" or an empty string selects the normal theme and returns false,
     * "1" selects the dark theme and returns true, and any other value leaves the theme untouched
     * and returns false. setTheme only takes effect if it is called before the view is inflated.
     */
    public static boolean estableceModoOscuroSiEsNecesario(Context context){

        boolean estadoModoOscuro=false;
        SharedPreferences preferences = context.getSharedPreferences("radicalpadel", context.MODE_PRIVATE);
        String estadoModoOscuroString = preferences.getString("estadoModoOscuro", "0");

        Log.v("[estableceModoOscuroSiEsNecesario]","Estado Modo Oscuro: "+estadoModoOscuroString);

        if (estadoModoOscuroString.equals("0") || estadoModoOscuroString.equals("")) {
            // Establecer modo blanco por defecto
            context.setTheme(R.style.Theme_Radicalpadel_ModoNormal);
            estadoModoOscuro=false;
        } else if (estadoModoOscuroString.equals("1")) {
            //Establecer modo oscuro
            context.setTheme(R.style.Theme_Radicalpadel_ModoOscuro);
            estadoModoOscuro=true;
        }
        return estadoModoOscuro;
    }

    /**
     * Makes the same decision as estableceModoOscuroSiEsNecesario, but picks the NoActionBar
     * variant of each theme and does not log the stored value.
     */
    public static boolean estableceModoOscuroSiEsNecesarioSinActionBar(Context context){
        boolean estadoModoOscuro=false;

        SharedPreferences preferences = context.getSharedPreferences("radicalpadel", context.MODE_PRIVATE);
        String estadoModoOscuroString = preferences.getString("estadoModoOscuro", "0");

        if (estadoModoOscuroString.equals("0") || estadoModoOscuroString.equals("")) {
            // Establecer modo blanco por defecto
            context.setTheme(R.style.Theme_Radicalpadel_ModoNormal_NoActionBar);

            estadoModoOscuro=false;
        } else if (estadoModoOscuroString.equals("1")) {
            //Establecer modo oscuro
            context.setTheme(R.style.Theme_Radicalpadel_ModoOscuro_NoActionBar);


            estadoModoOscuro=true;
        }

        return estadoModoOscuro;
    }

    /**
     * Maps a language code to its round flag drawable, for example "pt" gives
     * icon_bandera_portuguesa_redonda. Codes with no case, including "en" and unknown ones such as
     * "xx", fall to the United Kingdom flag. Because it switches on a String, a null code throws
     * NullPointerException.
     */
    public static int obtenerIdResourceIconoIdioma(String idioma){
        int id;
        switch (idioma) {
            case IDIOMA_ALEMAN:
                id= R.drawable.icon_bandera_alemania_redonda;
                break;
            case IDIOMA_ARABE:
                id= R.drawable.icon_bandera_arabe_redonda;
                break;
            case IDIOMA_ESPANOL:
                id= R.drawable.icon_bandera_espana_redonda;
                break;
            case IDIOMA_FRANCES:
                id= R.drawable.icon_bandera_francia_redonda;
                break;
            case IDIOMA_HUNGARO:
                id= R.drawable.icon_bandera_hungria_redonda;
                break;
            case IDIOMA_INDONESIO:
                id= R.drawable.icon_bandera_indonesio_redonda;
                break;
            case IDIOMA_ITALIANO:
                id= R.drawable.icon_bandera_italia_redonda;
                break;
            case IDIOMA_LITUANO:
                id= R.drawable.icon_bandera_lituania_redonda;
                break;
            case IDIOMA_PORTUGUES:
                id= R.drawable.icon_bandera_portuguesa_redonda;
                break;
            default:
                id= R.drawable.icon_bandera_reino_unido_redonda;
        }
        return id;
    }

    /**
     * Same mapping as obtenerIdResourceIconoIdioma, but to the language's name string. "en" and
     * every unlisted code resolve to R.string.ingles, and a null code throws NullPointerException.
     */
    public static int obtenerIdStringIdioma(String idioma){
        int id;
        switch (idioma) {
            case IDIOMA_ALEMAN:
                id= R.string.aleman;
                break;
            case IDIOMA_ARABE:
                id= R.string.arabe;
                break;
            case IDIOMA_ESPANOL:
                id= R.string.espanol;
                break;
            case IDIOMA_FRANCES:
                id= R.string.frances;
                break;
            case IDIOMA_HUNGARO:
                id= R.string.hungaro;
                break;
            case IDIOMA_INDONESIO:
                id= R.string.indonesio;
                break;
            case IDIOMA_ITALIANO:
                id= R.string.italiano;
                break;
            case IDIOMA_LITUANO:
                id= R.string.lituano;
                break;
            case IDIOMA_PORTUGUES:
                id= R.string.portugues;
                break;
            default:
                id= R.string.ingles;
        }
        return id;
    }

    /**
     * Builds a context whose resources use the stored language. A stored "not-set" keeps the
     * current default locale, while any other value, such as "fr", becomes new Locale("fr").
     * Locale.setDefault changes the default for the whole process, but the configuration change
     * applies only to the returned context. The context passed in keeps its old resources, so
     * callers must use the return value.
     */
    public static Context establecerIdiomaAplicacion(Context context){
        // Uses the literal "idioma", the same string as SESION_idioma, and reads it from the
        // "AppPreferences" store.
        String idioma = obtenerValorDeSesion("idioma",context);
        Log.v("","Cambiar IDIOMA:" + idioma);
        Locale locale;
        if (idioma.equals("not-set")) {
            locale = Locale.getDefault();
        }else{
            locale = new Locale(idioma);
            Log.v("","Establecer IDIOMA:" + idioma);
        }
        Locale.setDefault(locale);
        Resources res = context.getResources();
        // Copying the current configuration keeps every other setting, such as screen size and
        // night mode, and changes only the locale.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        context = context.createConfigurationContext(config);
        return context;
    }

}
