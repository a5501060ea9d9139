/*
 * Click handler that asks EssaymarkingdetailsActivity to show a confirmation prompt for deleting a
 * grade, then closes the option dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

public class EssayDeleteGradeListener implements View.OnClickListener {
    public EssayDeleteGradeListener(EssaymarkingdetailsActivity essaymarkingdetailsActivity, AlertDialog d) {
        this.activity = essaymarkingdetailsActivity;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        EssaymarkingdetailsActivity essaymarkingdetailsActivity = this.activity;
        // Nothing is deleted here; the prompt receives the activity's own handler, so any
        // follow-up after confirming runs through that handler.
        essaymarkingdetailsActivity.showConfirmDialog(essaymarkingdetailsActivity.getString(R.string.Suretodeletethisgrade), this.activity.handler);
        this.dialog.dismiss();
    }
    
    final EssaymarkingdetailsActivity activity;
    final AlertDialog dialog;
}
