package com.a4399.axe.framework.tools.util;

import android.content.Context;

/**
 * Stand-in for the axe framework's density helper.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
