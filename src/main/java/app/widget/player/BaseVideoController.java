package app.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.widget.player.core.VideoPlayer;

/**
 * Controls laid over a VideoPlayer: inflates getLayoutId(), shows the controls on a tap and hides
 * them again after defaultTimeout ms. The player hands itself over through setMediaPlayer.
 */
public abstract class BaseVideoController extends FrameLayout {
    public View controllerView;
    public VideoPlayer mediaPlayer;
    public boolean isShowing;
    public boolean isLocked;
    public boolean gestureEnabled;
    public int defaultTimeout = 4000;
    public int playState;

    public Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /** Runs every second while the player plays, from state PLAYING until COMPLETED. */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int position = setProgress();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                postDelayed(this, 1000 - (position % 1000));
            }
        }
    };

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controllerView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        bindViews();
    }

    public abstract int getLayoutId();

    public void bindViews() {
    }

    public void setMediaPlayer(VideoPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public abstract void showControls();

    public abstract void hideControls();

    /** Returns the position played so far, in ms. */
    public int setProgress() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getCurrentPosition();
    }

    public void setSpeed(float speedInTenth) {
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public void setPlayerState(int playerState) {
    }

    public void doPauseResume() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isShowing) {
                hideControls();
            } else {
                showControls();
            }
        }
        return true;
    }

    public String getCurrentSystemTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
