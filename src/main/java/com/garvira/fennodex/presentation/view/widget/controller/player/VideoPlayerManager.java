package com.garvira.fennodex.presentation.view.widget.controller.player;

/**
 * Holds the player that last started with addToPlayerManager set, so that a screen being left
 * can stop or release it.
 */
public class VideoPlayerManager {
    private static VideoPlayerManager instance;

    public IjkVideoView player;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void stop() {
        if (player != null) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
