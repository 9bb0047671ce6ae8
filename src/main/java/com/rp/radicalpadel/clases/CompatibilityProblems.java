/*
 * Detects conditions that can stop the app from working and turns each into a string code with
 * localized texts. getCodeErrorsCompatibility runs five checks in a fixed order and collects the
 * codes that apply. getErroCompatibility then maps one code to a CompatibilityProblem through
 * three parallel switches over string resources. Two checks read flags on the application object,
 * one reads the Firebase token from it, one queries Google Play services, and one compares the
 * Android release string. A constructor must have run before the checks, because it sets the
 * shared application reference they read.
 */
package com.rp.radicalpadel.clases;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.rp.radicalpadel.AppInternalConfigurations;
import com.rp.radicalpadel.R;

import java.util.ArrayList;

public class CompatibilityProblems {

    private final String LOGTAG = "CompatibilityProblems";

    // CODE ERROR
    private final String CODEERROR_ANYCODEERROR = "0";
    /**
     * Codes are strings so they can serve as switch constants. Code 0 is never added by
     * getCodeErrorsCompatibility, but it still has a name, a description and a solution text.
     */
    private final String CODEERROR_GOOGLEPLAYSERVICE = "1";
    private final String CODEERROR_INPUTFILE = "2";
    private final String CODEERROR_PROFILEPHOTO = "3";
    private final String CODEERROR_PLAYSTORE = "4";
    private final String CODEERROR_TOKENFIREBASENOENCONTRADO = "5";

    private Context context;
    /**
     * This field is static, so every instance shares the reference set by the most recent
     * constructor call.
     */
    static AppInternalConfigurations appInternalConfigurations;


    public CompatibilityProblems(Context context){
        this.context = context;
        // The cast requires the app's application class to be AppInternalConfigurations; otherwise
        // construction throws ClassCastException.
        this.appInternalConfigurations = (AppInternalConfigurations) context.getApplicationContext();
    }


    /**
     * Returns codes in check order. There are no duplicates, since each check adds at most once,
     * and an empty list means nothing was found. Each call re-runs every check, including the Play
     * services query.
     */
    public ArrayList<String> getCodeErrorsCompatibility(){

        ArrayList<String> listCodeErrorsCompatibility = new ArrayList<String>();


        //Errores via SDK
        if(checkProblemGooglePlayServices()){
            Log.i(LOGTAG+"_method_getCodeErrorsCompatibility","Error de compatibilidad encontrado: CODEERROR_GOOGLEPLAYSERVICE");
            listCodeErrorsCompatibility.add(CODEERROR_GOOGLEPLAYSERVICE);
        }

        if(checkProblemInputFile()){
            Log.i(LOGTAG+"_method_getCodeErrorsCompatibility","Error de compatibilidad encontrado: CODEERROR_INPUTFILE");
            listCodeErrorsCompatibility.add(CODEERROR_INPUTFILE);
        }

        if(checkProblemProfilePhoto()){
            Log.i(LOGTAG+"_method_getCodeErrorsCompatibility","Error de compatibilidad encontrado: CODEERROR_PROFILEPHOTO");
            listCodeErrorsCompatibility.add(CODEERROR_PROFILEPHOTO);
        }

        if(checkProblemPlayStore()){
            Log.i(LOGTAG+"_method_getCodeErrorsCompatibility","Error de compatibilidad encontrado: CODEERROR_PLAYSTORE");
            listCodeErrorsCompatibility.add(CODEERROR_PLAYSTORE);
        }

        if(existeProblemaTokenFirebase()){
            Log.i(LOGTAG+"_method_getCodeErrorsCompatibility","Error de compatibilidad encontrado: CODEERROR_PLAYSTORE");
            listCodeErrorsCompatibility.add(CODEERROR_TOKENFIREBASENOENCONTRADO);
        }

        return listCodeErrorsCompatibility;
    }

