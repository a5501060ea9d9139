/*
 * Validates the edit-education form and, if it passes, starts an EducationUpdateTask with the
 * title, the main responsibilities and the activity's isLeave value. Each failed check shows one
 * message dialog and stops.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeEducationActivity;

import app.media.files.StringUtils;

public class EducationSaveClickListener implements View.OnClickListener {
    public final EditeEducationActivity activity;

    public EducationSaveClickListener(EditeEducationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleEdit.getText().toString();
        // The checks run in order, title first and then responsibilities, so only the first
        // problem is reported; a blank title hides an over-long responsibilities text.
        if (!StringUtils.isNotEmpty(title)) {
            activity.showMessageDialog(activity.getString(R.string.Nameofworkplacecannotbeblank));
        } else if (title.length() > 100) {
            activity.showMessageDialog(activity.getString(R.string.NameofworkplacecontainsMaxcharactors));
        } else {
            String mainResp = activity.workEdit.getText().toString();
            if (!StringUtils.isNotEmpty(mainResp)) {
                activity.showMessageDialog(activity.getString(R.string.Mainresponsibilitiescannotbeblank));
            } else if (mainResp.length() > 400) {
                activity.showMessageDialog(activity.getString(R.string.MainresponsibilitiescontainMax400charactors));
            } else {
                String isLeave = activity.isLeave;
                new EducationUpdateTask(activity, title, isLeave, mainResp).start2();
            }

        }
    }
}
