/*
 * A started service that holds one MediaPlayer: onCreate builds it once per service life, each
 * start request resumes it when paused or ends the service on the stop action, and onDestroy frees
 * it.
 */
package com.almevex.preschoolmathgame.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.almevex.preschoolmathgame.Constants;
import com.almevex.preschoolmathgame.R;

/**
 * Plays the looping background music while it runs; the player is released when it stops.
 */
public class BackgroundSoundService extends Service {

    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.background_music);
        if (player != null) {
            player.setLooping(true);
            // setVolume takes 0 to 1 for each channel, so MAX_VOLUME is read as a percentage.
            player.setVolume(Constants.MAX_VOLUME / 100f, Constants.MAX_VOLUME / 100f);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Constants.ACTION_STOP_MUSIC.equals(intent.getAction())) {
            stopSelf();
        } else if (player != null && !player.isPlaying()) {
            player.start();
        }
        // Not sticky: if the process is killed the service is not recreated until a screen asks
        // for music again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
