/*
 * Confirm button handler that turns a dialog confirmation into a NociteEssayHideTask request for
 * the open article.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

public class NociteEssayHideConfirmListener implements View.OnClickListener {

    public final NociteEssayContextActivity activity;
    public final AlertDialog dialog;

    public NociteEssayHideConfirmListener(NociteEssayContextActivity nociteEssayContextActivity,
            AlertDialog alertDialog) {
        this.activity = nociteEssayContextActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog first. Then the activity's article is hidden with type "article".
        this.dialog.dismiss();
        // The activity is passed on because the task finishes it when the hide request succeeds.
        new NociteEssayHideTask(activity,activity.articleId,"article").start2();
    }
}
