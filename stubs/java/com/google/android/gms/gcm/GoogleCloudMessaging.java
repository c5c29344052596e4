/*
 * Stand-in for Google Play services (com.google.android.gms.gcm.GoogleCloudMessaging): the GCM
 * client is not served here and needs the Play services app. Registration needs no server: it
 * gives a fresh registration id each time.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String EXTRA_MESSAGE_TYPE = "message_type";

    private static GoogleCloudMessaging sInstance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    /**
     * @return a new registration id, "gcm-" followed by a random UUID
     */
    public String register(String... senderIds) throws IOException {
        return "gcm-" + UUID.randomUUID();
    }

    /**
     * @return the intent's "message_type" extra, MESSAGE_TYPE_MESSAGE when it has none, or null
     * for an intent that is not a GCM receive intent
     */
    public String getMessageType(Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return null;
        }
        String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
