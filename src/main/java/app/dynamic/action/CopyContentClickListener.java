/*
 * Handles a tap on a dialog option that sends a comment's text to the essay-marking screen's
 * translate dialog. The JSON object is read only when the tap happens, and the dialog is closed
 * afterwards.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import app.media.files.StringUtils;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CopyContentClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final EssaymarkingdetailsActivity activity;
    public final JSONObject object;

    public CopyContentClickListener(EssaymarkingdetailsActivity essaymarkingdetailsActivity, JSONObject object, AlertDialog alertDialog) {
        this.activity = essaymarkingdetailsActivity;
        this.object = object;
        this.dialog = alertDialog;
    }


    @Override
    public void onClick(View view) {
        // If "content" is missing, getString throws and str stays null, so the emptiness check
        // skips the translate dialog instead of passing it null.
        String str = null;
        try {
            str = this.object.getString("content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(str)) {
            activity.showTranslateDialog(false, str);
        }
        // The dialog closes on every path, including when there was no text to show.
        dialog.dismiss();
    }
}
