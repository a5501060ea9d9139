/*
 * Confirm button of the hide dialog on EssayContextActivity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

/**
 * Dismisses the dialog, then runs EssayHideTask on the current article.
 */
public class EssayContextHideConfirmListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final AlertDialog dialog;

    public EssayContextHideConfirmListener(EssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        EssayContextActivity activity = this.activity;
        // Passes the activity's current articleId with the fixed type "article"; the dialog is
        // already dismissed, so it is closed whether or not the request succeeds.
        new EssayHideTask(activity, activity.articleId, "article").execute();
    }
}
