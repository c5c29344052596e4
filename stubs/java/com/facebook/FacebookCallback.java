/*
 * Stand-in for the Facebook login SDK (com.facebook), a sign-in service that cannot be reached
 * here: the login button signs a local user in at once with a fresh token.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
