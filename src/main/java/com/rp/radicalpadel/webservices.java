/*
 * Makes blocking HTTP POST calls to the app's server with the Apache HttpClient. The calls confirm
 * a push message, resolve the address a notification group should open, and register the device
 * for push. Parameters travel in the query string, and each call creates a fresh client. Because
 * the calls block, they must run off the main thread. Network and parsing errors are printed and
 * swallowed, so callers never receive an exception.
 */
package com.rp.radicalpadel;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class webservices {

    private static final String TAG = "VVS";
    /**
     * Created when the class loads, so PATH_MAIN_SERVER below is fixed once for the life of the
     * process.
     */
    static AppInternalConfigurations appInternalConfigurations = new AppInternalConfigurations();
    
    static final String PATH_MAIN_SERVER = appInternalConfigurations.getPathMainServer();
    /**
     * Base path for the push callback; the GCM_URL_CALLBACK string resource is appended to it.
     */
    private static final String PATH = PATH_MAIN_SERVER + "/PROGRAMA/NotificacionesPUSH/";


    public static void confirmReceip(Context context, String message_id){

        String gcmDataCallBackUrl = context.getResources().getString(R.string.GCM_URL_CALLBACK);

        HttpClient client = new DefaultHttpClient();

        // message_id is appended without URL encoding, so it must already be valid in a query
        // string.
        String parame = "?message_id="+message_id;

        HttpPost httppost = new HttpPost(PATH +gcmDataCallBackUrl
                + parame);

        try {

            client.getConnectionManager().getSchemeRegistry()
                    .register(new Scheme("https", SSLSocketFactory
                            .getSocketFactory(), 443));

            // Any HTTP status counts as done; only transport and protocol errors reach the catch
            // blocks.
            client.execute(httppost);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Releases the connection, whose response is not read
            client.getConnectionManager().shutdown();
        }

    }

    /**
     * Returns a two-element array: index 0 holds the url field of the JSON reply, and index 1
     * holds the id_LIGA_Mensaje value found in it, or an empty string. On any network or JSON
     * failure both elements stay null, so callers must check index 0.
     */
    public static String[] obtenerUrlNotificacion(Context context, String idGrupoNotificacion){

        AppInternalConfigurations appInternalConfigurations = (AppInternalConfigurations) context.getApplicationContext();

        String[] urlNotificacion = new String[2];

        HttpClient client = new DefaultHttpClient();

        // idJugador is read from the session values kept on the application object.
        String parame = "?idGrupoNotificacion="+idGrupoNotificacion+"&idJugador="+ appInternalConfigurations.obtenerValorDeSesion("idJugador");
        String urlPost = PATH_MAIN_SERVER + "/PROGRAMA/app/redireccionNotificacion.php"+parame;
        HttpPost httppost = new HttpPost(urlPost);
        HttpResponse response = null;

        Log.v("obtenerUrlNotificacion","Url:"+urlPost);
        try {

            client.getConnectionManager().getSchemeRegistry()
                    .register(new Scheme("https", SSLSocketFactory
                            .getSocketFactory(), 443));

            response = client.execute(httppost);
            String responseString = EntityUtils.toString(response
                            .getEntity(), "UTF-8");

            JSONObject jsonObject = new JSONObject(responseString);

            String urlNot = jsonObject.getString("url");

            String ligaMensajeID ="";
            String identificador = "&id_LIGA_Mensaje=";
            // Example: for url a.php?x=1&id_LIGA_Mensaje=42&y=2, the text after the marker is
            // 42&y=2, and the id becomes 42.
            int idxIdentificador = urlNot.indexOf(identificador);
            // The marker must appear after position 0; since it starts with &, a url always has
            // text before it.
            if(idxIdentificador > 0){
                String restoCadena = urlNot.substring(idxIdentificador+identificador.length());
                int posibleIdxFinal = restoCadena.indexOf("&");
                // El identificador puede ser el último parámetro de la url
                ligaMensajeID = posibleIdxFinal >= 0 ? restoCadena.substring(0,posibleIdxFinal) : restoCadena;
            }


            urlNotificacion[0] = urlNot;
            urlNotificacion[1] = ligaMensajeID;

            Log.v("obtenerUrlNotificacion","Url a cargar: "+ Arrays.toString(urlNotificacion));


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return urlNotificacion;

    }

    /**
     * Registers this device for push with the given ids and the platform ANDROID. The values go
     * into the query unencoded, and the server's reply is ignored.
     */
    public static void setRegistration(Context context,
            String registration_id, String pushID, String uniqueID){

        Log.v("VVS_setRegistration", "registration_id: " + registration_id);
        String parame = "?user_id="+pushID+"&registration_id="+registration_id+"&id_disp_unico="+uniqueID+"&tipoDispositivo=ANDROID";
        // Unlike the other two calls, this one uses a fixed host instead of PATH_MAIN_SERVER.
        String urlPush =  "https://www.courtbooking.example/PROGRAMA/app/registrarDispositivo.php";


        String setRegistrationId = urlPush+parame;
        Log.v("VVS_setRegistration", "setRegistrationId: " + setRegistrationId);

        HttpClient client = new DefaultHttpClient();

        // Agregar SSL para confianza
        client.getConnectionManager().getSchemeRegistry()
                .register(new Scheme("https", SSLSocketFactory
                        .getSocketFactory(), 443));

        HttpPost httppost = new HttpPost(setRegistrationId);
        Log.v("URL_REGISTRO_PUSH",setRegistrationId);

        try {

            client.getConnectionManager().getSchemeRegistry()
                    .register(new Scheme("https", SSLSocketFactory
                            .getSocketFactory(), 443));
            client.execute(httppost);



        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even when execute fails, so the client's connections are always shut down.
            client.getConnectionManager().shutdown();
        }
    }

}
