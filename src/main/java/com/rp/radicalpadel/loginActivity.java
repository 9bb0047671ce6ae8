/*
 * Login screen. It reads the phone number and password, refuses the login when either field is
 * empty, and otherwise saves both in two places: the "radicalpadel" SharedPreferences, which
 * MainActivity and WebViewActivity read, and the session values kept by AppInternalConfigurations.
 * The app's current version name is saved with them. After saving, it starts MainActivity and
 * finishes itself, so MainActivity continues the flow with the credentials it finds stored.
 */
package com.rp.radicalpadel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Login screen: asks for the user (phone) and the password, stores them where MainActivity,
 * WebViewActivity and obtenerDatosUsuario read them, and goes back to MainActivity, which opens
 * the WebView with autologin.
 */
public class loginActivity extends AppCompatActivity {

    /**
     * Prefix of the log tags; the method name is appended per call.
     */
    static final String LOGTAG = "loginActivity";

    EditText editTextUsuario;
    EditText editTextContrasena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that the layout is inflated after the dark-mode setting
        // has been applied.
        AppInternalConfigurations.estableceModoOscuroSiEsNecesario(this);
        setContentView(R.layout.activity_login);

        editTextUsuario = findViewById(R.id.editText_login_usuario);
        editTextContrasena = findViewById(R.id.editText_login_contrasena);
        Button buttonEntrar = findViewById(R.id.button_login_entrar);
        buttonEntrar.setOnClickListener(v -> iniciarSesion());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen in the app. LanguageAndLoginTest checks
        // that a newly built login screen reports the stored language ("it") as its locale.
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(newBase));
    }

    private void iniciarSesion() {
        // Only the phone number is trimmed. A typed " 600111222 " is saved as "600111222", while
        // the password is kept exactly as typed, including any spaces.
        String movil = editTextUsuario.getText().toString().trim();
        String password = editTextContrasena.getText().toString();

        // Because of the trim, a phone field holding only spaces counts as empty. Either empty
        // field stops here with a toast, and nothing is stored.
        if (movil.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, getString(R.string.login_camposVacios), Toast.LENGTH_LONG).show();
            return;
        }

        // Stays "" if the package lookup fails, and that empty string is what gets saved as
        // version_anterior_apk.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Leídos por MainActivity y WebViewActivity (autologin)
        SharedPreferences.Editor editor = getSharedPreferences("radicalpadel", MODE_PRIVATE).edit();
        editor.putString("movil", movil);
        editor.putString("password", password);
        editor.putString("version_anterior_apk", versionName);
        // commit writes synchronously, so the values are on disk before MainActivity starts and
        // reads them.
        editor.commit();

        // Leídos por WebViewActivity.obtenerDatosUsuario
        AppInternalConfigurations.guardarValorDeSesion("usuario", movil, getApplicationContext());
        AppInternalConfigurations.guardarValorDeSesion("contrasena", password, getApplicationContext());

        Log.i(LOGTAG + "_method_iniciarSesion", "Credenciales guardadas, se vuelve a MainActivity");
        // finish removes the login screen from the back stack, so pressing back in MainActivity
        // does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
