/*
 * Shows the about screen: the installed version name, a list of detected compatibility problems,
 * and buttons that open the store page, show session data and test push notifications. Tapping a
 * problem opens a dialog with its description and solution. The compatibility data is read once in
 * onCreate into parallel lists, so one list position indexes both the shown name and the full
 * problem object. The push test fires a local notification at once and asks the server, through a
 * Volley GET, to send a remote one. It then shows the device token in a dialog whose neutral
 * button repeats the whole test.
 */
package com.rp.radicalpadel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rp.radicalpadel.clases.CompatibilityProblem;
import com.rp.radicalpadel.clases.CompatibilityProblems;
import com.rp.radicalpadel.clases.Notificacion;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Settings_aboutRadicalPadel extends Activity implements AdapterView.OnItemClickListener {
	static final String LOGTAG = "Settings_aboutRadicalPadel";
	
	public TextView txtVersionName;
	public LinearLayout llCompatibilityProblems;
	public Button btnUpdate;
	public ImageButton imgbtnAtras;
	public ListView lstProblemasCompatibilidad;
	
	/**
	 * Package info for this app, read in onCreate for the version label.
	 */
	PackageInfo pInfo;
	
	/**
	 * Problem objects in the same order as namesCompatibilityProblems, so a position from
	 * onItemClick maps straight into this list.
	 */
	ArrayList<CompatibilityProblem> listcompatibilityProblems;
    ArrayList<String> namesCompatibilityProblems;
    /**
     * Codes returned by CompatibilityProblems; each code yields one name and one problem object.
     */
    ArrayList<String> codesCompatibilityProblems;
    CompatibilityProblems compatibilityProblems;
    /**
     * The Application object cast to AppInternalConfigurations; it supplies the shared request
     * queue and holds the store-error flag.
     */
    AppInternalConfigurations appInternalConfigurations;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


        AppInternalConfigurations.estableceModoOscuroSiEsNecesario(this);

		setContentView(R.layout.activity_settings_about_radical_padel);

        compatibilityProblems = new CompatibilityProblems(getApplicationContext());
		
		appInternalConfigurations = (AppInternalConfigurations)getApplicationContext();
				
		txtVersionName = this.findViewById(R.id.activitysettingsaboutradicalpadel_txtVersionName);
		btnUpdate = this.findViewById(R.id.activitysettingsaboutradicalpadel_btnUpdate);
		llCompatibilityProblems = this.findViewById(R.id.activitysettingsaboutradicalpadel_llCompabilityProblems);
		lstProblemasCompatibilidad = this.findViewById(R.id.activitysettingsaboutradicalpadel_lstProblemasCompatibilidad);
		imgbtnAtras = this.findViewById(R.id.activitysettingsaboutradicalpadel_imgbtnAtras);
		
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		txtVersionName.setText(getString(R.string.settingsaboutRadicalPadel_version) + " " + pInfo.versionName);
		
		// The problem section is shown only when at least one code exists; otherwise GONE removes
		// it from the layout so it takes no space.
		if (getCompatibilityProblems()) {
			llCompatibilityProblems.setVisibility(View.VISIBLE);
	        ArrayAdapter<String> mArrayAdapter;
	        // The adapter runs over the names list, whose positions match
	        // listcompatibilityProblems.
	        mArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_list_item_1, namesCompatibilityProblems);
	        lstProblemasCompatibilidad.setAdapter(mArrayAdapter);
	        
	        lstProblemasCompatibilidad.setOnItemClickListener(this);
		} else {
			llCompatibilityProblems.setVisibility(View.GONE);
		}


        View btnVerToken = findViewById(R.id.activitysettingsaboutradicalpadel_btn_vertoken);
        btnVerToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends fresh test notifications before the dialog appears.
                mostrarDialogoComprobacionPush();
            }
        });

	}
    @Override
    protected void attachBaseContext(Context newBase) {
        Log.v("", "Actualizar idioma Activity");
        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(newBase));
    }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.settings_about_radical_padel, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}


    /**
     * Sends the test notifications first, then shows the Firebase token in a selectable, focusable
     * TextView so the user can copy it. The dialog is not cancelable, so back or an outside touch
     * does not close it, only its buttons. The neutral button calls this method again, which sends
     * another pair of tests and opens a new dialog.
     */
    public void mostrarDialogoComprobacionPush(){
        enviarNotificacionLocalDePrueba();


        String tokenFirebase = AppInternalConfigurations.obtenerTokenFirebase(getApplicationContext());

        final TextView tvTokenFirebaseHint = new TextView(this);
        tvTokenFirebaseHint.setPadding(60, 0, 60, 0);
        tvTokenFirebaseHint.setText(tokenFirebase);
        tvTokenFirebaseHint.setTextIsSelectable(true);
        tvTokenFirebaseHint.setFocusable(true);
        tvTokenFirebaseHint.setFocusableInTouchMode(true);
        tvTokenFirebaseHint.setClickable(true);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.comprobar_sistema_notificaciones))
                .setMessage(getString(R.string.te_hemos_enviado_un_push_de_pruebas_contacta_al_email_si_no_lo_recibes))
                .setCancelable(false);

        alert.setView(tvTokenFirebaseHint);

        alert.setPositiveButton(getString(R.string.modal_boton_aceptar), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.setNeutralButton(getString(R.string.volver_enviar_push_de_prueba), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mostrarDialogoComprobacionPush();
            }
        });


        alert.create().show();
    }

	/**
	 * Rebuilds the three lists from CompatibilityProblems and returns true if it reported any
	 * code. For two codes the loop adds two names and two problem objects; for none it adds
	 * nothing and returns false.
	 */
	public boolean getCompatibilityProblems() {
		boolean result = false;
		
		codesCompatibilityProblems = new ArrayList<String>();
		namesCompatibilityProblems = new ArrayList<String>();
		listcompatibilityProblems = new ArrayList<CompatibilityProblem>();
		
		codesCompatibilityProblems = compatibilityProblems.getCodeErrorsCompatibility();
		for (int i = 0; i < codesCompatibilityProblems.size();i++) {
			namesCompatibilityProblems.add(compatibilityProblems.getErroCompatibilityName(codesCompatibilityProblems.get(i)));
			listcompatibilityProblems.add(compatibilityProblems.getErroCompatibility(codesCompatibilityProblems.get(i)));
			result = true;
		}

		return result;
	}
	
	/**
	 * Looks up the problem at the clicked position and shows its description and solution with a
	 * blank line between them; the yes button only closes the dialog.
	 */
	public void dialogInformationCodeError(int position) {
		String tmpInformacionCompatibilidad;
		
		CompatibilityProblem cpIntermedio = listcompatibilityProblems.get(position);
		
		tmpInformacionCompatibilidad = cpIntermedio.getDescriptionError() + "\n\n" + cpIntermedio.getSolutionError();
		
		new AlertDialog.Builder(this)
	    .setTitle(cpIntermedio.getNameError())
	    .setMessage(tmpInformacionCompatibilidad)
	    .setIcon(android.R.drawable.ic_dialog_alert)
	     .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int whichButton) {
	         }
	     }).show();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		
		dialogInformationCodeError(position);
	}
	
