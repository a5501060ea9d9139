/*
 * Click handler that starts an EssayDeleteTask for the item whose id is stored under id in the
 * given map, then closes the dialog without waiting for the task.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import java.util.HashMap;

public class EssayDeleteListener implements View.OnClickListener {
    public EssayDeleteListener(EssayContextActivity essayContextActivity, HashMap fields, AlertDialog d) {
        this.activity = essayContextActivity;
        this.fields = fields;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        EssayContextActivity essayContextActivity = this.activity;
        // A missing id entry throws NullPointerException from toString, so neither the task nor
        // the dismiss runs.
        String deleteId = this.fields.get("id").toString();
        if (essayContextActivity == null) {
            throw null;
        }
        new EssayDeleteTask(essayContextActivity, deleteId).start2();
        this.dialog.dismiss();
    }

    final EssayContextActivity activity;
    final HashMap fields;
    final AlertDialog dialog;
}
