package com.brarivel.oglmapper.view;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarivel.oglmapper.app.OpenWebContentFragment;

/**
 * WebViewClient used to open new webpage in a dialog fragment.
 */
public class DescriptionWebViewClient extends WebViewClient {
    private Activity mActivity;

    /**
     * Initializes webViewClient with parent activity. Required for finding fragment manager.
     * @param activity parent activity.
     */
    public DescriptionWebViewClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // Every link opens in a dialog fragment tagged "alert" instead of in this WebView.
        OpenWebContentFragment.newInstance(url).show(mActivity.getFragmentManager(), "alert");
        // Returning true stops the WebView from loading the link itself.
        return true;
    }
}
