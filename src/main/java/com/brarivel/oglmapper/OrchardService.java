/*
 * Runs an Android background service that does network work for client screens: it loads mapped
 * content, sends signals, invokes API paths, logs in, answers privacy requests, runs pluggable
 * tasks and turns push messages into notifications. Callers use the static start methods, which
 * pack their arguments into an Intent with an action string. threadIndexToHandleIntent then picks
 * one of three worker lanes, and onHandleIntent dispatches on the action. Each lane has its own
 * Ion instance and cookie store, so the login cookie lives in the logged lane and the privacy
 * cookie is copied across instances after login or acceptance. Results and status snapshots go
 * back to clients as Messages, built from the what codes and Bundle keys in Output and from the
 * shared status fields.
 */
package com.brarivel.oglmapper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.gcm.GoogleCloudMessagingReceiver;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;
import com.brarivel.oglmapper.login.PrivacyException;
import com.brarivel.oglmapper.login.PrivacyText;
import com.brarivel.oglmapper.login.RegistrationListener;
import com.brarivel.services.MessengerAndWorkerMultithreadService;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Runs intents on the worker lanes provided by the superclass and reports to clients through
 * sendMessageToClients. The fields mSignalApiStatus, mPrivacyStatus, mSignalNameOrApiPath and
 * mTaskClassInExecution are written by the handlers and read by getStatusMessage, so every status
 * message reflects the most recent change on any lane.
 */
public class OrchardService extends MessengerAndWorkerMultithreadService {

    /**
     * Action of push intents. threadIndexToHandleIntent routes it to the load-data lane, and
     * handleGCMIntent handles it.
     */
    private static final String PUSH_RECEIVED_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    /**
     * Message what codes and Bundle keys that clients read from messages sent by this service.
     * Result messages carry SUCCESS and, on failure, usually ERROR; status messages carry
     * SIGNAL_API_STATUS, PRIVACY_STATUS and USER_LOGGED_KEY, plus the optional name, path and task
     * keys.
     */
    public static class Output {

        public static final int MESSAGE_LOADING_COMPLETED = 667;
        public static final int MESSAGE_SIGNAL_SENT = 668;
        public static final int MESSAGE_API_INVOKED = 669;
        public static final int MESSAGE_LOGIN_ACTION_COMPLETED = 700;
        public static final int MESSAGE_STATUS = 660;
        public static final int MESSAGE_PRIVACY_REFUSED = 443;

        public static final String RESULT_CLASS_NAME = "ResultClass";
        public static final String REQUEST_TYPE = "RequestType";
        public static final String REQUEST_PARAMETER = "Parameter";

        public static final String SIGNAL_API_OUTPUT = "SignalApiOutput";

        public static final String SUCCESS = "Success";
        public static final String ERROR = "Error";
        public static final String ERROR_CODE_KEY = "ErrorCode";
        /**
         * invokeAPI sets this code when an error message contains "User". handleBackgroundTask
         * checks for it in task output, and either case clears the login cookies.
         */
        public static final int ERROR_CODE_UNAUTHORIZED = 4401;
        /**
         * Set by loadDataCommand when a load fails with a PrivacyException, together with
         * PRIVACY_TEXT_IDENTIFIERS_KEY and a PRIVACY_STATUS change to WAITING_ACCEPTANCE.
         */
        public static final int ERROR_CODE_PRIVACY_REQUIRED = 4402;

        /**
         * JSON array of privacy text ids. A client answers each one and sends the answers back
         * through startServiceToAcceptPrivacy.
         */
        public static final String PRIVACY_TEXT_IDENTIFIERS_KEY = "PrivacyTextIds";

        public static final String SIGNAL_API_STATUS = "ApiStatus";
        public static final String PRIVACY_STATUS = "PrivacyStatus";

        public static final String SIGNAL_NAME = "SignalName";

        public static final String API_PATH = "ApiPath";
        public static final String API_HTTP_METHOD = "ApiHttpMethod";
        public static final String API_LOCAL_FILE = "LocalFile";

        public static final String ADDITIONAL_TASK_IN_EXECUTION = "Task";

        public static final String USER_LOGGED_KEY = "UserLogged";
    }

    /**
     * Public extra keys. When EXTRA_LOGIN_REQUIRED is true, the intent is sent to the logged lane
     * whatever its action.
     */
    public static final String EXTRA_SIGNAL_NAME = "SignalName";
    public static final String EXTRA_TASK_BUNDLE = "TaskBundle";
    public static final String EXTRA_TASK_CLASS = "TaskClass";
    public static final String EXTRA_LOGIN_REQUIRED = "LoginRequired";
    public static final String EXTRA_LOAD_DATA_HEADERS = "LoadHeaders";
    private static final String EXTRA_LOAD_DATA_REQUEST_TYPE = "requestType";
    private static final String EXTRA_REQUEST_PARAMETERS = "parameters";
    private static final String EXTRA_API_PATH = "apiPath";
    private static final String EXTRA_API_HTTP_METHOD = "apiHttpMethod";
    private static final String EXTRA_API_LOCAL_FILE_TO_SEND = "localFileUri";
    private static final String EXTRA_API_END_CALL_BUNDLE = "endCallBundle";
    private static final String EXTRA_ACCEPTED_PRIVACIES = "AcceptedPrivacies";

