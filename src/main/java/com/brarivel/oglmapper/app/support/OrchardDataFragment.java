/*
 * Base fragment that owns one OrchardServiceDataConnection and forwards to it the create, inflate,
 * activity-created, start, stop and save-state lifecycle calls. The connection is created lazily
 * on first access, with this fragment as both owner and data listener, and subclasses reach it
 * through getOrchardConnection. Loader creation defaults to null, so subclasses supply their own.
 * An optional close listener is taken from the host activity on attach.
 */
package com.brarivel.oglmapper.app.support;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.util.AttributeSet;

import com.brarivel.oglmapper.app.DetailFragmentCloseInterface;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.support.OrchardServiceDataConnection;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;

public abstract class OrchardDataFragment extends Fragment implements OrchardServiceDataConnection.DataListener {

    private OrchardServiceDataConnection mOrchardConnection;

    private DetailFragmentCloseInterface mCloseListener;

    /**
     * Requires the connection to exist already; onCreate creates it.
     */
    public Class getDataClass() {
        return mOrchardConnection.getDataClass();

    }

    /**
     * Created once and then reused; the activity argument is used only on that first call, to read
     * the dao session from OrchardApplication.
     */
    public OrchardServiceDataConnection getOrchardConnection(Activity activity) {
        return mOrchardConnection != null ? mOrchardConnection : (mOrchardConnection = new OrchardServiceDataConnection(
                this, activity, ((OrchardApplication) activity.getApplication()).getDaoSession(), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The close listener is optional: a host that does not implement it leaves the field
            // null.
            mCloseListener = (DetailFragmentCloseInterface) activity;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCloseListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connection receives the arguments here, before subclasses that call super first go
        // on to read their own.
        getOrchardConnection(getActivity()).onCreate(savedInstanceState, getArguments());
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
    public Loader<LazyList> onCreateDefaultDataLoader(WhereCondition where, AbstractDao dao, Bundle extrabundleData) {
        // Returns no loader by default; subclasses override this to query their dao.
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the field directly, so the connection must already have been created, as onCreate
        // does.
        mOrchardConnection.onSaveInstanceState(outState);
    }

    public DetailFragmentCloseInterface getCloseListener() {
        return mCloseListener;
    }

}
