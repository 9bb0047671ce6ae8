/*
 * Posts a status-bar notification whose sound is the one currently selected on the application
 * object. On Android O and later, the constructor registers a channel, and mostrarNotificacion
 * posts to a channel id built the same way from the sound. Both methods must therefore derive the
 * id identically, or the post targets a channel that was never created.
 */
package com.rp.radicalpadel.clases;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.rp.radicalpadel.AppInternalConfigurations;
import com.rp.radicalpadel.R;

public class Notificacion {

    private static final String ID_CANAL = "radicalpadel_generales";
    private static final String NOMBRE_CANAL = "Generales";
    /**
     * Because the id is fixed, each post replaces the notification still shown instead of stacking
     * a new one.
     */
    private static final int ID_NOTIFICACION = 1;

    private final Context contexto;

    public Notificacion(Context contexto) {
        this.contexto = contexto;
        crearCanalNotificacion();
    }

    private void crearCanalNotificacion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an existing id is harmless, so building this object
            // repeatedly is fine. From O the channel, not the builder, sets the sound, and it
            // can't change once the channel exists, so each sound has a channel of its own.
            Uri sonidoNotificacion = ((AppInternalConfigurations) contexto.getApplicationContext()).getSoundPush().getUri();
            // Example: a sound Uri u gives the channel id radicalpadel_generales_u, while the
            // visible name stays Generales for every such channel.
            NotificationChannel canal = new NotificationChannel(ID_CANAL + "_" + sonidoNotificacion, NOMBRE_CANAL, NotificationManager.IMPORTANCE_DEFAULT);
            canal.setSound(sonidoNotificacion, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(canal);
        }
    }

    public void mostrarNotificacion(String titulo, String mensaje) {

        // The sound is read again at post time, and the channel id below is rebuilt from it
        // exactly as in crearCanalNotificacion.
        Uri sonidoNotificacion = ((AppInternalConfigurations) contexto.getApplicationContext()).getSoundPush().getUri();

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(contexto, ID_CANAL + "_" + sonidoNotificacion)
                    .setContentTitle(titulo)
                    .setContentText(mensaje)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setSound(sonidoNotificacion)
                    .setAutoCancel(true);
        } else {
            // Before O there are no channels, so the builder's setSound decides the sound here. On
            // the O branch the channel's sound applies instead.
            builder = new Notification.Builder(contexto)
                    .setContentTitle(titulo)
                    .setContentText(mensaje)
                    .setSmallIcon(R.drawable.ic_notification_icon)
                    .setSound(sonidoNotificacion)
                    .setAutoCancel(true);
        }

        NotificationManager notificationManager = (NotificationManager) contexto.getSystemService(Context.NOTIFICATION_SERVICE);
        // Auto-cancel, set above, removes the notification when the user taps it.
        notificationManager.notify(ID_NOTIFICACION, builder.build());
    }
}
