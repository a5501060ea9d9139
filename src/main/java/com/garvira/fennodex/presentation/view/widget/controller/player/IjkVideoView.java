package com.garvira.fennodex.presentation.view.widget.controller.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.HashMap;
import java.util.Map;

import app.widget.player.BaseVideoController;
import app.widget.player.core.VideoPlayer;

/**
 * Video player view of the feeds and detail screens, played by the platform MediaPlayer through a
 * VideoView. The controller set with setVideoController lies over the picture and gets every
 * state change; full screen moves this view into the activity's content view and back.
 */
public class IjkVideoView extends VideoPlayer {
    /** Positions kept per url for players whose config has savingProgress. */
    public static final Map<String, Integer> savedProgress = new HashMap<>();

    public VideoView surface;
    public BaseVideoController controller;
    public PlayerConfig config = new PlayerConfig();
    public PlayerListener listener;
    public MediaPlayer mediaPlayer;
    public String url;
    public String title;
    public int playState = STATE_IDLE;
    public int screenScale;
    public boolean opened;
    public boolean prepared;
    public boolean wantPlay;
    public boolean released;
    public boolean muted;
    public boolean locked;
    public boolean fullScreen;
    public ViewGroup normalParent;
    public int normalIndex;
    public ViewGroup.LayoutParams normalParams;

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                if (listener != null) {
                    listener.onProgress((int) getCurrentPosition(), (int) getDuration());
                }
                postDelayed(this, 1000);
            }
        }
    };

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surface = new VideoView(context);
        addView(surface, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surface.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                prepared = true;
                mp.setLooping(config.looping);
                refresh();
                if (playState != STATE_PAUSED) {
                    setState(STATE_PREPARED);
                }
                if (listener != null) {
                    listener.onPrepared();
                }
                if (wantPlay) {
                    onPlaying();
                }
            }
        });
        surface.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                wantPlay = false;
                savedProgress.remove(url);
                currentPosition = 0;
                setState(STATE_PLAYBACK_COMPLETED);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        });
        surface.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                wantPlay = false;
                setState(STATE_ERROR);
                if (listener != null) {
                    listener.onError();
                }
                return true;
            }
        });
        surface.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setState(STATE_BUFFERING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    setState(STATE_BUFFERED);
                }
                if (listener != null) {
                    listener.onInfo(what, extra);
                }
                return false;
            }
        });
    }

    public void setUrl(String url) {
        if (opened) {
            release();
        }
        this.url = url;
    }

    /** Scale type of the picture; 0, the default, fits it to the view keeping its aspect. */
    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config == null ? new PlayerConfig() : config;
        muted = this.config.muted;
        setKeepScreenOn(this.config.keepScreenOn);
    }

    public void setVideoListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() != null) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            addView(controller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayState(playState);
            controller.setPlayerState(fullScreen ? PLAYER_FULL_SCREEN : PLAYER_NORMAL);
        }
    }

    public void setState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }

    @Override
    public void start() {
        if (url == null || url.length() == 0) {
            return;
        }
        wantPlay = true;
        if (!opened) {
            opened = true;
            released = false;
            prepared = false;
            setState(STATE_PREPARING);
            surface.setVideoURI(Uri.parse(url));
            Integer saved = config.savingProgress ? savedProgress.get(url) : null;
            surface.seekTo(saved != null ? saved : (int) currentPosition);
        }
        surface.start();
        if (config.addToPlayerManager) {
            VideoPlayerManager manager = VideoPlayerManager.getInstance();
            if (manager.player != null && manager.player != this) {
                manager.player.release();
            }
            manager.player = this;
        }
        if (config.fullScreen && !fullScreen) {
            startFullScreen();
        }
        if (prepared) {
            onPlaying();
        }
    }

    public void onPlaying() {
        setState(STATE_PLAYING);
        if (listener != null) {
            listener.onStarted();
        }
        removeCallbacks(progressRunnable);
        post(progressRunnable);
    }

    @Override
    public void pause() {
        wantPlay = false;
        // told before it is prepared too, so that it does not start once prepared
        surface.pause();
        if (!prepared) {
            if (opened) {
                setState(STATE_PAUSED);
            }
            return;
        }
        currentPosition = surface.getCurrentPosition();
        if (config.savingProgress) {
            savedProgress.put(url, (int) currentPosition);
        }
        setState(STATE_PAUSED);
        if (listener != null) {
            listener.onPaused();
        }
    }

    /** Starts again after a pause; a player that was never started stays as it is. */
    public void resume() {
        if (playState == STATE_PAUSED) {
            start();
        }
    }

    public void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void release() {
        if (prepared && config.savingProgress) {
            savedProgress.put(url, surface.getCurrentPosition());
        }
        removeCallbacks(progressRunnable);
        surface.stopPlayback();
        opened = false;
        prepared = false;
        wantPlay = false;
        released = true;
        mediaPlayer = null;
        currentPosition = 0;
        setState(STATE_IDLE);
        if (listener != null) {
            listener.onStop();
        }
        VideoPlayerManager manager = VideoPlayerManager.getInstance();
        if (manager.player == this) {
            manager.player = null;
        }
    }

    /** Applies the mute state and the config's looping to the running player. */
    public void refresh() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setLooping(config.looping);
                mediaPlayer.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
            } catch (IllegalStateException e) {
                // the player is being released
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && surface.isPlaying();
    }

    public boolean isInPlaybackState() {
        return prepared && playState != STATE_ERROR && playState != STATE_IDLE;
    }

    @Override
    public void seekTo(int position) {
        currentPosition = position;
        surface.seekTo(position);
    }

    @Override
    public void replay() {
        seekTo((int) currentPosition);
        start();
    }

    @Override
    public long getDuration() {
        return prepared ? surface.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return prepared ? surface.getCurrentPosition() : currentPosition;
    }

    @Override
    public void setMute(boolean mute) {
        muted = mute;
        refresh();
    }

    @Override
    public void setLock(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public void startFullScreen() {
        enterFullScreen(findActivity(getContext()));
    }

    public void enterFullScreen(Activity activity) {
        if (fullScreen || activity == null || getParent() == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        moveTo(content, -1, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        if (controller != null) {
            controller.setPlayerState(PLAYER_FULL_SCREEN);
        }
    }

    @Override
    public void stopFullScreen() {
        if (!fullScreen) {
            return;
        }
        moveTo(normalParent, normalIndex, normalParams);
        fullScreen = false;
        if (controller != null) {
            controller.setPlayerState(PLAYER_NORMAL);
        }
    }

    /**
     * Moving the view drops its surface and with it the platform player, so the position and the
     * playing state are carried over to the player opened on the new surface.
     */
    public void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        boolean playing = wantPlay;
        int position = (int) getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        if (opened) {
            prepared = false;
            surface.seekTo(position);
            if (playing) {
                surface.start();
            }
        }
    }

    /** Leaves full screen if it is on; returns whether the back press was used for that. */
    public boolean handleBackPress() {
        if (fullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    public static boolean isFullScreen(IjkVideoView view) {
        return view != null && view.isFullScreen();
    }

    public static boolean isAttached(IjkVideoView view) {
        return view != null && view.isAttachedToWindow();
    }

    /** True while some part of the view shows on the screen. */
    public static boolean isVisibleOnScreen(View view) {
        return view != null && view.getVisibility() == VISIBLE && view.getLocalVisibleRect(new Rect());
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
