/*
 * Stand-in for Twitter Kit (com.twitter.sdk.android.core), a discontinued sign-in service served
 * by no registry: the login button signs a local user in at once with a fresh token.
 */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
