/*
 * Opens AddWorkActivity while the work list holds fewer than 10 items. At 10 or more it shows the
 * maximum-working-experiences dialog instead, with no sourceTag exception.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

public class AddWorkLimitListener implements View.OnClickListener {
    public final WorkListActivity activity;

    public AddWorkLimitListener(WorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: with 9 items the editor opens; with 10 the dialog is shown.
        if (activity.workItems.size() < 10) {
            Intent intent = new Intent(activity, AddWorkActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showInfoDialog(activity.getString(R.string.Maxworkingexperiences));
        }
    }
}
