package com.rp.radicalpadel;

import android.app.IntentService;
import android.app.Notification;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rp.radicalpadel.services.FirebaseMessagingService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Handles one push per intent, in order, on a worker thread: it broadcasts the data to open
 * screens and then posts a notification.
 */
public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 1;
	static String GRUPO_NOTICACIONES = "RadicalPadel";
	public static String CHANNEL_ID = "notificaciones";
	private static final int REFRESH_MESSAGUES = 2;
	private NotificationManager mNotificationManager;
	public static final String TAG = "VVS";
	static AppInternalConfigurations appInternalConfigurations;
	final String LOGTAG = "GcmIntentService";

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// From API 26 a started service must call startForeground soon or the system stops it, so
		// a minimal ongoing notification is posted first, on a channel that exists and with an icon.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			appInternalConfigurations = (AppInternalConfigurations)getApplication();
			Uri Sonido = appInternalConfigurations.getSoundPush().getUri();
			crearChannelNotificacion((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE), Sonido);
			Notification notificacion = new NotificationCompat.Builder(GcmIntentService.this,FirebaseMessagingService.idCanal(Sonido))
					.setOngoing(true)
					.setContentTitle("App is running in background")
					.setSmallIcon(R.drawable.ic_notification_icon)
					.setPriority(NotificationCompat.PRIORITY_MIN)
					.setCategory(Notification.CATEGORY_SERVICE)
					.setSound(Sonido)
					.setGroupSummary(true)
					.setGroup(GRUPO_NOTICACIONES)
					.build();
			// A push whose "type" equals NOTIFICATION_ID is posted under this same id.
			startForeground(NOTIFICATION_ID, notificacion);
		}

	}
	@Override
	protected void onHandleIntent(Intent intent) {
		appInternalConfigurations = (AppInternalConfigurations)getApplication();
		Bundle extras = intent.getExtras();
		
		// The broadcast is sent before the notification so a visible conversation can refresh even
		// if building the notification fails later.
		try {
			sendBroadcast(extras);
			sendNotification(extras);
		} finally {
			// Releases the wake lock GcmBroadcastReceiver took, if it took one
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	public void crearChannelNotificacion(NotificationManager notificationManager, Uri Sonido){
		// Creating a channel that already exists does not change its sound or vibration, so each
		// sound, and silence, has a channel id of its own.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
					.build();

			NotificationChannel channel = new NotificationChannel(FirebaseMessagingService.idCanal(Sonido),
					"Notificaciones",
					NotificationManager.IMPORTANCE_HIGH);
			// Configure the notification channel.
			channel.setDescription("Recibes todas las notificaciones Rádical Padel");
			channel.enableLights(true);
			channel.enableVibration(true);
			channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			channel.setShowBadge(false);
			channel.setSound(Sonido, audioAttributes);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * The broadcast is always sent with CODE 2. When "idConversacion" is missing or not numeric,
	 * the catch block sends it without the message extras.
	 */
	private void sendBroadcast(Bundle data) {
		Intent	i = new Intent("GcmIntentServiceBroadcastIntent");
		i.putExtra("CODE", REFRESH_MESSAGUES);

		try {
			int idConversacion = Integer.parseInt(data.getString("idConversacion"));
			String cajaMensajeInsertarHTML = data.getString("cajaMensajeInsertarHTML");
			String mensaje = data.getString("message");

			i.putExtra("idConversacion", idConversacion);
			i.putExtra("cajaMensajeInsertarHTML", cajaMensajeInsertarHTML);
			i.putExtra("mensaje", mensaje);
			LocalBroadcastManager.getInstance(this).sendBroadcast(i);
		}catch (Exception e){
			Log.i(LOGTAG + "_Method_sendBroadcast", "Se ha recibido un push diferente a mensaje privado.");
			LocalBroadcastManager.getInstance(this).sendBroadcast(i);
		}

	}
	
	private void sendNotification(Bundle data) {

		//LLamada al servicio de notificaciones
		mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		//assignar el sonido.
		appInternalConfigurations = (AppInternalConfigurations) getApplication();
		Uri Sonido = appInternalConfigurations.getSoundPush().getUri();

		// With no "silenciable" extra the push is always silent. With "true", the user's mute
		// settings decide whether it is silent, hidden or audible.
		if (data.getString("silenciable")!= null) {
			//Desactivar push y determinar fechas para continuar desactivando el push o bloquearlo.
			if (data.getString("silenciable").equals("true")){
				SharedPreferences pref = getSharedPreferences("radicalpadel", MODE_PRIVATE);
				boolean pushConfigActive = pref.getBoolean("pushConfigActive", false);
				if (pushConfigActive) {
					// Time is in seconds, so "pushConfigDateStop" must be stored in epoch seconds.
					// For example, a stop time of 1000 means a push at now=1000 or later clears
					// the mute.
					long now = System.currentTimeMillis() / 1000;
					long dateStop = pref.getLong("pushConfigDateStop", 0);
					if (now >= dateStop) {
						//ya ha pasado la fecha de desactivar
						//reiniciar el contador de la notificaicones push
						SharedPreferences.Editor editor = pref.edit();
						editor.putLong("pushConfigDateStop", 0);
						editor.putBoolean("pushConfigActive", false);
						editor.putBoolean("pushConfigHide", false);
						editor.commit();
					} else {
						//no se ha alcanzado la fecha para volver a librar el push....
						boolean pushConfigHide = pref.getBoolean("pushConfigHide", false);
						if (pushConfigHide){
							// Hidden mode drops this push and also clears every notification
							// already shown by the app.
							mNotificationManager.cancelAll();
							return; //salir no se debe permitir que se cargue la notificación.
						} else {
							Sonido = null;
						}
					}

				}
			}

		} else {
			Sonido = null;
		}

		//Crear Canal de Notifiación Android 8.0, uno por sonido
		//Si ya esta creado, no la vuelve a crear
		crearChannelNotificacion(mNotificationManager,Sonido);

		// "type" doubles as the notification id, so pushes of the same type replace each other. A
		// missing or non-numeric "type" or "message_id" throws here and no notification is posted.
		int pushNotificationId = Integer.parseInt(data.getString("type"));
		int messageId = Integer.parseInt(data.getString("message_id"));


		// -1 marks the push as not being a private message, so no conversation extras are added
		// below.
		int idConversacion = -1;
		String cajaMensajeInsertarHTML = "";

		try {
			idConversacion = Integer.parseInt(data.getString("idConversacion"));
			cajaMensajeInsertarHTML = data.getString("cajaMensajeInsertarHTML");
		} catch (Exception e) {
			cajaMensajeInsertarHTML = "";
		}


		Log.v(TAG, "notification_system_id: " + pushNotificationId);
		Intent mainIntent = new Intent(this, WebViewActivity.class);
		// A unique action makes each PendingIntent distinct; with request code 0 every time,
		// otherwise they would match and share extras.
		mainIntent.setAction(Long.toString(System.currentTimeMillis())); //Esto para evitar reutilización de otros intents ya instanciados.

		// Extras con el id de la notificacion
		mainIntent.putExtra("notification_id", pushNotificationId);
		mainIntent.putExtra("message_id", String.valueOf(messageId));
		if (idConversacion != -1){
			mainIntent.putExtra("idConversacion", idConversacion);
			mainIntent.putExtra("cajaMensajeInsertarHTML", cajaMensajeInsertarHTML);
		}

		PendingIntent pendingIntent;
		// EN versión igual o superior a marshmallow
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			pendingIntent = PendingIntent.getActivity(this, 0, mainIntent,
					PendingIntent.FLAG_IMMUTABLE);
		else
			pendingIntent = PendingIntent.getActivity(this, 0, mainIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setChannelId(FirebaseMessagingService.idCanal(Sonido))
				.setContentTitle(data.getString("title"))
				.setSmallIcon(R.drawable.ic_notification_icon)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(data.getString("message")))
				.setSound(Sonido)
				.setGroup(GRUPO_NOTICACIONES)
				.setGroupSummary(true)
				.setContentText(data.getString("message"));

				if ( data.getString("icon")!= null){
					try {
						// Downloads the icon synchronously on the service worker thread. A failure
						// only loses the large icon and the notification is still posted.
						mBuilder.setLargeIcon(drawable_from_url(data.getString("icon")));
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

		mBuilder.setContentIntent(pendingIntent);

		Log.v(TAG,"notification_id: "+pushNotificationId);
		mNotificationManager.notify(pushNotificationId, mBuilder.build());

		// Receipt is confirmed only after notify, so hidden pushes that returned early are never
		// confirmed.
		webservices.confirmReceip(this, data.getString("message_id"));
	}
	
	private Bitmap drawable_from_url(String url) throws MalformedURLException, IOException 
	{
	    HttpURLConnection connection;
	    connection = (HttpURLConnection) new URL(url).openConnection();
	    connection.setRequestProperty("User-agent","Mozilla/4.0");
	    connection.connect();
	    
	    try (InputStream in = connection.getInputStream()) {
	        return BitmapFactory.decodeStream(in);
	    } finally {
	        connection.disconnect();
	    }
	}

	private Intent startActivity(Class<WebViewActivity> activityClass) {
		return null;
	}

}
