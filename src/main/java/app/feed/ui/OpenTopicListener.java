/*
 * Click handler that opens TopicActivity from the host adapter's activity. It copies the profile
 * map's nickname, avatar and id into extras of the same names.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class OpenTopicListener implements View.OnClickListener {
    public final HotQuestionAdapter host;
    public final HashMap profile;

    public OpenTopicListener(HotQuestionAdapter host, HashMap profile) {
        this.host = host;
        this.profile = profile;
    }

    public void onClick(View view) {
        Intent intent1 = new Intent(host.activity, TopicActivity.class);
        // The type extra is fixed to "qa" for every row using this listener.
        intent1.putExtra("type", "qa");
        AppHelper.putMapValueInIntent(this.profile, "nickname", intent1, "nickname");
        AppHelper.putMapValueInIntent(this.profile, "avatar", intent1, "avatar");
        AppHelper.putMapValueInIntent(this.profile, "id", intent1, "id");
        host.activity.startActivity(intent1);
    }
}
