/*
 * Opens TopicActivity in "fmr" mode for a feed item, copying the nickname, avatar and id entries
 * of the item map into intent extras of the same names and starting it from the owning adapter's
 * activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

public class DynamicTopicIconClickListener implements View.OnClickListener {

    public final DynamicListAdapter owner;
    public final HashMap params;

    public DynamicTopicIconClickListener(DynamicListAdapter owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, TopicActivity.class);
        intent.putExtra("type", "fmr");
        // putMapValueInIntent takes the map key first and the extra name last; here both names are
        // the same.
        AppHelper.putMapValueInIntent(params, "nickname", intent, "nickname");
        AppHelper.putMapValueInIntent(params, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(params, "id", intent, "id");
        owner.activity.startActivity(intent);
    }
}
