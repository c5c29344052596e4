package com.brarivel.oglmapper.app;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brarivel.commons.app.DrawerActivity;
import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.login.LoginFragment;
import com.brarivel.oglmapper.login.PrivacyText;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import de.greenrobot.dao.AbstractDao;

import java.util.HashMap;
import java.util.Map;

/**
 * Drawer activity whose content is shown only when it may be: when the intent asks for a login
 * ("LoginRequired"), the content waits for the service to report a logged user, and the
 * LoginFragment is shown while it does not. Content loads answered with pending privacy policies
 * make the activity ask the user to accept them. Subclasses build their content in
 * {@link #changeContentVisibility(boolean)}, called with true once, after onCreate has run.
 */
public class LoginAndPrivacyActivity extends DrawerActivity implements LoginFragment.OnLoginListener, Handler.Callback {

    public static final String EXTRA_LOGIN_REQUIRED = "LoginRequired";
    private static final String LOGIN_FRAGMENT_TAG = "LoginFragment";

    private MessengerAndWorkerServiceConnection mConnection;
    private boolean mLoginRequired;
    private boolean mContentVisible;
    private AlertDialog mPrivacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState, int rootLayoutResource) {
        super.onCreate(savedInstanceState, rootLayoutResource);
        mLoginRequired = getIntent().getBooleanExtra(EXTRA_LOGIN_REQUIRED, false);
        mConnection = new MessengerAndWorkerServiceConnection(this, OrchardService.class, new Handler(this));
        mConnection.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass onCreate, so its containers exist. Content needing a login waits
        // for the service status.
        if (!mLoginRequired)
            showContent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mConnection.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mConnection.onStop();
    }

    /**
     * Shows or hides the content; the base has nothing to show.
     */
    public void changeContentVisibility(boolean show) {
    }

    private void showContent() {
        if (!mContentVisible) {
            mContentVisible = true;
            changeContentVisibility(true);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case OrchardService.Output.MESSAGE_STATUS:
                if (mLoginRequired) {
                    if (data.getBoolean(OrchardService.Output.USER_LOGGED_KEY))
                        showContent();
                    else if (getSupportFragmentManager().findFragmentByTag(LOGIN_FRAGMENT_TAG) == null)
                        getSupportFragmentManager().beginTransaction()
                                .add(new LoginFragment(), LOGIN_FRAGMENT_TAG)
                                .commitAllowingStateLoss();
                }
                break;
            case OrchardService.Output.MESSAGE_LOADING_COMPLETED:
                if (data.getInt(OrchardService.Output.ERROR_CODE_KEY) == OrchardService.Output.ERROR_CODE_PRIVACY_REQUIRED)
                    askPrivacyAcceptance(data.getString(OrchardService.Output.RESULT_CLASS_NAME),
                            new Gson().fromJson(data.getString(OrchardService.Output.PRIVACY_TEXT_IDENTIFIERS_KEY), Long[].class));
                break;
            case OrchardService.Output.MESSAGE_PRIVACY_REFUSED:
                finish();
                break;
        }
        return false;
    }

    /**
     * Shows the pending policies (already stored by the service) in one dialog; accepting answers
     * yes to each of them, refusing cancels the acceptance.
     */
    private void askPrivacyAcceptance(String privacyClassName, final Long[] privacyIds) {
        if (mPrivacyDialog != null && mPrivacyDialog.isShowing())
            return;
        AbstractDao dao = ((OrchardApplication) getApplication()).getDaoSession().getDao(ClassUtils.classForName(this, privacyClassName));
        StringBuilder text = new StringBuilder();
        for (Long privacyId : privacyIds) {
            PrivacyText privacyText = (PrivacyText) dao.load(privacyId);
            if (privacyText != null)
                text.append("<p><b>").append(privacyText.getTitlePartTitle()).append("</b></p>").append(privacyText.getBodyPartText());
        }
        mPrivacyDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(Html.fromHtml(text.toString()))
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_accept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<Long, Boolean> answers = new HashMap<Long, Boolean>();
                        for (Long privacyId : privacyIds)
                            answers.put(privacyId, true);
                        OrchardService.startServiceToAcceptPrivacy(LoginAndPrivacyActivity.this, answers, mLoginRequired);
                    }
                })
                .setNegativeButton(R.string.privacy_dialog_refuse, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OrchardService.startServiceToCancelPrivacyAcceptance(LoginAndPrivacyActivity.this);
                    }
                })
                .show();
    }

    @Override
    public void onLoginCompleted(LoginFragment sender, boolean success, String message) {
        if (success) {
            sender.dismissAllowingStateLoss();
            showContent();
        } else if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onLoginCancelled() {
        finish();
    }
}
