package com.quarero.gac.areavehicle.view;

import android.content.Context;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.ui.main.MapController;
import com.quarero.gac.areavehicle.utils.ShareDialog;

/**
 * New-user gift popup of the main screen. The result is Boolean: true when "立即领取" is tapped,
 * false when the popup is closed.
 */
public class NewGiftNoticeDialog extends ShareDialog {

    public NewGiftNoticeDialog(Context context) {
        super(context, R.layout.dialog_new_gift_notice, null);
        dialog.findViewById(R.id.tv_gift_receive).setOnClickListener(v -> finishWithResult(true));
        dialog.findViewById(R.id.iv_gift_close).setOnClickListener(v -> finishWithResult(false));
    }

    public void setOnResultCallback(final MapController.ResultCallback callback) {
        setResultCallback(callback == null ? null : callback::onResult);
    }

    public void showPopup() {
        show2();
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public void dismissPopup() {
        dismiss();
    }
}