    /**
     * Intent actions, each matched by one branch of onHandleIntent; any other action is ignored
     * there.
     */
    private static final String INTENT_ACTION_LOAD_DATA = "LoadData";
    private static final String INTENT_ACTION_SEND_SIGNAL = "SendSignal";
    private static final String INTENT_ACTION_LOGIN = "Login";
    private static final String INTENT_ACTION_INVOKE_API = "InvokeAPI";
    private static final String INTENT_ACTION_TASK = "Task";
    private static final String INTENT_ACTION_ACCEPT_PRIVACY = "AcceptPrivacy";
    private static final String INTENT_ACTION_CANCELLED_ACCEPTANCE = "CancelPrivacyAcceptance";

    /**
     * Set to SENDING_SIGNAL or INVOKING_API when a call starts and back to WAITING once its
     * callback has sent the result; getStatusMessage uses it to choose which name key to add.
     */
    public enum SignalApiStatus{
        WAITING,
        SENDING_SIGNAL,
        INVOKING_API
    }

    /**
     * Becomes WAITING_ACCEPTANCE when a load fails with a PrivacyException, and ACCEPTED again
     * only after the privacy API reports Success.
     */
    public enum PrivacyStatus{
        ACCEPTED,
        WAITING_ACCEPTANCE
    }

    /**
     * Tells clients which kind of request a MESSAGE_LOADING_COMPLETED answers and how
     * REQUEST_PARAMETER is typed: a long for Identifier, a string when a displayAlias parameter is
     * present.
     */
    public enum RequestType{
        DisplayAlias,
        ProjectionAlias,
        Identifier
    }

    private Mapper mMapper;
    private Signaler mSignaler;
    /**
     * One Ion per lane, created in onCreate, with the list index equal to the lane index. Lanes
     * therefore never share cookies unless propagatePrivacyCookie copies them.
     */
    private List<Ion> mIonInstances;

    private SignalApiStatus mSignalApiStatus;
    private PrivacyStatus mPrivacyStatus;
    /**
     * Signal name or API path of the latest call started. Status messages report it under
     * SIGNAL_NAME or API_PATH, depending on mSignalApiStatus.
     */
    private String mSignalNameOrApiPath;
    /**
     * Binary class name of the task running in handleBackgroundTask, or null when no task is
     * running. Status messages report it under ADDITIONAL_TASK_IN_EXECUTION.
     */
    private String mTaskClassInExecution;

    private OrchardApplication mApp;
    private static final int LAST_EXECUTED_CAPACITY = 5;
    /**
     * Parallel lists in which the same index pairs a parameter map with the time of its successful
     * load. They hold at most LAST_EXECUTED_CAPACITY entries, with the oldest at index 0.
     */
    private List<Map<String, String>> mLastExecutedRequests;
    private List<Date> mLastExecutedTime;

    /**
     * Lane indexes, used both as thread indexes and as indexes into mIonInstances; THREADS_COUNT
     * must stay equal to their number.
     */
    private static final int THREAD_INDEX_LOAD_DATA = 0;
    private static final int THREAD_INDEX_SEND_SIGNAL = 1;
    private static final int THREAD_INDEX_LOGGED = 2;

    private static final int THREADS_COUNT = 3;

    /**
     * Starts with no call in progress, privacy treated as accepted and no task running; Ion
     * instances are created later, in onCreate.
     */
    public OrchardService() {
        super(THREADS_COUNT);
        mLastExecutedRequests = new ArrayList<>(LAST_EXECUTED_CAPACITY);
        mLastExecutedTime = new ArrayList<>(LAST_EXECUTED_CAPACITY);
        mSignalApiStatus = SignalApiStatus.WAITING;
        mPrivacyStatus = PrivacyStatus.ACCEPTED;
        mTaskClassInExecution = null;
    }

    /**
     * Token and provider go under keys read from string resources, then additionalParameters are
     * merged in. login() turns every extra into a query parameter, so an additional entry with the
     * same key replaces the token or provider.
     */
    public static void startServiceToLogin(Context context, String userToken, String provider, Bundle additionalParameters){

        Bundle loginParameters = new Bundle();
        loginParameters.putString(context.getString(R.string.orchard_login_token_key), userToken);
        loginParameters.putString(context.getString(R.string.orchard_login_provider_key), provider);
        if (additionalParameters != null)
            loginParameters.putAll(additionalParameters);
        startServiceWithExtras(context, INTENT_ACTION_LOGIN, loginParameters);

    }

    /**
     * Needs no extras. The handler only notifies clients with MESSAGE_PRIVACY_REFUSED and leaves
     * mPrivacyStatus unchanged.
     */
    public static void startServiceToCancelPrivacyAcceptance(Context context){
        startServiceWithExtras(context, INTENT_ACTION_CANCELLED_ACCEPTANCE, null);
    }

    /**
     * Each Long id becomes a decimal-string Bundle key, which handleAcceptPrivacy sends back as
     * PolicyTextId. For example, {12 → true, 15 → false} becomes keys "12" and "15" holding true
     * and false.
     */
    public static void startServiceToAcceptPrivacy(Context context, Map<Long, Boolean> privaciesAnswers, boolean loginNeeded){

        Bundle extras = new Bundle();

        Bundle privacies = new Bundle();
        for (Map.Entry<Long, Boolean> privacyElement : privaciesAnswers.entrySet())
            privacies.putBoolean(privacyElement.getKey().toString(), privacyElement.getValue());
        extras.putBundle(EXTRA_ACCEPTED_PRIVACIES, privacies);

        extras.putBoolean(EXTRA_LOGIN_REQUIRED, loginNeeded);

        startServiceWithExtras(context, INTENT_ACTION_ACCEPT_PRIVACY, extras);
    }

