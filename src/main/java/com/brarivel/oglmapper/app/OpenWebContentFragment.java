/*
 * Keeps the URL in the fragment arguments, so the dialog can be rebuilt after the framework
 * recreates the fragment and still load the same page. onCreateDialog reads that URL twice: once
 * as the title and once as the page loaded into a WebView built for this dialog.
 */
package com.brarivel.oglmapper.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Dialog showing a web page, opened for the links of a description (DescriptionWebViewClient).
 * Navigation inside the page stays in the dialog's own WebView.
 */
public class OpenWebContentFragment extends DialogFragment {

    private static final String ARG_URL = "url";

    public static OpenWebContentFragment newInstance(String url) {
        OpenWebContentFragment fragment = new OpenWebContentFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs the fragment to come from newInstance, since only there is the arguments Bundle set.
     */
    public String getUrl() {
        return getArguments().getString(ARG_URL);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        // Loading starts before the dialog exists. The OK button has no listener, so it only
        // dismisses the dialog.
        webView.loadUrl(getUrl());
        return new AlertDialog.Builder(getActivity())
                .setTitle(getUrl())
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
