/*
 * Forwards every click on the view to an RxJava Action1, passing the clicked view, and replaces
 * any click listener set before.
 */
package com.sj4399.terrariapeaid.util;

import android.view.View;

import rx.functions.Action1;

public class ViewClickBinder {

    public static void bindClick(View view, final Action1 action) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.call(v);
            }
        });
    }
}
