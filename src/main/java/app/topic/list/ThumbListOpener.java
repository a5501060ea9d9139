/*
 * Click listener that opens ThumbTakeListActivity when TopicActivity.topicType is "readAloud" and
 * ThumbListActivity for any other type. Both receive the static topicId and topicType as the "id"
 * and "type" extras.
 */
package app.topic.list;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.ThumbListActivity;
import com.garvira.fennodex.presentation.view.activity.top.ThumbTakeListActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

public class ThumbListOpener implements View.OnClickListener {
    public final TopicActivity topicActivity;

    public ThumbListOpener(TopicActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onClick(View view) {
        // The constant sits on the left of equals, so a null topicType takes the else branch
        // instead of throwing.
        if ("readAloud".equals(TopicActivity.topicType)) {
            Intent intent = new Intent(topicActivity, ThumbTakeListActivity.class);
            intent.putExtra("id", TopicActivity.topicId);
            intent.putExtra("type", TopicActivity.topicType);
            topicActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(topicActivity, ThumbListActivity.class);
            intent.putExtra("id", TopicActivity.topicId);
            intent.putExtra("type", TopicActivity.topicType);
            topicActivity.startActivity(intent);
        }
    }
}
