/*
 * Plays one audio stream from a URL through a single MediaPlayer, tracked by a status of idle,
 * preparing, playing or paused. play(url) hides the popup, stops FloatWindowService, resets the
 * player and starts async preparation; preparedListener then calls start(), which moves to
 * playing. pause() and start() switch between playing and paused, and stop() returns to idle. The
 * optional listener is told on each start and stop, and onStartCommand maps one toggle action onto
 * these calls.
 */
package com.garvira.fennodex.util.play;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;

import app.util.CommonUtils;
import app.service.holder.PlaybackListener;

import java.io.IOException;

/**
 * 创建对应的 PlayService.
 */

public class PlayService extends Service implements MediaPlayer.OnCompletionListener {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_PREPARING = 1;
    private static final int STATUS_PLAYING = 2;
    private static final int STATUS_PAUSE = 3;
    /**
     * Created with the service and set to null in onDestroy, so every method here assumes the
     * service is still alive.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public PlaybackListener listener;
    public int status = STATUS_IDLE;

    public PlayService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new empty binder on each bind; bound clients get no methods through it.
        return new PlayBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Service", "onCreate: " + PlayService.class.getSimpleName());
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onDestroy() {
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
        Log.e("Service", "onDestroy: " + PlayService.class.getSimpleName());
    }

    public boolean isPlaying() {
        return status == STATUS_PLAYING;
    }

    public boolean isPreparing() {
        return status == STATUS_PREPARING;
    }

    public void play(String url) {
        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(Application.instance);
        Intent stopFloatWindowService = new Intent(Application.instance, FloatWindowService.class);
        Application.instance.stopService(stopFloatWindowService);
        try {

            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            // Preparation finishes later on preparedListener; the status set just after is what
            // lets that callback proceed.
            mediaPlayer.prepareAsync();

            status = STATUS_PREPARING;
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // Only preparing or paused may start; calls while idle or already playing are ignored.
        if (!isPreparing() && !(status == STATUS_PAUSE)) {
            return;
        }
        mediaPlayer.start();
        status = STATUS_PLAYING;
        if (listener != null) {
            listener.start();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        status = STATUS_PAUSE;
        if (listener != null) {
            listener.stop();
        }
    }

    public void stop() {

        if (status == STATUS_IDLE) {
            return;
        }
        // pause() notifies the listener only when playing, so this covers the preparing and paused
        // cases; either way the listener hears stop once.
        if (!isPlaying() && listener != null) {
            listener.stop();
        }
        pause();
        mediaPlayer.reset();
        // After reset the player needs play(url) again before start() can work.
        status = STATUS_IDLE;
    }

    /**
     * 播放监听
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Ignores a preparation that finishes after stop() has already set the status back to
            // idle.
            if (isPreparing()) {
                if (listener != null) {
                    listener.start();
                }
                start();
            }
        }
    };

    /**
     * 播放缓存监听
     */
    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.e("__________", "____________" + percent);
        }
    };

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    public class PlayBinder extends Binder {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                // Toggles by state: preparing cancels loading, playing pauses, paused resumes, and
                // idle does nothing.
                case "me.wcy.music.ACTION_MEDIA_PLAY_PAUSE":
                    if (isPreparing()) {
                        stop();
                    } else if (isPlaying()) {
                        pause();
                    } else if (status == STATUS_PAUSE) {
                        start();
                    }
                    break;
            }
        }

        // The system does not restart this service on its own if it is killed.
        return START_NOT_STICKY;
    }
}
