/*
 * Scroll listener that pages a list shown in a TwoWayView. On each scroll it compares the
 * adapter's item count with the connection's page size and page counter. When every requested page
 * is full, no load is running and the end is in view, it advances the page and starts a service
 * load. The scroll-state callback only defers to the superclass.
 */
package com.brarivel.oglmapper.view;

import android.support.v7.widget.RecyclerView;

import com.brarivel.commons.widget.ListRecyclerViewAdapter;
import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;

import org.lucasr.twowayview.widget.TwoWayView;

public class ListViewPagerSupport extends RecyclerView.OnScrollListener {
    private BaseOrchardServiceDataConnection mConnection;
    private ListRecyclerViewAdapter mAdapter;

    public ListViewPagerSupport(BaseOrchardServiceDataConnection connection, ListRecyclerViewAdapter adapter) {
        mConnection = connection;
        mAdapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        TwoWayView twoView = (TwoWayView) recyclerView;
        // A page size of zero or less turns paging off, which also keeps the modulo below from
        // dividing by zero.
        int pageSize = mConnection.getPageSize();
        // load the next page when the current pages are full and the end of the list is near
        if (pageSize > 0 && !mConnection.isLoadingData()
                && mAdapter.getItemCount() % pageSize == 0
                && mAdapter.getItemCount() <= mConnection.getPage() * pageSize
                && twoView.getLastVisiblePosition() >= mAdapter.getItemCount() - 3) {
            // With page size 20, page 1, 20 items and last visible position 17, every test passes
            // and page becomes 2; a partial count such as 35 stops paging.
            mConnection.setPage(mConnection.getPage() + 1);
            mConnection.startServiceLoading();

        }
    }
}
