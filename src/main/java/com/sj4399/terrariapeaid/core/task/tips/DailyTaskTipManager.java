/*
 * Decides whether the daily task tip shows by comparing today's date, as yyyyMMdd, with the last
 * day stored as read in private preferences.
 */
package com.sj4399.terrariapeaid.core.task.tips;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.terrariapeaid.util.DateFormatter;
import com.sj4399.terrariapeaid.util.ResourceHelper;

/**
 * The daily task tip shows until it is marked read that day.
 */
public class DailyTaskTipManager {

    private static final String KEY_READ_DAY = "read_day";
    private static final DailyTaskTipManager INSTANCE = new DailyTaskTipManager();

    public static DailyTaskTipManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return ResourceHelper.getContext().getSharedPreferences("daily_task_tips", Context.MODE_PRIVATE);
    }

    private String today() {
        return DateFormatter.format(System.currentTimeMillis(), "yyyyMMdd");
    }

    public boolean shouldShowTips() {
        // Any stored day other than today, or none at all, means show; a tip marked read yesterday
        // shows again today because the strings differ.
        return !today().equals(preferences().getString(KEY_READ_DAY, ""));
    }

    public void markTipsRead() {
        // apply writes to disk in the background but updates memory at once, so shouldShowTips
        // sees the new day right away.
        preferences().edit().putString(KEY_READ_DAY, today()).apply();
    }
}
