/*
 * Builds a non-cancelable fingerprint prompt whose only button reports onCancel; this dialog never
 * calls onConfirm.
 */
package vue.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class AlertUtils {
    //指纹验证对话框
    public static void showFingerprintDialog(Context context, String msg, final IDialogClickListener listener) {
        // Back presses and outside taps cannot dismiss it, so only the Cancel button closes it; a
        // null or empty msg falls back to the default text.
        new AlertDialog.Builder(context)
                .setTitle("指纹验证")
                .setMessage(TextUtils.isEmpty(msg) ? "请验证指纹" : msg)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }

    public interface IDialogClickListener {
        void onCancel();

        void onConfirm();
    }
}
