/*
 * Opens the topic screen for the current notice translation. It passes the static translationId as
 * "id", the "nickname" and "avatar" from the activity's translationInfo, and the fixed type string
 * "traslation".
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;

public class OpenTopicClickListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;

    public OpenTopicClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicActivity.class);
        intent.putExtra("id", NoticeTranslationContextActivity.translationId);
        // A JSONException skips the extras not yet set; a missing "nickname", for example, also
        // drops "avatar". The type extra and the launch still follow.
        try {
            intent.putExtra("nickname", activity.translationInfo.getString("nickname").toString());
            intent.putExtra("avatar", activity.translationInfo.getString("avatar").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("type", "traslation");
        activity.startActivity(intent);
    }
}
