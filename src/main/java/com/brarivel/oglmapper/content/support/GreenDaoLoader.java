/*
 * Runs a greenDAO query off the main thread and delivers the rows as a LazyList. The query is
 * either built in the constructor from a DAO, an optional filter and an optional sort order, or
 * handed in ready-made. The extras Bundle given at construction is kept unchanged, so the owner
 * can read it back through getCreationExtras when the result arrives.
 */
package com.brarivel.oglmapper.content.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class GreenDaoLoader extends AsyncTaskLoader<LazyList> {

    /**
     * Built once at construction and run again on every load, so each load sees the current table
     * contents.
     */
    private Query query;
    private Bundle mCreationExtras;

    public GreenDaoLoader(Context context, AbstractDao dao, Bundle extras) {
        this(context, dao, null, null, false, extras);
    }

    public GreenDaoLoader(Context context, AbstractDao dao, WhereCondition filterCondition, Bundle extras) {
        this(context, dao, filterCondition, null, false, extras);
    }

    public GreenDaoLoader(Context context, AbstractDao dao, WhereCondition filterCondition, Property orderByProperty, boolean ascOrder, Bundle extras) {
        super(context);

        QueryBuilder query = dao.queryBuilder();

        if (filterCondition != null)
            query.where(filterCondition);

        // The ascOrder flag only matters when an order property is given; with a null property no
        // ordering is added to the query.
        if (orderByProperty != null) {
            if (ascOrder) {
                query.orderAsc(orderByProperty);
            } else {
                query.orderDesc(orderByProperty);
            }
        }

        this.query = query.build();
        mCreationExtras = extras;
    }

    public GreenDaoLoader(Context context, Query query, Bundle extras) {
        super(context);
        this.query = query;
        mCreationExtras = extras;
    }

    @Override
    public LazyList loadInBackground() {
        // Any failure is printed and the load delivers null instead of a list, so receivers must
        // expect a null result.
        LazyList list = null;
        try {
            // forCurrentThread gives a query instance usable on the loader's worker thread, since
            // greenDAO queries are bound to the thread that built them. listLazy keeps a cursor
            // open, so whoever receives the list must close it.
            list = query.forCurrentThread().listLazy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onStartLoading() {
        // Every start reruns the query; no earlier result is kept to deliver instead.
        forceLoad();
    }

    @Override
    public void onCanceled(LazyList data) {
        // A result that arrives after its load was cancelled reaches no one, so its cursor is closed here.
        if (data != null)
            data.close();
    }

    @Override
    protected void onReset() {
        super.onReset();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public Bundle getCreationExtras() {
        return mCreationExtras;
    }
}
