package com.quarero.gac.areavehicle.view;

import android.content.Context;

import com.faw.areaveh.R;
import com.quarero.gac.areavehicle.utils.ShareDialog;

/**
 * User agreement and privacy notice. The result passed to the callback is Boolean: true for
 * "同意", false for "不同意". Like every ShareDialog it cannot be closed by back or an outside tap.
 */
public class AgreementNoticeDialog extends ShareDialog {

    public AgreementNoticeDialog(Context context) {
        super(context, R.layout.dialog_agreement_notice, null);
        dialog.findViewById(R.id.tv_agreement_agree).setOnClickListener(v -> finishWithResult(true));
        dialog.findViewById(R.id.tv_agreement_disagree).setOnClickListener(v -> finishWithResult(false));
    }

    public boolean isPopupShowing() {
        return isShowing();
    }

    public void dismissPopup() {
        dismiss();
    }
}
