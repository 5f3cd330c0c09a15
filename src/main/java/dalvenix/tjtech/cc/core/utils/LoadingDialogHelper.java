/*
 * Wraps a Dialog styled as a loading indicator around a caller-supplied layout, and reports its
 * dismissal together with a flag saying whether the user cancelled it. show(boolean) installs the
 * cancel and dismiss listeners before showing, after which every dismissal reaches DismissCallback
 * through the dialog's own listener. Before that, dismissDialog calls the callback directly.
 * showDialog shows the dialog again without touching the listeners.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dalvenix.tjtech.cc.core.R;

public class LoadingDialogHelper {
  private Dialog dialog;
  private ViewGroup contentView;
  private boolean canceled = false;
  private boolean dismissListenerBound = false;

  public LoadingDialogHelper(Context context, @LayoutRes int contentViewLayoutRes) {
    dialog = new Dialog(context, R.style.LoadingDialog);
    contentView =
        (ViewGroup) LayoutInflater.from(context).inflate(contentViewLayoutRes, null, false);
    dialog.addContentView(contentView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  /**
   * A false cancelable only disables cancel on outside touch and leaves the back-key setting as
   * setCancelable last set it; true enables both.
   */
  private void configureDismiss(boolean cancelable) {
    if (!cancelable && dialog != null) {
      dialog.setCanceledOnTouchOutside(false);
    } else if (dialog != null) {
      dialog.setCanceledOnTouchOutside(true);
      dialog.setCancelable(true);
    }
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override public void onCancel(DialogInterface dialog) {
        canceled = true;
      }
    });
    // Once this flag is set, dismissDialog stops calling the callback itself, so each dismissal is
    // reported only once.
    dismissListenerBound = true;
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
          dismissCallback.onDismiss2(dialog, canceled);
        }
      }
    });
  }

  public void setCancelable(boolean cancelable) {
    dialog.setCancelable(cancelable);
  }

  public void show(boolean cancelable) {
    if (dialog == null) {
      return;
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    // Reset before each show so that a cancel from an earlier showing is not reported again.
    canceled = false;
    configureDismiss(cancelable);
    dialog.show();
  }

  public void showDialog() {
    canceled = false;
    if (dialog == null) {
      return;
    }
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
    dialog.show();
  }

  public void setOnDismissListener(DismissCallback listener) {
    dismissCallback = listener;
  }

  DismissCallback dismissCallback;

  public void dismissDialog() {
    if (dialog == null || !dialog.isShowing()) {
      return;
    }
    dialog.dismiss();
    if (dismissCallback != null && !dismissListenerBound) {
      dismissCallback.onDismiss2(dialog, canceled);
    }
  }

  public interface DismissCallback {
    void onDismiss2(DialogInterface dialogInterface, boolean canceled);
  }
}
