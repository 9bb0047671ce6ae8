/*
 * Exercises the language picker and the login screen through Robolectric. The language tests store
 * a language code, open ElegirIdiomaActivity and check which row is highlighted, then click a row
 * and check that the choice is stored, that MainActivity is restarted, and that a newly built
 * screen uses the new locale. The login tests fill in the two fields, click the button, and check
 * either the refusal toast or the credentials saved in both stores, followed by the hop from
 * MainActivity to WebViewActivity with autologin parameters in the URL.
 */
package com.rp.radicalpadel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The language picker and the login. */
public class LanguageAndLoginTest extends AppTestBase {

    @Test
    public void choosingALanguageStoresItRestartsAndEveryScreenFollowsIt() {
        // Starting from Spanish fixes which row should be highlighted before the click.
        elegirIdioma("es");
        ElegirIdiomaActivity picker = Robolectric.buildActivity(ElegirIdiomaActivity.class).setup().get();
        TextView espanol = picker.findViewById(R.id.textView_idiomaEspanol);
        // The highlighted language has white text and its row has a background; other rows, such
        // as Italian here, have none.
        assertEquals(Color.WHITE, espanol.getCurrentTextColor());
        assertNotNull(picker.findViewById(R.id.tableRow_idiomaEspanol).getBackground());
        assertNull(picker.findViewById(R.id.tableRow_idiomaItaliano).getBackground());

        // Clicking the row stores the code right away and restarts MainActivity with
        // FLAG_ACTIVITY_CLEAR_TOP set.
        picker.findViewById(R.id.tableRow_idiomaItaliano).performClick();
        assertEquals("it", AppInternalConfigurations.obtenerValorDeSesion("idioma", context()));
        Intent restart = waitForStarted(MainActivity.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Built after the change, so attachBaseContext reads "it" and the screen's first locale is
        // Italian.
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        assertEquals("it", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void unknownLanguageHighlightsEnglish() {
        // A stored value that matches no language highlights the English row.
        elegirIdioma("not-set");
        ElegirIdiomaActivity picker = Robolectric.buildActivity(ElegirIdiomaActivity.class).setup().get();
        assertEquals(Color.WHITE, ((TextView) picker.findViewById(R.id.textView_idiomaIngles)).getCurrentTextColor());
    }

    /**
     * Sets the two fields and clicks the button, which runs the same path as a user tapping
     * "Entrar".
     */
    private static loginActivity login(String movil, String password) {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText_login_usuario)).setText(movil);
        ((EditText) login.findViewById(R.id.editText_login_contrasena)).setText(password);
        login.findViewById(R.id.button_login_entrar).performClick();
        return login;
    }

    @Test
    public void loginRefusesAnEmptyField() {
        // Empty password: the toast is shown and nothing is saved.
        login("600111222", "");
        assertEquals("Introduce tu teléfono y tu contraseña", ShadowToast.getTextOfLatestToast());
        login("", "padel1");
        // Two refusals make two toasts. Neither attempt wrote "movil" or started an activity.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE).contains("movil"));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void loginStoresTheCredentialsAndGoesOnToTheWebViewWithAutologin() {
        elegirIdioma("es");
        // A token is already stored so that MainActivity does not hold the start waiting for one
        // (see PushTest) and can go straight on to the WebView.
        darTokenFirebase("token-abc");
        loginActivity login = login("600111222", "padel1");

        SharedPreferences prefs = context().getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
        assertEquals("600111222", prefs.getString("movil", null));
        assertEquals("padel1", prefs.getString("password", null));
        // The package's version name, 4.9.0, is saved alongside the credentials.
        assertEquals("4.9.0", prefs.getString("version_anterior_apk", null));
        assertEquals("600111222", AppInternalConfigurations.obtenerValorDeSesion("usuario", context()));
        assertEquals("padel1", AppInternalConfigurations.obtenerValorDeSesion("contrasena", context()));
        // The login screen has finished after starting MainActivity.
        assertTrue(login.isFinishing());

        // Feeds the intent the login started back into MainActivity. With credentials stored,
        // MainActivity starts WebViewActivity with the phone number and password in the URL.
        Robolectric.buildActivity(MainActivity.class, waitForStarted(MainActivity.class)).setup();
        String url = waitForStarted(WebViewActivity.class).getStringExtra("url");
        assertTrue(url, url.contains("&ACCESOusuario=600111222&ACCESOcontrasena=padel1&"));
    }
}
