/*
 * Starts other screens by implicit intents. Each public method names a screen and hands its ids to
 * open as string extras. The action is the app's package name plus ".action." plus the screen
 * name, so a screen opens only if some activity declares that action; otherwise startActivity
 * throws ActivityNotFoundException.
 */
package com.sj4399.terrariapeaid.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screens of the other parts of the app, each by its action with its extras.
 */
public class UserSpaceRouter {

    /**
     * Extras come as key and value pairs. An odd count drops the last key, so ("a", "1", "b")
     * gives one extra, a=1. No extras gives a bare intent.
     */
    private static void open(Context context, String screen, String... extras) {
        // For package p and screen FEEDBACK this gives "p.action.FEEDBACK". No component is set,
        // so the system picks an activity whose intent filter declares the action.
        Intent intent = new Intent(context.getPackageName() + ".action." + screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        context.startActivity(intent);
    }

    /**
     * MineHomeTest reads the userId extra from this intent, and PraiseTest reads the userName
     * extra.
     */
    public static void openUserSpace(Context context, String userId, String userName) {
        open(context, "USER_SPACE", "userId", userId, "userName", userName);
    }

    public static void openDynamicDetail(Context context, String dynamicId) {
        open(context, "DYNAMIC_DETAIL", "dynamicId", dynamicId);
    }

    public static void openLocalResource(Context context) {
        open(context, "LOCAL_RESOURCE");
    }

    public static void openFeedback(Context context) {
        open(context, "FEEDBACK");
    }

    public static void openMyCollection(Context context) {
        open(context, "MY_COLLECTION");
    }

    public static void openContribute(Context context) {
        open(context, "CONTRIBUTE");
    }

    public static void openExchangeCenter(Context context) {
        open(context, "EXCHANGE_CENTER");
    }

    public static void openIncomeRecord(Context context) {
        open(context, "INCOME_RECORD");
    }

    public static void openDailyTask(Context context) {
        open(context, "DAILY_TASK");
    }

    public static void openSearchFriend(Context context) {
        open(context, "SEARCH_FRIEND");
    }

    public static void openEditProfile(Context context) {
        open(context, "EDIT_PROFILE");
    }
}
