/*
 * Translate entry of the comment long-press dialog: it reads the comment's content, passes it to
 * the activity's showTranslateDialog with false as the first argument, and then dismisses the
 * dialog.
 */
package app.dynamic.teachingvideo;

import android.app.AlertDialog;
import android.view.View;

import app.media.files.StringUtils;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateClickListener implements View.OnClickListener {
    public final TeachViewCommesActivity activity;
    public final JSONObject commentJson;
    public final AlertDialog dialog;

    public TranslateClickListener(TeachViewCommesActivity activity, JSONObject commentJson, AlertDialog dialog) {
        this.activity = activity;
        this.commentJson = commentJson;
        this.dialog = dialog;
    }

    @Override
    public void onClick (View v) {
        // Starts as null, so a missing content key falls through to the empty check and no
        // translation dialog opens.
        String strContent = null;

        try {
            strContent = commentJson.getString(
                    "content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(strContent)) {
            activity.showTranslateDialog(false, strContent);
        }
        dialog.dismiss();
    }
}
