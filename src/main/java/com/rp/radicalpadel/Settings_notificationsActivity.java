/*
 * Lets the user silence notifications for 8 hours, 1 day or 7 days, choose whether they are
 * hidden, and pick and preview the notification sound. onCreate loads the stored settings from the
 * "radicalpadel" SharedPreferences through getSettingsGcm, and the click handlers edit the views
 * and enable the save button. saveChanges writes the silence settings back, with their end time in
 * epoch seconds, and hands the chosen sound to the application object. A sound picked but not yet
 * saved stays in soundPush, and a screen rotation carries it through the instance-state Bundle
 * together with the toggle and save-button state.
 */
package com.rp.radicalpadel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.rp.radicalpadel.clases.SoundPush;

import java.io.IOException;

public class Settings_notificationsActivity extends Activity {

	static String LOGTAG = "Settings_notificationsActivity";
	
	/**
	 * Request codes that onActivityResult uses to tell the file chooser result (2) from the system
	 * ringtone picker result (1).
	 */
	static final int REQUEST_CODE_OTHERSOUNDPUSH = 2;
	static final int REQUEST_CODE_SYSTEMSOUNDPUSH = 1;
	
	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; their spellings must
	 * match in both places, not the field names.
	 */
	static final String VALUENAME_SOUNDPUSHLISTEN = "soundPushListen";
	static final String VALUENAME_TGLBTNSILENTPUSH = "tglbtnSilentPush";
	static final String VALUENAME_BTNCHOOSESOUNDPUSH = "btnChooseSoundPush";
	static final String VALUENAME_ISNECESSARYSAVE = "isNcessarySave";
	static final String VALUENAME_NAMESOUNDPUSH = "nameSundPush";
	static final String VALUENAME_PATCHSOUNDPUSH = "patchSundPush";
	
	/**
	 * Radio button ids copied from the application object in onCreate. The same values are written
	 * to and compared with the "pushConfigSelected" preference, so both sides must agree.
	 */
	static int idRadioButto8horas;
	static int idRadioButton1dia;
	static int idRadioButton7dias;
		
	public ToggleButton tglbtnSilentPush;
	public LinearLayout llSilentPush;
	public RadioGroup rdgPushConfig;
	public RadioButton rdbPush8horas;
	public RadioButton rdbPush1dia;
	public RadioButton rdbPush7dias;
	public CheckBox chkmutePush;
	public Button btnChooseSoundPush;
	public ImageButton imgbtnPlaySoundPush;
	public Button btnGuardar;
	public ImageButton imgbtnAtras;
	
	/**
	 * Static, but set again from getApplication() on every onCreate. It supplies the current
	 * sound, the default sound and the radio ids, and it receives the sound when the user saves.
	 */
	static AppInternalConfigurations appInternalConfigurations;
		
	/**
	 * Preview player. onPlaySoundPush replaces it on each long press, and onStopSoundPush and
	 * onDestroy release it.
	 */
	MediaPlayer mp;
	/**
	 * Sound picked but not yet saved; null means the user has not changed the sound since the
	 * activity was created or restored.
	 */
	SoundPush soundPush;
	
	/**
	 * soundPushListen turns true after a preview starts or after the hint toast has been shown
	 * once. isNecessarySave mirrors whether the save button is enabled.
	 */
	boolean soundPushListen, isNecessarySave;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, and setContentView before the
		// findViewById calls below, or the views would not exist yet.
		super.onCreate(savedInstanceState);
		//Ocultar barra de título
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Cambiar tema
		AppInternalConfigurations.estableceModoOscuroSiEsNecesario(this);
		
		setContentView(R.layout.activity_settings_notifications);
		
		//Recoger los id de los radiobutton
		appInternalConfigurations = (AppInternalConfigurations) getApplication();
		idRadioButto8horas = appInternalConfigurations.getIdRadiobutton8horas();
		idRadioButton1dia = appInternalConfigurations.getIdRadiobutton1dia();
		idRadioButton7dias = appInternalConfigurations.getIdRadiobutton7dias();
	
		// Both flags start false. onRestoreInstanceState may overwrite them later because it runs
		// after onCreate.
		soundPushListen = false;
		isNecessarySave = false;
		
