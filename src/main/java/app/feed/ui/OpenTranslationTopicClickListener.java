/*
 * Starts TopicActivity from the adapter's activity. It copies nickname, avatar and id from the map
 * into extras of the same names through AppHelper.putMapValueInIntent, and adds a "type" extra
 * holding the literal "traslation" spelled as written.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

public class OpenTranslationTopicClickListener implements View.OnClickListener{
    private final HashMap map;
    private final TranslationPostListAdapter adapter;
	public OpenTranslationTopicClickListener(TranslationPostListAdapter adapter,HashMap map) {
        this.adapter = adapter;
        this.map = map;
	}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, TopicActivity.class);
        AppHelper.putMapValueInIntent(map, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(map, "avatar", intent, "avatar");
        intent.putExtra("type", "traslation");
        AppHelper.putMapValueInIntent(map, "id", intent, "id");
        adapter.activity.startActivity(intent);
    }
}
