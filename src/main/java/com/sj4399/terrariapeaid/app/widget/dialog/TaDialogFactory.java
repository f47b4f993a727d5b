/*
 * Builds two AlertDialogs. The confirm dialog's positive button runs the caller's listener, and
 * its negative button only dismisses. The share dialog is titled with the task title, shares that
 * title through Platform, and reports to the given listener. Neither dialog is shown here; callers
 * must call show.
 */
package com.sj4399.terrariapeaid.app.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sj4399.terrariapeaid.data.model.DailyTaskItemEntity;

public class TaDialogFactory {

    public static Dialog createConfirmDialog(Activity activity, String message, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .setNegativeButton("取消", null)
                .create();
    }

    public static Dialog createShareDialog(Context context, final DailyTaskItemEntity entity, final PlatformActionListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(entity.title)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new Platform().share(entity.title, listener);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