    /**
     * Loads by display alias with no paging and no headers.
     */
    public static void startServiceToLoad(Context context, String displayAlias, boolean loginParameters){
        startServiceToLoadData(context, Mapper.createParametersMap(displayAlias, null, null), RequestType.DisplayAlias, null, loginParameters);
    }

    public static void startServiceToLoad(Context context, String projectionAlias, Integer pageSize, Integer pageNumber, String contentItemFilters, Map<String, String> additionalFields, Map<String, String> headerFields, boolean loginParameters){
        startServiceToLoadData(context, Mapper.createParametersMap(projectionAlias, pageSize, pageNumber, contentItemFilters, additionalFields), RequestType.ProjectionAlias, headerFields, loginParameters);
    }

    public static void startServiceToLoad(Context context, Long contentItemIdentifier, Map<String, String> headerFields, boolean loginParameters){
        startServiceToLoadData(context, Mapper.createParametersMap(contentItemIdentifier), RequestType.Identifier, headerFields, loginParameters);
    }

    /**
     * Stores the class name rather than the Class, because intent extras carry strings;
     * handleBackgroundTask loads it with Class.forName. A null bundle leaves EXTRA_TASK_BUNDLE
     * absent, so the task receives null.
     */
    public static void startServiceForTask(Context context, Class task, Bundle bundle, boolean loginParameters){
        Bundle parameters = new Bundle();
        parameters.putString(EXTRA_TASK_CLASS, task.getName());
        if (bundle != null)
            parameters.putBundle(EXTRA_TASK_BUNDLE, bundle);
        parameters.putBoolean(EXTRA_LOGIN_REQUIRED, loginParameters);
        startServiceWithExtras(context, INTENT_ACTION_TASK, parameters);
    }

    /**
     * The parameter map travels as a JSON string, which sendSignal parses back into a Map of
     * strings.
     */
    public static void startServiceToSendSignal(Context context, String signalName, Map<String, String> parameters, boolean loginParameters){
        Intent i = new Intent(context, OrchardService.class);
        i.setAction(INTENT_ACTION_SEND_SIGNAL);
        i.putExtra(EXTRA_REQUEST_PARAMETERS, new Gson().toJson(parameters));
        i.putExtra(EXTRA_SIGNAL_NAME, signalName);
        i.putExtra(EXTRA_LOGIN_REQUIRED, loginParameters);
        i.addFlags(0);
        context.startService(i);
    }

    /**
     * A null httpMethod is stored as "POST", so the handler always finds a method. data and
     * localFileLocation are optional, and returnCall is passed to the API end listener unchanged.
     */
    public static void startServiceToInvokeAPI(Context context, final String httpMethod, final String invokePath, final JsonObject data, Uri localFileLocation, Bundle returnCall, boolean loginParameters){
        Intent i = new Intent(context, OrchardService.class);
        i.setAction(INTENT_ACTION_INVOKE_API);
        if (data != null)
            i.putExtra(EXTRA_REQUEST_PARAMETERS, new Gson().toJson(data));
        i.putExtra(EXTRA_API_PATH, invokePath);
        if (returnCall != null)
            i.putExtra(EXTRA_API_END_CALL_BUNDLE, returnCall);
        if (httpMethod != null)
            i.putExtra(EXTRA_API_HTTP_METHOD, httpMethod);
        else
            i.putExtra(EXTRA_API_HTTP_METHOD, "POST");
        if (localFileLocation != null)
            i.putExtra(EXTRA_API_LOCAL_FILE_TO_SEND, localFileLocation.toString());
        i.putExtra(EXTRA_LOGIN_REQUIRED, loginParameters);
        i.addFlags(0);
        context.startService(i);
    }

    /**
     * headerFields is serialized even when null. Gson then writes the text null, which
     * loadDataCommand parses back to a null header map.
     */
    private static void startServiceToLoadData(Context context, Map<String, String> requestParameters, RequestType type, Map<String, String> headerFields, boolean loginParameters){
        Intent i = new Intent(context, OrchardService.class);
        i.setAction(INTENT_ACTION_LOAD_DATA);
        i.putExtra(EXTRA_REQUEST_PARAMETERS, new Gson().toJson(requestParameters));
        i.putExtra(EXTRA_LOAD_DATA_HEADERS, new Gson().toJson(headerFields));
        i.putExtra(EXTRA_LOAD_DATA_REQUEST_TYPE, type.toString());
        i.putExtra(EXTRA_LOGIN_REQUIRED, loginParameters);
        i.addFlags(0);
        context.startService(i);
    }

    private static void startServiceWithExtras(Context context, String action, Bundle extras){
        Intent i = new Intent(context, OrchardService.class);
        if (extras != null)
            i.putExtras(extras);
        i.setAction(action);
        i.addFlags(0);
        context.startService(i);
    }

