/*
 * Click handler that opens TopicActivity for the ReadMeContextActivity's target, with the type
 * extra fmr and the nickname and avatar from detailMap.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

public class ReadMeTopicListener implements View.OnClickListener {
    public ReadMeTopicListener(ReadMeContextActivity readMeContextActivity) {
        this.activity = readMeContextActivity;
    }

    @Override public void onClick(View v) {
        Intent topicIntent = new Intent(this.activity, TopicActivity.class);
        // The id comes from the static targetId field, not from detailMap, so it is whatever was
        // last stored in that class field.
        topicIntent.putExtra("id", ReadMeContextActivity.targetId);
        AppHelper.putMapValueInIntent(this.activity.detailMap, "nickname", topicIntent, "nickname");
        AppHelper.putMapValueInIntent(this.activity.detailMap, "avatar", topicIntent, "avatar");
        topicIntent.putExtra("type", "fmr");
        this.activity.startActivity(topicIntent);
    }

    final ReadMeContextActivity activity;
}
