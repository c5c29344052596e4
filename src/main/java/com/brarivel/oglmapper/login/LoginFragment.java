package com.brarivel.oglmapper.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.services.MessengerAndWorkerServiceConnection;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Visualizza il fraframment per la scelta dei metodi di login sociali (Facebook e Twitter) e permette di effetuare il login.
 */
public class LoginFragment extends DialogFragment implements View.OnClickListener {

    /**
     * The host activity must implement this interface, or onAttach throws.
     */
    public interface OnLoginListener {
        /**
         * message is null on success; on failure it is the "Error" string sent by the service.
         */
        void onLoginCompleted(LoginFragment sender, boolean success, String message);

        void onLoginCancelled();
    }
    /** Flag che indica che è stato richiesto al servizio di effetuare il login.*/
    private boolean mLogginIn;
    /**
     * True quando il processo di provider di Twitter richiede una operazione aggiuntiva di registrazione
     */
    private boolean mTwitterEmailRequired;
    /** L'email di uno account Tiwtter quando viene richiesta nella fase di login*/
    private String mTwitterUserMail;

    /**
     * Ascoltatore degli eventi di connessione/disconnessione dal servizio.
     */
    private MessengerAndWorkerServiceConnection mConnection;
    /**
     * L'ascoltatore degli eventi di login.
     */
    private OnLoginListener mListener;

    private LoginButton mFacebookAuthButton;
    private CallbackManager mFacebookCallBackManager;
    private AccessToken mFacebookToken;
    private TwitterLoginButton mTwitterLoginButton;
    private TwitterSession mTwitterSession;
    private Button mCancelButton;
    private TextView mLoginMessageTextView;
    private ProgressBar mProgress;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The dialog is not cancelable, so the cancel button, which calls onLoginCancelled, is the
        // only way to close it.
        this.setCancelable(false);
        mTwitterEmailRequired=getResources().getBoolean(R.bool.login_twitter_mail_required);
        // Replies from the service arrive on mServiceHanlder. The connection is opened in onStart
        // and closed in onStop.
        mConnection = new MessengerAndWorkerServiceConnection(getActivity(), getServiceClass(), mServiceHanlder);
        mConnection.onCreate(savedInstanceState);

