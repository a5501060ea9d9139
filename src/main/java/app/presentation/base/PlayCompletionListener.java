/*
 * Clears the selected state of the voice fragment's preview image when MediaPlayer playback
 * completes, so the preview stops showing as selected.
 */
package app.presentation.base;

import android.media.MediaPlayer;

public class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceRecordFragment fragment;

    public PlayCompletionListener(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.getBinding().previewImage.setSelected(false);
    }
}
