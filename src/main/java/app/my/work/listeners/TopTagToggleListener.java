/*
 * Toggles one recommended topic tag on SelectTopActivity between selected and unselected, keeping
 * the activity's selectedCount and comma-terminated selectedTopics id list in step with the tag's
 * look. The selected state lives on the view itself under the R.string.about tag key, as "1" or
 * "0"; null means the tag was never clicked and is handled like an unselected tag. Selecting is
 * refused once selectedCount plus topicCount reaches 100.
 */
package app.my.work.listeners;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppHelper;
import app.media.files.StringUtils;

public class TopTagToggleListener implements View.OnClickListener {
    /**
     * Used only to reach the SelectTopActivity held by the LoadTopListTask that created this
     * listener.
     */
    public final LoadTopListTask owner;
    public final TextView view;
    public final JSONObject itemJson;

    public TopTagToggleListener(LoadTopListTask owner, TextView view, JSONObject itemJson) {
        this.owner = owner;
        this.view = view;
        this.itemJson = itemJson;
    }

    @Override
    public void onClick(View v) {
        Object flag = view.getTag(R.string.about);
        if (flag != null) {
            // Only "1" counts as selected; "0" or any other value goes to the selection branch.
            if (flag.toString().equals("1")) {
                owner.activity.selectedCount--;
                view.setTag(R.string.about, "0");
                view.setBackgroundResource(R.drawable.new_text_vie_bule);
                view.setTextColor(owner.activity.getResources().getColor(R.color.yellow));
                if (StringUtils.isNotEmpty(owner.activity.selectedTopics)) {
                    try {
                        // Removes the id together with its trailing comma: for example, "a1,b2,"
                        // becomes "b2," when a1 is deselected.
                        owner.activity.selectedTopics = owner.activity.selectedTopics
                                .replace(itemJson.getString("_id") + ",", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (owner.activity.selectedCount + owner.activity.topicCount < 100) {
                // At most 100 topics in total: already saved plus newly selected
                owner.activity.selectedCount++;
                view.setTag(R.string.about, "1");
                view.setBackgroundResource(R.drawable.new_butles_vie_bule);
                view.setTextColor(owner.activity.getResources().getColor(R.color.white));
                try {
                    // Each id is appended with a trailing comma, so two selections give "a1,b2,".
                    owner.activity.selectedTopics = owner.activity.selectedTopics + itemJson.getString("_id") + ",";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Limit reached, for example topicCount 95 and selectedCount 5: 100 is not below
                // 100, so the dialog reports 95 saved and 5 remaining, and the tag stays
                // unselected.
                String message = String.format(
                        owner.activity.getString(R.string.dsdffdfdssdsdsftordyet),
                        AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.activity.topicCount, ""),
                        (100 - owner.activity.topicCount) + "");
                owner.activity.showNoticeDialog(message, false);
            }
        } else if (owner.activity.selectedCount + owner.activity.topicCount < 100) {
            owner.activity.selectedCount++;
            view.setTag(R.string.about, "1");
            view.setBackgroundResource(R.drawable.new_butles_vie_bule);
            view.setTextColor(owner.activity.getResources().getColor(R.color.white));
            try {
                owner.activity.selectedTopics = owner.activity.selectedTopics + itemJson.getString("_id") + ",";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            String message = String.format(
                    owner.activity.getString(R.string.dsdffdfdssdsdsftordyet),
                    AppHelper.appendIntAndStringReturn(new StringBuilder(), owner.activity.topicCount, ""),
                    (100 - owner.activity.topicCount) + "");
            owner.activity.showNoticeDialog(message, false);
        }
        ((TextView) owner.activity.findViewById(R.id.aboalreadyut))
                .setText(owner.activity.getString(R.string.aboalreadyut) + " " + owner.activity.selectedCount);
    }
}