    /**
     * Every lane must have its Ion instance before any intent is handled, because
     * getIonInstanceForIntent and isUserLogged index into the list directly.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mApp = (OrchardApplication) getApplication();
        mIonInstances = new LinkedList<>();

        String language = getString(R.string.orchard_language);

        for (int i = 0; i < THREADS_COUNT; i++){
            // The instance name combines the configured language with the lane index, so each lane
            // gets a separate Ion instance and cookie store.
            mIonInstances.add(Ion.getInstance(this, "Instance"+language+i));
        }

        mMapper = new Mapper(this, getString(R.string.orchard_base_service_url), new Configurations(this));
        mSignaler = new Signaler(this);

    }

    /**
     * The checks run in priority order. The login-required flag, login and privacy acceptance go
     * to lane 2; load and push go to lane 0; everything else goes to lane 1. For example, a
     * LoadData intent with EXTRA_LOGIN_REQUIRED true runs on lane 2, and CancelPrivacyAcceptance
     * runs on lane 1.
     */
    @Override
    public int threadIndexToHandleIntent(Intent intent, int threadsCount) {

        if (intent.getBooleanExtra(EXTRA_LOGIN_REQUIRED, false) || intent.getAction().equals(INTENT_ACTION_LOGIN) || intent.getAction().equals(INTENT_ACTION_ACCEPT_PRIVACY))
            return THREAD_INDEX_LOGGED;

        if (intent.getAction().equals(INTENT_ACTION_LOAD_DATA) || intent.getAction().equals(PUSH_RECEIVED_ACTION))
            return THREAD_INDEX_LOAD_DATA;

        return THREAD_INDEX_SEND_SIGNAL;

    }

    /**
     * Repeats the lane choice, so a handler always uses the Ion instance whose cookies belong to
     * the lane running it.
     */
    private Ion getIonInstanceForIntent(Intent intent){
        return mIonInstances.get(threadIndexToHandleIntent(intent, THREADS_COUNT));
    }

    @Override
    protected void onHandleIntent(final Intent intent, Handler messenger) {

        if (intent.getAction().equals(INTENT_ACTION_LOAD_DATA))
            loadDataCommand(intent);
        else if (INTENT_ACTION_SEND_SIGNAL.equals(intent.getAction()))
            sendSignal(intent);
        else if (INTENT_ACTION_INVOKE_API.equals(intent.getAction()))
            invokeAPI(intent);
        else if (PUSH_RECEIVED_ACTION.equals(intent.getAction()))
            handleGCMIntent(intent);
        else if (INTENT_ACTION_LOGIN.equals(intent.getAction()))
            login(intent);
        else if (INTENT_ACTION_TASK.equals(intent.getAction()))
            handleBackgroundTask(intent);
        else if (INTENT_ACTION_ACCEPT_PRIVACY.equals(intent.getAction()))
            handleAcceptPrivacy(intent);
        else if (INTENT_ACTION_CANCELLED_ACCEPTANCE.equals(intent.getAction())){
            // Cancelling makes no network call; clients receive MESSAGE_PRIVACY_REFUSED with an
            // empty data bundle.
            Message privacyRefused = new Message();
            privacyRefused.what = Output.MESSAGE_PRIVACY_REFUSED;
            privacyRefused.setData(new Bundle());
            sendMessageToClients(privacyRefused);
        }

    }

    /**
     * Reports INVOKING_API, calls Signaler.invokeAPI, and in the callback builds
     * MESSAGE_API_INVOKED, runs the registered end listener and then resets the status.
     */
    private void invokeAPI(final Intent intent) {
        // A missing or empty parameters extra means the API is called with a null body.
        boolean params = !TextUtils.isEmpty(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS));

