/*
 * Dialog button listener that passes the "content" field of activity.articleDetail to the
 * activity's translate dialog, with false as the first argument, and then dismisses the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import org.json.JSONException;

public class EssayContentSubmitListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final AlertDialog dialog;

    public EssayContentSubmitListener(EssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        try {
            // getString throws JSONException when "content" is missing. The translate dialog is
            // then skipped, but the dialog still closes.
            activity.showTranslateDialog(false, activity.articleDetail.getString("content").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
