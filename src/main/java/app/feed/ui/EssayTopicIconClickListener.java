/*
 * Opens TopicActivity with the type extra "article" for one item. It copies nickname, avatar and
 * id from the item map into the intent under the same keys through AppHelper, and launches from
 * the HotEssayAdapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class EssayTopicIconClickListener implements View.OnClickListener {
    public final HotEssayAdapter holder;
    public final HashMap itemData;

    public EssayTopicIconClickListener(HotEssayAdapter hotEssayFragment, HashMap itemData) {
        this.holder = hotEssayFragment;
        this.itemData = itemData;


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, TopicActivity.class);
        intent.putExtra("type", "article");
        AppHelper.putMapValueInIntent(itemData, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(itemData, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(itemData, "id", intent, "id");
        holder.activity.startActivity(intent);
    }
}
