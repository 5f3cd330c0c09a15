/*
 * Replays a list of map coordinates one at a time. run() is meant to execute off the main thread.
 * It walks the list and posts each point to a handler on the main looper, sleeping intervalMs
 * after each one. Once the list is done, it posts an end message unless stop() was called. The
 * handler turns these messages into listener callbacks on the main thread and holds the player
 * only weakly.
 */
package com.quarero.gac.areavehicle.ui.trip.details.show.route;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 轨迹回放
 */

public class RoutePlayer implements Runnable {

    private List<LatLng> points;
    private int intervalMs;
    private PlaybackListener listener;
    /**
     * Checked before each point and once more before the end message, so after stop() no further
     * onPoint or onFinished is posted.
     */
    private boolean stopped = false;
    private PlayHandler handler;

    private final static int MSG_POINT = 1;
    private final static int MSG_END = 2;

    public interface PlaybackListener{
        void onPoint(LatLng point);
        void onFinished();
    }

    public RoutePlayer(List<LatLng> points, int intervalMs,
                       PlaybackListener listener) {
        this.points = points;
        this.intervalMs = intervalMs;
        this.listener = listener;
        this.handler = new PlayHandler(this);
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        if (points == null) {
            return;
        }
        // The sleep also follows the last point, so 3 points at 500 ms take about 1.5 s before the
        // end message is sent.
        for (int i = 0; i < points.size() && !stopped; i++) {
            LatLng latLng =points.get(i);
            Message message = handler.obtainMessage();
            message.what = MSG_POINT;
            message.obj = latLng;
            handler.sendMessage(message);
            try {
                Thread.sleep(intervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(!stopped){
            Message message = handler.obtainMessage();
            message.what = MSG_END;
            handler.sendMessage(message);
        }
    }

    static class PlayHandler extends Handler{

       WeakReference<RoutePlayer> player;

        public PlayHandler(RoutePlayer player) {
            // Bound to the main looper, so the listener always runs on the UI thread, whichever
            // thread calls run().
            super(Looper.getMainLooper());
            // A weak reference lets queued messages stay pending without keeping the player
            // reachable.
            this.player = new WeakReference<RoutePlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoutePlayer player1 = this.player.get();
            switch (msg.what) {
                case MSG_POINT: {
                    LatLng latLng = (LatLng) msg.obj;
                    if (player1.listener != null) {
                        player1.listener.onPoint(latLng);
                    }
                }
                break;
                case MSG_END: {
                    if (player1.listener!=null){
                        player1.listener.onFinished();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }
}
