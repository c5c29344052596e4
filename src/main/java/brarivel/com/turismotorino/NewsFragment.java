/*
 * Shows a news item's detail in fragment_news_detail on top of the base detail fragment. Load
 * failures are ignored, so no error is shown to the user.
 */
package brarivel.com.turismotorino;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarivel.oglmapper.app.ContentItemDetailFragment;

public class NewsFragment extends ContentItemDetailFragment {

    public NewsFragment() {
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup containerView, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_detail, containerView, false);
    }

    @Override
    public void onDefaultDataLoadFailed(String message, int errorCode) {

    }
}
