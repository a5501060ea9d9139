/*
 * Opens TopicActivity from a translation-post item. It copies the item's nickname, avatar and id
 * entries into extras of the same names and adds a fixed "type" of "traslation".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

public class TranslationTopicIconClickListener implements View.OnClickListener {
    public final TranslationPostListAdapter host;
    public final HashMap data;

    public TranslationTopicIconClickListener(TranslationPostListAdapter host, HashMap data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.activity, TopicActivity.class);
        // AppHelper.putMapValueInIntent takes the map key first and the extra name last; here each
        // pair uses the same name on both sides.
        AppHelper.putMapValueInIntent(data, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(data, "avatar", intent, "avatar");
        intent.putExtra("type", "traslation");
        AppHelper.putMapValueInIntent(data, "id", intent, "id");
        host.activity.startActivity(intent);
    }
}
