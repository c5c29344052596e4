/*
 * Base fragment that owns one lazily created OrchardServiceDataConnection and forwards its
 * lifecycle callbacks (inflate, create, activity-created, start, stop, save state) to it, with
 * this fragment as both owner and data listener. On attach it also keeps the host activity as a
 * close listener when the activity implements DetailFragmentCloseInterface.
 */
package com.brarivel.oglmapper.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Loader;
import android.os.Bundle;
import android.util.AttributeSet;

import com.brarivel.oglmapper.content.OrchardServiceDataConnection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Class is used to subclass it in every fragment which uses our {@link OrchardServiceDataConnection}. It contains the
 * instance of this object and passes all events to this instance.
 */
public abstract class OrchardDataFragment extends Fragment implements OrchardServiceDataConnection.DataListener {

	/**
	 * Created on the first lifecycle call that needs it; onInflate can run before onCreate, so
	 * creation takes whichever activity the caller passes.
	 */
	private OrchardServiceDataConnection mOrchardConnection;
	private DetailFragmentCloseInterface mCloseListener;

	/**
	 * Only valid once a lifecycle callback has created the connection, since the field is read
	 * directly.
	 */
	public Class getDataClass() {
		return mOrchardConnection.getDataClass();
    }

	public OrchardServiceDataConnection getOrchardConnection(Activity context) {
		if (mOrchardConnection != null)
			return mOrchardConnection;
		else {
			// The activity's application must be an OrchardApplication, because the DAO session
			// comes from it.
			mOrchardConnection = new OrchardServiceDataConnection(this, context, ((OrchardApplication) context.getApplication()).getDaoSession(), this);
			return mOrchardConnection;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Activities that do not implement the interface fail the cast, so mCloseListener
			// stays null and getCloseListener returns null.
			mCloseListener = (DetailFragmentCloseInterface)activity;
		}
		catch (ClassCastException e) {
			// Activity does not listen for close events
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        mCloseListener = null;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getOrchardConnection(getActivity()).onCreate(savedInstanceState,getArguments());
	}

	@Override
	public void onStart() {
		super.onStart();
		getOrchardConnection(getActivity()).onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		getOrchardConnection(getActivity()).onStop();
	}

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(activity, attrs, savedInstanceState);
		getOrchardConnection(activity).onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getOrchardConnection(getActivity()).onActivityCreated(savedInstanceState);
	}

	@Override
	public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition condition, AbstractDao dao, Bundle arguments) {
		// Default supplies no custom loader; subclasses override this to provide one.
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Reads the field directly, so this relies on an earlier lifecycle call having created the
		// connection.
		mOrchardConnection.onSaveInstanceState(outState);
	}

	/**
	 * Returns the instance of the connected {@link com.brarivel.oglmapper.app.DetailFragmentCloseInterface}, if any.
	 * @return The connected close listener
	 */
	public DetailFragmentCloseInterface getCloseListener() {
		return mCloseListener;
	}
}
