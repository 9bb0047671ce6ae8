/*
 * Stand-in for Firebase Cloud Messaging's service, which no registry serves. It is a plain
 * Android Service: the host (Firebase on a device, a test here) hands it a new token through
 * onNewToken and each message through onMessageReceived. It connects to no Google server.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called by the host when a new registration token is issued. */
    public void onNewToken(String token) {
    }

    /** Called by the host for each message received. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
