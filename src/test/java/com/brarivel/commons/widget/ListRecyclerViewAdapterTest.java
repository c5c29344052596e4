/*
 * Checks that ListRecyclerViewAdapter reports a holder class it cannot instantiate by throwing a
 * RuntimeException whose cause shows what failed. One holder fails the constructor lookup as soon
 * as the adapter is built. The other passes the lookup and fails only when a view holder is
 * created, because its constructor throws on the inflated row.
 */
package com.brarivel.commons.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListRecyclerViewAdapterTest {

    /** Rows of plain text, each bound by its holder. */
    static class TextAdapter<H extends RecyclerView.ViewHolder> extends ListRecyclerViewAdapter<String, H> {
        TextAdapter(Class<H> holder) {
            // One item and the platform's one-line text row, which has a text view but no icon
            // view; IconHolder relies on that missing icon to fail.
            super(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1, Arrays.asList("Mole"), holder);
        }

        @Override
        public void onBindViewHolder(H holder, int position) {
        }
    }

    /** Not static, so it has no constructor taking just a View. */
    public class InnerHolder extends RecyclerView.ViewHolder {
        public InnerHolder(View v) {
            super(v);
        }
    }

    /** Looks for an icon that the row layout does not have. */
    public static class IconHolder extends RecyclerView.ViewHolder {
        public IconHolder(View v) {
            super(v);
            ((ImageView) v.findViewById(android.R.id.icon)).setImageDrawable(null);
        }
    }

    @Test
    public void aHolderThatCannotBeBuiltFailsWithItsCause() {
        // InnerHolder's only constructor also takes the enclosing test instance, so no constructor
        // taking just a View exists and the adapter constructor throws.
        RuntimeException lookup = assertThrows(RuntimeException.class, () -> new TextAdapter<InnerHolder>(InnerHolder.class));
        assertTrue(lookup.getCause() instanceof NoSuchMethodException);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        TextAdapter<IconHolder> adapter = new TextAdapter<IconHolder>(IconHolder.class);
        // Here the lookup succeeds, but the IconHolder constructor dereferences a null
        // findViewById result, and reflection wraps that exception in an
        // InvocationTargetException.
        RuntimeException creation = assertThrows(RuntimeException.class, () -> adapter.createViewHolder(list, 0));
        assertTrue(creation.getCause() instanceof InvocationTargetException);
    }
}
