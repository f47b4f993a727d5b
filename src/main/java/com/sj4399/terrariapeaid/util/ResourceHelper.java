/*
 * Keeps one static application context, set by init, so code without a context of its own can read
 * strings and colours. init must run first: before it, getContext returns null and getString or
 * getColor throw a NullPointerException.
 */
package com.sj4399.terrariapeaid.util;

import android.content.Context;

/**
 * Resources of the application context, which is set at start.
 */
public class ResourceHelper {

    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context rather than the argument means an Activity passed in is
        // not kept alive by this static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static int getColor(int resId) {
        return sContext.getResources().getColor(resId);
    }
}
