/*
 * Pages map content: after each load, if the received items fill every requested page, it raises
 * the connection's page and starts another service load.
 */
package com.brarivel.oglmapper.view;

import com.brarivel.oglmapper.content.BaseOrchardServiceDataConnection;
import com.brarivel.oglmapper.content.data.LocationContentItem;

import java.util.List;

/**
 * Pagination support in case of map display.
 */
public class MapViewPagerSupport {
    private BaseOrchardServiceDataConnection mConnection;

    public MapViewPagerSupport(BaseOrchardServiceDataConnection connection) {
        mConnection= connection;
    }

    public  void onDataLoaded(List<LocationContentItem> items){
        // The size check stops an empty result, where 0 % size is 0, from requesting more; with
        // size 10, page 2 and 20 items, page 3 loads.
        if (mConnection.getPageSize() > 0 && !mConnection.isLoadingData()
                && items.size() % mConnection.getPageSize() == 0
                && items.size() <= mConnection.getPage() * mConnection.getPageSize()
                && items.size() > 0){
            mConnection.setPage(mConnection.getPage() + 1);
            mConnection.startServiceLoading();
        }
    }
}
