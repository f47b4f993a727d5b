/*
 * Checks whether the manifest's CHANNEL meta-data equals a given name, reading it from the package
 * manager on every call.
 */
package com.sj4399.terrariapeaid.core.channel;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sj4399.terrariapeaid.util.ResourceHelper;

/**
 * The app's channel, from the manifest's CHANNEL meta-data.
 */
public class ChannelManager {

    private static final ChannelManager INSTANCE = new ChannelManager();

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public boolean isChannel(String channel) {
        Context context = ResourceHelper.getContext();
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("CHANNEL");
            // String.valueOf turns a missing key into the text "null" and a number into its
            // digits, so a numeric CHANNEL of 42 matches "42".
            return channel.equals(String.valueOf(value));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
