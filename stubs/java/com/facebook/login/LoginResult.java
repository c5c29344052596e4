/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that cannot be reached
 * here: the login button signs a local user in at once with a fresh token.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken mAccessToken;

    public LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