		//Recogemos los elementos
		tglbtnSilentPush = findViewById(R.id.actitvitysettingsnotifications_tglbtnSilentPush);
		llSilentPush = findViewById(R.id.actitvitysettingsnotifications_llSilentPush);
		rdgPushConfig = findViewById(R.id.actitvitysettingsnotifications_rdgPushConfig);
		rdbPush8horas = findViewById(R.id.actitvitysettingsnotifications_rdbPush8horas);
		rdbPush1dia = findViewById(R.id.actitvitysettingsnotifications_rdbPush1dia);
		rdbPush7dias = findViewById(R.id.actitvitysettingsnotifications_rdbPush7dias);
		chkmutePush = findViewById(R.id.actitvitysettingsnotifications_chkmutePush);
		btnChooseSoundPush = findViewById(R.id.actitvitysettingsnotifications_btnChooseSoundPush);
		imgbtnPlaySoundPush = findViewById(R.id.actitvitysettingsnotifications_imgbtnPlaySoundPush);
		btnGuardar = findViewById(R.id.actitvitysettingsnotifications_btnGuardar);
		// The back button id carries another screen's prefix; it must match the id used in this
		// layout file.
		imgbtnAtras = findViewById(R.id.activitysettingsaboutradicalpadel_imgbtnAtras);
		
		//Deshabilitamos el boton de guardar
		disableButtonSave();
		
		//Obtengo la configuración de las notificaciones
		getSettingsGcm();
		
		//Mostrar en el botón del selector el nombre del sonido actual
		btnChooseSoundPush.setText(appInternalConfigurations.getSoundPush().getName());
		