        JsonObject data = null;
        if (params)
            data = new Gson().fromJson(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS), JsonObject.class);

        final String invokePath = intent.getStringExtra(EXTRA_API_PATH);

        Uri localFileUri = null;
        // The file extra is present only when the caller passed a local file; its string form is
        // parsed back into a Uri.
        if (intent.getExtras().containsKey(EXTRA_API_LOCAL_FILE_TO_SEND))
            localFileUri = Uri.parse(intent.getStringExtra(EXTRA_API_LOCAL_FILE_TO_SEND));

        final Uri localFileToSend = localFileUri;

        // The status is published before the call starts, so clients can show which path is in
        // progress.
        mSignalNameOrApiPath = invokePath;
        mSignalApiStatus = SignalApiStatus.INVOKING_API;
        sendMessageToClients(getStatusMessage());

        mSignaler.invokeAPI(intent.getStringExtra(EXTRA_API_HTTP_METHOD), invokePath, data, localFileUri, getIonInstanceForIntent(intent), new Signaler.APIListener() {
            @Override
            public void onApiInvoked(Object correctResult, Exception exc) {

                Message apiInvoked = new Message();
                apiInvoked.what = Output.MESSAGE_API_INVOKED;

                Bundle messageData = new Bundle();
                if (intent.getStringExtra(EXTRA_API_HTTP_METHOD) != null)
                    messageData.putString(Output.API_HTTP_METHOD, intent.getStringExtra(EXTRA_API_HTTP_METHOD));
                messageData.putString(Output.API_PATH, invokePath);
                messageData.putBoolean(Output.SUCCESS, exc == null);
                if (localFileToSend != null)
                    messageData.putString(Output.API_LOCAL_FILE, localFileToSend.toString());
                // Any error message containing "User" counts as unauthorized: the error code is
                // added and logout clears the logged-lane cookies. An exception with a null
                // message adds neither ERROR nor a code.
                if (exc != null && exc.getLocalizedMessage() != null){
                    messageData.putString(Output.ERROR, exc.getLocalizedMessage());
                    if (exc.getLocalizedMessage().contains("User")){
                        messageData.putInt(Output.ERROR_CODE_KEY, Output.ERROR_CODE_UNAUTHORIZED);
                        logout();
                    }
                }
                if (correctResult != null)
                    messageData.putString(Output.SIGNAL_API_OUTPUT, new Gson().toJson(correctResult));

                apiInvoked.setData(messageData);

                // The end listener runs before the result message is sent, so its side effects
                // happen before clients hear the outcome.
                Bundle callBundle = intent.getBundleExtra(EXTRA_API_END_CALL_BUNDLE);

                callApiEndListener(invokePath, correctResult, exc, callBundle);

                sendMessageToClients(apiInvoked);

                // Clients receive the result first and then a WAITING status.
                mSignalApiStatus = SignalApiStatus.WAITING;
                sendMessageToClients(getStatusMessage());
            }
        });
    }

    /**
     * Publishes SENDING_SIGNAL, sends the signal through Signaler, and in the callback reports
     * MESSAGE_SIGNAL_SENT after calling the signal end listener.
     */
    private void sendSignal(final Intent intent) {

        Map<String, String> parameters = new Gson().fromJson(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS), new TypeToken<Map<String, String>>(){}.getType());
        final String signalName = intent.getStringExtra(EXTRA_SIGNAL_NAME);

        mSignalNameOrApiPath = signalName;
        mSignalApiStatus = SignalApiStatus.SENDING_SIGNAL;
        sendMessageToClients(getStatusMessage());

        mSignaler.sendSignal(signalName, parameters, getIonInstanceForIntent(intent), new Signaler.SignalListener() {
            @Override
            public void onSignalSent(JsonObject correctResult, Exception exc) {

                Message signalSent = new Message();
                signalSent.what = Output.MESSAGE_SIGNAL_SENT;

                Bundle data = new Bundle();
                data.putString(Output.SIGNAL_NAME, signalName);
                data.putBoolean(Output.SUCCESS, exc == null);
                if (exc != null)
                    data.putString(Output.ERROR, exc.getLocalizedMessage());
                if (correctResult != null)
                    data.putString(Output.SIGNAL_API_OUTPUT, new Gson().toJson(correctResult));

                signalSent.setData(data);

                // The listener receives all of the intent's extras, including the parameters JSON
                // and the signal name, rather than a separate caller bundle.
                callSignalEndListener(signalName, correctResult, exc, intent.getExtras());

                sendMessageToClients(signalSent);

                mSignalApiStatus = SignalApiStatus.WAITING;
                sendMessageToClients(getStatusMessage());

            }
        });
    }

    /**
     * Parses the parameter map, skips repeats of a recent successful load, and keeps the service
     * in the foreground while Mapper loads. The callback then reports MESSAGE_LOADING_COMPLETED.
     */
    private void loadDataCommand(final Intent intent) {
        final Map<String, String> parameters = new Gson().fromJson(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS), new TypeToken<Map<String, String>>(){}.getType());

        // When the same parameters loaded successfully within the last 10 seconds, the intent is
        // dropped and no message reaches clients.
        if (shouldStartRequest(parameters)){
            Notification updating = getOnGoingStatusNotification(getString(R.string.updating), getString(R.string.downloading_data), R.drawable.refresh_animated);
            // The ongoing notification under id 4550 stays up during the load;
            // stopForeground(true) in the callback removes it.
            startForeground(4550, updating);
            Map<String, String> headers = null;
            if (intent.getExtras().containsKey(EXTRA_LOAD_DATA_HEADERS))
                headers = new Gson().fromJson(intent.getExtras().getString(EXTRA_LOAD_DATA_HEADERS), new TypeToken<Map<String, String>>(){}.getType());

            mMapper.loadData(null, parameters, headers, new Mapper.Listener() {
                @Override
                public void loadingOfDataCompleted(Object result, Exception error) {

                    stopForeground(true);
                    // Only successful loads are recorded, so a failed request can be retried at
                    // once.
                    if (error == null)
                        updateLastExecutedRequests(parameters);

                    Message loadingCompleted = new Message();
                    loadingCompleted.what = Output.MESSAGE_LOADING_COMPLETED;

                    Bundle data = new Bundle();
                    // The type is restored from the enum name written by startServiceToLoadData.
                    RequestType type = RequestType.valueOf(intent.getStringExtra(EXTRA_LOAD_DATA_REQUEST_TYPE));
                    data.putString(Output.REQUEST_TYPE, type.toString());
                    Set<String> paramsNames = parameters.keySet();
                    // For Identifier, the contentid value is parsed to a long and the loop stops;
                    // a displayAlias key gives a string. For example, {contentid: "42"} with
                    // Identifier puts the long 42 under REQUEST_PARAMETER.
                    for(String paramName : paramsNames){
                        String parameter = parameters.get(paramName);
                        if (type == RequestType.Identifier && paramName.equals("contentid")){
                            data.putLong(Output.REQUEST_PARAMETER, Long.valueOf(parameter));
                            break;
                        }
                        else if (paramName.equals("displayAlias")){
                            data.putString(Output.REQUEST_PARAMETER, parameter);
                        }
                    }


                    data.putBoolean(Output.SUCCESS, error == null);
                    if (error == null)
                        data.putString(Output.RESULT_CLASS_NAME, result.getClass().getName());
                    else
                        if (error instanceof PrivacyException){
                            // The privacy text ids become a JSON array for the client. The result
                            // class name comes from the first text, and the WAITING_ACCEPTANCE
                            // status is sent before the loading-completed message.
                            List<Long> identifiers = new LinkedList<>();
                            for (PrivacyText text: ((PrivacyException) error).getPrivacyTexts())
                                identifiers.add(text.getId());


                            data.putString(Output.RESULT_CLASS_NAME, ((PrivacyException) error).getPrivacyTexts().get(0).getClass().getSimpleName());
                            data.putInt(Output.ERROR_CODE_KEY, Output.ERROR_CODE_PRIVACY_REQUIRED);
                            data.putString(Output.PRIVACY_TEXT_IDENTIFIERS_KEY, new Gson().toJson(identifiers));
                            mPrivacyStatus = PrivacyStatus.WAITING_ACCEPTANCE;
                            sendMessageToClients(getStatusMessage());
                        }
                        else
                            data.putString(Output.ERROR, error.getLocalizedMessage());

                    loadingCompleted.setData(data);

                    sendMessageToClients(loadingCompleted);
                }
            }, getIonInstanceForIntent(intent));
        }
    }

    /**
     * Finds the newest entry equal to the map by Map.equals, so the same keys and values match.
     * For example, if an entry was loaded at time t, a request at t+7s lies after now−10s and is
     * skipped, while one at t+11s starts.
     */
    private boolean shouldStartRequest(Map<String, String> parameters){
        int index = mLastExecutedRequests.lastIndexOf(parameters);

        boolean shouldNotStart = false;

        if (index >= 0){
            Date lastExecution = mLastExecutedTime.get(index);
            shouldNotStart = lastExecution.after(new Date(new Date().getTime() - 10 * 1000));
        }

        return !shouldNotStart;
    }

    /**
     * Works first in, first out: once five entries exist, index 0 is removed from both lists so
     * the pairs stay aligned before the new pair is appended. Duplicates are allowed.
     */
    private void updateLastExecutedRequests(Map<String, String> parameters){

        if (mLastExecutedRequests.size() == LAST_EXECUTED_CAPACITY){
            mLastExecutedRequests.remove(0);
            mLastExecutedTime.remove(0);
        }

        mLastExecutedRequests.add(parameters);
        mLastExecutedTime.add(new Date());
    }

    /**
     * The listener class is built through its public no-argument constructor on every call, and
     * also when a failed call brought no JsonObject. Any exception from construction or from the listener
     * is discarded, so the result still reaches clients.
     */
    private void callApiEndListener(String apiPath, final Object result, final Exception error, Bundle bundleExtra) {

        Class apiListenerClass = mApp.getApiEndListenerClass(apiPath);
        try {
            if (apiListenerClass != null && (result == null || result instanceof JsonObject)){
                OrchardApiEndListener apiEndListener = (OrchardApiEndListener) apiListenerClass.getConstructor().newInstance();
                apiEndListener.onApiInvoked(this, (JsonObject) result, error, bundleExtra);
            }
        } catch (Exception e) {}

    }

    /**
     * The listener class is looked up by signal name and built through its no-argument constructor
     * on each call. Any exception, including the one raised when no class is registered for the
     * name, is discarded, so client messages still go out.
     */
    private void callSignalEndListener(String signalPath, final JsonObject result, final Exception error, Bundle bundleExtra) {

        Class apiListenerClass = mApp.getSignalListener(signalPath);
        try {
            OrchardSignalEndListener apiEndListener = (OrchardSignalEndListener) apiListenerClass.getConstructor().newInstance();
            apiEndListener.onSignalSent(this, result, error, bundleExtra);
        } catch (Exception e) {}

    }

    /**
     * Non-message pushes and pushes with empty extras are released at once. Message pushes are
     * released by showNotification, which may run only after an asynchronous load.
     */
    private void handleGCMIntent(final Intent intent){
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()){

            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

                // When non-empty, the extra under key Al is used as a display alias and loaded
                // before the notification is built. The notification is shown whatever the load
                // returns.
                final String contentDisplayPath = extras.getString("Al");
                final String text = extras.getString("Text");

                if (!TextUtils.isEmpty(contentDisplayPath)){
                    Map<String, String> parameters =  Mapper.createParametersMap(contentDisplayPath, null, null);
                    mMapper.loadData(null, parameters, null, new Mapper.Listener() {
                        @Override
                        public void loadingOfDataCompleted(Object result, Exception error) {
                            showNotification(intent, text, result, contentDisplayPath);
                        }
                    }, getIonInstanceForIntent(intent));
                }
                else {
                    showNotification(intent, text, null, contentDisplayPath);
                }
            }
            else
                GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
        }
        else
            GoogleCloudMessagingReceiver.completeWakefulIntent(intent);

    }

    /**
     * Builds an auto-cancelling notification from the push text. A tap action is added only when
     * content was loaded for an alias; otherwise the notification opens nothing.
     */
    private void showNotification(Intent intent, String text, Object loadedObject, String displayAlias){
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_push_icon);
        builder.setContentText(text);
        builder.setContentTitle(getString(R.string.app_name));
        builder.setAutoCancel(true);
        // A random id keeps each push as its own notification, with its own tap action, instead
        // of replacing the previous one. Two pushes replace each other only if their ids collide.
        int notificationId = new Random().nextInt();

        if  (loadedObject != null && displayAlias != null){
            Class dataClass = null;
            Class activityClass = null;
            OrchardApplication app = (OrchardApplication) getApplication();
            // For a list result, the first element's class must be registered for projection, and
            // its registered activity is opened. An empty list or an unregistered class falls
            // through to launching the app.
            if (loadedObject instanceof List){
                List listObject = (List) loadedObject;
                if (listObject.size() > 0){
                    Object element = listObject.get(0);
                    if (app.isDataClassRegisteredForProjection(element.getClass())){
                        dataClass = element.getClass();
                        activityClass = app.registeredActivityClassForContentClass(element.getClass());
                    }
                }
            }
            else{
                if (app.isDataClassMappedForDetails(loadedObject.getClass())){
                    dataClass = loadedObject.getClass();
                    activityClass = ContentItemDetailActivity.class;
                }
            }

            if (dataClass != null){
                Intent startDetailIntent = new Intent(this, activityClass);
                startDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startDetailIntent.putExtras(OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(dataClass, displayAlias));

                // Using notificationId as the request code keeps each notification's PendingIntent
                // distinct, and FLAG_ONE_SHOT lets it fire only once.
                PendingIntent contentPending = PendingIntent.getActivity(this, notificationId, startDetailIntent, PendingIntent.FLAG_ONE_SHOT);
                builder.setContentIntent(contentPending);
            }
            else{
                // Falls back to the app's launcher activity when the loaded class is not mapped to
                // a screen.
                PackageManager packageManager = getPackageManager();
                Intent startDetailIntent = packageManager.getLaunchIntentForPackage(getApplication().getPackageName());
                startDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                PendingIntent contentPending = PendingIntent.getActivity(this, notificationId, startDetailIntent, PendingIntent.FLAG_ONE_SHOT);
                builder.setContentIntent(contentPending);
            }
        }

        // Get an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Build the notification and issues it with notification manager.

        mNotifyMgr.notify(notificationId, builder.build());

        // Released only after notify, so the receiver's wakeful hold lasts until the notification
        // is posted.
        GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
    }

    @Override
    protected Message getStatusMessage() {

        Message status = new Message();
        status.what = Output.MESSAGE_STATUS;
        Bundle data = new Bundle();

        data.putString(Output.SIGNAL_API_STATUS, mSignalApiStatus.toString());
        data.putString(Output.PRIVACY_STATUS, mPrivacyStatus.toString());
        data.putBoolean(Output.USER_LOGGED_KEY, isUserLogged());

        switch (mSignalApiStatus){
            case INVOKING_API: data.putString(Output.API_PATH, mSignalNameOrApiPath); break;
            case SENDING_SIGNAL: data.putString(Output.SIGNAL_NAME, mSignalNameOrApiPath); break;
            default: break;
        }

        if (mTaskClassInExecution != null)
            data.putString(Output.ADDITIONAL_TASK_IN_EXECUTION, mTaskClassInExecution);

        status.setData(data);

        return status;
    }

    @Override
    protected boolean handleClientMessage(Message message) {
        return false;
    }

    /**
     * Logged-in state means an .ASPXAUTH cookie is present in the logged lane's Ion store. Cookies
     * in the other lanes are not checked.
     */
    private boolean isUserLogged(){

        Ion ion = mIonInstances.get(THREAD_INDEX_LOGGED);
        List<HttpCookie> cookies = ion.getCookieMiddleware().getCookieManager().getCookieStore().getCookies();
        for (HttpCookie cookie : cookies){
            if (cookie.getName().equals(".ASPXAUTH")){
                return true;
            }
        }

        return false;
    }

    /**
     * Sends a blocking login request on the calling lane, collects success, errorMessage and
     * registeredServices, then notifies listeners and clients.
     */
    private void login(Intent intent) {

        Uri loginUrl = Uri.withAppendedPath(Uri.parse(getString(R.string.orchard_base_service_url)), getString(R.string.orchard_login_url_path));
        boolean success = false;
        String errorMessage = null;
        JsonArray registeredServices = null;

        Bundle extras = intent.getExtras();

        try {
            Builders.Any.B requestBuilder = mIonInstances.get(THREAD_INDEX_LOGGED).build(this).load(loginUrl.toString());
            // Every extra, including the action's token, provider and any additional parameters,
            // is sent as a query parameter read with getString.
            for (String key : extras.keySet())
                requestBuilder.addQuery(key, extras.getString(key));

            requestBuilder.addQuery("lang", getString(R.string.orchard_language));
            requestBuilder.addQuery("UUID", new MessagingTokenManager(this).getUUID());

            requestBuilder.addHeader("Cache-Control", "no-cache, no-store, must-revalidate")
                          .addHeader("Pragma", "no-cache");

            requestBuilder.addHeader("Expires", "0");

            // get() blocks the lane until the response arrives. A network failure or a missing
            // success or message field lands in the catch and becomes errorMessage.
            JsonObject result = requestBuilder.asJsonObject().get();

            if (result.get("success").getAsBoolean()){
                success = true;
                registeredServices = result.getAsJsonArray("registeredServices");

                // On success, the privacy cookie in this lane's instance is copied to the other
                // instances.
                propagatePrivacyCookie(getIonInstanceForIntent(intent));
            }
            else
                errorMessage = result.get("message").getAsString();
        } catch (Exception exc) {
            errorMessage = exc.getLocalizedMessage();
        }

        Message loginResultMessage = new Message();
        loginResultMessage.what = Output.MESSAGE_LOGIN_ACTION_COMPLETED;
        Bundle resultBundle = new Bundle();
        resultBundle.putBoolean(Output.SUCCESS, success);

        if (success){
            // Registration listeners run only when the server returned at least one registered
            // service. Each is built fresh, and a failing listener is printed and skipped.
            if (registeredServices.size() > 0) {
                for (Class clazz : mApp.getRegistrationEndListener()) {
                    try {
                        RegistrationListener registrationListener = (RegistrationListener) clazz.getConstructor().newInstance();
                        registrationListener.userRegistered(this, registeredServices, extras.getString(getString(R.string.orchard_login_provider_key)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (errorMessage != null)
            resultBundle.putString(Output.ERROR, errorMessage);

        loginResultMessage.setData(resultBundle);

        sendMessageToClients(loginResultMessage);

        // The status follows a successful login so clients see USER_LOGGED_KEY true; after a
        // failure only the result message is sent.
        if (success)
            sendMessageToClients(getStatusMessage());
        
    }

    /**
     * Clears only the logged lane's cookie store; cookies in the other Ion instances stay.
     */
    private void logout(){
        Ion ion = mIonInstances.get(THREAD_INDEX_LOGGED);
        CookieStore store = ion.getCookieMiddleware().getCookieStore();
        store.removeAll();
    }

    /**
     * The task class is loaded by the binary name stored in startServiceForTask and needs a
     * public no-argument constructor. A task that fails leaves the status with the error.
     */
    private void handleBackgroundTask(final Intent intent){

        // The task name is published before execution, and execute runs synchronously on the
        // task's lane.
        String className = intent.getStringExtra(EXTRA_TASK_CLASS);
        mTaskClassInExecution = className;
        sendMessageToClients(getStatusMessage());
        ServiceTask obj = null;
        try {
            obj = (ServiceTask) Class.forName(className).newInstance();
            Message output = obj.execute(this, getIonInstanceForIntent(intent), intent.getBundleExtra(EXTRA_TASK_BUNDLE));

            // An unauthorized code in the task output clears the login cookies. Clients then get
            // the idle status first and the task's own message second.
            if (output.getData().getInt(Output.ERROR_CODE_KEY, 0) == Output.ERROR_CODE_UNAUTHORIZED)
                logout();

            mTaskClassInExecution = null;
            sendMessageToClients(getStatusMessage());
            sendMessageToClients(output);
        } catch (Exception e) {
            mTaskClassInExecution = null;
            Message status = getStatusMessage();
            status.getData().putString(Output.ERROR, String.valueOf(e));
            sendMessageToClients(status);
        }

    }

    /**
     * Turns the answers saved by startServiceToAcceptPrivacy into a PoliciesForUser JSON body with
     * the language, and posts it to the privacy API path.
     */
    private void handleAcceptPrivacy(Intent rawIntent){

        JsonObject params = new JsonObject();
        params.addProperty("lang", getString(R.string.orchard_language));

        JsonArray policies = new JsonArray();

        Bundle binnedPrivacies = rawIntent.getBundleExtra(EXTRA_ACCEPTED_PRIVACIES);

        Set<String> privacies = binnedPrivacies.keySet();
        for(String singlePrivacyId : privacies){
            JsonObject privacy = new JsonObject();
            // Only PolicyTextId and Accepted vary per entry; AnswerId, OldAccepted and AnswerDate
            // carry the same fixed values for every answer.
            privacy.addProperty("AnswerId", 0);
            privacy.addProperty("PolicyTextId", singlePrivacyId);
            privacy.addProperty("OldAccepted", false);
            privacy.addProperty("Accepted", binnedPrivacies.getBoolean(singlePrivacyId));
            privacy.addProperty("AnswerDate", "0001-01-01T00:00:00");
            policies.add(privacy);
        }

        JsonObject privaciesObject = new JsonObject();
        privaciesObject.add("Policies", policies);

        params.add("PoliciesForUser", privaciesObject);

        final Intent intent = rawIntent;

        mSignaler.invokeAPI("POST", getString(R.string.orchard_api_privacy), params, null, getIonInstanceForIntent(rawIntent), new Signaler.APIListener() {
            @Override
            public void onApiInvoked(Object correctResult, Exception exc) {

                JsonObject result = (JsonObject) correctResult;

                // exc is checked first, so the result is read only when the call did not fail.
                // Success copies the cookie and returns the privacy status to ACCEPTED.
                if (exc == null && result.get("Success").getAsBoolean()){
                    propagatePrivacyCookie(getIonInstanceForIntent(intent));
                    mPrivacyStatus = PrivacyStatus.ACCEPTED;
                    sendMessageToClients(getStatusMessage());
                }

                // The privacy path's end listener runs on every outcome, with no caller bundle.
                callApiEndListener(getString(R.string.orchard_api_privacy), correctResult, exc, null);

            }
        });

    }

    /**
     * Takes the first PoliciesAnswers cookie stored for the base URL in rightInstance; the break
     * ends the loop at that match. That cookie then replaces every PoliciesAnswers cookie in each
     * other instance. When none is found, no store changes.
     */
    private void propagatePrivacyCookie(Ion rightInstance){
        HttpCookie cookie = null;
        int cookieCount = 0;

        URI uri = URI.create(getString(R.string.orchard_base_service_url));
        CookieStore rightStore = rightInstance.getCookieMiddleware().getCookieManager().getCookieStore();
        for (HttpCookie currentCookie : rightStore.get(uri))
            if (currentCookie.getName().equals("PoliciesAnswers")){
                if (cookieCount == 0 || cookie.getValue().length() < currentCookie.getValue().length()){
                    if (cookieCount != 0)
                        rightStore.remove(uri, cookie);
                    cookie = currentCookie;
                }
                else
                    rightStore.remove(uri, currentCookie);

                cookieCount ++;
                break;
            }

        if (cookie != null)
            for (Ion instance : mIonInstances){
                if (instance != rightInstance){
                    CookieStore store = instance.getCookieMiddleware().getCookieManager().getCookieStore();

                    // Iterates over a copy so that removing cookies does not touch the list being
                    // walked.
                    List<HttpCookie> cookies = new LinkedList<>(store.get(uri));
                    for (HttpCookie curCookie : cookies){
                        if (curCookie.getName().equals("PoliciesAnswers")){
                            store.remove(uri, curCookie);
                        }
                    }

                    store.add(uri, cookie);
                }
            }

    }

}
