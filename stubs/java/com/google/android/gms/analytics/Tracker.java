/*
 * Stand-in for Google Play services (com.google.android.gms.analytics.Tracker): the analytics
 * client is not served here and needs the Play services app. It sends nothing and keeps every hit
 * (with the tracker's screen name as "&cd") so that a run can read them back.
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final List<Map<String, String>> mHits = new ArrayList<Map<String, String>>();
    private String mScreenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>();
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
        hit.putAll(params);
        mHits.add(hit);
    }

    /**
     * @return the hits sent so far, in order
     */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(mHits);
    }
}