		//Mantener pulsado para previsualizar el sonido
		imgbtnPlaySoundPush.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Returning false leaves the long press unconsumed, so the view's normal click
				// handling still runs when the finger lifts.
				onPlaySoundPush();
				return false;
			}
		});
				
	}
	
	 @Override
	    protected void attachBaseContext(Context base){
	        // The base context is wrapped so that resources resolve in the app's chosen language
	        // before any layout or string is loaded.
	        Log.v("",  "Actualizar idioma Activity");
	        // Actualizamos el idioma
	        super.attachBaseContext(AppInternalConfigurations.establecerIdiomaAplicacion(base));
	    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.settings_notifications, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed without any action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		Log.i(LOGTAG+ "_method_onSaveInstanceState", "Se ha rotado la pantalla: salvando la configuración");
	
		// The picker button's text is saved as shown, so a name set by onActivityResult or by the
		// dialog survives rotation.
		String nameBtnChooseSoundPush = btnChooseSoundPush.getText().toString();
		boolean tglbtnSilentPushbL = tglbtnSilentPush.isChecked();

		//Monitor sonido del push
		if (soundPush != null){
			outState.putString(VALUENAME_NAMESOUNDPUSH, soundPush.getName());
			outState.putString(VALUENAME_PATCHSOUNDPUSH, soundPush.getUri().toString());
		}else{
			Log.i(LOGTAG+ "_method_onSaveInstanceState", "El sonido de notificación no es necesario guardar.");
		}	
	
		outState.putBoolean(VALUENAME_SOUNDPUSHLISTEN, soundPushListen);
		outState.putBoolean(VALUENAME_TGLBTNSILENTPUSH, tglbtnSilentPushbL);
		outState.putString(VALUENAME_BTNCHOOSESOUNDPUSH, nameBtnChooseSoundPush);	
		outState.putBoolean(VALUENAME_ISNECESSARYSAVE, isNecessarySave);	
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState); 
		
		Log.i(LOGTAG+ "_method_onRestoreInstanceState", "Se ha rotado la pantalla: recuperando la configuración");

		//Recuperar el sonido del push modificado
		String nameSoundPush = savedInstanceState.getString(VALUENAME_NAMESOUNDPUSH);
		// When no sound was pending, the button text set in onCreate from the stored sound is
		// kept.
		if (nameSoundPush != null){
			Uri uri = Uri.parse(savedInstanceState.getString(VALUENAME_PATCHSOUNDPUSH));
			soundPush = new SoundPush(nameSoundPush, uri);
			//Recuperar el nombre del botón del selector
			btnChooseSoundPush.setText(savedInstanceState.getString(VALUENAME_BTNCHOOSESOUNDPUSH));
		}else{
			Log.i(LOGTAG+ "_method_onRestoreInstanceState", "El sonido de notificación no es necesario recuperar.");
		}		
		//Recuperar el valor si escucho o no el sonido
		soundPushListen = savedInstanceState.getBoolean(VALUENAME_SOUNDPUSHLISTEN);
		
		// The visibility of the silence section is not part of the saved view state, so the
		// toggle's stored value is reapplied through enable/disable, which also sets the section's
		// visibility.
		boolean sonidoBloqueado = savedInstanceState.getBoolean(VALUENAME_TGLBTNSILENTPUSH);
		//Bloquear sonido del push
		if (sonidoBloqueado){
			Log.i(LOGTAG+ "_method_onRestoreInstanceState", "Edición sonido notificaciones se ha recuperado: ACTIVADO");
			enableEditSilentPush();
		}else{
			Log.i(LOGTAG+ "_method_onRestoreInstanceState", "Edición sonido notificaciones se ha recuperado: DESACTIVADO");
			disableEditSilentPush();
		}
		//Activa o deshabilitar el guardado de ajustes
		boolean isNecessarySaveRecovered = savedInstanceState.getBoolean(VALUENAME_ISNECESSARYSAVE);
		// Reapplying through enable/disable restores both the button's text and enabled state and
		// the isNecessarySave flag together.
		if (isNecessarySaveRecovered){
			Log.i(LOGTAG+ "_method_onRestoreInstanceState", "El botón guardar se ha recuperado: ACTIVADO");
			enableButtonSave();
		}else{
			Log.i(LOGTAG+ "_method_onRestoreInstanceState", "El botón guardar se ha recuperado: DESACTIVADO");
			disableButtonSave();
		}	
	}	

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 // A cancelled or failed pick matches neither branch, which leaves soundPush and the
		 // button text unchanged.
		 if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SYSTEMSOUNDPUSH) {
			 	Log.i(LOGTAG+ "_method_onActivityResult", "Se ha seleccionado un archivo (REQUEST_CODE_SYSTEMSOUNDPUSH)");
              // The ringtone picker returns the chosen URI in this extra. A null URI (no tone
              // chosen) falls back to the app's default sound below.
              Uri uri = data.getParcelableExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
              if (uri != null) {
            	  // The display name comes from RingtoneManager's title for the URI, not from the
            	  // file path.
            	  String title = RingtoneManager.getRingtone(this, uri).getTitle(this);
            	  Log.i(LOGTAG+ "_method_onActivityResult", "SI se ha seleccioando el sonido del push NAME:" + title);
            	  //Establecer el soundPush
            	  soundPush = new SoundPush(title, uri);
            	  changeNameButtonbtnChooseSoundPush(title);
            	  //Habilitar el botón guardar
            	  enableButtonSave();
              }else{
            	  Log.i(LOGTAG+ "_method_onActivityResult", "NO se ha seleccioando el sonido del push (Sonido RadicaPadel)");
            	  //Establecer el soundPush con el sonido radicalPadel por defecto
            	  soundPush = appInternalConfigurations.getSoundPushDefault();
            	  changeNameButtonbtnChooseSoundPush(soundPush.getName());
            	  //Decirle al usuario que se utilizara el sonido radicalPadel
            	  Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_seUtilizaraElSonidoPorDefecto),
					   Toast.LENGTH_LONG).show();
            	  //Habilitar el botón guardar
            	  enableButtonSave();
              }
         } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OTHERSOUNDPUSH) {
		 	Log.i(LOGTAG+ "_method_onActivityResult", "Se ha seleccionado un archivo (REQUEST_CODE_OTHERSOUNDPUSH)");
         	// ACTION_GET_CONTENT returns the chosen item as the result Intent's data URI rather
         	// than in an extra.
         	Uri uri = data.getData();
         	if(uri != null){
         		// The file chooser result is named the same way as in the picker branch; a null
         		// URI also falls back to the default sound.
         		String title = RingtoneManager.getRingtone(this, uri).getTitle(this);
         		Log.i(LOGTAG+ "_method_onActivityResult", "SI se ha seleccioando el sonido del push NAME:" + title);
         		//Establecer el soundPush
         		soundPush = new SoundPush(title, uri);
         		changeNameButtonbtnChooseSoundPush(title);
         		//Habilitar el botón guardar
         		enableButtonSave();
         	}else{
         		Log.i(LOGTAG+ "_method_onActivityResult", "NO se ha seleccioando el sonido del push (Sonido RadicaPadel)");
            	  //Establecer el soundPush con el sonido radicalPadel por defecto
            	  soundPush = appInternalConfigurations.getSoundPushDefault();
            	  changeNameButtonbtnChooseSoundPush(soundPush.getName());
            	  //Decirle al usuario que se utilizara el sonido radicalPadel
            	  Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_seUtilizaraElSonidoPorDefecto),
					   Toast.LENGTH_LONG).show();
            	  //Habilitar el botón guardar
            	  enableButtonSave();
         	}
	 	}
	}


	public SharedPreferences getGCMPreferences(){
		// Every read and write of the silence settings goes through this private preferences file
		// named "radicalpadel".
		return Settings_notificationsActivity.this.getSharedPreferences("radicalpadel", Context.MODE_PRIVATE);
	}
	
	//Obtener la configuración de las notificaciones
	public void getSettingsGcm(){
		SharedPreferences sharedPreferencesTmp = getGCMPreferences();
	
		//Obtener datos guardados
		boolean pushConfigActive = sharedPreferencesTmp.getBoolean("pushConfigActive",  false);
		if(pushConfigActive){
			//Si todavía continua la fecha de desactivación
			if((System.currentTimeMillis() / 1000) < sharedPreferencesTmp.getLong("pushConfigDateStop", 0)){
				//Habilitamos el modo edición
				enableEditSilentPush();
				// The default is the checkbox's id. Unless it equals one of the three radio ids,
				// none of the branches below runs, and the radios keep their layout state.
				int pushConfigSelected = sharedPreferencesTmp.getInt("pushConfigSelected", R.id.actitvitysettingsnotifications_chkmutePush);
				
				//Marcar como selecionado los tiempos
				if(pushConfigSelected == idRadioButto8horas){
					Log.i(LOGTAG+ "_method_getSettingsGcm", "Se ha seleccionado 8 horas");
					rdbPush8horas.setChecked(true);
					rdbPush1dia.setChecked(false);
					rdbPush7dias.setChecked(false);
				}else if(pushConfigSelected == idRadioButton1dia){
					Log.i(LOGTAG+ "_method_getSettingsGcm", "Se ha seleccionado 1 día");
					rdbPush8horas.setChecked(false);
					rdbPush1dia.setChecked(true);
					rdbPush7dias.setChecked(false);
				}else if(pushConfigSelected == idRadioButton7dias){
					Log.i(LOGTAG+ "_method_getSettingsGcm", "Se ha seleccionado 7 días");
					rdbPush8horas.setChecked(false);
					rdbPush1dia.setChecked(false);
					rdbPush7dias.setChecked(true);
				}
				//Mostrar o ocultar notificaciones
				boolean pushConfigHide = sharedPreferencesTmp.getBoolean("pushConfigHide",  false);
				// The hide checkbox is restored only while the silence period is still running.
				if(pushConfigHide){
					Log.i(LOGTAG+ "_method_getSettingsGcm", "Se ha seleccionado ocultar notificaciones.");
					chkmutePush.setChecked(true);
				}else{
					Log.i(LOGTAG+ "_method_getSettingsGcm", "Se ha seleccionado mostrar notificaciones.");
					chkmutePush.setChecked(false);
				}
			}else{
				//Si ha finalizado el tiempo
				disableEditSilentPush();
				//Se deshabilita
				SharedPreferences.Editor editor = sharedPreferencesTmp.edit();
				editor.putLong("pushConfigDateStop", 0);
				editor.putBoolean("pushConfigActive", false);
				editor.putBoolean("pushConfigHide", false);
				editor.apply();
			}
		}else{
			//Si esta inactivo
			disableEditSilentPush();	
			chkmutePush.setChecked(false);
		}
	}
	
	
	//Habilitar el modo edición sonido push
		public void enableEditSilentPush(){
			// Keeping the toggle and the section's visibility in one method keeps them consistent
			// wherever edit mode is switched.
			tglbtnSilentPush.setChecked(true);
			llSilentPush.setVisibility(View.VISIBLE);
			Log.i(LOGTAG+ "_method_enableEditSilentPush", "Habilitada la edición silencio del push");
		}
		
		//Deshabilitar el modo edición sonido push
		public void disableEditSilentPush(){
			tglbtnSilentPush.setChecked(false);
			llSilentPush.setVisibility(View.GONE);
			Log.i(LOGTAG+ "_method_disableEditSilentPush", "Deshabilitada la edición silencio del push");
		}
		
		//Deshabilitar el botón de guardar
		public void disableButtonSave(){
			// The button text swaps between the "saved" and "save" strings, so the label itself
			// shows whether anything is pending.
			btnGuardar.setText(getString(R.string.settingsnotificationsactivity_guardado));
			btnGuardar.setEnabled(false);
			isNecessarySave = false;
			Log.i(LOGTAG+ "_method_disableButtonSave", "Deshabilitado el botón guardar");
		}
		
		//Habilitar el botón de guardar
		public void enableButtonSave(){
			// Every edit handler calls this, and onClickimgbtnAtras and onSaveInstanceState read
			// the flag it sets.
			btnGuardar.setText(getString(R.string.settingsnotificationsactivity_guardar));
			btnGuardar.setEnabled(true);
			isNecessarySave = true;
			Log.i(LOGTAG+ "_method_enableButtonSave", "Deshabilitado el botón guardar");
		}
		
	//Elegir el sonido de las notificaciones del sistema
	public void chooseSoundNotificationsSystem(){
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		// The picker lists notification tones. A null existing URI means no current tone is
		// pre-selected, and the result returns to onActivityResult with request code 1.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);  
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri)null);    
        startActivityForResult(intent, REQUEST_CODE_SYSTEMSOUNDPUSH);
	}
	//Elegir el sonido de las notificaciones de otro fichero
	public void chooseOtherSoundNotificationsSystem(){
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// Only openable audio content is offered, wrapped in a chooser so the user picks the app
		// that supplies the file.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("audio/*");
		startActivityForResult(Intent.createChooser(intent,"File"),REQUEST_CODE_OTHERSOUNDPUSH);
	}
	
	//Cambiar el nombre del botón de seleccionar el sonido del push
	public void changeNameButtonbtnChooseSoundPush(String nameBtnChooseSoundPush){
		btnChooseSoundPush.setText(nameBtnChooseSoundPush);
	}
	
	
	/*---------------------------------------------------------
	/ Al hacer click sobre el miembro toggleButton
	----------------------------------------------------------*/
	public void onChangeTglbtnSilentPush(View v){
		// Es necesario preguntar si el interruptor está encendido o apagado
		boolean on = ((ToggleButton) v).isChecked();
		// Switching the toggle either way counts as a change, even back to its stored value.
		enableButtonSave();
		if (on) {
			enableEditSilentPush();
		} else {
			disableEditSilentPush();
		}
	}	
	/*---------------------------------------------------------
	/ Al hacer click sobre un radiobutton seleccionamos el momento
	/ desactivado (no u 8 horas, 1 día, 7 días)
	----------------------------------------------------------*/
	public void onRadioButtonClicked(View view) {
	    // ¿Se ha activado el botón?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	   switch(view.getId()) {
	   
	    case R.id.actitvitysettingsnotifications_rdbPush8horas:
	        // Only the click that checks a button acts. The other two are unchecked explicitly as
	        // well as by the RadioGroup, which also matches how getSettingsGcm sets them.
	        if (checked){
	        	Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Se ha seleccionado 8 horas");
	        	rdbPush8horas.setChecked(true);
				rdbPush1dia.setChecked(false);
				rdbPush7dias.setChecked(false);
				//Habilitar el botón guardar
				enableButtonSave();
	        }
	        break;
	    case R.id.actitvitysettingsnotifications_rdbPush1dia:
	        if (checked){
	        	Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Se ha seleccionado 1 día");
	        	rdbPush8horas.setChecked(false);
				rdbPush1dia.setChecked(true);
				rdbPush7dias.setChecked(false);
				//Habilitar el botón guardar
				enableButtonSave();
	        }
	        break;
	    case R.id.actitvitysettingsnotifications_rdbPush7dias:
	        if (checked){
	        	Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Se ha seleccionado 7 días");
	        	rdbPush8horas.setChecked(false);
				rdbPush1dia.setChecked(false);
				rdbPush7dias.setChecked(true);
				//Habilitar el botón guardar
				enableButtonSave();
	        }
	        break;
	    }
	}
		
	//Cambia el booleano de ocultar las notificaciones
	public void changeChkmutePush(View v){
		//Habilitar el botón guardar
		enableButtonSave();
	}
	
	
	//Elegir el sonido de las notificaciones
		public void chooseSoundPush(View v){
					
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			
			// Choosing an item dismisses the dialog first; its index picks the source, so the
			// order of the sounds array must match the cases.
			alertDialog.setTitle(getString(R.string.settingsnotificationsactivity_elegirsonidonotificaciones));
			  
			// add a list
			String[] sounds = { getString(R.string.settingsnotificationsactivity_sonidoRadicalPadel), 
								getString(R.string.settingsnotificationsactivity_sonidoSistema), 
								getString(R.string.settingsnotificationsactivity_otroSonido)
								};
			alertDialog.setItems(sounds, new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    
			        dialog.dismiss();
			        switch(which){
		        	case 0:
		        		Log.i(LOGTAG+ "_method_chooseSoundPush", "Se ha seleccionado: "+ "Sonido RadicalPadel");
		        		// Only the default sound takes effect at once. Cases 1 and 2 start another
		        		// activity and update soundPush later in onActivityResult.
		        		soundPush = appInternalConfigurations.getSoundPushDefault();
			             changeNameButtonbtnChooseSoundPush(soundPush.getName());
			             //Habilitar el botón guardar
			             enableButtonSave();
			             break;
		        	case 1:
		        		Log.i(LOGTAG+ "_method_chooseSoundPush", "Se ha seleccionado: "+ "Sonido del sistema");
		        		chooseSoundNotificationsSystem();
		        		break;
			        case 2:
			             Log.i(LOGTAG+ "_method_chooseSoundPush", "Se ha seleccionado: "+ "Otro sonido");
			    		 chooseOtherSoundNotificationsSystem();
			        	 break; 
			        }
			    }
			});
			alertDialog.show();
		}

	
	//Previsualizar el sonido del push
	public void onPlaySoundPush(){
		Log.i(LOGTAG+ "_method_onPlaySoundPush", "Se va previsualizar el sonido");
		
		try {
			// A new MediaPlayer is created on every long press; the previous one is released by
			// onStopSoundPush, or by onDestroy when no click followed.
			mp = new MediaPlayer();
			// The pending selection is previewed if there is one; otherwise the sound currently
			// stored in the application object is previewed.
			if(soundPush==null){        	  
				mp.setDataSource(this, appInternalConfigurations.getSoundPush().getUri());
			}else{
				mp.setDataSource(this, soundPush.getUri());
			}					
			// prepare() is synchronous and blocks until the source is ready. soundPushListen is
			// set only if start() is reached without an exception.
			mp.prepare();
		    mp.start();
		    soundPushListen = true;
		} catch (IllegalArgumentException e) {
		    e.printStackTrace();
		} catch (SecurityException e) {
		    e.printStackTrace();
		} catch (IllegalStateException e) {
		    e.printStackTrace();
		} catch (IOException e) {
			// Only an I/O failure is reported to the user; the other caught exceptions are just
			// printed.
			Log.i(LOGTAG+ "_method_onPlaySoundPush", "Error al previsualizar el sonido: "+ e.toString());
			Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_errorPrevisualizarSonido),
					   Toast.LENGTH_LONG).show();
		}
		
	}
	
	// Un sonido previsualizado con una pulsación larga que ningún clic ha parado se libera aquí
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			mp.release();
		}
	}

	//Parar la previsualización del sonido del push
	public void onStopSoundPush(View v){
		
		// The player reference is kept after release, so onDestroy calls release on the same
		// object again.
		if(mp!=null){
			mp.release();
			Log.i(LOGTAG+ "_method_onStopSoundPush", "Se ha parado la previsualisción del sonido");
		}
		
		// If the user tapped without first long-pressing, a hint explains the long press. Setting
		// the flag afterwards keeps the hint from repeating during this activity.
		if(!soundPushListen){
			Log.i(LOGTAG+ "_method_onStopSoundPush", "No se ha previsualizado el sonido");
			Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_mantenerPulsadoPrevisualizar),
					   Toast.LENGTH_SHORT).show();
			soundPushListen = true;
		}	
	}

	/*---------------------------------------------------------
	/ Guardar todas las modificaciones
	----------------------------------------------------------*/
	public void saveChanges(View v){
		Boolean saveSuccess;
		//Obtenemos los datos que hay que guardar
		SharedPreferences sharedPreferencesTMP = getGCMPreferences();
		SharedPreferences.Editor editor = sharedPreferencesTMP.edit();
		
		saveSuccess = true;
		Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Se ha solicitado guardar los cambios");
		
		//Guardando valores por defecto de desabilitado
		editor.putBoolean("pushConfigActive", false);
		editor.putInt("pushConfigSelected", idRadioButto8horas);
		editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 8)));
		editor.putBoolean("pushConfigActive", false);
		editor.putInt("pushConfigSelected", idRadioButton1dia);
		editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 24)));
		editor.putBoolean("pushConfigActive", false);
		editor.putInt("pushConfigSelected", idRadioButton7dias);
		editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 24 * 7)));	
				
		Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Obteniendo los datos a guardar...");
		if((tglbtnSilentPush.isChecked())){
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "El usuario SI quiere silenciar las notificaciones");
			// If no radio is checked, the id is -1 and no case matches, so the 7-day defaults
			// above remain with active=false while pushConfigHide is still written.
			switch(rdgPushConfig.getCheckedRadioButtonId()){
			case R.id.actitvitysettingsnotifications_rdbPush8horas:
				Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Seleccionado 8 horas para guardar.");
					editor.putBoolean("pushConfigActive", true);
					editor.putInt("pushConfigSelected", idRadioButto8horas);
					// The end time is now plus the period in seconds: 8 h = 28,800, 1 day =
					// 86,400, 7 days = 604,800. Saving 1 day at 1,000,000 s stores 1,086,400.
					editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 8)));
				break;
			case R.id.actitvitysettingsnotifications_rdbPush1dia:
					Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Seleccionado 1 día para guardar.");
					editor.putBoolean("pushConfigActive", true);
					editor.putInt("pushConfigSelected", idRadioButton1dia);
					editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 24)));
				break;
			case R.id.actitvitysettingsnotifications_rdbPush7dias:
					Log.i(LOGTAG+ "_method_onRadioButtonClicked", "Seleccionado 7 días para guardar.");
					editor.putBoolean("pushConfigActive", true);
					editor.putInt("pushConfigSelected", idRadioButton7dias);
					editor.putLong("pushConfigDateStop", ((System.currentTimeMillis() / 1000) + (60 * 60 * 24 * 7)));
				break;
			}
			editor.putBoolean("pushConfigHide", chkmutePush.isChecked());
		}else{
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "El usuario NO quiere silenciar las notificaciones");
			// With the toggle off, the stop time 0 and active=false make getSettingsGcm take its
			// inactive path. pushConfigSelected keeps the 7-day id from the defaults.
			editor.putLong("pushConfigDateStop", 0);
			editor.putBoolean("pushConfigActive", false);
			editor.putBoolean("pushConfigHide", false);
		}
		
		//Guardamos los valores de notificación
		if(editor.commit()){
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "SI se han guardado los cambios del gcm");
		}else{
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "NO se han guardado los cambios del gcm");
			Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_errorCambiosNoGuardados),
					   Toast.LENGTH_LONG).show();
			//Poner en false los cambios que no se han guardado
			saveSuccess = false;
		}
		//Guardamos los cambios del sonido del push
		if(soundPush != null){
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "SI se han guardado los cambios del sonido push");
			appInternalConfigurations.setSoundPush(soundPush);
		}else{
			Log.i(LOGTAG+ "_method_onRadioButtonClicked", "NO se han guardado los cambios del sonido push");
		}
		//Deshabilitar el botón de guardar si se ha guardado
		if(saveSuccess){
			disableButtonSave();
			Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_cambiosGuardados),
					   Toast.LENGTH_SHORT).show();
		}else{
			Toast.makeText(getApplicationContext(), 
					   getString(R.string.settingsnotificationsactivity_cambiosNoGuardados),
					   Toast.LENGTH_SHORT).show();
		}
	}
	
	/*---------------------------------------------------------
	/ Al hacer click sobre el miembro (Atrás)
	----------------------------------------------------------*/
	public void onClickimgbtnAtras(View v){
		
		// Leaving with unsaved changes only shows a warning; the activity finishes either way and
		// the pending changes are dropped.
		if(isNecessarySave){
			Log.i(LOGTAG+ "_method_onClickimgbtnAtras", "Se ha pulsado el botón atrás, los cambios no se han guardado.");
			Toast.makeText(getApplicationContext(), getString(R.string.settingsnotificationsactivity_cambiosNoGuardados), Toast.LENGTH_LONG).show();
		}
		
		Log.i(LOGTAG+ "_method_onClickimgbtnAtras", "Se ha pulsado el botón atrás, se cerrará la página de ajustes");
		finish();
	}	
	
}
