/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), a discontinued sign-in service served
 * by no registry: the login button signs a local user in at once with a fresh token.
 */
package com.twitter.sdk.android.core.identity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    /** Answers at once with the local user's address, user name @localhost. */
    public void requestEmail(TwitterSession session, Callback<String> callback) {
        callback.success(new Result<String>(session.getUserName() + "@localhost"));
    }
}
