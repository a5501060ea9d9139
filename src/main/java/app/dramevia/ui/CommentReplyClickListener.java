/*
 * Click handler that starts sharing the video held by the LanguageSDialogCommndActivity behind a
 * ContestDialogHolder. It passes the video's id, subject and avatar to startShare. The fourth
 * argument is an empty string and the last is dramevia.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import org.json.JSONException;

public class CommentReplyClickListener implements View.OnClickListener {

    public final LanguageSDialogCommndActivity.ContestDialogHolder commandListener;

    public CommentReplyClickListener(LanguageSDialogCommndActivity.ContestDialogHolder commandListener) {
        this.commandListener = commandListener;
    }

    @Override
    public void onClick(View v) {
        // If any of the three keys is missing, JSONException is caught and printed, and no share
        // starts.
        try {
            commandListener.activity.startShare(commandListener.activity.video.getString("id").toString(), commandListener.activity.video.getString("subject"), "", commandListener.activity.video.getString("avatar"), "dramevia");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
