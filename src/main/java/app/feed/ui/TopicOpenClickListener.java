/*
 * Opens TopicActivity for one post when clicked, copying the post's nickname, avatar and id into
 * the intent through AppHelper and marking it with the type "article". The owning adapter's
 * activity launches it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import java.util.HashMap;

import app.helper.AppHelper;

//跳转话题详情页
public class TopicOpenClickListener implements View.OnClickListener
{
    public final HotEssayAdapter owner;
    /**
     * The raw map is held by reference, so its values are read at click time.
     */
    public final HashMap post;
    public TopicOpenClickListener(HotEssayAdapter owner,HashMap post)
    {
        this.owner=owner;
        this.post=post;
    }
    @Override
    public void onClick(View v)
    {
        Intent it = new Intent(owner.activity, TopicActivity.class);
        AppHelper.putMapValueInIntent(post, "nickname", it,"nickname");
        AppHelper.putMapValueInIntent(post, "avatar", it,"avatar");
        it.putExtra("type","article");
        AppHelper.putMapValueInIntent(post, "id", it,"id");
        owner.activity.startActivity(it);
    }
}
