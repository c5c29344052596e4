/*
 * Gives grid cells repeating span sizes that fill whole rows, for 3 or 4 columns.
 */
package brarivel.com.turismotorino;

import android.support.v7.widget.GridLayoutManager;

public class SpannableViewDisposer extends GridLayoutManager.SpanSizeLookup {

    private int maxRowOrColumns;
    SpannableViewDisposer(int maxColumns) {
        this.maxRowOrColumns    = maxColumns;
    }

    @Override
    public int getSpanSize(int position) {
        int size = 1;

        if (this.maxRowOrColumns == 3) {
            switch (position % 5){
                case 0:
                case 3:
                    size = 2;
                    break;
                case 1:
                case 2:
                    size = 1;
                    break;
                default:
                    size = 3;
                    break;
            }
        } else if (this.maxRowOrColumns == 4) {
            switch (position % 9) {
                case 0:
                case 6:
                case 5:
                    size = 2;
                    break;
                case 1:
                case 2:
                case 4:
                case 7:
                    size = 1;
                    break;
                case 3:
                case 8:
                    size = 3;
                    break;
            }
        }

        return size;
    }
}
