package app.widget.player.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player view that a BaseVideoController drives. IjkVideoView extends it: it reports its
 * states through the controller's setPlayState (STATE_*) and setPlayerState (PLAYER_*).
 */
public abstract class VideoPlayer extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Position in ms that the next start resumes from. */
    public long currentPosition;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(int position);

    /** Plays again from currentPosition. */
    public abstract void replay();

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract boolean isFullScreen();

    public abstract void startFullScreen();

    public abstract void stopFullScreen();

    public abstract void setMute(boolean mute);

    public abstract void setLock(boolean locked);
}
