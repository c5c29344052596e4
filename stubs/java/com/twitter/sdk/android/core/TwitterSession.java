/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), a discontinued sign-in service served
 * by no registry: the login button signs a local user in at once with a fresh token.
 */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final TwitterAuthToken mAuthToken;
    private final String mUserName;

    public TwitterSession(TwitterAuthToken authToken, String userName) {
        mAuthToken = authToken;
        mUserName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return mAuthToken;
    }

    public String getUserName() {
        return mUserName;
    }
}
