/*
 * Hosts a two-tab settings screen, each tab embedding its own activity, and opens the tab whose
 * index arrives in the launching intent.
 */
package com.rp.radicalpadel;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TabHost;

public class SettingsActivity extends TabActivity {

	/**
	 * Index of the about tab: it is the second tab added, so 0 selects notifications and 1 selects
	 * about.
	 */
	static final int INDICE_TAB_acercaDe = 1 ;
	/**
	 * Key of the intent extra holding the tab index to show; when the extra is absent, tab 0 is
	 * shown.
	 */
	static final String INTENT_PUT_EXTRA_indiceTabAbrir = "INTENT_PUT_EXTRA_indiceTabAbrir";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Called before setContentView, so it runs before the layout is inflated.
        AppInternalConfigurations.estableceModoOscuroSiEsNecesario(this);

	    setContentView(R.layout.activity_settings);

	    TabHost tabhost = findViewById(android.R.id.tabhost);

	    TabHost.TabSpec pestanaPush = tabhost.newTabSpec(getResources().getString(R.string.settingsactivity_push));
	    TabHost.TabSpec pestanaAcercaDe = tabhost.newTabSpec(getResources().getString(R.string.settingsactivity_acercaDe));

		pestanaPush.setIndicator(getResources().getString(R.string.settingsactivity_push));
		pestanaPush.setContent(new Intent(this, Settings_notificationsActivity.class));
		pestanaAcercaDe.setIndicator(getResources().getString(R.string.settingsactivity_acercaDe));
		pestanaAcercaDe.setContent(new Intent(this, Settings_aboutRadicalPadel.class));

		tabhost.addTab(pestanaPush);
		tabhost.addTab(pestanaAcercaDe);

        int indiceTabAbrir = this.getIntent().getIntExtra(INTENT_PUT_EXTRA_indiceTabAbrir,0);
        tabhost.setCurrentTab(indiceTabAbrir);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Log.v("", "Actualizar idioma Activity");
        // Passes the base context through establecerIdiomaAplicacion before attaching it, so every
        // resource lookup in this activity, the tab labels included, goes through the context it
        // returns.
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(newBase));
    }





    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed with no action; other items go to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
