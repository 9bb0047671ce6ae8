/*
 * Drives the app from its launcher intent through at most eight screens, printing each one and
 * acting as the user only where system properties supply input. start builds each activity from
 * the intent the previous screen started. On MainActivity it waits until that screen has started
 * something or shown a dialog, prints the screen with imprimir, then taps a language row or fills
 * the login form. activityClass turns an intent's component name into the class Robolectric
 * builds. textos walks the view tree and collects the visible, non-empty texts that imprimir
 * prints.
 */
package com.rp.radicalpadel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * The README's start example. It plays the host's part only: it starts the stand-in league server,
 * launches MainActivity from the launcher intent, follows each activity the app starts, types what
 * the command line gives (-Didioma, -Dusuario, -Dcontrasena, -Dtoken) and prints each screen.
 */
public class StartExample extends AppTestBase {

    /**
     * Maps each language code accepted in the idioma property to the table row that selects it on
     * ElegirIdiomaActivity, so a code not listed here is never tapped. Map.of makes the map
     * immutable and rejects duplicate keys when the class loads.
     */
    static final Map<String, Integer> FILAS_IDIOMA = Map.of("es", R.id.tableRow_idiomaEspanol,
            "en", R.id.tableRow_idiomaIngles, "it", R.id.tableRow_idiomaItaliano, "hu", R.id.tableRow_idiomaHungaro,
            "de", R.id.tableRow_idiomaAleman, "fr", R.id.tableRow_idiomaFrances, "lt", R.id.tableRow_idiomaLituano,
            "ar", R.id.tableRow_idiomaArabe, "pt", R.id.tableRow_idiomaPortugues, "in", R.id.tableRow_idiomaIndonesio);

    @Test
    public void start() {
        System.out.println("[host] stand-in league server at " + server.address());
        // The token is given only when the property is set. Without it, MainActivity stays on its
        // progress dialog instead of going on.
        if (System.getProperty("token") != null) {
            darTokenFirebase(System.getProperty("token"));
            System.out.println("[host] Firebase gave the token " + System.getProperty("token"));
        }
        // The launcher intent resolves the app's main activity as the home screen would. If it is
        // null, the loop below never runs.
        Intent next = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The cap of eight steps ends the walk even if screens keep starting one another. The loop
        // also stops as soon as no activity was started.
        for (int step = 0; next != null && step < 8; step++) {
            Class<? extends Activity> screen = activityClass(next);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            Intent[] started = new Intent[1];
            // MainActivity asks the server, then goes on or shows a dialog; other screens wait for the user.
            waitFor("the screen", () -> !(activity instanceof MainActivity)
                    || (started[0] = shadowOf(app()).getNextStartedActivity()) != null
                    || ShadowDialog.getLatestDialog() != null);
            // The screen is printed before any input, so the output shows what the user first
            // sees.
            imprimir(activity);
            // The empty default keeps null out of containsKey, which a Map.of map rejects with
            // NullPointerException.
            if (activity instanceof ElegirIdiomaActivity && FILAS_IDIOMA.containsKey(System.getProperty("idioma", ""))) {
                System.out.println("[host] taps " + System.getProperty("idioma"));
                activity.findViewById(FILAS_IDIOMA.get(System.getProperty("idioma"))).performClick();
            } else if (activity instanceof loginActivity && System.getProperty("usuario") != null) {
                System.out.println("[host] logs in as " + System.getProperty("usuario"));
                ((EditText) activity.findViewById(R.id.editText_login_usuario)).setText(System.getProperty("usuario"));
                ((EditText) activity.findViewById(R.id.editText_login_contrasena)).setText(System.getProperty("contrasena", ""));
                activity.findViewById(R.id.button_login_entrar).performClick();
            } else if (started[0] == null) {
                return;
            }
            // MainActivity's intent was already popped during the wait, so it is reused here. On
            // other screens, the tap or login above must have queued the next start, and a null
            // result ends the loop.
            next = started[0] != null ? started[0] : shadowOf(app()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Prints the activity's simple name, the visible texts of its window, the latest dialog's
     * texts only while that dialog is showing, and the last URL asked of webView1 when the layout
     * has one.
     */
    private static void imprimir(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        StringBuilder textos = new StringBuilder();
        textos(activity.getWindow().getDecorView(), textos);
        System.out.println("   texts: " + textos);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be one left from an earlier screen, so only a dialog that is still
        // showing is printed.
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogo = new StringBuilder();
            textos(dialog.getWindow().getDecorView(), dialogo);
            System.out.println("   dialog: " + dialogo);
        }
        WebView web = activity.findViewById(R.id.webView1);
        if (web != null) {
            System.out.println("   WebView loaded: " + shadowOf(web).getLastLoadedUrl());
        }
    }

    /**
     * Depth-first walk that appends each visible TextView's non-empty text in brackets, in child
     * order; a view that is not VISIBLE hides its whole subtree. Buttons and EditTexts extend
     * TextView, so their labels and typed text appear too, while a TextView with empty text adds
     * nothing.
     */
    private static void textos(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
