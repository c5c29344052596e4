/*
 * Checks that the drawer fragment, given its data source class by a layout attribute, lists a menu
 * row whose intent no installed activity can handle. The test activity has no browser registered,
 * so the row's web intent resolves to nothing, yet the list must still show it.
 */
package com.brarivel.commons.drawer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.brarivel.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DrawerRecycleViewFragmentTest {

    /** A drawer whose one row opens a web page; the device has no browser. */
    public static class WebRowSource extends DrawerDatasourceAdapter {
        public WebRowSource(Context context) {
            super(context);
            // The menu has a single row that opens a web address.
            swapList(Arrays.asList(new MenuItem("Sito", 0, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/")))), false);
        }
    }

    @Test
    public void aRowThatNoInstalledActivityHandlesIsStillListed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrawerRecycleViewFragment drawer = new DrawerRecycleViewFragment();
        // Inflating with this attribute tells the fragment which adapter class to build its rows
        // from, as a layout would.
        drawer.onInflate(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.drawer_adapater_and_selection_listener_class, WebRowSource.class.getName()).build(), null);

        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, drawer).commitNow();

        // The adapter count rather than visible children is checked, so layout of the row does not
        // matter.
        RecyclerView rows = (RecyclerView) drawer.getView().findViewById(android.R.id.list);
        assertEquals(1, rows.getAdapter().getItemCount());
    }
}
