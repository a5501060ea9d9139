/*
 * Each click only dismisses the AlertDialog given at construction; the QuestionListAdapter
 * argument is not kept.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class QuestionDeleteCancelClickListener implements View.OnClickListener{
    private final AlertDialog dialog;
	public QuestionDeleteCancelClickListener(QuestionListAdapter adapter,AlertDialog dialog) {
        this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
