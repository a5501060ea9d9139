/*
 * Toggles one topic chip between selected and unselected, keeping the activity's selectedCount and
 * its comma-terminated selectedIds list in step and refreshing the count label. The chip's state
 * lives in its R.string.about tag: "1" means selected, "0" deselected, and no tag means never
 * clicked. No further chip is selected once selectedCount reaches 99.
 */
package app.profile.language;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicToggleListener implements View.OnClickListener {
    public final TextView view;
    public final JSONObject topic;
    public final TopicListTask owner;

    public TopicToggleListener(TopicListTask owner, TextView view, JSONObject topic) {
        this.owner = owner;
        this.view = view;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Object tag = view.getTag(R.string.about);
        if (tag != null) {
            if (tag.toString().equals("1")) {
                owner.activity.selectedCount--;
                view.setTag(R.string.about, "0");
                view.setBackgroundResource(R.drawable.new_text_vie_bule);
                view.setTextColor(owner.activity.getResources().getColor(R.color.yellow));
                // Removal deletes the "_id," entry: with "a1,b2," and b2 deselected, the list
                // becomes "a1,".
                if (StringUtils.isNotEmpty(owner.activity.selectedIds)) {
                    try {
                        owner.activity.selectedIds = owner.activity.selectedIds.replace(topic.getString("_id") + ",", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                owner.activity.selectedCount++;
                // The count is raised before the check. From 98 it becomes 99 and the chip is
                // selected; from 99 it becomes 100, fails, and is put back to 99.
                if (owner.activity.selectedCount < 100) {
                    view.setTag(R.string.about, "1");
                    view.setBackgroundResource(R.drawable.new_butles_vie_bule);
                    view.setTextColor(owner.activity.getResources().getColor(R.color.white));
                    try {
                        // Each selected id is appended with a trailing comma, the form the removal
                        // above expects.
                        owner.activity.selectedIds = owner.activity.selectedIds + topic.getString("_id") + ",";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // over the limit: nothing was selected, so undo the count
                    owner.activity.selectedCount--;
                }
            }
        } else {
            // A chip with no tag has never been clicked. It is selected under the same limit as above.
            if (owner.activity.selectedCount >= 99) return;
            // The early return above also skips the count label refresh at the end.
            owner.activity.selectedCount++;
            view.setTag(R.string.about, "1");
            view.setBackgroundResource(R.drawable.new_butles_vie_bule);
            view.setTextColor(owner.activity.getResources().getColor(R.color.white));
            try {
                owner.activity.selectedIds = owner.activity.selectedIds + topic.getString("_id") + ",";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ((TextView) owner.activity.findViewById(R.id.aboalreadyut)).setText(owner.activity.getString(R.string.aboalreadyut) + " " + owner.activity.selectedCount);
    }
}
