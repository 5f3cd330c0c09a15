package com.quarero.gac.areavehicle.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quarero.gac.areavehicle.AppControl;
import com.quarero.gac.areavehicle.AppHost;
import com.quarero.gac.areavehicle.bean.UserInfoForPublic;
import com.quarero.gac.areavehicle.callback.BaseCallback;
import com.quarero.gac.areavehicle.ui.main.MainPresenter2;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as the device and its user beyond AppHost: answer started activities, tap dialogs and lists. */
public final class Device {

    private Device() {
    }

    /**
     * Loads the signed-in business user's group record (department, approver settings) through the
     * app's own model, as the home screen's business path does before the public-car screens open.
     */
    public static void loadPublicUserInfo(String phone) {
        boolean[] done = new boolean[1];
        new MainPresenter2().loadPublicUserInfo(phone, new BaseCallback<UserInfoForPublic>() {
            @Override
            public void onResult(UserInfoForPublic info) {
                done[0] = true;
            }

            @Override
            public void onFailure(String message) {
                done[0] = true;
            }
        });
        AppHost.until(() -> done[0]);
        assertNotNull("no group record for " + phone, AppControl.getUserInfoForPublic());
    }

    /**
     * Answers the activity last started for a result: a stand-in activity (camera, ID scan) is run and
     * its result handed back; the system gallery, camera and crop screens hand back a photo.
     */
    @SuppressWarnings("unchecked")
    public static void answer(Activity from) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        Intent request = started.intent;
        if (request.getComponent() != null) {
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(request.getComponent().getClassName());
                Activity device = Robolectric.buildActivity(cls, request).setup().get();
                shadowOf(from).receiveResult(request, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else {
            Intent data = new Intent();
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
                write(from, (Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            } else if ("com.android.camera.action.CROP".equals(request.getAction())) {
                write(from, (Uri) request.getParcelableExtra("output"));
            } else {
                // the gallery: a photo on the device's storage
                File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + System.nanoTime() + ".jpg");
                photo.getParentFile().mkdirs();
                write(from, Uri.fromFile(photo));
                data.setData(Uri.fromFile(photo));
            }
            shadowOf(from).receiveResult(request, Activity.RESULT_OK, data);
        }
        AppHost.run(300);
    }

    private static void write(Activity from, Uri uri) {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath())
                : from.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the screen that from (or, outside an activity, the app) opened last, checking it is of this class. */
    public static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent next = next(from);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        AppHost.run(1000);
        return opened;
    }

    /** The screen that from (or, outside an activity, the app) opened last. */
    public static Intent next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** Taps a row of the list in the dialog on top (the photo source popup: 0 camera, 1 album). */
    public static void pickRow(int position) {
        Dialog dialog = dialog("从相册选择");
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class, null);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.run(300);
    }

    /** Taps the view showing this text in the dialogs on screen. */
    public static void tap(String text) {
        tap(dialog(text).getWindow().getDecorView(), text);
    }

    /** The dialog on screen that shows this text, or null. */
    public static Dialog dialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && shows(dialogs.get(i).getWindow().getDecorView(), text)) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Taps the view showing this text under root. */
    public static void tap(View root, String text) {
        TextView view = find(root, TextView.class, text);
        assertNotNull("no \"" + text + "\" shown", view);
        view.performClick();
        AppHost.run(500);
    }

    /** Taps the list row at this data position (rows after the list's header rows). */
    public static void tapRow(RecyclerView list, int position) {
        AppHost.run(100);
        int row = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.isClickable() || child.hasOnClickListeners()) {
                if (row++ == position) {
                    child.performClick();
                    AppHost.run(500);
                    return;
                }
            }
        }
        throw new AssertionError("no row " + position + " in the list");
    }

    /** The first view of this type (showing this text, if given) under root. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown()
                && (text == null || (root instanceof TextView && text.equals(((TextView) root).getText().toString())))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a view showing this text is under root. */
    public static boolean shows(View root, String text) {
        return find(root, TextView.class, text) != null;
    }
}
