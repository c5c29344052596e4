/*
 * Manages the device's push registration with GCM and its token on the Orchard push API, keeping
 * all state in a private preferences file. A user choice from the dialog or options menu saves the
 * notification status. It then registers with GCM, sends the token with PUT, or deletes it with
 * DELETE. Requests go through OrchardService, which reports back to onApiInvoked. That callback
 * clears the saved pending action on success or stores the action to retry, and the next
 * construction with a context runs any stored action. A registration token is reused only while
 * the app version saved with it matches the installed one.
 */
package com.brarivel.oglmapper.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.JsonObject;
import com.brarivel.oglmapper.OrchardApiEndListener;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;

import java.io.IOException;
import java.util.UUID;

public class MessagingTokenManager implements OrchardApiEndListener {
    /**
     * Values stored under the push status preference; UNKNOWN is what reads return before the user
     * has chosen.
     */
    public static class NotificationStatus {
        public static final int UNKNOWN = 0;
        public static final int ENABLED = 1;
        public static final int DISABLED = 2;
    }

    /**
     * Values stored under the pending-action preference; NONE means there is nothing left to
     * retry.
     */
    private static class PendingAction {
        protected static final int NONE = 0;
        protected static final int SEND_TOKEN_TO_WS = 1;
        protected static final int REMOVE_TOKEN_FROM_WS = 2;
        protected static final int REGISTER_APP = 3;
    }

    /**
     * Extras key carrying the PUT or DELETE choice through OrchardService back to onApiInvoked.
     */
    private static final String API_INVOKE_EXTRA_TOKEN_ENABLED = "tokenEnabled";
    private static final String PROPERTY_PENDING_ACTION = "pendingAction";

    public interface PushStatusListener {
        void onNotificationStatusChanged(int newStatus);
    }

    private Context mContext;
    private PushStatusListener mListener;

    private static final String PUSH_PREFERENCES_NAME = "PushPrefs";
    private static final String PROP_PUSH__STATUS = "push_status";

    private static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private static final String PROPERTY_UUID = "uuid";

    /**
     * Used by OrchardService, which builds the API end listener by reflection; onApiInvoked then
     * supplies the context.
     */
    public MessagingTokenManager() {
    }

    /**
     * Keeps the application context so the manager does not hold on to a caller's activity. The
     * UUID is created before any pending action runs, because sending a token reads it.
     */
    public MessagingTokenManager(Context context) {
        mContext = context.getApplicationContext();
        generateAndSaveUUID();
        int pendingAction = getPendingAction();
        if (pendingAction != PendingAction.NONE) {
            executePendingAction(pendingAction);
        }
    }

    /**
     * SEND and REMOVE reuse the stored token, which comes back empty when none is saved or the app
     * version changed; NONE and unknown values do nothing.
     */
    private void executePendingAction(int action) {
        switch (action) {
            case PendingAction.SEND_TOKEN_TO_WS:
                sendTokenToService(getRegistrationId(), true);
                break;
            case PendingAction.REMOVE_TOKEN_FROM_WS:
                sendTokenToService(getRegistrationId(), false);
                break;
            case PendingAction.REGISTER_APP:
                registerInBackground();
                break;
        }
    }

    private int getPendingAction() {
        return getPushSharedPreferences().getInt(PROPERTY_PENDING_ACTION, PendingAction.NONE);
    }

    private SharedPreferences getPushSharedPreferences() {
        return mContext.getSharedPreferences(PUSH_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously, so the action is on disk before the call returns.
     */
    private void savePendingAction(int pendingAction) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putInt(PROPERTY_PENDING_ACTION, pendingAction);
        editor.commit();
    }

    /**
     * Created only once; later calls leave the stored UUID untouched, so the device keeps the same
     * identifier across launches.
     */
    private void generateAndSaveUUID() {
        SharedPreferences preferences = getPushSharedPreferences();
        if (!preferences.contains(PROPERTY_UUID)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PROPERTY_UUID, UUID.randomUUID().toString());
            editor.commit();
        }
    }

    /**
     * The listener, if one is set, is told only after the new status is written.
     */
    private void saveNotificationStatus(int status) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putInt(PROP_PUSH__STATUS, status);
        editor.commit();

