/*
 * Lets the user pick the app language from a table of rows. Tapping a row stores its two-letter
 * code under the session key "idioma", and that stored code decides which row is highlighted.
 * Through attachBaseContext, the same store also shapes the context the activity is built with.
 * After storing a code, the screen sets the default Locale and relaunches MainActivity. The codes
 * in the listeners, in resaltarIdiomaActual and in cambiarIdioma must stay in step, and an unknown
 * code falls back to English in both switches.
 */
package com.rp.radicalpadel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.rp.radicalpadel.databinding.ActivityElegirIdiomaBinding;

import java.util.Locale;

public class ElegirIdiomaActivity extends AppCompatActivity {

    /**
     * Generated view binding, null until onCreate inflates the layout, so resaltarIdiomaActual and
     * the row listeners may only run after that inflation.
     */
    private ActivityElegirIdiomaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the layout is inflated so the views are created under whatever mode this
        // call applies.
        AppInternalConfigurations.estableceModoOscuroSiEsNecesarioSinActionBar(this);
        //Instancio los datos del binding
        binding = ActivityElegirIdiomaBinding.inflate(getLayoutInflater());

        //Asignar la action bar al toolbar
        setSupportActionBar(binding.toolbar);

        //Obtener referencia de la vista raiz de la activity
        setContentView(binding.getRoot());

        //Resaltar el idioma que está usándose actualmente
        resaltarIdiomaActual();

        //Listeners Idiomas
        binding.tableRowIdiomaEspanol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row passes the code that cambiarIdioma stores and resaltarIdiomaActual
                // matches; adding a language needs a row, a listener and a case in both switches.
                cambiarIdioma("es");
            }
        });
        binding.tableRowIdiomaIngles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("en");
            }
        });
        binding.tableRowIdiomaItaliano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("it");
            }
        });
        binding.tableRowIdiomaHungaro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("hu");
            }
        });
        binding.tableRowIdiomaAleman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("de");
            }
        });
        binding.tableRowIdiomaFrances.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("fr");
            }
        });
        binding.tableRowIdiomaLituano.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("lt");
            }
        });
        binding.tableRowIdiomaArabe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("ar");
            }
        });
        binding.tableRowIdiomaPortugues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cambiarIdioma("pt");
            }
        });
        binding.tableRowIdiomaIndonesio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Indonesian row sends "in", so the "in" cases below must keep that exact
                // code. Otherwise this row would be neither highlighted nor saved as itself, and
                // cambiarIdioma would store "en" for it.
                cambiarIdioma("in");
            }
        });
    }

    /**
     * Android calls this before onCreate, so every resource the activity loads, the strings
     * inflated in onCreate included, comes through the context returned by
     * AppInternalConfigurations.establecerIdiomaAplicacion instead of the raw one.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Log.v("", "Actualizar idioma Activity");
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(newBase));
    }

    /**
     * Marks the row of the stored language by swapping its background for fila_seleccionada_idioma
     * and turning its text white; the other rows keep their layout styling. It runs once per
     * onCreate, so the mark only moves when the activity is created again.
     */
    private void resaltarIdiomaActual() {
        // Reads the same "idioma" key that cambiarIdioma writes.
        String codigoIdiomaActual = AppInternalConfigurations.obtenerValorDeSesion("idioma", getApplicationContext());
        switch(codigoIdiomaActual) {
            case "es":
                binding.tableRowIdiomaEspanol.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaEspanol.setTextColor(Color.WHITE);
                break;
            case "en":
                binding.tableRowIdiomaIngles.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaIngles.setTextColor(Color.WHITE);
                break;
            case "it":
                binding.tableRowIdiomaItaliano.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaItaliano.setTextColor(Color.WHITE);
                break;
            case "hu":
                binding.tableRowIdiomaHungaro.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaHungaro.setTextColor(Color.WHITE);
                break;
            case "de":
                binding.tableRowIdiomaAleman.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaAleman.setTextColor(Color.WHITE);
                break;
            case "fr":
                binding.tableRowIdiomaFrances.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaFrances.setTextColor(Color.WHITE);
                break;
            case "lt":
                binding.tableRowIdiomaLituano.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaLituano.setTextColor(Color.WHITE);
                break;
            case "ar":
                binding.tableRowIdiomaArabe.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaArabe.setTextColor(Color.WHITE);
                break;
            case "pt":
                binding.tableRowIdiomaPortugues.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaPortugues.setTextColor(Color.WHITE);
                break;
            case "in":
                binding.tableRowIdiomaIndonesio.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaIndonesio.setTextColor(Color.WHITE);
                break;
            // Any stored code outside the ten listed highlights English, the same language
            // cambiarIdioma saves for an unknown code, so the mark agrees with what would be
            // stored.
            default:
                binding.tableRowIdiomaIngles.setBackground(ContextCompat.getDrawable(this, R.drawable.fila_seleccionada_idioma));
                binding.textViewIdiomaIngles.setTextColor(Color.WHITE);
        }
    }

    /**
     * Every listed code is saved unchanged and anything else is saved as "en"; for example
     * cambiarIdioma("xx") stores "en".
     */
    private void cambiarIdioma(String lang) {
        switch (lang) {
            case "es":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "es", getApplicationContext());
                break;
            case "en":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "en", getApplicationContext());
                break;
            case "it":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "it", getApplicationContext());
                break;
            case "hu":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "hu", getApplicationContext());
                break;
            case "de":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "de", getApplicationContext());
                break;
            case "fr":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "fr", getApplicationContext());
                break;
            case "lt":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "lt", getApplicationContext());
                break;
            case "ar":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "ar", getApplicationContext());
                break;
            case "pt":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "pt", getApplicationContext());
                break;
            case "in":
                AppInternalConfigurations.guardarValorDeSesion("idioma", "in", getApplicationContext());
                break;
            default:
                AppInternalConfigurations.guardarValorDeSesion("idioma", "en", getApplicationContext());
        }

        //Linea para cambiar el idioma actual para poder mostrar los cambios
        Locale myLocale = new Locale(AppInternalConfigurations.obtenerValorDeSesion("idioma", this));
        // The Locale is built from the value read back from the session rather than from lang, so
        // after "xx" it is English. setDefault changes the process-wide default that
        // locale-sensitive formatting uses.
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        Log.v("", "Actualizar Idioma nueva versión");

        getBaseContext().createConfigurationContext(config);

        // With FLAG_ACTIVITY_CLEAR_TOP, when MainActivity already exists in the task, the
        // activities stacked above it are closed, this one included, so the user lands back on
        // MainActivity after choosing.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
