package com.quarero.gac.areavehicle.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one voice clip (R.raw.*) at a time. Starting a clip stops the one before it.
 */
public class AudioPlayer {

    private MediaPlayer player;

    public void play(Context context, int rawId, final MediaPlayer.OnCompletionListener listener) {
        stop();
        player = MediaPlayer.create(context, rawId);
        // create returns null when the clip cannot be opened; nothing is played then.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        player.start();
    }

    public boolean isPlaying() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Stops and frees the current clip. The completion listener is not called.
     */
    public void stop() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    public void release() {
        stop();
    }
}
