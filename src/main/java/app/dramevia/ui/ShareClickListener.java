/*
 * Starts sharing the contest video held by the dialog holder's activity when the share view is
 * clicked. It passes the video's "id", "subject" and "avatar" from its JSON, an empty string and
 * the fixed tag "dramevia" to startShare.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import org.json.JSONException;

public class ShareClickListener implements View.OnClickListener
{
    /* ===========================================================================================
     * Instance Field(s)
     * =========================================================================================== */
    public final LanguageSDialogCommndActivity.ContestDialogHolder parent;

    /* ===========================================================================================
     * Constructor(s)
     * =========================================================================================== */
    public ShareClickListener(LanguageSDialogCommndActivity.ContestDialogHolder parent)
    {
        this.parent = parent;
    }

    /* ===========================================================================================
     * Override(s)
     * =========================================================================================== */
    @Override
    public void onClick(View v)
    {
        try
        {
            // All three keys are read before startShare runs, so if any is missing the
            // JSONException is printed and no share begins. The toString on the id has no effect,
            // because getString already returns a String.
            parent.activity.startShare(parent.activity.video.getString("id").toString(), parent.activity.video.getString("subject"), "", parent.activity.video.getString("avatar"), "dramevia");
        }
        catch (JSONException e){e.printStackTrace();}
    }
}
