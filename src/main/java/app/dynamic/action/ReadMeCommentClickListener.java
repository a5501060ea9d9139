/*
 * Handles the practice button on a notice read-me screen. If the screen was opened with the types
 * extra "HiddenbyyouActivity", it only shows a long toast saying the post cannot be practised.
 * Otherwise it clears followId and opens a new screen: the pronunciation practice list when
 * hasSecond is set, or the comment creation screen when it is not. Both targets receive the same
 * six fields copied from detailMap.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

public class ReadMeCommentClickListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;

    public ReadMeCommentClickListener(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Starts empty, so a NullPointerException during the lookup leaves it as the empty string.
        String types = "";
        try {
            types = activity.getIntent().getStringExtra("types");
        } catch (NullPointerException e) {
        }
        // The emptiness check comes before equals, so a missing extra does not reach the
        // comparison.
        if (StringUtils.isNotEmpty(types) && types.equals("HiddenbyyouActivity")) {
            AppUtils2.showLongToastText(activity.getString(R.string.Cantpracticebecauseitshidden));
        } else {
            if (activity.hasSecond) {
                // followId is reset in both branches before the new screen starts.
                activity.followId = "";
                Intent intent = new Intent(activity, PronunciatioPnracticeListActivity.class);
                // Each call copies one detailMap entry into the intent under the same key: id,
                // langName, images, second, record and text.
                AppHelper.putMapValueInIntent(activity.detailMap, "id", intent, "id");
                AppHelper.putMapValueInIntent(activity.detailMap, "langName", intent, "langName");
                AppHelper.putMapValueInIntent(activity.detailMap, "images", intent, "images");
                AppHelper.putMapValueInIntent(activity.detailMap, "second", intent, "second");
                AppHelper.putMapValueInIntent(activity.detailMap, "record", intent, "record");
                AppHelper.putMapValueInIntent(activity.detailMap, "text", intent, "text");
                activity.startActivity(intent);

            } else {
                activity.followId = "";
                // This branch differs from the other only in the target activity class.
                Intent intent = new Intent(activity, CreateReadMeComments.class);
                AppHelper.putMapValueInIntent(activity.detailMap, "id", intent, "id");
                AppHelper.putMapValueInIntent(activity.detailMap, "langName", intent, "langName");
                AppHelper.putMapValueInIntent(activity.detailMap, "images", intent, "images");
                AppHelper.putMapValueInIntent(activity.detailMap, "second", intent, "second");
                AppHelper.putMapValueInIntent(activity.detailMap, "record", intent, "record");
                AppHelper.putMapValueInIntent(activity.detailMap, "text", intent, "text");
                activity.startActivity(intent);
            }
        }
    }
}
