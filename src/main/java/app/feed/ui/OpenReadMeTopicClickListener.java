/*
 * Opens TopicActivity with type fmr from the ReadMeFeedAdapter's activity. Through AppHelper, it
 * copies the nickname, avatar and id entries of the item map into extras with the same names.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class OpenReadMeTopicClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter outer;
    public final HashMap map;

    public OpenReadMeTopicClickListener(ReadMeFeedAdapter outer, HashMap map) {
        this.outer = outer;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.activity, TopicActivity.class);
        intent.putExtra("type", "fmr");
        // Any handling of a missing map key is left to putMapValueInIntent; this listener starts
        // the activity either way.
        AppHelper.putMapValueInIntent(map, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(map, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(map, "id", intent, "id");
        outer.activity.startActivity(intent);
    }
}
