/*
 * Wraps one MediaPlayer for on-demand segments. playOnDemand resets the player, sets the source
 * and prepares it asynchronously. The prepared callback seeks, and then starts only if
 * playWhenPrepared is still true, so a pause() during preparation cancels the start. stream
 * records the segment loaded last, and the listener hears about each change.
 */
package com.calravel.player;

import android.media.MediaPlayer;
import android.util.Log;

import com.calravel.component.OnSegmentChangedListener;
import com.calravel.rbm.data.Segment;

import java.io.IOException;

public class AudioService {
    private final MediaPlayer player = new MediaPlayer();
    private Segment stream;
    private boolean playWhenPrepared;
    private OnSegmentChangedListener listener;

    /** Loads the segment's audio and, where play is true, starts it at that second (null: at the start). */
    public void playOnDemand(Segment segment, Integer second, boolean play) {
        // reset returns the player to the idle state that setDataSource requires, stopping
        // anything already playing.
        player.reset();
        playWhenPrepared = play;
        try {
            player.setDataSource(segment.getAudioUrl());
        } catch (IOException e) {
            Log.w("AudioService", "cannot play " + segment.getAudioUrl(), e);
            return;
        }
        // A new callback on each call, capturing this call's start second.
        player.setOnPreparedListener(mp -> {
            if (second != null) {
                // seekTo takes milliseconds: second 90 gives 90000.
                mp.seekTo(second * 1000);
            }
            if (playWhenPrepared) {
                mp.start();
            }
        });
        player.prepareAsync();
        // Compares object identity: loading the same object again does not notify the listener,
        // but an equal, separate object does.
        if (segment != stream) {
            stream = segment;
            if (listener != null) {
                listener.onSegmentChanged(segment);
            }
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Pauses, or keeps the audio that is still being prepared from starting. */
    public void pause() {
        // Cleared first so that a preparation still pending will not start playback.
        playWhenPrepared = false;
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public Segment getStream() {
        return stream;
    }

    public void setOnSegmentChangeListener(OnSegmentChangedListener listener) {
        this.listener = listener;
    }
}