    /**
     * Any code without a case falls to the default and yields an empty string. Switching on a
     * String dereferences it, so a null code throws NullPointerException.
     */
    public String getErroCompatibilityName(String codeError){

        String t = "";
        switch (codeError) {
            case CODEERROR_ANYCODEERROR:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_ANYCODEERROR");
                t = context.getString(R.string.compatibilityproblems_NAME_ANYCODEERROR);
                break;

            case CODEERROR_GOOGLEPLAYSERVICE:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_GOOGLEPLAYSERVICE");
                t = context.getString(R.string.compatibilityproblems_NAME_GOOGLEPLAYSERVICE);
                break;
            case CODEERROR_INPUTFILE:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_INPUTFILE");
                t = context.getString(R.string.compatibilityproblems_NAME_INPUTFILE);
                break;
            case CODEERROR_PROFILEPHOTO:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_PROFILEPHOTO");
                t = context.getString(R.string.compatibilityproblems_NAME_PROFILEPHOTO);
                break;
            case CODEERROR_PLAYSTORE:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.compatibilityproblems_NAME_PLAYSTORE);
                break;
            case CODEERROR_TOKENFIREBASENOENCONTRADO:
                Log.d(LOGTAG+"_method_getErroCompatibilityName","Nombre de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.modal_titulo_tokenNoGenerado);
                break;
            default:// Otros casos no hace nada
                t = "";
        }//switch (codeError)

        return t;

    }

    /**
     * Uses the same code-to-case mapping as the name lookup, but returns description strings. The
     * Firebase token code reuses the modal_mensaje_tokenNoGenerado resource instead of a
     * compatibilityproblems one.
     */
    public  String getErroCompatibilityDescription(String codeError){

        String t = "";
        switch (codeError) {
            case CODEERROR_ANYCODEERROR:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_ANYCODEERROR");
                t = context.getString(R.string.compatibilityproblems_DESCRIPTION_ANYCODEERROR);
                break;
            case CODEERROR_GOOGLEPLAYSERVICE:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_GOOGLEPLAYSERVICE");
                t = context.getString(R.string.compatibilityproblems_DESCRIPTION_GOOGLEPLAYSERVICE);
                break;
            case CODEERROR_INPUTFILE:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_INPUTFILE");
                t = context.getString(R.string.compatibilityproblems_DESCRIPTION_INPUTFILE);
                break;
            case CODEERROR_PROFILEPHOTO:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_PROFILEPHOTO");
                t = context.getString(R.string.compatibilityproblems_DESCRIPTION_PROFILEPHOTO);
                break;
            case CODEERROR_PLAYSTORE:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.compatibilityproblems_DESCRIPTION_PLAYSTORE);
                break;
            case CODEERROR_TOKENFIREBASENOENCONTRADO:
                Log.d(LOGTAG+"_method_getErroCompatibilityDescription","Descripción de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.modal_mensaje_tokenNoGenerado);
                break;
            default:// Otros casos no hace nada
                t = "";
        }//switch (codeError)

        return t;

    }

    /**
     * This is the third parallel switch. Adding a code means adding a case here and in the two
     * lookups above, plus a check in getCodeErrorsCompatibility; otherwise its texts come back
     * empty or it is never reported.
     */
    public String getErroCompatibilitySolution(String codeError){

        String t = "";

        switch (codeError) {
            case CODEERROR_ANYCODEERROR:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_ANYCODEERROR");
                t = context.getString(R.string.compatibilityproblems_SOLUTION_ANYCODEERROR);
                break;
            case CODEERROR_GOOGLEPLAYSERVICE:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_GOOGLEPLAYSERVICE");
                t = context.getString(R.string.compatibilityproblems_SOLUTION_GOOGLEPLAYSERVICE);
                break;
            case CODEERROR_INPUTFILE:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_INPUTFILE");
                t = context.getString(R.string.compatibilityproblems_SOLUTION_INPUTFILE);
                break;
            case CODEERROR_PROFILEPHOTO:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_PROFILEPHOTO");
                t = context.getString(R.string.compatibilityproblems_SOLUTION_PROFILEPHOTO);
                break;
            case CODEERROR_PLAYSTORE:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.compatibilityproblems_SOLUTION_PLAYSTORE);
                break;
            case CODEERROR_TOKENFIREBASENOENCONTRADO:
                Log.d(LOGTAG+"_method_getErroCompatibilitySolution","Solución de error de compatibilidad: CODEERROR_PLAYSTORE");
                t = context.getString(R.string.token_firebase_no_registrado_error);
                break;
            default:// Otros casos no hace nada
                t = "";
        }//switch (codeError)