        if (mListener != null) {
            mListener.onNotificationStatusChanged(status);
        }
    }

    /**
     * The current version code is stored beside the token so getRegistrationId can discard the
     * token after an app update.
     */
    private void saveRegistrationToken(String token) {
        SharedPreferences.Editor editor = getPushSharedPreferences().edit();
        editor.putString(PROPERTY_REG_ID, token);

        int appVersion = getAppVersion();
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    public int getPushNotificationsStatus() {
        return getPushSharedPreferences().getInt(PROP_PUSH__STATUS, NotificationStatus.UNKNOWN);
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, there is no valid registration.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    public String getRegistrationId() {
        final SharedPreferences prefs = getPushSharedPreferences();
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty())
            registrationId = "";
        else {
            // Check if app was updated; if so, it must clear the registration ID
            // since the existing regID is not guaranteed to work with the new
            // app version.
            int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
            int currentVersion = getAppVersion();
            // The MIN_VALUE default means a token stored without a version never matches the
            // current version code.
            if (registeredVersion != currentVersion) {
                registrationId = "";
            }
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private int getAppVersion() {
        // A missing entry for the app's own package is turned into an unchecked exception rather
        // than returned as a value.
        try {
            PackageInfo packageInfo = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private void registerInBackground() {
        final String senderID = mContext.getString(R.string.gcm_sender_id);
        // Fails before any background work when the gcm_sender_id resource is empty.
        if (senderID.isEmpty()) {
            throw new IllegalStateException("Non è stato impostato il sender ID per l'App");
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(mContext);

                    // register blocks on the network, hence the AsyncTask. On success the token is
                    // saved and then sent with PUT; clearing the pending action is left to
                    // onApiInvoked once that call completes.
                    String regid = gcm.register(senderID);
                    saveRegistrationToken(regid);
                    executePendingAction(PendingAction.SEND_TOKEN_TO_WS);
                } catch (IOException ex) {
                    // keep the registration as a pending action to be retried later
                    savePendingAction(PendingAction.REGISTER_APP);
                }
                return null;
            }
        }.execute(null, null, null);
    }

    /**
     * Posiziona un messaggio di dialogo che chiede all'utente se vuole veramente abilitare o disabilitare la notifica
     */
    public void askUserToEnableOrDisableNotifications(Activity activity) {
        // UNKNOWN is handled like DISABLED, so the dialog offers to enable notifications.
        int status = getPushNotificationsStatus();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(mContext.getString(R.string.push_notifications));

        switch (status) {
            case NotificationStatus.DISABLED:
            case NotificationStatus.UNKNOWN:
                builder.setMessage(mContext.getString(R.string.push_enable_message));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveNotificationStatus(NotificationStatus.ENABLED);
                        // Without a usable token the app first registers, and the registration
                        // task sends the token once it has one.
                        if (getRegistrationId().isEmpty()) {
                            executePendingAction(PendingAction.REGISTER_APP);
                        } else {
                            executePendingAction(PendingAction.SEND_TOKEN_TO_WS);
                        }
                    }
                });
                builder.setNeutralButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveNotificationStatus(NotificationStatus.DISABLED);
                    }
                });
                break;
            case NotificationStatus.ENABLED:
                builder.setMessage(mContext.getString(R.string.push_disable_message));
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveNotificationStatus(NotificationStatus.DISABLED);

                        // With no token there is nothing to delete on the server, so any stored
                        // retry is dropped instead.
                        final String regId = getRegistrationId();
                        if (!regId.isEmpty()) {
                            executePendingAction(PendingAction.REMOVE_TOKEN_FROM_WS);
                        } else {
                            savePendingAction(PendingAction.NONE);
                        }
                    }
                });
                // A null listener just dismisses the dialog, leaving the status ENABLED.
                builder.setNeutralButton(android.R.string.no, null);
                break;
        }

        builder.show();
    }

    @Override
    public void onApiInvoked(Context context, JsonObject correctResult, Exception exception, Bundle extras) {
        // mContext is set before savePendingAction runs, because the preferences are read through
        // it.
        mContext = context;

        // Success clears the pending action. On failure the tokenEnabled flag picks the retry,
        // e.g. a failed DELETE stores REMOVE_TOKEN_FROM_WS, which the next constructor call with a
        // context runs again.
        if (exception == null) {
            savePendingAction(PendingAction.NONE);
        } else {
            boolean tokenEnabled = extras.getBoolean(API_INVOKE_EXTRA_TOKEN_ENABLED);
            savePendingAction(tokenEnabled ? PendingAction.SEND_TOKEN_TO_WS : PendingAction.REMOVE_TOKEN_FROM_WS);
        }
    }

    private void sendTokenToService(String Token, boolean tokenEnabled) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("Token", Token);
        jsonObject.addProperty("Device", mContext.getString(R.string.orchard_mobile_platform));
        jsonObject.addProperty("UUID", getPushSharedPreferences().getString(PROPERTY_UUID, ""));
        jsonObject.addProperty("Language", mContext.getString(R.string.orchard_language));
        jsonObject.addProperty("Produzione", mContext.getString(R.string.orchard_gcm_production));

        Bundle extras = new Bundle();
        extras.putBoolean(API_INVOKE_EXTRA_TOKEN_ENABLED, tokenEnabled);
        // tokenEnabled true registers the token with PUT and false removes it with DELETE; the
        // same flag travels in extras so onApiInvoked knows which action to retry.
        String method = tokenEnabled ? "PUT" : "DELETE";
        OrchardService.startServiceToInvokeAPI(mContext, method, mContext.getString(R.string.orchard_push_api), jsonObject, null, extras, false);
    }

    public String getUUID() {
        return getPushSharedPreferences().getString(PROPERTY_UUID, "");
    }

    public boolean onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.enable_disable_push_menu, menu);
        return true;
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem enablePushItem = menu.findItem(R.id.action_enable_push),
                disable = menu.findItem(R.id.action_disable_push);

        // Exactly one of the two items is shown: enable unless the status is ENABLED, disable
        // otherwise. A menu lacking either item is left untouched.
        if (enablePushItem != null && disable != null) {
            enablePushItem.setVisible(getPushNotificationsStatus() != NotificationStatus.ENABLED);
            disable.setVisible(!enablePushItem.isVisible());
        }

        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item, Activity activity) {
        // Both items open the same dialog, which chooses between enabling and disabling from the
        // saved status.
        if (item.getItemId() == R.id.action_enable_push || item.getItemId() == R.id.action_disable_push) {
            askUserToEnableOrDisableNotifications(activity);
            return true;
        }

        return false;
    }

    public void setListener(PushStatusListener listener) {
        mListener = listener;
    }
}
