/*
 * Toggles the shared mute flag from the notice detail screen: it flips MuteState.muted, sets the
 * controller's play-button selection to match, and applies the new mute setting to the player when
 * it exists and is playing.
 */
package app.dramevia.ui;

import android.util.Log;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import app.helper.AppHelper;
import app.dramevia.listeners.media.MuteState;

public class NoticeMuteToggleListener implements View.OnClickListener {
    public final NoticeLSDetailActivity activity;

    public NoticeMuteToggleListener(NoticeLSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.e("___________11111__________", AppHelper.newBuilderFrom("____________________").append(activity.videoController.isPlayIconSelected()).toString());
        // MuteState.muted is static, so the choice outlives this screen and is
        // shared by every reader of the flag.
        if (!MuteState.muted) {
            // The button selection is always the inverse of the new muted value, so an unselected
            // button means muted.
            activity.videoController.setOnplayButtonSelect(false);
            MuteState.muted = true;
            // When the player is null or not playing, only the flag and the button change, and the
            // player's own mute is not touched.
            if (activity.videoPlayer != null && activity. videoPlayer.isPlaying()) {
                activity.videoPlayer.start();
                activity.videoPlayer.setMute(true);
            }
        } else {
            activity.videoController.setOnplayButtonSelect(true);
            MuteState.muted = false;
            if (activity.videoPlayer != null && activity.videoPlayer.isPlaying()) {
                activity.videoPlayer.start();
                activity.videoPlayer.setMute(false);
            }
        }
    }
}
