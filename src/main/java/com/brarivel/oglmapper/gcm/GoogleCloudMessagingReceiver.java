package com.brarivel.oglmapper.gcm;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.brarivel.oglmapper.OrchardService;

/**
 * Hands received GCM messages over to {@code OrchardService}, keeping the
 * device awake while the service is launching.
 */
public class GoogleCloudMessagingReceiver extends WakefulBroadcastReceiver {
    /**
     * The service receiving this intent must call completeWakefulIntent, or the wake lock taken
     * here is not released.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();

        // Explicitly specify that OrchardService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(), OrchardService.class.getName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Reports success for the ordered broadcast. The message itself is handled by
        // OrchardService.
        setResultCode(Activity.RESULT_OK);
    }
}
