/*
 * Stand-in for Firebase Cloud Messaging's message, which no registry serves. It wraps the Bundle
 * the host delivers: "from" is the sender, "notification.body" makes the notification payload,
 * and every other string entry is a data entry.
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("from") && !key.startsWith("notification.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        // Real Firebase builds the notification from its own gcm-prefixed keys; this stub reads
        // only "notification.body".
        if (!bundle.containsKey("notification.body")) {
            return null;
        }
        return new Notification(bundle.getString("notification.body"));
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
