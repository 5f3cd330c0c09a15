/*
 * Builds and drives one Android Dialog at a time from an inflated layout, then lets callers fill
 * in texts and wire buttons by view id. A create method must run first. It inflates the content
 * view and replaces both the view cache and the dialog. All later setters reach their views
 * through findView, which searches that content view and remembers what it finds. Listeners of the
 * DialogInterface kind are wrapped so that a plain view click reports the held dialog with which
 * set to 0. Calling a create method again drops the earlier dialog and cache, so the builder
 * controls only the latest dialog.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import dalvenix.tjtech.cc.core.R;

public class DialogBuilder {
    /**
     * Read by createDialogWithLayout to choose the themed style. createDialog overwrites it, and
     * the value stays in place for later createDialogWithLayout calls on the same builder.
     */
    private boolean useCustomTheme = true;

    public Dialog createDialog(Context context, @LayoutRes int layoutId, boolean isCancelable, boolean useCustomTheme) {
        this.useCustomTheme = useCustomTheme;
        return createDialogWithLayout(context, layoutId, isCancelable);
    }

    /**
     * Caches findView results by view id. It is recreated on each create call, so an id never
     * resolves to a view from an older layout.
     */
    SparseArray<View> viewCache;

    public Dialog createDialogWithLayout(Context context, @LayoutRes int layoutId, boolean isCancelable) {
        // Inflated with a null parent, so the view is attached only through addContentView below,
        // at match-parent width and wrap-content height.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        viewCache = new SparseArray<>();
        if (useCustomTheme) {
            dialog = new Dialog(context, R.style.Dialog);

        } else
            dialog = new Dialog(context);

        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Passing false only stops dismissal by touching outside the dialog; cancelling with the
        // back key is left to setCancelable.
        if (!isCancelable)
            dialog.setCanceledOnTouchOutside(false);
        // When the layout has a left button, it dismisses the dialog by default.
        // setLeftOnclickListener or setSingleOnclickListener replaces this later, because a view
        // keeps only one click listener.
        if (findView(R.id.btnleft) != null) {
            setButtonClickListener(R.id.btnleft, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * Follows the same steps as createDialogWithLayout, but uses the built-in normal layout and
     * the default dialog theme, whatever useCustomTheme holds.
     */
    public Dialog createDefaultDialog(Context context, boolean isCancelable) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null, false);
        viewCache = new SparseArray<>();
        dialog = new Dialog(context);
        dialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!isCancelable)
            dialog.setCanceledOnTouchOutside(false);

        if (findView(R.id.btnleft) != null) {
            setButtonClickListener(R.id.btnleft, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        // The right button starts hidden, so the default dialog shows a single dismiss button
        // until setRightOnclickListener makes it visible.
        if (findView(R.id.btnright) != null) {
            findView(R.id.btnright).setVisibility(View.GONE);
        }
        return dialog;
    }

    public void setCancelable(boolean isCancelable) {
        if (dialog != null) {
            dialog.setCancelable(isCancelable);
        }
    }

    public void setDismisListener(DialogInterface.OnDismissListener onDismiss) {
        // A null listener is ignored, which leaves any dismiss listener already set in place.
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
    }

    private Dialog dialog;
    private ViewGroup contentView;

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    public DialogBuilder setButtonClickListener(int id, DialogInterface.OnClickListener listener) {
        View view = findView(id);
        // Ids that are absent from the layout are skipped silently, so the chained call still
        // returns this.
        if (view != null)
            findView(id).setOnClickListener(new DialogClickListener(listener));
        return this;
    }

    /**
     * Requires a create method to have run first, since the cache and the content view are both
     * set there. The cast is unchecked, so asking for a TextView on an id that holds another view
     * type fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T findView(int id) {
        View view = viewCache.get(id);
        // A miss stores null, which reads back as null, so an id that is not in the layout is
        // searched again on every call.
        if (view == null) {
            view = contentView.findViewById(id);
            viewCache.put(id, view);
        }
        return (T) view;
    }

    /**
     * The id must exist in the layout and be a TextView; setTitle, setMessage and the button text
     * setters all depend on this.
     */
    public DialogBuilder setText2(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public DialogBuilder setTag2(int id, String tag) {
        findView(id).setTag(tag);
        return this;
    }

    public DialogBuilder setTextRes(int id, @StringRes int textRes) {
        TextView textView = findView(id);
        textView.setText(textRes);
        return this;
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        // Keeps show from being called a second time on a dialog that is already visible.
        if (dialog.isShowing())
            return;
        dialog.show();
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public void dismissDelayed(long delayMillis) {
        if (dialog == null) {
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so call this from a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again when the delay ends. The dialog read here is the one held at that
                // moment, which may be a newer one if a create method ran in the meantime.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, delayMillis);
    }

    public void setRightOnclickListener(DialogInterface.OnClickListener listener) {
        if (findView(R.id.btnright) != null) {
            // Made visible because createDefaultDialog hides this button.
            findView(R.id.btnright).setVisibility(View.VISIBLE);
            setButtonClickListener(R.id.btnright, listener);
        }
    }

    public void setLeftOnclickListener(DialogInterface.OnClickListener listener) {
        if (findView(R.id.btnleft) != null) {
            findView(R.id.btnleft).setVisibility(View.VISIBLE);
            setButtonClickListener(R.id.btnleft, listener);
        }
    }

    public void setSingleOnclickListener(DialogInterface.OnClickListener listener) {
        if (findView(R.id.btnleft) != null) {
            // Restyles the left button as the only, solid button with white text before giving it
            // the listener.
            findView(R.id.btnleft).setBackgroundResource(R.drawable.dialog_btn_solid);
            ((TextView) findView(R.id.btnleft)).setTextColor(Color.WHITE);
            findView(R.id.btnleft).setVisibility(View.VISIBLE);
            setButtonClickListener(R.id.btnleft, listener);
        }
    }

    public void setTitle(String title) {
        setText2(R.id.tv_title, title);
    }

    public void setMessage(String msg) {
        setText2(R.id.message, msg);
    }

    public void setLeftButtonText(String text) {
        // Null or empty text keeps the button label that the layout defines.
        if (!TextUtils.isEmpty(text))
            setText2(R.id.btnleft, text);
    }

    public void setRightButtonText(String text) {
        if (!TextUtils.isEmpty(text))
            setText2(R.id.btnright, text);
    }

    /**
     * Requires a view with id close in the layout. Clicking it dismisses through this builder's
     * dismiss method.
     */
    public void showCloseButton() {
        findView(R.id.close).setVisibility(View.VISIBLE);
        setButtonClickListener(R.id.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogBuilder.this.dismiss();
            }
        });
    }

    /**
     * Adapts a View click into a call on a DialogInterface.OnClickListener.
     */
    class DialogClickListener implements View.OnClickListener {
        DialogInterface.OnClickListener listener;

        public DialogClickListener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Reads the dialog field at click time and always passes 0 as which, so every button
            // reports the same value in that argument.
            listener.onClick(dialog, 0);
        }
    }

    class SafeHandler extends Handler {
        private WeakReference<Context> contextRef;

        public SafeHandler(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

}
