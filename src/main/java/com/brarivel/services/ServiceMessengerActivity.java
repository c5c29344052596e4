/*
 * Activity base that hands its onCreate, onStart and onStop to a
 * MessengerAndWorkerServiceConnection built from the subclass's service class and reply Handler.
 * Both getters run inside onCreate, after super.onCreate, so their values must already be
 * available then.
 */
package com.brarivel.services;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

public abstract class ServiceMessengerActivity extends FragmentActivity {
    private MessengerAndWorkerServiceConnection mConnection;

    public abstract Class getServiceClass();
    public abstract Handler getServiceHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mConnection = new MessengerAndWorkerServiceConnection(this, getServiceClass(), getServiceHandler());
        mConnection.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mConnection.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mConnection.onStop();
    }
}
