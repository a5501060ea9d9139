/*
 * Holds the MediaPlayer with the current URL and callback that the prepared and completion
 * listeners read.
 */
package app.fennodex.core;

import android.media.MediaPlayer;

/**
 * 基于MediaPlayer的音频播放
 */

public class AudioPlayer{

	public MediaPlayer player;
	public PlaybackListener listener;
	public String currentUrl;

	/** 播放状态回调接口 */
	public interface PlaybackListener {
		public void onFinished(String url);

		public void onPrepared(MediaPlayer mediaPlayer, String url);

	}

	/**
	 * A do-nothing callback for callers that need a non-null listener.
	 */
	public static class EmptyPlaybackListener implements PlaybackListener {

		@Override
		public void onFinished(String url) {
			
		}

		@Override
		public void onPrepared(MediaPlayer mediaPlayer, String url) {
			
		}
		
	}

}
