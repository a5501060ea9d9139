/*
 * Handles a click that reads the "content" string from a JSON record, passes it to the activity's
 * translate dialog when it is non-empty, and then dismisses the supplied alert dialog.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.StringUtils;

public class CopyContentClickListener implements View.OnClickListener {

    private final TranslationcriticismActivity activity;
    private final JSONObject data;
    private final AlertDialog dialog;

    public CopyContentClickListener(TranslationcriticismActivity activity, JSONObject data, AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stays null when reading "content" throws JSONException; the dismiss call at the end runs
        // whether or not the translate dialog opens.
        String content = null;
        try {
            content = data.getString("content").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isNotEmpty(content)) {
            activity.showTranslateDialog(false, content);
        }
        this.dialog.dismiss();
    }
}
