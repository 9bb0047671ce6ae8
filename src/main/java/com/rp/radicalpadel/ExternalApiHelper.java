/*
 * Static pass-throughs that keep direct platform calls in one place: a permission check and
 * request on a MainActivity, notification builder and channel construction for a channel id, and
 * the back-dispatcher lookup on a WebViewActivity. Each one forwards its arguments unchanged and
 * returns the platform result. The two methods with empty bodies do nothing.
 */
package com.rp.radicalpadel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.window.OnBackInvokedDispatcher;

/**
 * Wrappers around platform API calls used by the activities.
 */
public final class ExternalApiHelper {

    public static int checkSelfPermission(MainActivity main_activity, String s) {
        return main_activity.checkSelfPermission(s);
    }

    /**
     * The code i comes back to MainActivity.onRequestPermissionsResult, which matches it against
     * its own request code.
     */
    public static void requestPermissions(MainActivity main_activity, String[] permissions, int i) {
        main_activity.requestPermissions(permissions, i);
    }

    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }

    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(WebViewActivity webViewActivity) {
        return webViewActivity.getOnBackInvokedDispatcher();
    }

    public static void noOp() {

    }

    public static void noOpAlternate() {

    }

}
