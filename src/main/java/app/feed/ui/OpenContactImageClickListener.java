package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.gallery.ui.ShieldingItem;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

/**
 * Opens media.path in ImageActivity. This is the same key "2" extra that TeachingVideoCommentListAdapter sends
 * with an avatar URL.
 */
public class OpenContactImageClickListener implements View.OnClickListener {
    public final IndexedContactAdapter owner;
    public final ShieldingItem media;

    public OpenContactImageClickListener(IndexedContactAdapter owner, ShieldingItem media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.owner.context, ImageActivity.class);
        intent.putExtra("key", "2");
        intent.putExtra("url", this.media.path);
        this.owner.context.startActivity(intent);
    }

}
