/*
 * Validates the edit-work form and starts UpdateWorkExpTask. The workplace name must be 1 to 100
 * characters and the main job text 1 to 400 characters, checked in that order. The first failure
 * shows a message dialog. This listener has no repeat-tap guard, so each valid tap starts another
 * task.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

import app.media.files.StringUtils;

public class EditWorkSaveListener implements View.OnClickListener {

    public final EditeWorkActivity activity;

    public EditWorkSaveListener(EditeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String workPlace = activity.titleEdit.getText().toString();

        if (StringUtils.isNotEmpty(workPlace)) {
            if (workPlace.length() < 101) {
                String mainJob = activity.workEdit.getText().toString();
                if (StringUtils.isNotEmpty(mainJob)) {
                    if (mainJob.length() < 401) {
                        // isLeave is whatever the status listeners last stored, for example "1"
                        // after EditWorkStatusYesListener ran.
                        new UpdateWorkExpTask(activity,workPlace, activity.isLeave, mainJob).start2();
                    } else {
                        activity.showMessageDialog(activity.getString(R.string.MainresponsibilitiescontainMax400charactors));
                    }
                } else {
                    activity.showMessageDialog(activity.getString(R.string.MainresponsibilitiescontainMax400charactors));
                }
            } else {
                activity.showMessageDialog(activity.getString(R.string.NameofworkplacecontainsMaxcharactors));
            }
        } else {
            activity.showMessageDialog(activity.getString(R.string.Nameofworkplacecannotbeblank));
        }
    }
}
