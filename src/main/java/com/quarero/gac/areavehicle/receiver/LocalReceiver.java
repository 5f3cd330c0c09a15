package com.quarero.gac.areavehicle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.quarero.gac.areavehicle.ui.main.MainActivity;

import java.lang.ref.WeakReference;

/**
 * In-process "user changed" broadcast. MainActivity registers once; CarOrderPresenter announces a
 * change after the global "changuserinfo" broadcast. The main screen then marks its map for a
 * refresh, and refreshes at once when the flag says so (otherwise at its next onResume).
 */
public class LocalReceiver extends BroadcastReceiver {

    public static final String ACTION_USER_CHANGED = "com.quarero.gac.areavehicle.LOCAL_USER_CHANGED";
    private static final String EXTRA_REFRESH_NOW = "refreshNow";

    /**
     * Only one receiver is kept: registering again (a recreated MainActivity) replaces the old one.
     */
    private static LocalReceiver registered;

    private final WeakReference<Context> target;

    private LocalReceiver(Context context) {
        target = new WeakReference<>(context);
    }

    public static void register(Context context, boolean refreshNow) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        if (registered != null) {
            manager.unregisterReceiver(registered);
        }
        registered = new LocalReceiver(context);
        manager.registerReceiver(registered, new IntentFilter(ACTION_USER_CHANGED));
        if (refreshNow) {
            registered.onUserChanged(true);
        }
    }

    public static void notifyUserChanged(Context context, boolean refreshNow) {
        Intent intent = new Intent(ACTION_USER_CHANGED);
        intent.putExtra(EXTRA_REFRESH_NOW, refreshNow);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_USER_CHANGED.equals(intent.getAction())) {
            onUserChanged(intent.getBooleanExtra(EXTRA_REFRESH_NOW, false));
        }
    }

    private void onUserChanged(boolean refreshNow) {
        Context context = target.get();
        // A receiver whose screen has gone drops the event.
        if (!(context instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        activity.setNeedRefresh(true);
        if (refreshNow) {
            activity.refreshIfNeeded();
        }
    }
}
