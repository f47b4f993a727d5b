package com.sj4399.terrariapeaid.extsdk.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event is written to the log.
 */
public class AnalyticsAgent {

    private static final String TAG = "Analytics";
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    public void trackMineClick(Context context, String item) {
        Log.i(TAG, "mine click: " + item);
    }

    public void trackShareEvent(Context context, String event) {
        Log.i(TAG, "share: " + event);
    }

    public void trackLogin(Context context) {
        Log.i(TAG, "login");
    }

    public void trackFollowClick(Context context, String action) {
        Log.i(TAG, "follow click: " + action);
    }
}
