/*
 * Like button listener for ReadmeContextDialogCommmdActivity. It reads "liked" from the activity's
 * CurrentJSONObject. If true, it starts ReadmeCommandUnlikeTask; otherwise it shows the tip popup
 * and starts ReadmeCommandLikeTask. Both tasks use activity.dynamicId.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadmeContextDialogCommmdActivity;

import app.fennodex.core.AppUtils;
import org.json.JSONException;

public class ReadmeCommandLikeToggleListener implements View.OnClickListener {
    public final ReadmeContextDialogCommmdActivity.DetailLoadTask owner;

    public ReadmeCommandLikeToggleListener(ReadmeContextDialogCommmdActivity.DetailLoadTask detailTask) {
        owner = detailTask;
    }
    @Override
    public void onClick(View v) {
        // If "liked" is missing or not a boolean, the exception is printed and liked stays false,
        // so the click counts as a new like.
        boolean liked = false;
        try {
            liked = owner.activity.CurrentJSONObject.getBoolean("liked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (liked) {
            new ReadmeCommandUnlikeTask(this.owner.activity, this.owner.activity.dynamicId).start2();
        } else {
            AppUtils.showTipPopup(v);
            new ReadmeCommandLikeTask(this.owner.activity, this.owner.activity.dynamicId).start2();
        }
    }
}