        mProgress = (ProgressBar) view.findViewById(android.R.id.progress);
        mLoginMessageTextView = (TextView)view.findViewById(R.id.loginMessageTextView);
        mLoginMessageTextView.setText(R.string.login_reason_message);
        mFacebookAuthButton = (LoginButton)view.findViewById(R.id.facebookAuthButton);
        // Without a Facebook app id the button is removed from the layout and set to null, so
        // every later use checks for null.
        if (TextUtils.isEmpty(getString(R.string.facebook_app_id)))
        {
            ((ViewGroup)mFacebookAuthButton.getParent()).removeView(mFacebookAuthButton);
            mFacebookAuthButton=null;
        }
        else {
            mFacebookAuthButton.setReadPermissions(getResources().getStringArray(R.array.facebook_permissions));
            mFacebookAuthButton.setFragment(this);
            mFacebookCallBackManager = CallbackManager.Factory.create();
            mFacebookAuthButton.registerCallback(mFacebookCallBackManager, mFacebookLoginCallback);
            // An existing Facebook token keeps the Facebook button disabled. It is used for login
            // once the service reports that the user is not logged in.
            mFacebookToken = AccessToken.getCurrentAccessToken();
        }
        mCancelButton = (Button)view.findViewById(R.id.cancelLoginButton);
        mCancelButton.setOnClickListener(this);
        // The Twitter button is only created when a consumer key is configured.
        if (!TextUtils.isEmpty(getString(R.string.twitter_consume_key))) {
            mTwitterLoginButton = new TwitterLoginButton(getActivity());
            mTwitterLoginButton.setCallback(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> twitterSessionResult) {
                    final TwitterSession twitterSession = twitterSessionResult.data;
                    mTwitterUserMail=loadTwitterMail(twitterSession);
                    // The email is requested from Twitter only when it is required and none is
                    // cached for this user name. If the request fails, login still goes ahead
                    // without an email.
                    if (TextUtils.isEmpty(mTwitterUserMail) && mTwitterEmailRequired){
                            TwitterAuthClient client = new TwitterAuthClient();
                        client.requestEmail(twitterSession, new Callback() {
                            @Override
                            public void success(Result result) {
                                String email = (String) result.data;
                                mTwitterSession=twitterSession;
                                // A null email is not cached, so it will be requested again on the
                                // next Twitter login.
                                if (email!=null){
                                    saveTwitterMail(email,mTwitterSession);
                                    mTwitterUserMail=email;
                                }
                                loginToService();
                            }
                            @Override
                            public void failure(TwitterException e) {
                                mTwitterSession=twitterSession;
                                loginToService();
                            }
                        });
                    }else{
                        mTwitterSession=twitterSession;
                        loginToService();
                    }
                }

                @Override
                public void failure(TwitterException e) {

                }
            });
            // The Twitter button is inserted at the cancel button's index, so the cancel button
            // stays below it.
            LinearLayout mParent = (LinearLayout) mCancelButton.getParent();
            mParent.addView(mTwitterLoginButton, mParent.indexOfChild(mCancelButton));
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTwitterLoginButton.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.content_details_internal_padding));
            mTwitterLoginButton.setLayoutParams(lp);
        }
        updateEnabledButtonIsLogginIn(false);
        return view;
    }

    /**
     * Called when a fragment is first attached to its context.
     *
     * @param activity Fragment context.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mListener = (LoginFragment.OnLoginListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnLoginListener");
        }
    }

    /**
     * Called when the fragment is no longer attached to its parent activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // mListener is null from here on, so callbacks that reach the listener after detaching
        // have no listener.
        mListener = null;
    }
    /**
     * Aggiorna l'abilitazioni dei pulsanti sulla base del login in corso.
     * @param logginIn True se un login a uno dei servizi è in corso.
     */
    private void updateEnabledButtonIsLogginIn(boolean logginIn) {
        mLogginIn = logginIn;
        if (mFacebookAuthButton!=null)
            mFacebookAuthButton.setEnabled(!logginIn && mFacebookToken==null);
        if (mTwitterLoginButton!=null)
            mTwitterLoginButton.setEnabled(!logginIn && mTwitterSession==null);
        mCancelButton.setEnabled(!logginIn);
    }

    /**
     * Callback legata al risultato del login di Facebook
     */
    private FacebookCallback<LoginResult> mFacebookLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            mFacebookToken = loginResult.getAccessToken();
            loginToService();
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {

        }
    };
    /**
     * Inoltra il risultato dell'activity ai gestori del login di Facebook e di Twitter.
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFacebookCallBackManager!=null)
            mFacebookCallBackManager.onActivityResult(requestCode, resultCode, data);
        if (mTwitterLoginButton!=null) {
            mTwitterLoginButton.onActivityResult(requestCode, resultCode, data);
        }
    }
    /**
     * Avvia la connessione al servizio che gestisce il login.
     */
    @Override
    public void onStart() {
        super.onStart();
        mConnection.onStart();
    }
    /**
     * Interrompe la connessione al servizio che gestisce il login.
     */
    @Override
    public void onStop() {
        super.onStop();
        mConnection.onStop();
    }
    /** La condizione di login in cui versa l'utente (True quando l'utente è loggato).*/
    private Boolean mServiceUserLogged=null;
    /**
     * Hanlder per la gestione del messenger del servizio.
     * Riceve gli eventi di risposta del servizio.
     */
    private Handler mServiceHanlder = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // 660 tells whether the user is already logged in to the service. No login request
                // is sent before this message arrives.
                case OrchardService.Output.MESSAGE_STATUS:
                    mServiceUserLogged=bundle.getBoolean("UserLogged");
                    loginToService();
                    break;
                // 700 carries the login outcome. On failure both provider credentials are dropped.
                case OrchardService.Output.MESSAGE_LOGIN_ACTION_COMPLETED: {
                    if (bundle.getBoolean("Success")) {
                        if (mListener != null)
                            mListener.onLoginCompleted(LoginFragment.this,true,null);
                    } else {
                        if (mListener != null)
                            mListener.onLoginCompleted(LoginFragment.this,false,bundle.getString("Error"));
                        mTwitterSession=null;
                        mFacebookToken=null;
                    }
                    updateEnabledButtonIsLogginIn(false);
                    break;
                }
                default:
                        break;
            }
            return false;
        }
    });
    /**
     * Se l'utente non è loggato al servizio, richiede al servizio di effetuare il login con il provider disponibile.
     */
    private void loginToService() {
        // Only acts when the service has reported the user as not logged in; null (no answer yet)
        // or true does nothing. Facebook takes precedence when both providers have credentials.
        if (mServiceUserLogged!=null && !mServiceUserLogged)
            if (mFacebookToken!=null) {
                OrchardService.startServiceToLogin(getActivity(),mFacebookToken.getToken(),getString(R.string.orchard_login_provider_facebook), null);
                updateEnabledButtonIsLogginIn(true);
            }else if (mTwitterSession!=null) {
                Bundle loginBundle = new Bundle();
                // For Twitter, the token is the main credential. The secret and the optional email
                // travel in the extra bundle.
                loginBundle.putString(getString(R.string.orchard_login_secret_parameter),((TwitterAuthToken)mTwitterSession.getAuthToken()).secret);
                if (!TextUtils.isEmpty(mTwitterUserMail))
                    loginBundle.putString(getString(R.string.login_user_mail), mTwitterUserMail);
                OrchardService.startServiceToLogin(getActivity(),((TwitterAuthToken)mTwitterSession.getAuthToken()).token,getString(R.string.orchard_login_provider_twitter), loginBundle);
                updateEnabledButtonIsLogginIn(true);
            }
    }
    public Class getServiceClass() {
        return OrchardService.class;
    }

    @Override
    public void onClick(View v) {
        if (v==mCancelButton){
            // The listener is told before the dialog is dismissed.
            mListener.onLoginCancelled();
            dismiss();
        }
    }


    /** Restituisce le preferenze condivise del login.
     */
    private SharedPreferences openPreferences(){
        return getActivity().getSharedPreferences("LoginCondition",Context.MODE_PRIVATE);
    }
    private String loadTwitterMail(TwitterSession twitterSession) {
        // The key is per Twitter user: user name "abc" gives key "TwitterMailabc". Returns "" when
        // nothing is stored, which callers treat as missing.
        return openPreferences().getString("TwitterMail"+twitterSession.getUserName(),"");
    }
    private void saveTwitterMail(String email, TwitterSession twitterSession) {
        SharedPreferences.Editor editor = openPreferences().edit();
        editor.putString("TwitterMail"+twitterSession.getUserName(),email);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

}
