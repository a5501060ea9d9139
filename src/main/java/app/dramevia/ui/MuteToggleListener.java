/*
 * Flips the shared MuteState.muted flag on each click. The new state is mirrored on the activity's
 * controller play button and, if the player is playing, on its video player. The play-icon
 * selection is logged before anything changes.
 */
package app.dramevia.ui;

import android.util.Log;
import android.view.View;

import app.dramevia.listeners.media.MuteState;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

public class MuteToggleListener implements View.OnClickListener
{
    public final LSDetailActivity activity;

    public MuteToggleListener(LSDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        //toggle mute
        Log.e("___________11111__________", "____________________" + activity.videoController.isPlayIconSelected());
        // Example: from the default true, the first click takes the unmute branch, selects the
        // button and sets muted to false; the next click reverses that.
        if (!MuteState.muted)
        {
            //mute
            activity.videoController.setOnplayButtonSelect(false);
            MuteState.muted = true;
            // The player is touched only when it exists and is playing; otherwise only the flag
            // and the button change.
            if (null != activity.videoPlayer && activity.videoPlayer.isPlaying())
            {
                activity.videoPlayer.start();
                activity.videoPlayer.setMute(true);
            }
        }
        else
        {
            //unmute
            activity.videoController.setOnplayButtonSelect(true);
            MuteState.muted = false;
            if (null != activity.videoPlayer && activity.videoPlayer.isPlaying())
            {
                activity.videoPlayer.start();
                activity.videoPlayer.setMute(false);
            }
        }
    }
}
