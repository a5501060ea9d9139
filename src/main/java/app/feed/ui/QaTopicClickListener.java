/*
 * On click, opens TopicActivity with type "qa" from the owning HotQuestionAdapter's activity,
 * copying the map's id, nickname and avatar entries into same-named extras through
 * AppHelper.putMapValueInIntent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class QaTopicClickListener implements View.OnClickListener {
    private final HotQuestionAdapter owner;
    private final HashMap data;

    public QaTopicClickListener(HotQuestionAdapter owner, HashMap data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(owner.activity, TopicActivity.class);
        mIntent.putExtra("type", "qa");
        AppHelper.putMapValueInIntent(data, "id", mIntent, "id");
        AppHelper.putMapValueInIntent(data, "nickname", mIntent, "nickname");
        AppHelper.putMapValueInIntent(data, "avatar", mIntent, "avatar");
        owner.activity.startActivity(mIntent);
    }

}
