package com.quarero.gac.areavehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the user on a screen: start it, tap, read the next screen and the dialogs. */
public final class Screens {

    private Screens() {
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, null);
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppHost.run(1500);
        return activity;
    }

    /** Starts the screen that the given one opened last, checking that it is of this class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " not opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void click(View view) {
        view.performClick();
        AppHost.run(800);
    }

    /** ClickThrottle (500 ms between accepted taps) reads the wall clock, which AppHost.run does not move. */
    public static void waitOutClickThrottle() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The simple name of the screen that the activity opened last. */
    public static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The rows of an XRecyclerView's list, without its refresh header and load-more footer. */
    public static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        int count = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) >= 0) {
                count++;
            }
        }
        return count;
    }

    /** The views with this id under root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Picks the row of the list in a showing dialog (a PayTypePopup's choices). */
    public static void chooseInDialogList(int position) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ListView list = dialog.isShowing() ? first(dialog.getWindow().getDecorView(), ListView.class) : null;
            if (list != null) {
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                AppHost.run(800);
                return;
            }
        }
        fail("no showing dialog holds a list");
    }

    /** The page the screen's WebView was told to load last. */
    public static String loadedUrl(Activity activity) {
        return shadowOf(first(activity.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    private static <V extends View> V first(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing dialog that holds this view id. */
    public static View inDialog(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? dialog.findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no showing dialog holds the view");
    }

    public static boolean dialogShows(String text) {
        return textInDialog(text) != null;
    }

    /** Taps the text (a dialog's button) in a showing dialog. */
    public static void clickInDialog(String text) {
        TextView view = textInDialog(text);
        if (view == null) {
            fail("no showing dialog shows " + text);
        }
        click(view);
    }

    private static TextView textInDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                TextView found = withText(dialog.getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view under root showing the text. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
