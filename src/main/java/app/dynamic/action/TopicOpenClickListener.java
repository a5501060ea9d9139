/*
 * Opens the topic screen for the read-aloud item in NoticeReadMeContextActivity. It passes the
 * static mainId as the id, copies nickname and avatar from the activity's detailMap through
 * AppHelper, and sets the type to "fmr".
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import app.helper.AppHelper;

public class TopicOpenClickListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;

    public TopicOpenClickListener(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("id", NoticeReadMeContextActivity.mainId);
        // The map keys and the extra names are the same, so TopicActivity reads nickname and
        // avatar under the names they have in detailMap.
        AppHelper.putMapValueInIntent(activity.detailMap, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(activity.detailMap, "avatar", intent, "avatar");
        intent.putExtra("type", "fmr");
        activity.startActivity(intent);
    }
}
