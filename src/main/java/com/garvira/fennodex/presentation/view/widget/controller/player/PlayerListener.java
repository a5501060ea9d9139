package com.garvira.fennodex.presentation.view.widget.controller.player;

/**
 * Events of an IjkVideoView (setVideoListener). Listeners name the start and pause events in
 * several ways; the canonical onStarted and onPaused reach each of those names.
 */
public interface PlayerListener {
    default void onPrepared() {
    }

    default void onInfo(int what, int extra) {
    }

    default void onStarted() {
        onStart();
        onPlay();
        onStartPlaying();
        onVideoStarted();
    }

    default void onStart() {
    }

    default void onPlay() {
    }

    default void onStartPlaying() {
    }

    default void onVideoStarted() {
    }

    default void onPaused() {
        onPause();
        onVideoPaused();
    }

    default void onPause() {
    }

    default void onVideoPaused() {
    }

    default void onStop() {
    }

    default void onProgress(int position, int duration) {
    }

    default void onError() {
    }

    default void onComplete() {
    }
}
