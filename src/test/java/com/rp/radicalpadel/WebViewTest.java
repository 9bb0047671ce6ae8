/*
 * Exercises WebViewActivity against the test server: the page it loads, the user data it stores in
 * the session, the rating and store dialogs, and the sub-menu. It also covers the calls the page
 * makes through the JavaScript interface, link handling, session end, swipe gestures and file
 * uploads. abrir seeds a token, the Spanish language and a saved user before building the
 * activity, and the other helpers read what the WebView last loaded or what the session holds.
 * Tests drive the activity directly or through the clients Robolectric records on the WebView,
 * then assert on loaded URLs, started intents, dialogs and what the server received.
 */
package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The WebView screen against the stand-in server. */
public class WebViewTest extends AppTestBase {

    /**
     * Seeds the state before building, because the activity reads the token, language and saved
     * user while it is set up. Each call builds a new activity over the same stored preferences.
     */
    private WebViewActivity abrir(Intent intent) {
        darTokenFirebase("token-abc");
        elegirIdioma("es");
        guardarUsuario("600111222", "padel1");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private WebViewActivity abrir() {
        // Without an extra URL, the screen opens the league's start page on the test server.
        return abrir(new Intent(context(), WebViewActivity.class).putExtra("url", server.address() + "/PROGRAMA/inicio.php"));
    }

    /** Opens the screen and waits until the user's data is stored, as it is before the user acts. */
    private WebViewActivity abrirConDatos() {
        WebViewActivity activity = abrir();
        // 101 is the player id the server returns for the saved user. Seeing it stored means the
        // user's data request has been answered.
        waitFor("the user's data", () -> sesion("idJugador").equals("101"));
        return activity;
    }

    private static WebView web(WebViewActivity activity) {
        // May return null when the activity's layout has no webView1.
        return activity.findViewById(R.id.webView1);
    }

    private static String cargada(WebViewActivity activity) {
        // The shadow only records loadUrl calls, so this is the last URL requested, not a page
        // that finished loading. It is null when nothing was loaded.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    private static String sesion(String key) {
        return AppInternalConfigurations.obtenerValorDeSesion(key, context());
    }

    /**
     * A session counts as closed only when the whole radicalpadel preferences file is empty, not
     * merely the user keys.
     */
    private static boolean sesionCerrada() {
        return context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).getAll().isEmpty();
    }

    // ---------------------------------------------------------------- main screen and user data

    @Test
    public void loadsItsUrlAndStoresTheUsersData() {
        // Seeding 3 lets the test check that the login count rises to 4 once the user's data
        // arrives.
        AppInternalConfigurations.guardarValorDeSesion("numeroVecesLogin", "3", context());
        WebViewActivity activity = abrir();
        assertEquals(server.address() + "/PROGRAMA/inicio.php", cargada(activity));
        // The activity itself is registered under the name Android, so page scripts call its
        // public methods, such as showDialog below.
        assertSame(activity, shadowOf(web(activity)).getJavascriptInterface("Android"));

        waitFor("the user's data", () -> sesion("idJugador").equals("101"));
        assertEquals("Ana García", sesion("nombreUsuario"));
        assertEquals(server.address() + "/PROGRAMA/alta.php?recomienda=101", sesion("enlaceRecomendacion"));
        assertEquals("1", sesion("esMostrarDialogoValoracionApp"));
        assertEquals("0", sesion("existeValoracionApp"));
        assertEquals("4", sesion("numeroVecesLogin"));
        // The first-login date is stored as year-month-day hour:minute:second. Because no earlier
        // first login was seeded, both dates fall on today and share their first 10 characters.
        assertTrue(sesion("fechaPrimerLogin").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(sesion("fechaPrimerLogin").substring(0, 10), sesion("fechaUltimoLogin").substring(0, 10));
        assertEquals("101", context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).getString("user_id", null));
    }

    @Test
    public void anUnknownPlayerStoresNothing() {
        // Unlike abrir, this test seeds no language and saves a phone for which the server knows
        // no player. The activity is also built without any intent extra.
        darTokenFirebase("token-abc");
        guardarUsuario("699999999", "mala");
        Robolectric.buildActivity(WebViewActivity.class).setup();
        waitFor("the user's data request", () -> server.requests.stream().anyMatch(r -> r.contains("obtenerDatosUsuario")));
        // The second wait follows the request so that the reply has been handled before the
        // session is read.
        waitFor("the answer", () -> true);
        assertEquals("-1", sesion("idJugador"));
        assertEquals("-1", sesion("numeroVecesLogin"));
    }

