/*
 * Opens ImageActivity on the tapped image, starting it from the IndexedShareAdapter's context. The
 * intent carries "key" set to "2" and "url" set to the ShieldingItem's path.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.gallery.ui.ShieldingItem;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

public class ImageOpenClickListener implements View.OnClickListener {
    public final IndexedShareAdapter host;
    public final ShieldingItem image;

    public ImageOpenClickListener(IndexedShareAdapter host, ShieldingItem image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, ImageActivity.class);
        // The key is put as the String "2", not an int, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("key", "2");
        intent.putExtra("url", image.path);
        host.context.startActivity(intent);
    }
}
