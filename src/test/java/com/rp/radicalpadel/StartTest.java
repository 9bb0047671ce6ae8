/*
 * Checks where MainActivity goes from launch: the language picker, login, the WebView with an
 * autologin URL, an update dialog or a progress wait. The route depends on the stored language,
 * the saved user, the Firebase token, the permission answer and the values the test server
 * returns. Each test seeds state through the base class helpers, sets any server values in
 * server.data, launches with arrancar and then waits for the activity the app starts or the dialog
 * it shows. server.requests records which calls the app made.
 */
package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** MainActivity, started from the launcher, against the stand-in server. */
public class StartTest extends AppTestBase {

    /**
     * Launches MainActivity with the same MAIN/LAUNCHER intent the home screen sends, so each test
     * goes through the real start path. setup runs the activity through create, start and resume.
     */
    private void arrancar() {
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    @Test
    public void firstStartWithoutLanguageOpensLanguagePicker() {
        arrancar();
        waitForStarted(ElegirIdiomaActivity.class);
        // With no language stored, the app leaves for the picker before contacting the server, so
        // no request is recorded.
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void asksForNotificationsThenGoesOnWhateverTheAnswer() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        // Denying the permission up front makes the request show up in the shadow. The test still
        // answers it explicitly below.
        shadowOf(app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request =
                shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Nothing is sent to the server while the permission request is pending.
        assertTrue(server.requests.isEmpty());
        // Clearing the queue of started activities ensures that the login start awaited below
        // comes from the permission answer.
        shadowOf(app()).clearNextStartedActivities();

        // A denial still lets startup go on to login, so the notification answer does not block
        // the user.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        waitForStarted(loginActivity.class);
    }

    @Test
    public void savedUserReachesWebViewWithAutologinOnTheServer() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        // The password holds a space and an ampersand so the URL check can prove they are
        // percent-encoded, as %20 and %26.
        guardarUsuario("600111222", "padel 1&2");
        arrancar();

        String url = waitForStarted(WebViewActivity.class).getStringExtra("url");
        // These checks pin the order of the autologin query. The server path comes first, then
        // user, encoded password and app version 4.9.0, then language and device flag, and finally
        // the token with the device type last.
        assertTrue(url, url.startsWith(server.address() + "/PROGRAMA/S_controlAPP.php?"));
        assertTrue(url, url.contains("&ACCESOusuario=600111222&ACCESOcontrasena=padel%201%262&appversion=4.9.0"));
        assertTrue(url, url.contains("&APPIdioma=es&informacionDispositivo=1"));
        assertTrue(url, url.endsWith("&tokenFirebase=token-abc&tipoDispositivo=ANDROID"));
        // Reaching the WebView also requires the app to have posted to get_web_info_app.php during
        // startup.
        assertTrue(server.requests.contains("POST /PROGRAMA/get_web_info_app.php"));
    }

    @Test
    public void noSavedUserOrAVersionChangedSinceLoginGoesToLogin() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        arrancar();
        waitForStarted(loginActivity.class);

        guardarUsuario("600111222", "padel1");
        // A stored previous version, 4.8.0, that differs from the running 4.9.0 sends even a saved
        // user to login instead of the WebView.
        context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).edit()
                .putString("version_anterior_apk", "4.8.0").commit();
        arrancar();
        waitForStarted(loginActivity.class);
    }

    @Test
    public void unreachableServerStillReachesLogin() throws Exception {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        server.setReachable(false);
        // The finally makes the server reachable again even if the wait fails, so the change does
        // not outlast this test's body.
        try {
            arrancar();
            waitForStarted(loginActivity.class);
        } finally {
            server.setReachable(true);
        }
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndLaterLaunches() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        // updateApp 1 with a newer version, 5.0, makes startup offer an optional update.
        server.data.setProperty("updateApp", "1");
        server.data.setProperty("newVersionApp", "5.0");
        arrancar();

        waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Actualizaciones", shadow.getTitle().toString());
        // The message ends with the version the server reported, so it must show 5.0 exactly as
        // given.
        assertTrue(shadow.getMessage().toString().endsWith("Versión 5.0"));
        // The negative button declines the optional update, and startup then continues to login.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForStarted(loginActivity.class);
    }

    @Test
    public void olderOrSameVersionShowsNoDialog() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        server.data.setProperty("updateApp", "1");
        // Neither 4.8.9 nor 4.9.0-rc1 is treated as newer than the running 4.9.0, so both launches
        // go straight to login.
        server.data.setProperty("newVersionApp", "4.8.9");
        arrancar();
        waitForStarted(loginActivity.class);
        server.data.setProperty("newVersionApp", "4.9.0-rc1");
        arrancar();
        waitForStarted(loginActivity.class);
        // A dialog from the first launch would still be returned here, so null covers both
        // launches.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void forcedUpdateShowsOnlyTheUpdateButtonWhichOpensTheStore() {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        // forceUpdateApp replaces the optional dialog with one that cannot be declined.
        server.data.setProperty("forceUpdateApp", "1");
        server.data.setProperty("newVersionApp", "5.0.0");
        arrancar();

        waitFor("forced update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString()
                .startsWith("Es necesario actualizar"));
        // isShown is false because the negative button is hidden, which leaves updating as the
        // only way on.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Called with no class, waitForStarted returns the next started intent of any kind, here
        // the VIEW intent for the store page.
        Intent store = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.rp.radicalpadel", store.getDataString());
    }

    @Test
    public void withoutATokenItWaitsShowingProgressUntilFirebaseGivesOne() {
        elegirIdioma("es");
        arrancar();
        // Without a token, startup shows a ProgressDialog and starts nothing.
        waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog progreso = ShadowDialog.getLatestDialog();
        assertTrue(progreso instanceof ProgressDialog);
        assertTrue(progreso.isShowing());
        // peekNextStartedActivity leaves the queue untouched, so the later wait still sees the
        // first start.
        assertNull(shadowOf(app()).peekNextStartedActivity());

        // A token that arrives late resumes startup, and the progress dialog must then close.
        darTokenFirebase("token-tarde");
        waitForStarted(loginActivity.class);
        waitFor("the dialog to close", () -> !progreso.isShowing());
    }

    @Test
    public void theWaitAdvancesItsProgressAndALateTokenLaunchesWithoutLosingTheSavedUser() {
        elegirIdioma("es");
        guardarUsuario("600111222", "padel1");
        // Because the previous version differs, this saved user is routed to login. The saved
        // phone must still be stored after the late token arrives.
        context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).edit()
                .putString("version_anterior_apk", "4.8.0").commit();
        arrancar();
        waitFor("the progress dialog", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progreso = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Progress reaching 1 shows that the wait advances its dialog while the token is missing.
        waitFor("the progress", () -> progreso.getProgress() == 1);

        darTokenFirebase("token-tarde");
        waitForStarted(loginActivity.class);
        assertEquals("600111222", context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).getString("movil", null));
    }

    @Test
    public void firstCleanCacheCleansOnceAndNotTwice() throws Exception {
        elegirIdioma("es");
        darTokenFirebase("token-abc");
        server.data.setProperty("firstCleanCacheApp", "1");
        // A file in the cache directory lets the test observe the one-time cleanup.
        File cached = new File(context().getCacheDir(), "pagina.html");
        assertTrue(cached.createNewFile());
        arrancar();
        waitForStarted(loginActivity.class);
        assertFalse(cached.exists());
        // The session value 1 records that the first cleanup has run, which is why the second
        // launch leaves the new file in place.
        assertEquals("1", AppInternalConfigurations.obtenerValorDeSesion("firstCleanCacheApp", context()));

        // mkdirs recreates the cache directory in case the cleanup removed it, so createNewFile
        // can succeed.
        context().getCacheDir().mkdirs();
        assertTrue(cached.createNewFile());
        arrancar();
        waitForStarted(loginActivity.class);
        assertTrue(cached.exists());
    }
}
