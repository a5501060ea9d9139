/*
 * Toggles playback of one recording file through a lazily recreated MediaPlayer. play first stops
 * any shared PlayService. If prepared is false, play starts async preparation; otherwise it stops
 * playback. The Prepared, Completion and Error listeners update prepared and notify the same
 * PlayerCallback.
 */
package app.media.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;

import app.service.holder.PlayServiceHolder;
import com.garvira.fennodex.util.play.PlayService;

import java.io.IOException;

public class VoicePlayer {
	public String filePath = "/sdcard/KaiXin/Record/1f38c3cd-f4be-4113-a91c-6ae191d83957.amr";
	public MediaPlayer mediaPlayer;
	public boolean prepared = false;
	public PlayerCallback callback;

	/**
	 * Returns 0 when the player is null, for example after an error, or when the player's state
	 * rejects the query.
	 */
	public int getPosition() {
		if (mediaPlayer != null) {
			try {
				return mediaPlayer.getCurrentPosition();
			} catch (IllegalStateException e) {

			}
		}
		return 0;
	}

	public void seekTo(int progress){
		if (mediaPlayer != null) {
			try {
				mediaPlayer.seekTo(progress);
			} catch (IllegalStateException e) {

			}
		}
	}

	public int getDuration() {
		if (mediaPlayer != null) {
			try {
				return mediaPlayer.getDuration();
			} catch (IllegalStateException e) {

			}
		}
		return 0;
	}

	public VoicePlayer() {
		mediaPlayer = new MediaPlayer();
	}

	/* 未在播放时开始播放录音文件，否则停止播放 */
	public void play(PlayerCallback callback) {
		this.callback = callback;
		// Stops the other playback service before preparing, so two sources never play at once.
		PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
		if (playService != null) {
			playService.stop();
			playService.stopSelf();
		}

		// Here prepared is false, so this call starts playback. In the else branch below, it stops
		// playback.
		if (!prepared) {
			try {
				if (mediaPlayer == null) {
					mediaPlayer = new MediaPlayer();
				}
				// Reset returns a reused player to its idle state, so setDataSource is legal again
				// after an earlier playback.
				mediaPlayer.reset();// 把各项参数恢复到初始状态
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.prepareAsync(); // 进行缓冲 

				mediaPlayer.setOnPreparedListener(new PreparedListener(this));
				mediaPlayer.setOnCompletionListener(new CompletionListener(this));
				mediaPlayer.setOnErrorListener(new ErrorListener(this));
			} catch (IllegalArgumentException e1) {
				e1.printStackTrace();
				callback.stop();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
				callback.stop();
			} catch (IOException e) {
				e.printStackTrace();
				callback.stop();
			}
		} else {
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					// Releases and nulls a playing player, so the next play builds a new instance.
					// If the player exists but is not playing, only the flag is cleared.
					prepared = false;
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					callback.stop();
				} else {
					prepared = false;
					callback.stop();
				}
			}
		}
	}

	/**
	 * callback is assigned only in play, so this expects play to have been called first.
	 */
	public void stop(){
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
		prepared= false;
		callback.stop();
	}
}
