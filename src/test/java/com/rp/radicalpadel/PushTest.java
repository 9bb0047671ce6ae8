/*
 * Tests the push paths. Firebase messages are handed directly to
 * FirebaseMessagingService.onMessageReceived. Legacy pushes go out as an ordered RECEIVE
 * broadcast, which leads to GcmIntentService. The tests check which notifications are posted,
 * whether each one's channel has a sound, how the mute settings in the "radicalpadel" preferences
 * silence or drop messages, which message ids are confirmed to the league server, and what tapping
 * a notification loads. The helpers build the message bundle, read a notification's channel sound,
 * and write the mute preferences directly.
 */
package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.rp.radicalpadel.services.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Push through Firebase and through the legacy receiver. */
public class PushTest extends AppTestBase {

    /**
     * The "type" value doubles as the notification id in these tests: push("3", …) is then looked
     * up as notification 3. A null silenciable leaves the key out altogether instead of storing
     * null.
     */
    private static Bundle push(String type, String messageId, String silenciable) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("message_id", messageId);
        data.putString("title", "Nuevo partido");
        data.putString("message", "Mañana a las 19:00");
        if (silenciable != null) {
            data.putString("silenciable", silenciable);
        }
        return data;
    }

    /**
     * Creates a new service instance on each call, so nothing held in a service instance carries
     * over between messages.
     */
    private static void recibir(Bundle data) {
        Robolectric.buildService(FirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(data));
    }

    private static NotificationManager manager() {
        return (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The sound that the notification's channel plays: on Android 8+ the channel decides it. */
    private static android.net.Uri sonido(int id) {
        // A null result means the notification went to a channel with no sound, i.e. it was posted
        // silently.
        return manager().getNotificationChannel(shadowOf(manager()).getNotification(id).getChannelId()).getSound();
    }

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
    }

    /**
     * Writes the same preferences the settings screen saves. hastaSegundos is in epoch seconds,
     * the same unit as `ahora`.
     */
    private static void silenciar(long hastaSegundos, boolean ocultar) {
        prefs().edit().putBoolean("pushConfigActive", true).putLong("pushConfigDateStop", hastaSegundos)
                .putBoolean("pushConfigHide", ocultar).commit();
    }

    private static long ahora() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void aTokenIsStoredAndTheStartNoLongerWaitsForIt() {
        // The service stores the token it receives, and obtenerTokenFirebase reads it back.
        darTokenFirebase("token-nuevo");
        assertEquals("token-nuevo", AppInternalConfigurations.obtenerTokenFirebase(context()));
        elegirIdioma("es");
        // With a token already stored, MainActivity goes on to the login screen without showing a
        // dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitForStarted(loginActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMessagePostsItsNotificationAndIsConfirmed() {
        // Message 77 with type 3 is posted as notification 3 with its title and text, uses the
        // app's sound, and is the only id confirmed to the server.
        recibir(push("3", "77", "true"));
        Notification notification = shadowOf(manager()).getNotification(3);
        assertNotNull(notification);
        assertEquals("Nuevo partido", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mañana a las 19:00", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app().getSoundPush().getUri(), sonido(3));
        assertEquals("[77]", server.confirmedMessages.toString());
    }

    @Test
    public void withoutSilenciableTheMessageIsSilentAndTheNextOneStillSounds() {
        // Without the silenciable key the message is posted to a soundless channel. Message 4 then
        // sounds again, so the silence does not carry over to later messages.
        recibir(push("3", "1", null));
        assertNotNull(shadowOf(manager()).getNotification(3));
        assertNull(sonido(3));
        recibir(push("4", "2", "true"));
        assertEquals(app().getSoundPush().getUri(), sonido(4));
    }

    @Test
    public void duringAMuteItIsSilentAndWithHideItIsDroppedAndClearsTheOthers() {
        recibir(push("3", "1", "true"));
        // Muted for the next hour without hiding: message 2 is still posted, but silently.
        silenciar(ahora() + 3600, false);
        recibir(push("4", "2", "true"));
        assertNotNull(shadowOf(manager()).getNotification(4));
        assertNull(sonido(4));

        // With hiding on, message 3 is not posted, and notifications 3 and 4 are cleared too,
        // leaving none. Only messages 1 and 2 were confirmed, giving "[1, 2]".
        silenciar(ahora() + 3600, true);
        recibir(push("5", "3", "true"));
        assertEquals(0, shadowOf(manager()).size());
        assertEquals("[1, 2]", server.confirmedMessages.toString());
    }

    @Test
    public void anExpiredMuteIsResetAndTheMessageSounds() {
        // A mute that ended one second ago is reset (pushConfigActive false, pushConfigDateStop
        // 0), and the message is posted with sound.
        silenciar(ahora() - 1, true);
        recibir(push("6", "4", "true"));
        assertNotNull(shadowOf(manager()).getNotification(6));
        assertEquals(app().getSoundPush().getUri(), sonido(6));
        assertTrue(!prefs().getBoolean("pushConfigActive", true) && prefs().getLong("pushConfigDateStop", -1) == 0);
    }

    /**
     * Returns the intent wrapped in the notification's content PendingIntent, i.e. what a tap
     * would launch.
     */
    private static Intent tocar(int id) {
        Notification notification = shadowOf(manager()).getNotification(id);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void tappingTheNotificationLoadsWhereItLeadsThroughAutologin() {
        // Token, saved login and player id supply the autologin URL parameters and the redirection
        // request.
        darTokenFirebase("token-abc");
        guardarUsuario("600111222", "padel1");
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "101", context());
        recibir(push("3", "7", "true"));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, tocar(3)).setup().get();
        // Opening the notification's screen cancels notification 3.
        assertNull(shadowOf(manager()).getNotification(3));
        WebView web = activity.findViewById(R.id.webView1);
        waitFor("the notification's page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.address() + "/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario=600111222&ACCESOcontrasena=padel1&appversion=4.9.0"));
        // The URL ends with the token, the device type and message_id=7. The server is also sent
        // the message id as idGrupoNotificacion together with idJugador 101.
        assertTrue(url, url.endsWith("&tokenFirebase=token-abc&tipoDispositivo=ANDROID&id_LIGA_Mensaje=42&message_id=7"));
        assertTrue(server.requests.contains("POST /PROGRAMA/app/redireccionNotificacion.php?idGrupoNotificacion=7&idJugador=101"));
    }

    @Test
    public void tappingItWithNoSavedUserOpensLogin() {
        // With no saved user, opening the tapped notification starts the login screen.
        recibir(push("3", "7", "true"));
        Robolectric.buildActivity(WebViewActivity.class, tocar(3)).setup();
        waitForStarted(loginActivity.class);
    }

    @Test
    public void legacyPushIsPostedAndAPrivateMessageReachesTheOpenConversation() {
        darTokenFirebase("token-abc");
        guardarUsuario("600111222", "padel1");
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "101", context());
        // One WebViewActivity stays open; the other is destroyed, so only the open one should
        // receive the conversation script.
        WebViewActivity open = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ActivityController<WebViewActivity> closed = Robolectric.buildActivity(WebViewActivity.class).setup();
        WebView closedWeb = closed.get().findViewById(R.id.webView1);
        closed.destroy();
        // A silent message arrives first, so the later sound check shows that the legacy push does
        // not inherit that silence.
        recibir(push("3", "1", null));

        // The broadcast carries the message data plus a conversation id and the HTML to insert.
        // The receiver answers by starting GcmIntentService.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(push("9", "7", "true"));
        push.putExtra("idConversacion", "31");
        push.putExtra("cajaMensajeInsertarHTML", "<div class='msg'>Hola</div>");
        context().sendOrderedBroadcast(push, null);
        waitFor("the receiver", () -> shadowOf(app()).peekNextStartedService() != null);
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Runs the service by hand. It goes to the foreground with the app's notification icon, on
        // a channel that exists.
        GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent().get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.ic_notification_icon, foreground.getSmallIcon().getResId());
        assertNotNull(manager().getNotificationChannel(foreground.getChannelId()));

        WebView web = open.findViewById(R.id.webView1);
        // The open conversation gets a call with the conversation id, the HTML with "</" escaped
        // as "<\/", and the message text. The destroyed screen gets no script at all.
        assertEquals("anadirDialogoConversacion('31',\"<div class='msg'>Hola<\\/div>\",\"Mañana a las 19:00\")",
                shadowOf(web).getLastEvaluatedJavascript());
        assertNull(shadowOf(closedWeb).getLastEvaluatedJavascript());
        assertEquals("Nuevo partido", shadowOf(manager()).getNotification(9).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app().getSoundPush().getUri(), sonido(9));
        assertTrue(server.confirmedMessages.contains("7"));

        // Tapping it asks the server about its message, not "null".
        Intent tap = tocar(9);
        // The string "31" sent in the broadcast reaches the tap intent as an int extra.
        assertEquals(31, tap.getIntExtra("idConversacion", -1));
        Robolectric.buildActivity(WebViewActivity.class, tap).setup();
        waitFor("the redirection request", () -> server.requests.stream()
                .anyMatch(r -> r.contains("redireccionNotificacion.php?idGrupoNotificacion=7&")));
    }
}
