/*
 * Singleton wrapper over FingerprintManager. getInstance refreshes the manager from the given
 * context. start checks for hardware and enrolled fingers, then begins scanning. stop cancels
 * through the shared CancellationSignal. The cancel error is filtered so that stop does not report
 * a failure.
 */
package vue.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintHelp {
    private static FingerprintHelp instance;
    private FingerprintManager manager;
    private CancellationSignal signal;

    public static FingerprintHelp getInstance(Context context) {
        if (instance == null) instance = new FingerprintHelp();
        // Reassigned on every call, so the manager comes from the most recent context.
        instance.manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        return instance;
    }

    //开始指纹验证
    public void start(final FingerprintCallBack callBack) {
        if (manager == null || !manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            callBack.onFail();
            return;
        }
        signal = new CancellationSignal();
        manager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                callBack.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                callBack.onFail();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                //取消时由对话框回答
                if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) callBack.onFail();
            }
        }, null);
    }

    //取消验证
    public void stop() {
        if (signal != null) signal.cancel();
        // Clearing signal makes a second stop a no-op.
        signal = null;
    }

    public interface FingerprintCallBack {
        void onSuccess();

        void onFail();
    }
}
