/*
 * Tests the settings screens through Robolectric. `abrirAjustes` opens SettingsActivity, checks
 * that the Notificaciones tab points to Settings_notificationsActivity, and returns the intent of
 * the current tab. The tests then build that tab's activity from that intent. The notification
 * tests seed or read the mute preferences, the save button's state and the sound choices. The
 * About tests check the version, the compatibility problem list, the session and token dialogs,
 * and the update link.
 */
package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.rp.radicalpadel.services.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The settings tabs, notification settings and About. */
public class SettingsTest extends AppTestBase {

    /** Opens SettingsActivity as the app does and returns the intent of the tab it shows. */
    private static Intent abrirAjustes(Integer tab) {
        // Without the extra, SettingsActivity shows its default tab, which the first test shows to
        // be notifications.
        Intent intent = new Intent(context(), SettingsActivity.class);
        if (tab != null) {
            intent.putExtra(SettingsActivity.INTENT_PUT_EXTRA_indiceTabAbrir, tab);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        TabHost tabHost = settings.findViewById(android.R.id.tabhost);
        ShadowTabHost shadow = Shadow.extract(tabHost);
        assertEquals(Settings_notificationsActivity.class.getName(), ((ShadowTabHost.ShadowTabSpec) Shadow.extract(
                shadow.getSpecByTag("Notificaciones"))).getContentAsIntent().getComponent().getClassName());
        TabHost.TabSpec spec = shadow.getCurrentTabSpec();
        // The tab's content intent is what SettingsActivity would launch for that tab, so the
        // tests build the tab's activity from it.
        return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
    }

    @Test
    public void settingsShowsTwoTabsAndTheExtraPicksOne() {
        // No extra opens notifications; index 1 opens About.
        assertEquals(Settings_notificationsActivity.class.getName(), abrirAjustes(null).getComponent().getClassName());
        assertEquals(Settings_aboutRadicalPadel.class.getName(), abrirAjustes(1).getComponent().getClassName());
    }

    // ---------------------------------------------------------------- notifications

    private static SharedPreferences prefs() {
        return context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
    }

    private static Settings_notificationsActivity notificaciones() {
        return Robolectric.buildActivity(Settings_notificationsActivity.class, abrirAjustes(0)).setup().get();
    }

    @Test
    public void notificationSettingsShowTheSavedMuteAndResetAnExpiredOne() {
        long now = System.currentTimeMillis() / 1000;
        // A saved mute: active, option 24, ending in an hour, hiding on. The screen shows the
        // toggle on, the panel visible, the one-day option and the hide box checked, with save
        // disabled and labelled "Guardado".
        prefs().edit().putBoolean("pushConfigActive", true).putInt("pushConfigSelected", 24)
                .putLong("pushConfigDateStop", now + 3600).putBoolean("pushConfigHide", true).commit();
        Settings_notificationsActivity screen = notificaciones();
        assertTrue(screen.tglbtnSilentPush.isChecked());
        assertEquals(View.VISIBLE, screen.llSilentPush.getVisibility());
        assertTrue(screen.rdbPush1dia.isChecked());
        assertTrue(screen.chkmutePush.isChecked());
        assertFalse(screen.btnGuardar.isEnabled());
        assertEquals("Guardado", screen.btnGuardar.getText().toString());

        // Once the end time has passed, opening the screen shows no mute, hides the panel, and
        // writes false to both the active and hide preferences.
        prefs().edit().putLong("pushConfigDateStop", now - 1).commit();
        screen = notificaciones();
        assertFalse(screen.tglbtnSilentPush.isChecked());
        assertEquals(View.GONE, screen.llSilentPush.getVisibility());
        assertFalse(prefs().getBoolean("pushConfigActive", true));
        assertFalse(prefs().getBoolean("pushConfigHide", true));
    }

    @Test
    public void changingTheMuteEnablesSaveWhichStoresItAll() {
        Settings_notificationsActivity screen = notificaciones();
        // Any change enables save. Choosing 8 hours stores option 8 and an end of now + 8 × 3600 =
        // now + 28800 s; the test allows 5 s of drift for that end time.
        screen.tglbtnSilentPush.performClick();
        assertTrue(screen.btnGuardar.isEnabled());
        assertEquals(View.VISIBLE, screen.llSilentPush.getVisibility());
        screen.rdbPush8horas.performClick();
        screen.chkmutePush.performClick();
        screen.btnGuardar.performClick();

        long now = System.currentTimeMillis() / 1000;
        assertTrue(prefs().getBoolean("pushConfigActive", false));
        assertEquals(8, prefs().getInt("pushConfigSelected", 0));
        assertTrue(Math.abs(prefs().getLong("pushConfigDateStop", 0) - (now + 8 * 3600)) < 5);
        assertTrue(prefs().getBoolean("pushConfigHide", false));
        assertFalse(screen.btnGuardar.isEnabled());
        assertEquals("Cambios guardados", ShadowToast.getTextOfLatestToast());

        // Turning the mute off and saving stores active false and an end time of 0.
        screen.tglbtnSilentPush.performClick();
        screen.btnGuardar.performClick();
        assertFalse(prefs().getBoolean("pushConfigActive", true));
        assertEquals(0, prefs().getLong("pushConfigDateStop", -1));
    }

    @Test
    public void theSoundListOffersTheAppSoundTheRingtonePickerAndAnotherFile() {
        Settings_notificationsActivity screen = notificaciones();
        // The default sound button is labelled "RadicalPadel".
        assertEquals("RadicalPadel", screen.btnChooseSoundPush.getText().toString());

        screen.btnChooseSoundPush.performClick();
        AlertDialog lista = ShadowAlertDialog.getLatestAlertDialog();
        // Three choices in the list: the app sound, the system ringtone picker and another file.
        // Item 1 opens the ringtone picker.
        assertEquals(3, lista.getListView().getAdapter().getCount());
        shadowOf(lista).clickOnItem(1);
        Intent picker = waitForStarted();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // The picker answers "silent": the app sound is used, and the user is told.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertEquals("Se utilizará el sonido por defecto", ShadowToast.getTextOfLatestToast());
        assertEquals("RadicalPadel", screen.btnChooseSoundPush.getText().toString());
        assertTrue(screen.btnGuardar.isEnabled());

        screen.btnChooseSoundPush.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent chooser = waitForStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent getContent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", getContent.getType());
        Uri audio = Uri.parse("content://media/external/audio/media/7");
        // Registers the Uri with ShadowMediaPlayer, with a 300 ms duration and no preparation
        // delay, so that the app can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), audio), new ShadowMediaPlayer.MediaInfo(300, 0));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(audio));
        // Saving makes the file the app sound and stores its Uri and the button's label as session
        // values.
        screen.btnGuardar.performClick();
        assertEquals(audio, app().getSoundPush().getUri());
        assertEquals(audio.toString(), app().obtenerValorDeSesion("soundPush_PathUri"));
        assertEquals(screen.btnChooseSoundPush.getText().toString(), app().obtenerValorDeSesion("soundPush_Name"));
    }

    @Test
    public void longPressPreviewsTheSoundAndAClickStopsItOrHintsToHold() {
        Settings_notificationsActivity screen = notificaciones();
        // A short click with nothing playing only shows the hint to hold.
        screen.imgbtnPlaySoundPush.performClick();
        assertEquals("Mantén pulsado para previsualizar el sonido", ShadowToast.getTextOfLatestToast());

        // A fresh screen is used, and the app sound's Uri is registered with the player before the
        // long press.
        screen = notificaciones();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context(), app().getSoundPush().getUri()),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        screen.imgbtnPlaySoundPush.performLongClick();
        assertTrue(screen.mp.isPlaying());
        int toasts = ShadowToast.shownToastCount();
        // While a sound is playing, a click stops it and releases the player (state END), and no
        // new toast is shown.
        screen.imgbtnPlaySoundPush.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mp).getState());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void backWarnsOfUnsavedChangesAndRotationKeepsTheScreen() {
        ActivityController<Settings_notificationsActivity> controller =
                Robolectric.buildActivity(Settings_notificationsActivity.class, abrirAjustes(0)).setup();
        // The unsaved toggle change survives recreate(): the screen is still checked, the panel
        // still shown, and save still enabled.
        controller.get().tglbtnSilentPush.performClick();
        controller.recreate();
        Settings_notificationsActivity screen = controller.get();
        assertTrue(screen.tglbtnSilentPush.isChecked());
        assertEquals(View.VISIBLE, screen.llSilentPush.getVisibility());
        assertTrue(screen.btnGuardar.isEnabled());

        // Going back with unsaved changes warns with a toast and still finishes the screen.
        screen.findViewById(R.id.activitysettingsaboutradicalpadel_imgbtnAtras).performClick();
        assertEquals("Los cambios no se han guardado", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    // ---------------------------------------------------------------- about

    private static Settings_aboutRadicalPadel acercaDe() {
        return Robolectric.buildActivity(Settings_aboutRadicalPadel.class, abrirAjustes(1)).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndTheProblemsFoundHereEachWithItsDetail() {
        // A Play Store problem is flagged before the screen opens, so it appears in the list after
        // the other two entries.
        app().setDetectedErrorPlayStore(true);
        Settings_aboutRadicalPadel about = acercaDe();
        assertEquals("Versión 4.9.0", about.txtVersionName.getText().toString());
        assertEquals(View.VISIBLE, about.llCompatibilityProblems.getVisibility());
        ListView lista = about.lstProblemasCompatibilidad;
        assertEquals(3, lista.getAdapter().getCount());
        assertEquals("Google Play Services", lista.getAdapter().getItem(0));
        assertEquals("Play Store", lista.getAdapter().getItem(1));
        assertEquals("Registrando notificaciones", lista.getAdapter().getItem(2));

        // Clicking an entry opens a dialog whose title is the entry and whose message explains it.
        shadowOf(lista).performItemClick(1);
        ShadowAlertDialog detalle = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Play Store", detalle.getTitle().toString());
        assertEquals("No se ha podido abrir el Play Store.\n\nInstala el Play Store o actualiza la aplicación desde la web.",
                detalle.getMessage().toString());
    }

    @Test
    public void sessionInformationShowsTheStoredValues() {
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "101", context());
        AppInternalConfigurations.guardarValorDeSesion("numeroVecesLogin", "3", context());
        acercaDe().findViewById(R.id.activitysettingsaboutradicalpadel_btn_verInformacionSesion).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's texts are joined as "label|value|", so a label and its value show up next
        // to each other in the string.
        String textos = textos(dialog.getWindow().getDecorView());
        assertTrue(textos, textos.contains("Id de usuario:|101|"));
        assertTrue(textos, textos.contains("Veces que has iniciado sesión:|3|"));
    }

    private static String textos(View view) {
        // A TextView, and with it any subclass such as a Button, counts as a leaf, so its own text
        // ends the branch. Other views give "", unless they are groups, whose children are visited
        // in order.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(textos(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void pushCheckPostsALocalNotificationAsksTheServerForOneAndShowsTheToken() {
        // The push check posts a local notification titled "Prueba local" on the app sound's
        // channel, then asks the server for a remote test push for player 101.
        FirebaseMessagingService.guardarTokenFirebaseEnSesion("token-xyz", context());
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "101", context());
        acercaDe().findViewById(R.id.activitysettingsaboutradicalpadel_btn_vertoken).performClick();

        NotificationManager manager = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification local = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Prueba local", local.extras.getString("android.title"));
        assertEquals(app().getSoundPush().getUri(), manager.getNotificationChannel(local.getChannelId()).getSound());
        waitFor("the remote test push", () -> server.testPushes.size() == 1);
        assertEquals("101", server.testPushes.get(0).get("idJugador"));
        assertEquals("Prueba remota", server.testPushes.get(0).get("asunto"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the stored token, and its neutral button asks the server for a second
        // remote push.
        assertTrue(textos(dialog.getWindow().getDecorView()).contains("token-xyz|"));
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor("the second remote test push", () -> server.testPushes.size() == 2);
    }

    @Test
    public void updateOpensTheStoreLinkOrFlagsAPlayStoreProblem() {
        Settings_aboutRadicalPadel about = acercaDe();
        Button actualizar = about.findViewById(R.id.activitysettingsaboutradicalpadel_btnUpdate);
        actualizar.performClick();
        // With the Play Store link opened, no Play Store problem is recorded.
        assertEquals("https://play.google.com/store/apps/details?id=com.rp.radicalpadel", waitForStarted().getDataString());
        assertFalse(app().getDetectedErrorPlayStore());

        // checkActivities(true) makes starting an activity that nothing resolves throw, so the
        // next click hits the failure path: a toast is shown and the Play Store problem is
        // recorded.
        shadowOf(app()).checkActivities(true);
        actualizar.performClick();
        assertEquals("No se ha podido abrir el Play Store", ShadowToast.getTextOfLatestToast());
        assertTrue(app().getDetectedErrorPlayStore());
    }
}
