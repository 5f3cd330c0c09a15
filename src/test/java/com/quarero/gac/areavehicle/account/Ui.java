package com.quarero.gac.areavehicle.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quarero.gac.areavehicle.AppHost;

import org.robolectric.shadows.ShadowDialog;

/** What the account tests do as the user: type into the fields they see, tap, read the dialogs. */
final class Ui {

    private Ui() {
    }

    /** The view with this id that the user sees (a layout may hold a hidden twin, as the login pager does). */
    static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View shown(Activity activity, int id) {
        View view = shown(activity.getWindow().getDecorView(), id);
        if (view == null) {
            throw new AssertionError("no visible view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) shown(activity, id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        shown(activity, id).performClick();
        AppHost.run(1500);
    }

    /** Types a code into a row of one-digit boxes (VerificationCodeInput). */
    static void typeCode(Activity activity, int id, String code) {
        ViewGroup boxes = (ViewGroup) shown(activity, id);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        AppHost.run(1500);
    }

    /** The dialog on top, if it is showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** All texts of the showing dialog on top, joined ("" if none shows). */
    static String dialogText() {
        Dialog dialog = dialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The showing dialog whose texts hold this text, or null. */
    static Dialog dialogWith(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            StringBuilder texts = new StringBuilder();
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), texts);
                if (texts.indexOf(text) >= 0) {
                    return dialog;
                }
            }
        }
        return null;
    }

    /** Taps the (right-most) button of the showing dialog on top whose text is this. */
    static void tapInDialog(String text) {
        tapInDialog(dialog(), text);
    }

    static void tapInDialog(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no " + text + " in dialog: " + dialogText());
        }
        button.performClick();
        AppHost.run(1500);
    }

    private static View find(View view, String text) {
        View found = null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = find(group.getChildAt(i), text);
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
