/*
 * Handles the add button on the work list. Depending on the entry count and the activity's
 * sourceTag, it opens AddWorkActivity, returns the collected work items to the caller, or shows
 * the maximum-reached dialog.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

import app.media.files.StringUtils;

public class AddWorkClickListener implements View.OnClickListener {
    public final WorkListActivity activity;

    public AddWorkClickListener(WorkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At most 10 work entries. At 10 a dialog is shown instead, unless opened from AuditTeacherActivity.
        if (activity.workItems.size() < 10 || "AuditTeacherActivity".equals(activity.sourceTag)) {
            if (StringUtils.isNotEmpty(activity.sourceTag)) {
                // When opened from AuditTeacherActivity, the button adds nothing. It hands
                // workJsonItems back as the "json" extra with result code 5444 and closes the
                // list, whatever the item count.
                if (activity.sourceTag.equals("AuditTeacherActivity")) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("json", activity.workJsonItems.toString());
                    activity.setResult(5444, returnIntent);
                    Log.e("___onDestroy_____", activity.workJsonItems.toString());
                    activity.finish();
                } else {
                    // Any other non-empty sourceTag behaves like having no tag: with 9 items, for
                    // example, AddWorkActivity opens.
                    Intent intent = new Intent(activity, AddWorkActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, AddWorkActivity.class);
                activity.startActivity(intent);
            }
        } else {
            activity.showInfoDialog(activity.getString(R.string.Maxworkingexperiences));
        }
    }
}
