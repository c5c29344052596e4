/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), a discontinued sign-in service served
 * by no registry: the login button signs a local user in at once with a fresh token.
 */
package com.twitter.sdk.android.core.identity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

/** A click signs the local user "user" in at once with a fresh token and secret. */
public class TwitterLoginButton extends Button {

    private Callback<TwitterSession> mCallback;

    public TwitterLoginButton(Context context) {
        super(context);
        setText("Twitter");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TwitterAuthToken token = new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
                if (mCallback != null)
                    mCallback.success(new Result<TwitterSession>(new TwitterSession(token, "user")));
            }
        });
    }

    public void setCallback(Callback<TwitterSession> callback) {
        mCallback = callback;
    }

    /** No activity is started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
