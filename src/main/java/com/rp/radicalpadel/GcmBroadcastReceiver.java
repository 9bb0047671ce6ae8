package com.rp.radicalpadel;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

		((Context) context).startService((intent.setComponent(comp)));
		setResultCode(Activity.RESULT_OK);
		
	}
}
