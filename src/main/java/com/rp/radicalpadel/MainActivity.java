/*
 * Startup screen that decides where the user goes. With no stored language it opens the language
 * chooser. Otherwise it checks the notification permission, asking for it from API 33, and then
 * runs iniciacion, which starts WebAppInfo. WebAppInfo fetches update and cleanup flags from the
 * server into the shared Application object off the main thread. Its onPostExecute shows an
 * optional or forced update dialog when the server offers a newer version, runs one-time cache or
 * data cleanups, and otherwise waits briefly for a push token. Those dialogs and the wait call
 * launch, which opens either the login screen or the web view with credentials and device data in
 * its URL.
 */
package com.rp.radicalpadel;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.rp.radicalpadel.clases.CleanFilesApp;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class MainActivity extends Activity {
    static String LOGTAG = MainActivity.class.getSimpleName();

    private static final int REQUEST_CODE_PERMISO_ALMACENAMIENTO = 1;
    private static final int REQUEST_CODE_PERMISO_TELEFONO = 2;
    private static final int REQUEST_CODE_PERMISO_CONTACTO = 3;
    /**
     * Sent with the notification permission request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISO_NOTIFICACIONES = 4;
    private static final String TAG = "VVSolutions";
    SharedPreferences sharedPreferences;
    /**
     * Static and first set in iniciacion; the dialog methods read it, so they only work after
     * iniciacion has run in this process.
     */
    static AppInternalConfigurations appInternalConfigurations;
    /**
     * Filled by iniciacion from the Application object and appended by launch to the web view URL.
     */
    String UNIQUE_ID_DEVICE;
    /**
     * Base of the URL that launch builds; it is empty until iniciacion copies it from the
     * Application object.
     */
    String PATH_MAIN_SERVER;
    public static int notification_id;
    /**
     * Application context saved by iniciacion; the failure path of launch clears the preferences
     * through it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(LOGTAG+"_method_onCreate", "MainActivity created");
        // A session value of "-1" is taken as no language chosen yet: the chooser is started and
        // none of the startup steps run, and this activity is not finished.
        String idioma = AppInternalConfigurations.obtenerValorDeSesion("idioma", MainActivity.this);
        Log.v("","IDIOMA DE SESION:" + idioma);
        if(idioma.equals("-1")){
            Intent intent = new Intent(getApplicationContext(), ElegirIdiomaActivity.class);
            startActivity(intent);
        } else {
            // Only shows a toast when no token is available yet; the method stores nothing.
            guardarEnSesionTokenFirebaseGenerado();
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // devices go straight to iniciacion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ExternalApiHelper.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, iniciacion waits until onRequestPermissionsResult
                    // reports the user's answer.
                    modalSolicitarPermisos();
                } else {
                    iniciacion();
                }
            }else{
                iniciacion();
            }
        }
    }

    /**
     * Shows no dialog of its own; it delegates to checkPermission, which triggers the system
     * permission prompt.
     */
    protected void modalSolicitarPermisos(){
        checkPermission();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.v("","Actualizar idioma Activity MainActivity");
        // The base context is wrapped with the language from establecerIdiomaAplicacion before any
        // resource is read, so getString in this activity returns text in that language.
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(newBase));
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Does nothing below API 33; onCreate calls it only from API 33, so iniciacion is still
     * reached on older devices.
     */
    private void checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ExternalApiHelper.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ExternalApiHelper.requestPermissions(MainActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_PERMISO_NOTIFICACIONES);
            } else {
                iniciacion();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.v(":::onRequestPermissionsResult:::", "Android 13 | grantResults: "+grantResults.toString());
            switch (requestCode) {
                case REQUEST_CODE_PERMISO_NOTIFICACIONES:
                    // An interrupted request delivers an empty result array
                    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(), getString(R.string.compatibilityproblems_DESCRIPTION_GOOGLEPLAYSERVICE), Toast.LENGTH_LONG).show();
                    }
                    iniciacion();
                    break;

            }
        }
    }


    /**
     * The Application object must be an AppInternalConfigurations, or the cast throws. This method
     * must run before launch and the update dialogs, because they read the fields set here.
     */
    private void iniciacion(){
        appInternalConfigurations = ((AppInternalConfigurations)getApplication());
        PATH_MAIN_SERVER=appInternalConfigurations.getPathMainServer();
        UNIQUE_ID_DEVICE = appInternalConfigurations.getUniqueIdDevice();

        context = getApplicationContext();
        WebAppInfo clase_WebAppInfo = new WebAppInfo(this);
        // The task's result is reported through onPostExecute on the main thread; this call
        // returns at once.
        clase_WebAppInfo.execute();
    }

    /**
     * Routes by the saved preferences under "radicalpadel": a movil value of "0", which is also
     * the default when nothing is saved, means there is no stored user.
     */
    private void launch(){
        try {
            sharedPreferences = getSharedPreferences("radicalpadel", MODE_PRIVATE);
            String movil = sharedPreferences.getString("movil", "0");
            String password = sharedPreferences.getString("password", "");
            String version_anterior_apk = sharedPreferences.getString("version_anterior_apk","");

            PackageInfo info = null;
            try {
                info = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            // A stored version different from the installed versionName forces a fresh login. On a
            // first run, the empty default "" never matches a name such as "1.4", so movil becomes
            // "0".
            if(!version_anterior_apk.equals(info.versionName)){
                Toast.makeText(MainActivity.this, getString(R.string.vuelve_a_iniciar_sesion), Toast.LENGTH_LONG).show();
                movil = "0";
            }

            if(movil.equals("0")){
                //si NO hay usuario guardado, vamos al loginActivity
                Intent intent = new Intent(MainActivity.this, loginActivity.class);
                startActivity(intent);
            } else{
                String versionName = "";
                String packageName = getPackageName();
                try {
                    //Obtenemos la versión de la app para enviarlo reconectarlo
                    versionName = getPackageManager().getPackageInfo(packageName,0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String tokenFirebaseGenerado = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());
                Log.v(LOGTAG, "Token Firebase Inicio Sesión: ("+tokenFirebaseGenerado+")");
                //Si hay usuario guardado, vamos al WebViewActivity con la url a cargar
                if(tokenFirebaseGenerado.isEmpty()){
                    Toast.makeText(getApplicationContext(), getString(R.string.modal_mensaje_tokenNoGenerado), Toast.LENGTH_LONG).show();
                }
                String idiomaEnDispositivo = AppInternalConfigurations.obtenerValorDeSesion("idioma", MainActivity.this);
                Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                String informacionDispositivo = AppInternalConfigurations.obtenerInformacionDispositivoyApp();
                // Only movil and password go through Uri.encode; every other value is appended as
                // it is. informacionDispositivo is inserted exactly as returned, between APPIdioma
                // and tokenFirebase.
                intent.putExtra("url", PATH_MAIN_SERVER + "/PROGRAMA/S_controlAPP.php?" +
                        "&Version=Movil" +
                        "&ACCESOdirecto=PoSi" +
                        "&APPmovil=1" +
                        "&ACCESOusuario=" + Uri.encode(movil) +
                        "&ACCESOcontrasena=" + Uri.encode(password) +
                        "&appversion="+versionName +
                        "&id_disp_unico="+UNIQUE_ID_DEVICE+
                        "&APPIdioma="+idiomaEnDispositivo+
                        informacionDispositivo+
                        "&tokenFirebase="+tokenFirebaseGenerado+
                        "&tipoDispositivo="+"ANDROID"
                );
                startActivity(intent);
            }
            // Finishing after either start means Back does not return to this startup screen.
            finish();

        }catch (Exception e){
            // Any exception in the steps above wipes every stored preference, including the saved
            // user and version, and sends the user to login; this activity is not finished on this
            // path.
            context.getSharedPreferences("radicalpadel", MODE_PRIVATE).edit().clear().commit();
            Intent intent = new Intent(MainActivity.this, loginActivity.class);
            startActivity(intent);
        }

    }

    //##########################################################
	//##########################################################
	//	WebAppInfo
	//##########################################################
	//##########################################################

    public class WebAppInfo extends AsyncTask<Void,Float,String[]> {
        /**
         * Appended to LOGTAG so the log tags of this task can be told apart from the activity's.
         */
        String classtag = "_class_WebAppInfo";
        /**
         * The activity passed in is not stored; the inner class reaches MainActivity through its
         * implicit outer reference.
         */
        public WebAppInfo(MainActivity main_activity) {
        }

        @Override
        protected String[] doInBackground(Void... params) {
            AppInternalConfigurations appInternalConfigurations = (AppInternalConfigurations)getApplicationContext();

            Post post = new Post();
            ArrayList datos = new ArrayList<>();

            String dir = appInternalConfigurations.getPathInfoWebApp();

            Log.i(LOGTAG +classtag+"_method_doInBackground","Se procede a obtener información: "+dir);
            JSONObject resultJSON = null;
            try {
                // If the request or any key lookup throws, the setters after that point are
                // skipped, while those already called keep their new values. The error is only
                // logged, and onPostExecute still runs on whatever values the Application holds.
                resultJSON = post.getServerDataToObject(datos, dir);

                appInternalConfigurations.setValueUpdateApp(resultJSON.getString(appInternalConfigurations.getInfoUpdateApp()));
                appInternalConfigurations.setValueForceUpdateApp(resultJSON.getString(appInternalConfigurations.getInfoForceUpdateApp()));
                appInternalConfigurations.setValueNewVersionApp(resultJSON.getString(appInternalConfigurations.getInfoNewVersionApp()));

                appInternalConfigurations.setValueUpdateWeb(resultJSON.getString(appInternalConfigurations.getInfoUpdateWeb()));
                appInternalConfigurations.setValueForceUpdateWeb(resultJSON.getString(appInternalConfigurations.geInfoForceUpdateWeb()));
                appInternalConfigurations.setValueNewVersionWeb(resultJSON.getString(appInternalConfigurations.getInfoNewVersionWeb()));

                appInternalConfigurations.setValueFirstCleanCacheApp(resultJSON.getString(appInternalConfigurations.getInfoFirstCleanCacheApp()));
                appInternalConfigurations.setValueCleanCacheApp(resultJSON.getString(appInternalConfigurations.getInfoCleanCacheApp()));
                appInternalConfigurations.setValueForceCleanCacheApp(resultJSON.getString(appInternalConfigurations.getInfoForceCleanCacheApp()));

                appInternalConfigurations.setValueFirstCleanDataApp(resultJSON.getString(appInternalConfigurations.getInfoFirstCleanDataApp()));
                appInternalConfigurations.setValueCleanDataApp(resultJSON.getString(appInternalConfigurations.getInfoCleanDataApp()));
                appInternalConfigurations.setValueForceCleanDataApp(resultJSON.getString(appInternalConfigurations.getInfoForceCleanDataApp()));

                appInternalConfigurations.setValueMessageUpdatePhoto(resultJSON.getString(appInternalConfigurations.getInfoMessageUpdatePhoto()));
                Log.i(LOGTAG+classtag+"_method_doInBackground","Información alacenada");

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(LOGTAG+classtag+"_method_doInBackground","Se ha producido un error al obtener la información:"+e.toString());
            }

            // The result is unused; all results travel through the Application object.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            AppInternalConfigurations appInternalConfigurations = (AppInternalConfigurations)getApplicationContext();
            // Cleared when an update dialog is shown, because that dialog's buttons call launch
            // themselves; otherwise the token wait at the end leads to launch.
            boolean esperarATenerToken = true;

            String valueUpdate = appInternalConfigurations.getValueUpdateApp();
            String valueForceUpdate = appInternalConfigurations.getValueForceUpdateApp();
            String valueNewVersion = appInternalConfigurations.getValueNewVersionApp();

            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // Se comparan las versiones parte a parte: 2.0 es posterior a 1.10
                int comparacionVersiones = compararVersiones(valueNewVersion, pInfo.versionName);
                // The optional branch applies only when the force flag is not "1", so with both
                // flags set the forced branch wins. Example: update "1", force "0", new version
                // "2.0" and installed "1.10" compare as positive, and the dialog is shown.
                if(valueUpdate.equals("1") && !valueForceUpdate.equals("1")) {
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se ha detectado petición web: ACTUALIZAR APP");
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "Comprobando versión actual: ACTUALIZAR APP");
                    // Zero or less means the installed version is the same or newer, so no prompt
                    // is shown.
                    if(comparacionVersiones<=0) {
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "No es necesario actualizar: ACTUALIZAR APP");
                        appInternalConfigurations.setShowUpdateDialog(false);
                    }else{
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Versión actual "+pInfo.versionName);
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Versión nueva "+valueNewVersion);
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se informa al usuario de nueva actualización: ACTUALIZAR APP");
                        esperarATenerToken = false;
                        // The application context passed here is used only to look up whether the
                        // store package is installed.
                        dialogo_nuevaVersionApp(getApplicationContext());
                        appInternalConfigurations.setShowUpdateDialog(true);
                    }
                }else if(valueForceUpdate.equals("1")){
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se ha detectado petición web: FORZARACTUALIZAR APP");
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "Comprobando versión actual: FORZARACTUALIZAR APP");
                    if(comparacionVersiones<=0){
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "No es necesario actualizar: FORZARACTUALIZAR APP");
                        appInternalConfigurations.setShowForceUpdateDialog(false);
                    }else{
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Versión actual "+pInfo.versionName);
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Versión nueva "+valueNewVersion);
                        Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se informa al usuario de nueva actualización: FORZARACTUALIZAR APP");
                        appInternalConfigurations.setShowForceUpdateDialog(true);
                        // No launch happens here; the forced dialog's button or the process exit
                        // decides what follows.
                        dialogo_forzarNuevaVersionApp(getApplicationContext());
                        esperarATenerToken = false;
                    }
                }
            }catch(PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }

            String infoFirstCleanCacheApp = appInternalConfigurations.getValueFirstCleanCacheApp();
            // The server flag asks for a one-time cleanup; the session value "1" records that it
            // already ran, so later starts with the same flag skip it.
            String firstCleanCacheApp = appInternalConfigurations.obtenerValorDeSesion("firstCleanCacheApp");
            if(infoFirstCleanCacheApp.equals("1")){
                Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se ha detectado petición web: LIMPIARCACHEPRIMERAVEZ APP");
                Log.i(LOGTAG+classtag+"_method_onPostExecute", "Comprobando si es necesario: LIMPIARCACHEPRIMERAVEZ APP");
                if(!firstCleanCacheApp.equals("1")) {
                    CleanFilesApp.cleanCache(getApplicationContext());
                    // The marker is saved only after cleanCache returns.
                    appInternalConfigurations.guardarValorDeSesion("firstCleanCacheApp", "1");
                    Log.i(LOGTAG + classtag + "_method_onPostExecute", "Ejecutado: LIMPIARCACHEPRIMERAVEZ APP");
                }else{
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "No es necesario: LIMPIARDCACHEPRIMERAVEZ APP");
                }
            }

            String infoFirstCleanDataApp = appInternalConfigurations.getValueFirstCleanDataApp();
            String firstCleanDataApp = appInternalConfigurations.obtenerValorDeSesion("firstCleanDataApp");
            if(infoFirstCleanDataApp.equals("1")){
                Log.i(LOGTAG+classtag+"_method_onPostExecute", "Se ha detectado petición web: LIMPIARDATOSPRIMERAVEZ APP");
                Log.i(LOGTAG+classtag+"_method_onPostExecute", "Comprobando si es necesario: LIMPIARDATOSPRIMERAVEZ APP");
                // Same one-time scheme as the cache cleanup, with its own session key, so each
                // cleanup is tracked separately.
                if(!firstCleanDataApp.equals("1")){
                    CleanFilesApp.clearApplicationData(getApplicationContext());
                    appInternalConfigurations.guardarValorDeSesion("firstCleanDataApp", "1");
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "Ejecutado: LIMPIARDATOSPRIMERAVEZ APP");
                }else{
                    Log.i(LOGTAG+classtag+"_method_onPostExecute", "No es necesario: LIMPIARDATOSPRIMERAVEZ APP");
                }
            }

            // Only reached without an update dialog, so launch is triggered exactly once per
            // startup from this path.
            if(esperarATenerToken) {
                esperarATenerTokenFirebase();
            }

        }
    }

    /**
     * Optional update prompt: the positive button opens the store, while the negative button or a
     * cancel continues to launch. It reads the static appInternalConfigurations, so iniciacion
     * must have run first.
     */
    public void dialogo_nuevaVersionApp(Context context){
        String valueNewVersionApp = appInternalConfigurations.getValueNewVersionApp();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String mensaje = getString(R.string.webviewactivity_newVersionApp) + "\n" +
                getString(R.string.webviewactivity_version) + " "+valueNewVersionApp;
        builder.setTitle(getString(R.string.webviewactivity_updates));
        builder.setMessage(mensaje);
        builder.setPositiveButton(getString(R.string.webviewactivity_update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String url = "https://play.google.com/store/apps/details?id=com.rp.radicalpadel";
                // If the store package is installed, the market: scheme replaces the web address;
                // a failed lookup is swallowed and the web address is kept.
                try {
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    url = "market://details?id=com.rp.radicalpadel";
                }catch ( Exception e ) {

                }

                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The store opens in a task of its own. When that start succeeds, launch is
                    // not called and this activity stays open.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e){

                    // When no app can open the address, the user sees a toast, the Application
                    // records the store error, and startup continues to launch.
                    Toast.makeText(getApplicationContext(), getString(R.string.mainactivity_errorPlayStore), Toast.LENGTH_LONG).show();
                    appInternalConfigurations.setDetectedErrorPlayStore(true);
                    launch();
                }

            }
        });
        builder.setNegativeButton(getString(R.string.webviewactivity_inOtherMoment), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                launch();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                Log.i(LOGTAG +"_method_dialog_newAppVersionDialog_onCancel","Se procede a lanzar la aplicación.");
                launch();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Forced update prompt with no negative button. A cancel, such as Back or a tap outside, ends
     * the process, so the app cannot be entered without updating unless opening the store fails.
     */
    public void dialogo_forzarNuevaVersionApp(Context context){
        String valueNewVersionApp = appInternalConfigurations.getValueNewVersionApp();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String mensaje = getString(R.string.webviewactivity_newForceVersionApp) + "\n" +
                getString(R.string.webviewactivity_version) + " "+valueNewVersionApp;
        builder.setTitle(getString(R.string.webviewactivity_updates));
        builder.setMessage(mensaje);
        builder.setPositiveButton(getString(R.string.webviewactivity_update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String url = "https://play.google.com/store/apps/details?id=com.rp.radicalpadel";
                try {
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    url = "market://details?id=com.rp.radicalpadel";
                }catch ( Exception e ) {

                }

                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }catch(Exception e){

                    Toast.makeText(getApplicationContext(), getString(R.string.mainactivity_errorPlayStore), Toast.LENGTH_LONG).show();
                    appInternalConfigurations.setDetectedErrorPlayStore(true);
                    // Only a failure to open the store lets the user into the app from the forced
                    // prompt.
                    launch();
                }

            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                Log.i(LOGTAG +"_method_dialog_newForceAppVersionDialog_onCancel","Se procede a cerrar la aplicación");
                // Exits the whole process, not just this activity.
                System.exit(0);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * When the token check at the top finds no token, a worker thread polls every two seconds, at
     * most five times, while a progress bar moves from 0 to 5. It then dismisses the bar and calls
     * launch on the main thread. With a token already present, launch runs at once.
     */
    public void esperarATenerTokenFirebase(){

        String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());

        Log.v("esperarATenerToken","Token Firebase ("+tokenFirebase+")");
        if(tokenFirebase==""){
            ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setTitle(getString(R.string.modal_titulo_tokenNoGenerado));
            progressDialog.setMessage(getString(R.string.modal_mensaje_tokenNoGenerado));
            // Establecer estilo del cuadro de diálogo como barra de progreso
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Matches the five-round limit of the loop below, so the bar is full when waiting
            // gives up.
            progressDialog.setMax(5); // Valor máximo de la barra de progreso

            // Mostrar el cuadro de diálogo
            progressDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int progress = 0;
                        // Stops as soon as a token appears or after five rounds. Trace with no
                        // token ever arriving: progress goes 1, 2, 3, 4, 5, the loop ends, and
                        // launch follows after about ten seconds.
                        while (AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext())=="" && progress<5) {
                            Log.v("esperarATenerToken","Se ha registrado ya el token");
                            // Las vistas del diálogo solo se tocan desde el hilo principal
                            runOnUiThread(() -> progressDialog.setMessage(getString(R.string.modal_mensaje_tokenNoGenerado)));
                            // Dormir por 2 segundos
                            Thread.sleep(2000);
                            //Aumentamos uno y comprobamos si hay token
                            progress++;
                            // A final copy is needed because the lambda can only capture an
                            // effectively final variable, and progress keeps changing.
                            final int progreso = progress;
                            runOnUiThread(() -> progressDialog.setProgress(progreso));
                        }
                    } catch (Exception e) {
                        // An interrupted sleep ends the wait early; the dismiss and launch below
                        // still run.
                        e.printStackTrace();
                    }
                    // Finalizar el diálogo de progreso al final de la tarea y lanzar la app en el hilo principal
                    runOnUiThread(() -> {
                        // Dismiss and launch go to the main thread because they touch views, start
                        // activities and show toasts.
                        progressDialog.dismiss();
                        launch();
                    });
                }
            }).start();
        }else{
            Log.v("esperarATenerToken","Token ya registrado");
            launch();
        }

    }

    /**
     * Compara dos versiones "x.y.z" parte a parte, numéricamente; lo que sigue a los dígitos de una
     * parte no cuenta. Negativo si a es anterior a b, 0 si son iguales, positivo si es posterior.
     */
    static int compararVersiones(String a, String b) {
        // Example: "2.0" against "1.10" splits into [2,0] and [1,10]; the first part gives 2 > 1,
        // so the result is positive. "1.2" against "1.2.0" is equal, because the missing third
        // part counts as 0.
        String[] partesA = a.split("\\.");
        String[] partesB = b.split("\\.");
        for (int i = 0; i < Math.max(partesA.length, partesB.length); i++) {
            // Long.compare gives only -1, 0 or 1, so callers should test the sign rather than the
            // size of the result.
            int diferencia = Long.compare(parteVersion(partesA, i), parteVersion(partesB, i));
            if (diferencia != 0) {
                return diferencia;
            }
        }
        return 0;
    }

    private static long parteVersion(String[] partes, int i) {
        // Keeps at most 18 leading digits so that Long.parseLong cannot overflow. A part such as
        // "3-beta" gives 3, while "beta", an empty part or a missing part gives 0.
        String digitos = i < partes.length ? partes[i].replaceAll("^(\\d{0,18}).*$", "$1") : "";
        return digitos.isEmpty() ? 0 : Long.parseLong(digitos);
    }

    /**
     * Objects.equals compares the text, so any empty token shows the warning toast; nothing is
     * saved despite the method's name.
     */
    public void guardarEnSesionTokenFirebaseGenerado(){
        String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());
        if (Objects.equals(tokenFirebase, "")){
            Toast.makeText(MainActivity.this, getString(R.string.token_firebase_no_registrado_error), Toast.LENGTH_LONG).show();
        }
    }

}
