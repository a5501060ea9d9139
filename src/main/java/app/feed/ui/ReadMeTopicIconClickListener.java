/*
 * Opens TopicActivity for the clicked feed item from the host's activity, marking it with type fmr
 * and copying the item's nickname, avatar and id into extras of the same names.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

public class ReadMeTopicIconClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter host;
    public final HashMap item;

    public ReadMeTopicIconClickListener(ReadMeFeedAdapter host, HashMap item){
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Launches from host.activity, an Activity rather than a plain context.
        Intent intent = new Intent(host.activity, TopicActivity.class);
        intent.putExtra("type","fmr");
        AppHelper.putMapValueInIntent(item, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(item, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(item, "id", intent, "id");
        host.activity.startActivity(intent);
    }
}
