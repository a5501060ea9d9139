/*
 * Click listener that opens SelectContactActivity for the current topic, passing TopicActivity's
 * static topicId and topicMessage as the "id" and "context" extras.
 */
package app.topic.list;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.SelectContactActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

public class SelectContactOpener implements View.OnClickListener {
    public final TopicActivity topicActivity;

    public SelectContactOpener(TopicActivity topicActivity) {
        this.topicActivity = topicActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(topicActivity, SelectContactActivity.class);
        // The statics are read at click time, so the extras carry whatever topic last set them.
        intent.putExtra("id", TopicActivity.topicId);
        intent.putExtra("context", TopicActivity.topicMessage);
        topicActivity.startActivity(intent);
    }
}
