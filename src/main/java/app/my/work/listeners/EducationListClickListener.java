/*
 * Handles the education list's main button, which either returns the collected entries to the
 * calling screen or opens the add-education screen. The activity's tag field decides which path
 * runs, and the item count limits adding.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;

import app.media.files.StringUtils;

public class EducationListClickListener implements View.OnClickListener  {
    public final EducationListActivity activity;

    public EducationListClickListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // At most 10 entries; at 10 or more only the alert is shown, unless returning to AuditTeacherActivity.
        if (activity.items.size() < 10 || "AuditTeacherActivity".equals(activity.tag)) {
            if (StringUtils.isNotEmpty(activity.tag)) {
                // With the tag AuditTeacherActivity the size check is skipped: even 12 entries are
                // sent back as the json extra under result code 544, and the list closes.
                if (activity.tag.equals("AuditTeacherActivity")) {
                    Intent intent = new Intent();
                    // jsonItems is turned into text with toString, so the calling screen receives
                    // one JSON string that it must parse.
                    intent.putExtra("json", activity.jsonItems.toString());
                    activity.setResult(544, intent);
                    Log.e("___onDestroy_____", activity.jsonItems.toString());
                    activity.finish();
                } else {
                    // Any other non-empty tag behaves exactly like an empty one and opens the add
                    // screen.
                    Intent intent = new Intent(activity, AddEducationActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(activity, AddEducationActivity.class);
                activity.startActivity(intent);
            }

        } else {
            activity.showAlert(activity.getString(R.string.Maxeducationexperiences));
        }
    }
}
