/*
 * Starts playback once the media is prepared, then passes the player and current URL to the
 * listener.
 */
package app.fennodex.core;

import android.media.MediaPlayer;

/**    播放开始
 */
public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer audioPlayer;

    public MediaPreparedListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        // Needs a non-null listener here; MediaCompletionListener clears it after each finished
        // track.
        audioPlayer.listener.onPrepared(mediaPlayer, audioPlayer.currentUrl);
    }
}
