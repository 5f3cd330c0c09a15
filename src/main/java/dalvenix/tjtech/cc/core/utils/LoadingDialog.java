/*
 * Shows a loading Dialog built from a caller's layout and reports its dismissal through a
 * DismissCallback, which also says whether the user cancelled it. showWithTimeout binds cancel and
 * dismiss listeners, then starts a 30-second timer that dismisses the dialog if it is still
 * showing. show only displays the dialog. The cancelled flag is reset before each show and set by
 * the cancel listener. dismissListenerBound decides whether dismiss has to call the callback
 * itself.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dalvenix.tjtech.cc.core.R;

public class LoadingDialog {
    private static final int TIMEOUT_MILLIS = 30000;
    private Dialog dialog;
    private ViewGroup contentView;
    /**
     * Set by the cancel listener when the user cancels with the back key or an outside touch, then
     * passed on to the callback.
     */
    private boolean cancelled = false;
    /**
     * Never cleared once true, so after any showWithTimeout call the bound dismiss listener is the
     * only thing that reports dismissals.
     */
    private boolean dismissListenerBound = false;
    DismissCallback dismissCallback;

    /**
     * Inflated with a null parent and attached through addContentView at match-parent width and
     * wrap-content height, using the LoadingDialog style.
     */
    public LoadingDialog(Context context, @LayoutRes int layout) {
        dialog = new Dialog(context, R.style.LoadingDialog);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(layout, null, false);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private void bindDismissListener(boolean isCancelable) {
        // A non-cancelable call only turns off cancelling by outside touch and leaves the
        // setCancelable setting as it was. The cancelable case turns both on.
        if (!isCancelable && dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        } else if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
        dismissListenerBound = true;
        // Reports through the dialog's own dismiss event, so dismissals by the timer, the back key
        // or dismiss() all reach the callback this way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissCallback!=null){
                    dismissCallback.onDismissed(dialog,cancelled);
                }
            }
        });
    }

    public void setCancelable(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);

    }

    public void showWithTimeout(boolean isCancelable) {
        if (dialog == null) {
            return;
        }
        // An already visible dialog is closed first. If listeners are bound, this fires the
        // callback for the earlier showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        cancelled = false;
        bindDismissListener(isCancelable);
        dialog.show();
        // show does not start the timer, so only a dialog shown through this path dismisses itself
        // after the timeout.
        timeoutTimer.start();
    }

    // Dismisses the dialog once the timeout elapses, unless its activity is going away
    CountDownTimer timeoutTimer = new CountDownTimer(TIMEOUT_MILLIS, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Exceptions raised while checking or dismissing are caught and printed instead of
            // escaping from the timer callback.
            try {
                if (dialog != null && dialog.isShowing()) {
                    // Unwraps one level of the dialog's context to reach the context given to the
                    // constructor, and then checks whether that context is an Activity.
                    Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                    if (context instanceof Activity) {
                        // For an Activity, the dialog is dismissed only on API 17 and above, where
                        // isDestroyed exists, and only while the activity is neither finishing nor
                        // destroyed. On older versions it is left as it is.
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        dialog.dismiss();
                    }

                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    };

    public void show() {
        // Resets the flag even when there is no dialog. Unlike showWithTimeout, this binds no
        // listeners and starts no timer.
        cancelled=false;
        if (dialog == null) {
            return;
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    public void setOnDismissListener(DismissCallback callback) {
        dismissCallback = callback;
    }

    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Stops the timeout so that onFinish cannot act on a later showing.
        timeoutTimer.cancel();
        dialog.dismiss();
        // Without bound listeners, the dialog's dismiss event reaches no callback, so the callback
        // is called here. When listeners are bound, calling it here as well would report the
        // dismissal twice.
        if(dismissCallback!=null && !dismissListenerBound)
            dismissCallback.onDismissed(dialog, cancelled);
    }

    public interface DismissCallback {
        void onDismissed(DialogInterface dialog, boolean cancelled);
    }


}
