/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), a discontinued sign-in service served
 * by no registry: the login button signs a local user in at once with a fresh token.
 */
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
