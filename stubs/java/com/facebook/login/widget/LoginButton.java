/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that cannot be reached
 * here: the login button signs a local user in at once with a fresh token.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.UUID;

/** A click signs in at once: a fresh token becomes the current one and goes to the callback. */
public class LoginButton extends Button {

    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText()))
            setText("Facebook");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessToken token = new AccessToken(UUID.randomUUID().toString());
                AccessToken.setCurrentAccessToken(token);
                if (mCallback != null)
                    mCallback.onSuccess(new LoginResult(token));
            }
        });
    }

    /** Nothing is asked of a local user. */
    public void setReadPermissions(String... permissions) {
    }

    /** No activity is started, so no fragment receives a result. */
    public void setFragment(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }
}
