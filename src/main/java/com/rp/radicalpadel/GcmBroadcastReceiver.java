package com.rp.radicalpadel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Forwards every received push intent, extras included, to GcmIntentService.
 */
public class GcmBroadcastReceiver extends  WakefulBroadcastReceiver {

	final String LOGTAG = "GcmBroadcastReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.i(LOGTAG + "_method_onReceive","Se ha llamado al método");
		
		ComponentName comp = new ComponentName("com.rp.radicalpadel",
				GcmIntentService.class.getName());
		
		// Tags the intent with the same channel id that GcmIntentService.CHANNEL_ID uses.
		intent.putExtra("android.provider.extra.CHANNEL_ID", "notificaciones");

		// From API 26 a service can't be started from the background unless it is a foreground
		// one (GcmIntentService calls startForeground); below that, a wake lock keeps the device
		// awake until the service has handled the push.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent.setComponent(comp));
		} else {
			startWakefulService(context, intent.setComponent(comp));
		}
		setResultCode(Activity.RESULT_OK);
		
	}
}
