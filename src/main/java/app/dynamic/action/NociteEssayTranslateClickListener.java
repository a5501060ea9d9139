/*
 * Opens the activity's translate dialog for the article's content with false as the first
 * argument, then closes the dialog that held this button.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import org.json.JSONException;

public class NociteEssayTranslateClickListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final AlertDialog dialog;

    public NociteEssayTranslateClickListener(NociteEssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // Without a content key this throws JSONException. The error is printed, no
            // translation opens, and the dialog still closes.
            activity.showTranslateDialog(false,activity.article.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
