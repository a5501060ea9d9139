package app.fennodex.core;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ProgressBar;

import java.io.IOException;

/**
 * Plays a local or remote video on a SurfaceView; the progress bar gets the duration as its
 * maximum and the buffered part as its secondary progress.
 */
public class VideoPlayer implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {
    public final SurfaceView surfaceView;
    public final ProgressBar progressBar;
    public MediaPlayer player = new MediaPlayer();

    public VideoPlayer(SurfaceView surfaceView, ProgressBar progressBar) {
        this.surfaceView = surfaceView;
        this.progressBar = progressBar;
        surfaceView.getHolder().addCallback(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
    }

    /** Starts the video at path once it is prepared. */
    public void loadVideo(String path) {
        try {
            player.reset();
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        progressBar.setMax(mp.getDuration());
        mp.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        progressBar.setSecondaryProgress(progressBar.getMax() * percent / 100);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
