package com.brarivel.services;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

/**
 * Binds a client to a MessengerAndWorkerService (or its multi-thread twin) from onStart to onStop.
 * Once bound it registers a Messenger built on the service handler, so the service's messages,
 * starting with its status, arrive on that handler.
 */
public class MessengerAndWorkerServiceConnection implements ServiceConnection {

    private Context mContext;
    private Class mServiceClass;
    private Handler mServiceHandler;

    private Messenger mService;
    private Messenger mClientMessenger;
    private boolean mBound;

    public MessengerAndWorkerServiceConnection(Context context, Class serviceClass, Handler serviceHandler) {
        mContext = context;
        mServiceClass = serviceClass;
        mServiceHandler = serviceHandler;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        if (!mBound)
            mBound = mContext.bindService(new Intent(mContext, mServiceClass), this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Safe to call when not bound, and more than once.
     */
    public void onStop() {
        if (mBound) {
            if (mService != null && mClientMessenger != null)
                MessengerAndWorkerService.sendMessageToService(mService, MessengerAndWorkerService.InputMessageCodes.UNREGISTER_UPDATE, mClientMessenger, null);
            mContext.unbindService(this);
            mBound = false;
        }
        mService = null;
        mClientMessenger = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!mBound || binder == null)
            return;
        mService = new Messenger(binder);
        if (mServiceHandler != null) {
            mClientMessenger = new Messenger(mServiceHandler);
            MessengerAndWorkerService.sendMessageToService(mService, MessengerAndWorkerService.InputMessageCodes.REGISTER_UPDATE, mClientMessenger, null);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        mService = null;
    }

    public Context getContext() {
        return mContext;
    }

    public void setServiceHandler(Handler serviceHandler) {
        mServiceHandler = serviceHandler;
    }
}
