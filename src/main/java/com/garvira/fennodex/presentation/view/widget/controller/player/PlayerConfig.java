package com.garvira.fennodex.presentation.view.widget.controller.player;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Options of one IjkVideoView. Callers set the flags on a template and hand a copy to
 * setPlayerConfig; the builder sets the same flags through chained calls.
 */
public class PlayerConfig {
    /** Set when the user started a video with the controller's play button. */
    public static boolean playClicked;

    public boolean looping;
    public boolean autoPlay;
    public boolean fullScreen;
    public boolean autoRotate;
    public boolean muted;
    public boolean enableCache;
    public boolean savingProgress;
    public boolean addToPlayerManager;
    public boolean enableMediaCodec;
    public boolean usingSurfaceView;
    public boolean enableAudioFocus = true;
    public boolean showBottomProgress;
    public boolean showMobileNetworkTip;
    public boolean animateRatioChange;
    public boolean adaptCutout;
    public boolean continuousPlay;
    public boolean enableMirror;
    public boolean enableParallelPlay;
    public boolean enablePreviewBuffer;
    public boolean gestureEnabled;
    public boolean keepScreenOn;
    public boolean hideSideBar;
    public boolean hideActionBar;

    public PlayerConfig() {
    }

    /** Copies every flag of source; a null source gives the defaults. */
    public PlayerConfig(PlayerConfig source) {
        if (source == null) {
            return;
        }
        try {
            for (Field field : PlayerConfig.class.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.set(this, field.get(source));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class PlayerConfigBuilder extends PlayerConfig {
        public PlayerConfigBuilder enableCache() {
            enableCache = true;
            return this;
        }

        public PlayerConfigBuilder enableMediaCodec() {
            enableMediaCodec = true;
            return this;
        }

        public PlayerConfigBuilder usingSurfaceView() {
            usingSurfaceView = true;
            return this;
        }

        public PlayerConfigBuilder addToPlayerManager() {
            addToPlayerManager = true;
            return this;
        }

        public PlayerConfigBuilder savingProgress() {
            savingProgress = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
