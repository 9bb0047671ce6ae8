/*
 * Receives Firebase Cloud Messaging pushes, keeps the device's registration token in shared
 * preferences, and turns each push into a system notification that opens WebViewActivity.
 * onMessageReceived logs the message and passes its extras Bundle to sendNotification.
 * sendNotification picks a sound from the application object and applies the user's timed mute
 * settings. It then makes sure a channel exists for that sound, posts the notification and reports
 * receipt through confirmReceip. The token helpers are static, so other code can read or store the
 * token through obtenerTokenFirebase without a service instance.
 */
package com.rp.radicalpadel.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.rp.radicalpadel.AppInternalConfigurations;
import com.rp.radicalpadel.WebViewActivity;

import java.io.IOException;
import java.net.MalformedURLException;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    private static final int REFRESH_MESSAGUES=2;
    public static final String PROPERTY_REG_ID="registration_id";
    private NotificationManager mNotificationManager;
    public static final int NOTIFICATION_ID = 1;
    public static String CHANNEL_ID = "notificaciones";
    static String GRUPO_NOTICACIONES = "RadicalPadel";
    public static final String TAG = "FirebaseMessaging";
    /**
     * Reassigned from getApplication() on every sendNotification call, so it holds the app's own
     * Application subclass.
     */
    static AppInternalConfigurations appInternalConfigurations;

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // Stores the new token in the same preference file that obtenerTokenFirebase reads.
        guardarTokenFirebaseEnSesion(token,getApplicationContext());
        super.onNewToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The extras carry the payload keys (type, title, message, icon and so on) as strings,
        // which is how sendNotification reads them.
        sendNotification(remoteMessage.toIntent().getExtras());
    }
    public static void guardarTokenFirebaseEnSesion(String valor, Context ctx) {
        SharedPreferences.Editor guardar = getGCMPreferences(ctx).edit();
        guardar.putString(PROPERTY_REG_ID, valor);
        // apply writes to disk in the background, but later reads in this process already see the
        // value.
        guardar.apply();
    }

    public static SharedPreferences getGCMPreferences(Context ctx) {

        final String PREFS_NAME = "radicalpadel_tokenFirebase";
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences settings =ctx.getSharedPreferences(PREFS_NAME, 0);
        return settings;
    }
    public static String obtenerTokenFirebase(Context ctx) {

        SharedPreferences preferencias = getGCMPreferences(ctx);
        // Returns an empty string until a token has been stored.
        return preferencias.getString(PROPERTY_REG_ID,"");
    }
    // Creates notification based on title and body received
    private void sendNotification(Bundle message) {
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);

        Uri sonido;
        // The configured sound is the default and may be replaced by null below.
        appInternalConfigurations = (AppInternalConfigurations) getApplication();

        sonido = appInternalConfigurations.getSoundPush().getUri();

        // Messages with no silenciable key always play silently. Any value other than "true" keeps
        // the default sound. Only "true" is subject to the user's mute settings.
        if(message.getString("silenciable")!=null) {
            if (message.getString("silenciable").equals("true")) {
                SharedPreferences prefs = getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);


                if (prefs.getBoolean("pushConfigActive", false)) {

                    // Seconds since the epoch, so pushConfigDateStop is compared in seconds.
                    long hora_actual = System.currentTimeMillis() / 1000;

                    // For example, with a stop time of 1000 and a current time of 1200, the mute
                    // has expired: all three flags are reset and this message keeps its sound. A
                    // missing stop time reads as 0, which counts as expired.
                    if (hora_actual >= prefs.getLong("pushConfigDateStop", 0)) {

                        SharedPreferences.Editor prefs_edit = prefs.edit();
                        prefs_edit.putLong("pushConfigDateStop", 0);
                        prefs_edit.putBoolean("pushConfigActive", false);
                        prefs_edit.putBoolean("pushConfigHide", false);
                        prefs_edit.apply();

                    } else {
                        // When hiding is on, every notification this app has posted is cleared,
                        // nothing is shown and no receipt is confirmed.
                        if (prefs.getBoolean("pushConfigHide", false)) {
                            mNotificationManager.cancelAll();
                            return;
                        }
                        // The mute is still running but hiding is off, so the notification is
                        // shown silently.
                        sonido = null;
                    }

                }
            }

        } else {
            sonido = null;
        }
        // On API 26+ the channel's sound decides what plays, not setSound on the builder. Android
        // ignores changes to an existing channel's sound, so each sound, and silence, has its own
        // channel (idCanal).
        crearChannelNotificacion(mNotificationManager, sonido);

        // type is required. It is both the notification_id extra and the id passed to notify.
        int tipoNotificacion = Integer.parseInt(message.getString("type"));
        String msg_id = message.getString("message_id");

        // -1 marks "no conversation". If idConversacion is missing or not a number, cajaMensaje
        // stays empty because its assignment never runs.
        int idConversacion=-1;
        String cajaMensaje="";

        // The conversation fields are optional in the payload
        try {
            idConversacion = Integer.parseInt(message.getString("idConversacion"));
            cajaMensaje = message.getString("cajaMensajeInsertarHTML");
        }
        catch(Exception e){}

        Log.v(TAG,"notification_system_id: "+tipoNotificacion);

        Intent intent;

        intent=new Intent(this, WebViewActivity.class);
        // A distinct action per call keeps Intents from being equal, so PendingIntents that share
        // request code 0 do not reuse an earlier Intent's extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));

        intent.putExtra("notification_id",tipoNotificacion);
        intent.putExtra("message_id",msg_id);

        if(idConversacion!=-1){
            intent.putExtra("idConversacion",idConversacion);
            intent.putExtra("cajaMensajeInsertarHTML",cajaMensaje);
        }

        PendingIntent contentIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder mBuilder;

        // The channel id matches the one just created through idCanal(sonido). setSound only takes
        // effect below API 26.
        mBuilder = new NotificationCompat.Builder(this)
                .setChannelId(idCanal(sonido))
                .setContentTitle(message.getString("title"))
                .setSmallIcon(com.rp.radicalpadel.R.drawable.ic_notification_icon)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(message.getString("message")))
                .setSound(sonido)
                .setGroup(GRUPO_NOTICACIONES)
                .setGroupSummary(true)
                .setContentText(message.getString("message"));

        // The icon is downloaded synchronously. If the download fails, the exception is printed
        // and the notification is posted without a large icon.
        if(message.getString("icon")!=null) {
            try {
                mBuilder.setLargeIcon(drawable_from_url(message.getString("icon")));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mBuilder.setContentIntent(contentIntent);
        Log.v(TAG,"notification_id: "+tipoNotificacion);
        // Using the type as the id means a new message of the same type replaces the one already
        // shown.
        mNotificationManager.notify(tipoNotificacion, mBuilder.build());

        // Receipt is confirmed only after the notification has been posted.
        com.rp.radicalpadel.webservices.confirmReceip(this,message.getString("message_id"));

    }
    /**
     * The id of the channel that plays this sound (null: none). A channel's sound can't change once
     * it exists, so each sound, and silence, gets a channel of its own.
     */
    public static String idCanal(Uri sonido) {
        // For example, null gives "notificaciones_silencio", and a sound Uri gives
        // "notificaciones_" followed by the Uri's string form.
        return sonido == null ? CHANNEL_ID + "_silencio" : CHANNEL_ID + "_" + sonido;
    }

    public void crearChannelNotificacion(NotificationManager mNotificationManager, Uri sonido) {
        // Below API 26 no channel is created, and the builder's own sound is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library

            int importance = NotificationManager.IMPORTANCE_HIGH;
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();

            NotificationChannel channel = new NotificationChannel(idCanal(sonido), "Notificaciones", importance);
            channel.setDescription("Recibes todas las notificaciones Rádical Padel");
            // Configure the notification channel.
            channel.enableLights(true);
            channel.enableVibration(true);
            // The values are alternating off and on durations in milliseconds, starting with a 100
            // ms delay.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            channel.setShowBadge(false);
            // A null sound makes the channel silent.
            channel.setSound(sonido, audioAttributes );

            mNotificationManager.createNotificationChannel(channel);

        }
    }
    private Bitmap drawable_from_url(String url) throws java.net.MalformedURLException, java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Sets a User-agent header on the image request.
        connection.setRequestProperty("User-agent", "Mozilla/4.0");
        connection.connect();
        // decodeStream returns null if the data is not a decodable image.
        try (java.io.InputStream in = connection.getInputStream()) {
            // try-with-resources closes the stream before the finally block disconnects.
            return BitmapFactory.decodeStream(in);
        } finally {
            connection.disconnect();
        }
    }
}