        return t;
    }

    /**
     * Calls the three lookups in turn, so each writes its own debug log line. An unknown code
     * yields a problem that keeps the code but has all three texts empty.
     */
    public CompatibilityProblem getErroCompatibility(String codeError){
        CompatibilityProblem compatibilityProblem = new CompatibilityProblem(codeError,
                                                                        getErroCompatibilityName(codeError),
                                                                        getErroCompatibilityDescription(codeError),
                                                                        getErroCompatibilitySolution(codeError));

        return compatibilityProblem;
    }

    // Build.VERSION.SDK_INT es mejor y más exacto que el dato de release

    public String getAndroidVersion(){
        // Example: with SDK_INT 30 and release 11 this returns "Android SDK: 30 (11)".
        String release = Build.VERSION.RELEASE;
        return "Android SDK: " + Build.VERSION.SDK_INT + " (" + release +")";
    }


    /**
     * Returns only the API level as text, for example "30"; this is the value numeric version
     * comparisons should use.
     */
    public String getSdkVersion(){
        int sdkVersion = Build.VERSION.SDK_INT; // Recomendada para comprobaciones
        return String.valueOf(sdkVersion);
    }

    /**
     * The release is a free-form string such as 4.4.2, which is why checkProblemInputFile compares
     * whole strings.
     */
    public String getReleaseVersion(){
        String release = Build.VERSION.RELEASE;
        Log.i(LOGTAG+"_method_getReleaseVersion","Android Release Version: " + release );
        return release;
    }

    /**
     * Reports a problem only when the stored token is the empty string; any non-empty value counts
     * as present, without further validation.
     */
    public boolean existeProblemaTokenFirebase(){

        String tokenFirebase = appInternalConfigurations.obtenerTokenFirebase(context.getApplicationContext());

        if(tokenFirebase.isEmpty()){
            return true;
        }

        return false;
    }

    /*
     * Comprueba si Google Play Services no está disponible en el dispositivo.
     * */
    public boolean checkProblemGooglePlayServices(){
        
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS counts as a problem, whether or not the user can resolve
        // it; the resolvable test only changes which line is logged.
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                Log.i(LOGTAG+"_method_checkPlayServices","Problema resolvible con Google Play Services.");

            } else {
                Log.i(LOGTAG+"_method_checkPlayServices","Google Play Services no está soportado en este dispositivo.");
            }
            return true;
        }
        
        Log.i(LOGTAG+"_method_checkPlayServices","Google Play Services está disponible.");
        return false;
    }

    
    /*
    * Detecta las versiones de Android (4.4.2, 4.4.3 y 5.0.1) con problemas en el Input file.
    * */

    public boolean checkProblemInputFile(){

        // Exact equality means neighbouring releases such as 4.4.4 or 5.0 are not flagged.
        String releaseVersion = getReleaseVersion();
        if (releaseVersion.equals("4.4.2") || releaseVersion.equals("4.4.3") || releaseVersion.equals("5.0.1"))
        {
            Log.i(LOGTAG+"_method_checkProblemInputFile","Se ha detectado el problema con el Input file Versión Android: " + releaseVersion);
            return true;
        }

        return false;
    }

    /**
     * Only reads a flag held on the application object; this class never sets it.
     */
    public boolean checkProblemProfilePhoto(){
        return appInternalConfigurations.getDetectedErrorProfilePhoto();
    }

    /**
     * Same as the profile photo check, reading the Play Store flag instead.
     */
    public boolean checkProblemPlayStore(){
        return appInternalConfigurations.getDetectedErrorPlayStore();
    }

}
