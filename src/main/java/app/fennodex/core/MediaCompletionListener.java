/*
 * When playback completes, tells the player's listener which URL finished, then clears the
 * listener and URL.
 */
package app.fennodex.core;

import android.media.MediaPlayer;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer audioPlayer;

    public MediaCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The listener must be set again before the next completion, because it is cleared right
        // after this call.
        audioPlayer.listener.onFinished(audioPlayer.currentUrl);
        audioPlayer.listener = null;
        audioPlayer.currentUrl = null;
    }
}
