/*
 * Builds a centred dialog from a layout, 80% of the screen wide, that taps outside do not close.
 * The confirm button closes it before calling the listener set through setOnConfirmListener. With
 * no listener set, it only closes.
 */
package com.quarero.gac.areavehicle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.faw.areaveh.R;

/**
 * Asks before an order is placed with a charging package. Both buttons close the dialog; only
 * "确认下单" calls the listener.
 */
public class PackageConfirmDialog extends Dialog {

    private OnPackageConfirmListener listener;

    public PackageConfirmDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_package_confirm);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // On a 1080 px wide screen the dialog is 864 px wide.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        findViewById(R.id.tv_package_confirm_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_package_confirm_ok).setOnClickListener(v -> {
            // Dismissing first means the dialog is already closed when onConfirm runs.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setOnConfirmListener(OnPackageConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnPackageConfirmListener {
        void onConfirm();
    }
}
