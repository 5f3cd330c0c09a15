/*
 * Wraps an Android Dialog, built from a layout resource, as a full-screen, dimmed, centred modal
 * that neither an outside touch nor the back key can close. The caller opens it with show2 and
 * closes it with dismiss. finishWithResult also closes it, then passes data and the resultCode
 * given at construction to an optional ResultCallback.
 */
package com.quarero.gac.areavehicle.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.faw.areaveh.R;

public class ShareDialog {
    protected Dialog dialog;
    protected Context context;
    /**
     * Passed unchanged to ResultCallback.onResult. Being boxed, it may be null.
     */
    protected Integer resultCode;

    private ResultCallback callback;

    public ShareDialog(Context context, int layoutId, Integer resultCode) {
        this.context = context;
        this.resultCode = resultCode;
        setupDialog(context, layoutId);
    }

    private void setupDialog(Context context, int layoutId) {
        dialog = new Dialog(context, R.style.tima_share_dialog);
        Window dialogWindow = dialog.getWindow();
        // Dims whatever lies behind the window by 40%.
        dialogWindow.setDimAmount(0.4f);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        dialogWindow.setLayout(-1, -1);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layoutId);
        dialog.setFeatureDrawableAlpha(0, 0);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            // Returns true for every back key event, both press and release, so neither reaches
            // the dialog. Other keys are left to normal handling.
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // consume the back key so the dialog cannot be closed with it
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public void show2() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Dismisses first and then calls back. The callback runs even if the dialog was not showing.
     */
    public void finishWithResult(Object data) {
        dismiss();
        if (callback != null) {
            callback.onResult(data, resultCode);
        }
    }

    public void setResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public interface ResultCallback {
        void onResult(Object data, Integer resultCode);
    }
}
