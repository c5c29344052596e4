/*
 * Runs a greenDAO query on a loader thread and delivers the result as a lazily loaded list, so
 * greenDAO data can be used through the framework's loader callbacks. The query is either built
 * from a DAO with an optional filter and sort order or passed in ready-made. A bundle of creation
 * extras travels with the loader for the callbacks to read.
 */
package com.brarivel.oglmapper.content;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * classe pensata per permettere l'utilizzo di greendao utilizzando i LoaderCallbacks
 */
public class GreenDaoLoader extends AsyncTaskLoader<LazyList> {
	private Query query;
	private Bundle mCreationExtras;

	public GreenDaoLoader(Context context, AbstractDao dao, Bundle extras) {
		this(context, dao,null,null,false, extras);
	}

	public GreenDaoLoader(Context context, AbstractDao dao, WhereCondition where, Bundle extras) {
		this(context, dao,where, null,false, extras);
	}

	/**
	 * The sort direction is used only when orderBy is non-null. With neither a filter nor an
	 * order, the query returns every row of the DAO's table.
	 */
	public GreenDaoLoader(Context context, AbstractDao dao, WhereCondition filters,
						  Property orderBy, boolean asc, Bundle extras) {
		super(context);
		QueryBuilder queryBuilder = dao.queryBuilder();
		if(filters!=null)
			queryBuilder.where(filters);
		if(orderBy!=null)
			if(asc)
				queryBuilder.orderAsc(orderBy);
			else
				queryBuilder.orderDesc(orderBy);
		query = queryBuilder.build();
		mCreationExtras = extras;
	}

	public GreenDaoLoader(Context context, Query query, Bundle extras) {
		super(context);
		this.query = query;
		mCreationExtras = extras;
	}

	@Override
	public LazyList loadInBackground() {
		try {
			// forCurrentThread yields a query instance usable on the loader's worker thread; any
			// failure is printed and the result is null.
			return query.forCurrentThread().listLazy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onStartLoading() {
		// Every start re-runs the query instead of delivering a previously loaded list.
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

	/**
	 * recupera i parametri specificati alla creazione del loader
	 * @return
	 */
	public Bundle getCreationExtras() {
		return mCreationExtras;
	}
}
