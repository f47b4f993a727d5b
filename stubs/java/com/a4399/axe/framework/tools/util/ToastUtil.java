package com.a4399.axe.framework.tools.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the axe framework's toast helper.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
