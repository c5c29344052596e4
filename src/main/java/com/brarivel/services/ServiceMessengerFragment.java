/*
 * Framework-Fragment counterpart of ServiceMessengerActivity. The connection is built in the
 * fragment's onCreate with the hosting activity as its context, then follows the fragment's
 * onStart and onStop. The subclass's service class and Handler must be ready when onCreate runs.
 */
package com.brarivel.services;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;

@TargetApi(14)
public abstract class ServiceMessengerFragment extends Fragment {
    private MessengerAndWorkerServiceConnection mConnection;

    public abstract Class getServiceClass();
    public abstract Handler getServiceHandler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mConnection = new MessengerAndWorkerServiceConnection(this.getActivity(), getServiceClass(), getServiceHandler());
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
