package signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import rx.functions.Action1;

/**
 * Stand-in for the sign-in SDK: asks for an account id in a dialog; OK hands the id back, cancel
 * hands back nothing.
 */
public class SignInSdk {

    public static void login(Activity activity, final Action1<String> callback) {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("账号")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.call(input.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