    @Test
    public void aDeepLinkLoadsItsHttpsFormThroughAutologin() {
        WebViewActivity activity = abrir(new Intent(Intent.ACTION_VIEW,
                Uri.parse("radicalpadel://radicalpadel.com/PROGRAMA/partidos.php?id=9")));
        String url = cargada(activity);
        assertTrue(url, url.startsWith(server.address() + "/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario=600111222&ACCESOcontrasena=padel1&"));
        assertTrue(url, url.endsWith("&tokenFirebase=token-abc&tipoDispositivo=ANDROID&urlRedireccion="
                + Uri.encode("https://www.radicalpadel.com/PROGRAMA/partidos.php?id=9")));
    }

    @Test
    public void pagesOfOtherSitesAreNotLoadedFromOutside() {
        // A custom-scheme link and a url extra are both refused when their host is another site,
        // so nothing is ever loaded.
        assertNull(cargada(abrir(new Intent(Intent.ACTION_VIEW, Uri.parse("radicalpadel://otraliga.example/PROGRAMA/inicio.php")))));
        assertNull(cargada(abrir(new Intent(context(), WebViewActivity.class).putExtra("url", "https://otraliga.example/inicio.php"))));
    }

    // ---------------------------------------------------------------- rating

    private WebViewActivity abrirConValoracion(String esMostrar) {
        // Storing idJugador and the dialog mode before opening lets the rating path run: mode 1
        // gives the star dialog and mode 2 the store dialog in the tests below.
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "101", context());
        AppInternalConfigurations.guardarValorDeSesion("esMostrarDialogoValoracionApp", esMostrar, context());
        return abrir();
    }

    private static Dialog dialogoValoracion() {
        // The latest dialog could be some other dialog, so the wait also requires the rating bar
        // to be inside it.
        waitFor("the rating dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBarValoracion_dialogValorarAplicacion) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLowRatingAsksForACommentAndConfirmationBeforeItIsSent() {
        abrirConValoracion("1");
        Dialog dialog = dialogoValoracion();
        View descripcion = dialog.findViewById(R.id.linearLayoutDescripcion_dialogValorarAplicacion);
        RatingBar estrellas = dialog.findViewById(R.id.ratingBarValoracion_dialogValorarAplicacion);
        // Two stars reveal the comment section; four stars in the next test keep it GONE.
        estrellas.setRating(2);
        assertEquals(View.VISIBLE, descripcion.getVisibility());
        ((EditText) dialog.findViewById(R.id.editTextTextMultiLineDescripcionValoracion_dialogValorarAplicacion)).setText("Va lenta");
        dialog.findViewById(R.id.buttonEnviarValoracion_dialogValorarAplicacion).performClick();

        // A low rating is not sent on the button press. A confirmation alert comes first, and the
        // server's list stays empty until it is accepted.
        AlertDialog confirmar = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmar valoración", shadowOf(confirmar).getTitle().toString());
        assertTrue(server.ratings.isEmpty());
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the rating", () -> server.ratings.size() == 1);
        Map<String, String> rating = server.ratings.get(0);
        assertEquals("101", rating.get("idJugador"));
        // The rating travels as a float string, so 2 stars arrive as 2.0. esMarket false marks a
        // rating not given through the store.
        assertEquals("2.0", rating.get("valoracion"));
        assertEquals("Va lenta", rating.get("descripcion"));
        assertEquals("false", rating.get("esMarket"));
        assertEquals("ANDROID", rating.get("plataforma"));
        waitFor("the thanks", () -> "¡Gracias! Tu valoración se ha enviado".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aHighRatingIsSentAndOffersTheStore() {
        abrirConValoracion("1");
        Dialog dialog = dialogoValoracion();
        RatingBar estrellas = dialog.findViewById(R.id.ratingBarValoracion_dialogValorarAplicacion);
        estrellas.setRating(4);
        assertEquals(View.GONE, dialog.findViewById(R.id.linearLayoutDescripcion_dialogValorarAplicacion).getVisibility());
        dialog.findViewById(R.id.buttonEnviarValoracion_dialogValorarAplicacion).performClick();
        waitFor("the rating", () -> server.ratings.size() == 1);
        assertEquals("4.0", server.ratings.get(0).get("valoracion"));
        // After a high rating, the thanks alert is what offers the store.
        assertEquals("¡Muchas gracias por tu Valoración!",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void cancellingTheRatingSendsMinusOneAndCountsTheSkip() {
        abrirConValoracion("1");
        dialogoValoracion().findViewById(R.id.buttonCancelarValoracion_dialogValorarAplicacion).performClick();
        waitFor("the skip", () -> server.ratings.size() == 1);
        // Cancelling still sends a rating, -1.0, and stores the skip count and its date.
        assertEquals("-1.0", server.ratings.get(0).get("valoracion"));
        assertEquals("1", sesion("numeroVecesOmitivoDialogoValoracionApp"));
        assertFalse(sesion("fechaOmitidoDialogoValoracionApp").equals("-1"));
    }

    @Test
    public void theStoreDialogGoesToTheStoreOrCountsTheOmission() {
        // The player's data from the server carries the same mode 2 as the session, so the store
        // dialog appears whichever value the activity reads.
        server.data.setProperty("jugador.600111222.esMostrarDialogoValoracionApp", "2");
        abrirConValoracion("2");
        waitFor("the store dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Declining counts one omission and stamps its date.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the omission", () -> sesion("numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore").equals("1"));
        assertFalse(sesion("fechaOmitidoDialogoValoracionAppIrAlPlayStore").equals("-1"));

        abrir();
        // The reopened screen shows a new store dialog, which the wait recognises because it
        // differs by identity from the dismissed one.
        waitFor("the store dialog again", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = null;
        // Started intents that carry an explicit component, such as screens opened by the new
        // activity, are skipped until the implicit store intent appears.
        while (store == null || store.getComponent() != null) {
            store = waitForStarted();
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.rp.radicalpadel", store.getDataString());
        // The store visit is reported to the server as a rating with esMarket true.
        waitFor("the store visit", () -> server.ratings.stream().anyMatch(r -> "true".equals(r.get("esMarket"))));
    }

    @Test
    public void noRatingWhenTheConfigurationSaysNoOrTheUserIsZero() {
        // Turning valoracion.mostrar off suppresses the dialog. The test waits for both the
        // configuration and the user's data, so the missing dialog is checked after the decision
        // could have been made.
        server.data.setProperty("valoracion.mostrar", "false");
        abrirConValoracion("1");
        waitFor("the configuration", () -> server.requests.stream().anyMatch(r -> r.contains("configuracion.json")));
        waitFor("the user's data", () -> sesion("nombreUsuario").equals("Ana García"));
        assertNull(ShadowDialog.getLatestDialog());

        server.data.setProperty("valoracion.mostrar", "true");
        // idJugador 0, set both on the server and in the session, is the second case that shows no
        // rating dialog.
        server.data.setProperty("jugador.600111222.idJugador", "0");
        AppInternalConfigurations.guardarValorDeSesion("idJugador", "0", context());
        abrir();
        // Requiring two requests of each kind ensures the second screen's replies, not the first
        // screen's, have arrived.
        waitFor("the user's data", () -> server.requests.stream().filter(r -> r.contains("obtenerDatosUsuario")).count() == 2);
        waitFor("the configuration", () -> server.requests.stream().filter(r -> r.contains("configuracion.json")).count() == 2);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- sub-menu

    @Test
    public void subMenuLoadsThePagesOnTheServerAndOpensSettings() {
        WebViewActivity activity = abrir();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_subMenu).getVisibility());
        activity.findViewById(R.id.textView_subMenu_avisos).performClick();
        assertEquals(server.address() + "/PROGRAMA/avisos.php", cargada(activity));
        activity.findViewById(R.id.textView_subMenu_normas).performClick();
        assertEquals(server.address() + "/PROGRAMA/normasdelaliga.php", cargada(activity));
        activity.findViewById(R.id.textView_subMenu_sorteo).performClick();
        // The draw page is served outside the PROGRAMA path, unlike the other sub-menu entries.
        assertEquals(server.address() + "/sorteador/", cargada(activity));
        activity.findViewById(R.id.textView_subMenu_ajustes).performClick();
        // Settings is opened as a separate activity rather than loaded in the WebView.
        waitForStarted(SettingsActivity.class);
    }

    @Test
    public void newAccessLogsOutCleaningWhatTheServerAsks() throws Exception {
        WebViewActivity activity = abrirConDatos();
        // Asks the app to clear its cache on logout, so the cached file is expected to be gone
        // afterwards.
        app().setValueCleanCacheApp("1");
        File cached = new File(context().getCacheDir(), "pagina.html");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.textView_subMenu_nuevoAcceso).performClick();
        // A new access loads the exit page, deletes the cache and every stored preference, starts
        // login and finishes this screen. The checks before the wait already hold right after the
        // click.
        assertEquals(server.address() + "/PROGRAMA/S_salir_APP.php", cargada(activity));
        assertFalse(cached.exists());
        assertTrue(sesionCerrada());
        waitForStarted(loginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void languageButtonShowsTheStoredFlagAndOpensThePicker() {
        WebViewActivity activity = abrir();
        ImageButton idioma = activity.findViewById(R.id.imageButton_subMenu_cambiarIdioma);
        // The flag drawable reflects the Spanish language that abrir stored.
        assertEquals(R.drawable.icon_bandera_espana_redonda, shadowOf(idioma.getDrawable()).getCreatedFromResId());
        idioma.performClick();
        waitForStarted(ElegirIdiomaActivity.class);
    }

    // ---------------------------------------------------------------- calls from the page

    @Test
    public void showDialogFromThePageLoadsItsUrlOnAccept() {
        WebViewActivity activity = abrir();
        // The third argument 1 shows a cancel button and 0 hides it. In both cases, accepting
        // loads the URL given as the fourth argument.
        activity.showDialog("Aviso", "¿Ir a partidos?", "1", server.address() + "/PROGRAMA/partidos.php");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Aviso", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the page", () -> cargada(activity).endsWith("/PROGRAMA/partidos.php"));

        activity.showDialog("Aviso", "Hecho", "0", server.address() + "/PROGRAMA/avisos.php");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the page", () -> cargada(activity).endsWith("/PROGRAMA/avisos.php"));
    }

    @Test
    public void pageCallsOpenScreensAndLinks() {
        WebViewActivity activity = abrirConDatos();
        activity.abrirPantallaVersionApp();
        // abrirPantallaVersionApp opens settings at tab index 1. A missing extra would read as 0
        // and fail this check.
        assertEquals(1, waitForStarted(SettingsActivity.class).getIntExtra(SettingsActivity.INTENT_PUT_EXTRA_indiceTabAbrir, 0));
        activity.cambiarIdioma();
        waitForStarted(ElegirIdiomaActivity.class);
        activity.loadUrlExternalApp("https://www.padelfederacion.es/");
        // External URLs leave the app as a VIEW intent instead of loading in the WebView.
        assertEquals("https://www.padelfederacion.es/", waitForStarted().getDataString());
        activity.cambiarUsuarioApp();
        waitForStarted(loginActivity.class);
        // cambiarUsuarioApp logs out the same way the sub-menu's new access does.
        assertEquals(server.address() + "/PROGRAMA/S_salir_APP.php", cargada(activity));
        assertTrue(sesionCerrada());
    }

    /**
     * Resolves colorPrimary in the activity's theme. With resolveRefs true, a reference is
     * followed to its end, so data holds the final color value.
     */
    private static int colorPrimario(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void darkModeFromThePageIsStoredAndTakenByTheNextScreen() {
        WebViewActivity activity = abrir();
        int normal = colorPrimario(activity);
        // The stored mode is checked on a login screen built afterwards, while normal was read
        // before the switch. activarDesactivarModoOscuroApp(0) below stores 0 again.
        activity.sincronizarModoOscuroApp(1);
        waitFor("dark mode", () -> "1".equals(context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE)
                .getString("estadoModoOscuro", null)));
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        assertEquals(context().getColor(R.color.azul_oscuro), colorPrimario(login));
        assertEquals(context().getColor(R.color.azul_radical), normal);

        activity.activarDesactivarModoOscuroApp(0);
        waitFor("normal mode", () -> "0".equals(context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE)
                .getString("estadoModoOscuro", null)));
    }

    // ---------------------------------------------------------------- links and session

    @Test
    public void phoneWhatsAppAndIntentLinksOpenOutsideTheWebView() {
        WebViewActivity activity = abrir();
        // The client the activity installed on the WebView is called directly, as the WebView
        // would for each navigation.
        WebViewClient client = shadowOf(web(activity)).getWebViewClient();
        // Returning true means the WebView does not load the link itself. Each link is instead
        // handed to an intent that is read back with waitForStarted.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "tel:600111222"));
        assertEquals("tel:600111222", waitForStarted().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "sms:600111222"));
        assertEquals(Intent.ACTION_VIEW, waitForStarted().getAction());

        // A send link with a phone becomes a VIEW of a whatsapp: URI that keeps the query. Encoded
        // text survives, so its text parameter decodes back to the original.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://api.whatsapp.com/send?phone=34600111222&text=Hola"));
        assertEquals("whatsapp://send?phone=34600111222&text=Hola", waitForStarted().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://api.whatsapp.com/send?phone=34600111222&text=Ana%20%26%20Luis%3A%20pista%202"));
        assertEquals("Ana & Luis: pista 2", waitForStarted().getData().getQueryParameter("text"));
        // Without a phone, the text is shared through ACTION_SEND aimed at the com.whatsapp
        // package.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://api.whatsapp.com/send?text=Partido"));
        Intent compartir = waitForStarted();
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertEquals("com.whatsapp", compartir.getPackage());
        assertEquals("Partido", compartir.getStringExtra(Intent.EXTRA_TEXT));

        // An intent: URI is parsed and the scheme it names is applied, which gives a VIEW of the
        // https maps URL.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "intent://maps.google.com/maps?q=pista#Intent;scheme=https;end"));
        assertEquals("https://maps.google.com/maps?q=pista", waitForStarted().getDataString());
        // A page on the league server returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(web(activity), server.address() + "/PROGRAMA/inicio.php"));
    }

    private static void paginaCargada(WebViewActivity activity, String url) {
        // loadUrl only records the URL in the shadow. The progress callback with 100 is then
        // called so the activity reacts as if the page had finished loading.
        web(activity).loadUrl(url);
        shadowOf(web(activity)).getWebChromeClient().onProgressChanged(web(activity), 100);
    }

    @Test
    public void aPageBackAtTheLoginLogsInAgainWithTheStoredUserOrLogsOut() {
        WebViewActivity activity = abrirConDatos();
        // Landing on the authenticate page with a stored user sends the WebView to autologin with
        // the stored credentials.
        paginaCargada(activity, server.address() + "/PROGRAMA/S_autenticar.php");
        assertTrue(cargada(activity).contains("/PROGRAMA/S_controlAPP.php?&Version=Movil&ACCESOdirecto=PoSi&APPmovil=1&ACCESOusuario=600111222&ACCESOcontrasena=padel1&appversion=4.9.0"));
        // The changed password, which holds an ampersand and a space, shows that the credentials
        // are read again on each visit and percent-encoded.
        context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).edit().putString("password", "pa&del 1").commit();
        paginaCargada(activity, server.address() + "/PROGRAMA/S_autenticar.php");
        assertTrue(cargada(activity).contains("&ACCESOcontrasena=pa%26del%201&appversion=4.9.0"));

        // With the preferences cleared there is no user, so the same page sends the user to login
        // and finishes the screen.
        context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).edit().clear().commit();
        paginaCargada(activity, server.address() + "/PROGRAMA/S_autenticar.php");
        waitForStarted(loginActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutPagesEndTheSession() {
        // Each of these three pages ends the session. A new activity is built per page because the
        // previous one is finishing.
        for (String page : new String[] {"/PROGRAMA/S_salir.php", "/PROGRAMA/inicio.php?auth=false", "/c.php"}) {
            WebViewActivity activity = abrirConDatos();
            paginaCargada(activity, server.address() + page);
            waitForStarted(loginActivity.class);
            assertTrue(page, sesionCerrada());
        }
    }

    @Test
    public void backSendsTheAppToTheBackground() {
        WebViewActivity activity = abrir();
        activity.onBackPressed();
        // Back moves the task to the background rather than finishing the screen.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    // ---------------------------------------------------------------- gestures

    private static void deslizar(WebViewActivity activity, float dx, float dy) {
        // Sends a down, a move and an up 20 ms apart, starting at (200, 200). The move goes
        // halfway, so dx and dy are the total travel; for dx 400, x goes 200, 400, 600.
        long t = SystemClock.uptimeMillis();
        WebView web = web(activity);
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200 + dx, 200 + dy, 0));
    }

    @Test
    public void swipesOpenAndCloseTheWebsMenuUnlessThePageTurnsThemOff() {
        WebViewActivity activity = abrir();
        // A right swipe of 400 opens the page's left menu and a left swipe closes it, each by
        // loading a javascript: URL.
        deslizar(activity, 400, 0);
        assertEquals("javascript:onclick_abrirMenuIzquierdo()", cargada(activity));
        deslizar(activity, -400, 0);
        assertEquals("javascript:cerrarMenuIzquierdo()", cargada(activity));

        // Passing true then false turns the swipes off. The page is loaded again, so the last URL
        // would change only if a swipe still injected script.
        activity.actualizarActivadoDesactivadoGestosApp(true, false);
        web(activity).loadUrl(server.address() + "/PROGRAMA/inicio.php");
        deslizar(activity, 400, 0);
        assertEquals(server.address() + "/PROGRAMA/inicio.php", cargada(activity));
    }

    @Test
    public void aStrongPullDownReloadsOnlyAtScrollZero() {
        WebViewActivity activity = abrir();
        // A pull down of 1400 at scroll 0 reloads once. After the page reports scroll 350, the
        // same pull leaves the count at 1.
        deslizar(activity, 0, 1400);
        assertEquals(1, shadowOf(web(activity)).getReloadInvocations());
        activity.actualizarPosicionScrollIframeApp(350);
        deslizar(activity, 0, 1400);
        assertEquals(1, shadowOf(web(activity)).getReloadInvocations());
    }

    // ---------------------------------------------------------------- uploads

    @Test
    public void theFileInputGetsTheChosenFileOrNull() {
        WebViewActivity activity = abrir();
        // A one-element array holds what the callback receives, because the lambda cannot assign a
        // local variable.
        Uri[][] recibido = new Uri[1][];
        ValueCallback<Uri[]> input = value -> recibido[0] = value;
        // Returning true tells the WebView that the activity has taken over the file input.
        assertTrue(shadowOf(web(activity)).getWebChromeClient().onShowFileChooser(web(activity), input, null));
        Intent chooser = waitForStarted();
        // The chooser wraps the actual pick intent in EXTRA_INTENT, and that intent asks for
        // images.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri foto = Uri.parse("content://media/external/images/media/3");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(foto));
        assertEquals(foto, recibido[0][0]);

        shadowOf(web(activity)).getWebChromeClient().onShowFileChooser(web(activity), input, null);
        // Cancelling still calls the callback, with null.
        shadowOf(activity).receiveResult(waitForStarted(), Activity.RESULT_CANCELED, null);
        assertNull(recibido[0]);
    }

    @Test
    public void aCroppedProfilePictureIsUploadedAndThePageReloads() throws Exception {
        WebViewActivity activity = abrirConDatos();
        // An 8x8 bitmap saved as Pic.jpg in the files directory is the cropped picture that the
        // activity reads back. Request code 2 with RESULT_OK starts the upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "Pic.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.onActivityResult(2, Activity.RESULT_OK, null);
        // The page reloads once after the upload, so the new picture is shown.
        waitFor("the reload", () -> shadowOf(web(activity)).getReloadInvocations() == 1);
        assertEquals(1, server.photos.size());
        // The upload is stored under player id 101 with the suffix _1, and its content must not be
        // empty.
        assertTrue(server.photos.containsKey("/PROGRAMA/fotos/101_1.jpg"));
        assertTrue(server.photos.get("/PROGRAMA/fotos/101_1.jpg").length > 0);
    }
}
