package cn.brivotro.arealibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the RL tips: a dialog showing one layout. The tip code given to the constructor is
 * handed back with the result in TipCallback.tipCallBack when the tip closes through
 * tipCloseAndReturn.
 */
public abstract class BaseTip {

    protected Context context;
    protected Dialog dialog;
    private int tipCode;
    private TipCallback callback;

    public interface TipCallback {
        void tipCallBack(Object result, Integer code);
    }

    public BaseTip(Context context, int layoutId, int tipCode) {
        this.context = context;
        this.tipCode = tipCode;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        configDialog(dialog);
    }

    /**
     * Called once from the constructor, after the layout is set, to adjust the dialog window.
     * Subclass fields are not set yet at that point.
     */
    public void configDialog(Dialog dialog) {
    }

    public void tipShow() {
        dialog.show();
    }

    public void tipClose() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the tip and passes the result with this tip's code to the callback, if one is set.
     */
    public void tipCloseAndReturn(Object result) {
        tipClose();
        if (callback != null) {
            callback.tipCallBack(result, tipCode);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setTipCallback(TipCallback callback) {
        this.callback = callback;
    }

    public TipCallback getCallback() {
        return callback;
    }
}
