/*
 * Validates the add-work form and starts a WorkAddTask, with two guards against sending the same
 * entry twice. The first is the isSaved flag together with the disabled save button; the second is
 * pendingCount, checked under a lock on the activity. WorkAddTask.onResult restores isSaved and
 * the button, and clears pendingCount when the request fails.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;

import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class WorkSaveClickListener implements View.OnClickListener {
    public final AddWorkActivity activity;

    public WorkSaveClickListener(AddWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled before anything else. If a save is already running (isSaved is
        // false), the tap returns here and the button stays off until WorkAddTask.onResult enables
        // it again.
        activity.findViewById(R.id.title_layout_save).setEnabled(false);
        if (!activity.isSaved) {
            return;
        }
        // 防止重复保存
        activity.isSaved = false;
        String title = activity.titleEdit.getText().toString();
        if (!StringUtils.isNotEmpty(title)) {
            // Each failed check must restore isSaved and re-enable the button; otherwise the form
            // would stay locked with no request running.
            activity.isSaved = true;
            activity.findViewById(R.id.title_layout_save).setEnabled(true);
            activity.showMessageDialog(activity.getString(R.string.Nameofworkplacecannotbeblank));
        } else if (title.length() > 100) {
            activity.isSaved = true;
            activity.findViewById(R.id.title_layout_save).setEnabled(true);
            activity.showMessageDialog(activity.getString(R.string.NameofworkplacecontainsMaxcharactors));
        } else {
            String mainResp = activity.workEdit.getText().toString();
            if (!StringUtils.isNotEmpty(mainResp)) {
                activity.isSaved = true;
                activity.findViewById(R.id.title_layout_save).setEnabled(true);
                activity.showMessageDialog(activity.getString(R.string.Mainresponsibilitiescannotbeblank));
            } else if (mainResp.length() > 400) {
                activity.isSaved = true;
                activity.findViewById(R.id.title_layout_save).setEnabled(true);
                activity.showMessageDialog(activity.getString(R.string.MainresponsibilitiescontainMax400charactors));
            } else {
                String isLeave = activity.isLeave;
                // 防止重复提交
                synchronized (activity) {
                    // pendingCount 0 means no add request is outstanding. Setting it to 1 before
                    // starting the task means a second tap in the same window only writes a log
                    // line.
                    if (activity.pendingCount == 0) {
                        activity.pendingCount = 1;
                        new WorkAddTask(activity, title, isLeave, mainResp).start2();
                    } else {
                        AppLog.logError("__________________", "______重复提交了___________");
                    }
                }
            }
        }
    }
}
