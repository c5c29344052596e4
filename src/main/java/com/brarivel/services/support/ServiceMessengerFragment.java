/*
 * Owns a MessengerAndWorkerServiceConnection for a fragment. It creates the connection in onCreate
 * from the service class and handler that the subclass supplies, and forwards onStart and onStop
 * to it.
 */
package com.brarivel.services.support;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.brarivel.services.MessengerAndWorkerServiceConnection;

public abstract class ServiceMessengerFragment extends Fragment {
	private MessengerAndWorkerServiceConnection mConnection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mConnection = new MessengerAndWorkerServiceConnection(getActivity(), getServiceClass(), getServiceHandler());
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

	/**
	 * Both abstract methods are called once, during onCreate, before the connection exists.
	 */
	public abstract Class getServiceClass();

	public abstract Handler getServiceHandler();
}