/**
 * Shows thirteen session values in a scrollable two-column table, each row pairing a label string
 * with the value stored under the named session key.
 */
public void onClick_verInformacionSesion(View view) {

	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setTitle(getString(R.string.informacion_de_sesion));

	ScrollView scrollView = new ScrollView(this);
	TableLayout tableLayout = new TableLayout(this);
	tableLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
	tableLayout.setStretchAllColumns(true);

	String[][] data = {
			{ getString(R.string.id_usuario), AppInternalConfigurations.obtenerValorDeSesion("idJugador", getApplicationContext()) },
			{ getString(R.string.enlace_recomendacion), AppInternalConfigurations.obtenerValorDeSesion("enlaceRecomendacion", getApplicationContext()) },
			{ getString(R.string.idioma), AppInternalConfigurations.obtenerValorDeSesion("idioma", getApplicationContext()) },
			{ getString(R.string.fecha_primer_login), AppInternalConfigurations.obtenerValorDeSesion("fechaPrimerLogin", getApplicationContext()) },
			{ getString(R.string.fecha_ultimo_login), AppInternalConfigurations.obtenerValorDeSesion("fechaUltimoLogin", getApplicationContext()) },
			{ getString(R.string.numero_veces_logueado), AppInternalConfigurations.obtenerValorDeSesion("numeroVecesLogin", getApplicationContext()) },
			{ getString(R.string.se_ha_valorado_app), AppInternalConfigurations.obtenerValorDeSesion("existeValoracionApp", getApplicationContext()) },
			{ getString(R.string.se_ha_valorado_app_market), AppInternalConfigurations.obtenerValorDeSesion("existeValoracionAppPlayStore", getApplicationContext()) },
			{ getString(R.string.mostrar_dialogo_valoracion), AppInternalConfigurations.obtenerValorDeSesion("esMostrarDialogoValoracionApp", getApplicationContext()) },
			{ getString(R.string.fecha_omitivo_dialogo_valoracion_app), AppInternalConfigurations.obtenerValorDeSesion("fechaOmitidoDialogoValoracionApp", getApplicationContext()) },
			{ getString(R.string.numero_veces_omitido_dialogo_valoracion_app), AppInternalConfigurations.obtenerValorDeSesion("numeroVecesOmitivoDialogoValoracionApp", getApplicationContext()) },
			{ getString(R.string.fecha_omitido_dialogo_valoracion_app_ir_al_play_store), AppInternalConfigurations.obtenerValorDeSesion("fechaOmitidoDialogoValoracionAppIrAlPlayStore", getApplicationContext()) },
			{ getString(R.string.numero_veces_omitido_dialogo_valoracion_app_ir_al_play_store), AppInternalConfigurations.obtenerValorDeSesion("numeroVecesOmitidoDialogoValoracionAppIrAlPlayStore", getApplicationContext()) },
	};

	for (String[] tuple : data) {
		TableRow row = new TableRow(this);
		row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));

		TextView tv1 = new TextView(this);
		tv1.setText(tuple[0] + ":");
		tv1.setPadding(8, 8, 8, 8);
		// Width 0 with weight 1 on both cells makes the label and value columns share the row
		// width equally.
		tv1.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));

		TextView tv2 = new TextView(this);
		tv2.setText(tuple[1]);
		tv2.setPadding(8, 8, 8, 8);
		tv2.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));

		row.addView(tv1);
		row.addView(tv2);
		
		tableLayout.addView(row);
	}

	scrollView.addView(tableLayout);
	builder.setView(scrollView);

	builder.setPositiveButton(getString(R.string.modal_boton_aceptar), (dialog, which) -> dialog.dismiss());

	builder.show();
}

	/**
	 * Opens this app's store page. The web URL is the default; if the Play Store package is
	 * installed, getPackageInfo succeeds and the market: link replaces it, while
	 * NameNotFoundException leaves the web URL in place.
	 */
	public void onClickBtnUpdate(View view) {
		String url = "https://play.google.com/store/apps/details?id=com.rp.radicalpadel";

		try {
			getPackageManager().getPackageInfo("com.android.vending", 0);
			url = "market://details?id=com.rp.radicalpadel";
		} catch(Exception e){
		}

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
		} catch (Exception e) {

			// Reached when no activity can open the link: the user gets a toast and the error is
			// recorded on the application object.
			Toast.makeText(getApplicationContext(), getString(R.string.mainactivity_errorPlayStore), Toast.LENGTH_LONG).show();

			appInternalConfigurations.setDetectedErrorPlayStore(true);
		}
	}

	/**
	 * Shows a local test notification and a toast, then asks the server to push a remote test to
	 * the current player. The subject and message are URL-encoded so that spaces and accents
	 * survive in the query string.
	 */
	public void enviarNotificacionLocalDePrueba() {
		Notificacion notificacionIntermedio = new Notificacion(getBaseContext());

		notificacionIntermedio.mostrarNotificacion(getString(R.string.notificacion_titulo_prueba_local), getString(R.string.notificacion_mensaje_prueba_local));
		Toast.makeText(getApplicationContext(), getString(R.string.te_hemos_enviado_un_push_de_prueba_local), Toast.LENGTH_LONG).show();


		String url = AppInternalConfigurations.PATH_MAIN_SERVER + "/PROGRAMA/modulo_suscripciones/config/clases/notificacion/procesar.php?op=enviarNotificacion&idJugador=" +
                AppInternalConfigurations.obtenerValorDeSesion("idJugador", getApplicationContext()) + "&asunto="+ URLEncoder.encode(getString(R.string.notificacion_titulo_prueba_remoto)) +"&mensaje=" + URLEncoder.encode(getString(R.string.notificacion_mensaje_prueba_remoto));
		Log.d("Volley", "Url: " + url);

		// The app's one request queue serves every call.
		RequestQueue colaRequest = appInternalConfigurations.getRequestQueue();
		StringRequest solicitudEnviarTokenFirebase = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>(){
					@Override
					public void onResponse(String response) {
						Log.d("Volley", "Respuesta: " + response);

						// The remote toast appears only when the server answers; the error
						// listener is empty, so a failed request shows nothing.
						Toast.makeText(getApplicationContext(), getString(R.string.te_hemos_enviado_un_push_de_prueba_remoto), Toast.LENGTH_LONG).show();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});

		colaRequest.add(solicitudEnviarTokenFirebase);
	}

	/**
	 * Closes this screen and returns to whatever launched it.
	 */
	public void onClickimgbtnAtras(View view) {
		
		finish();
	}
}
