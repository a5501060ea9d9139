/*
 * Click listener that posts a loaded bitmap to the owning PhotoPagerAdapter's messageHandler with
 * what set to 12; PhotoPagerAdapter.bindImageClick attaches it to a page's download control.
 */
package app.feed.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

public class ImageClickListener implements View.OnClickListener {
    public final PhotoPagerAdapter adapter;
    public final Bitmap bitmap;

    public ImageClickListener(PhotoPagerAdapter adapter, Bitmap bitmap) {
        this.adapter = adapter;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        // A null bitmap sends no message.
        if (bitmap !=null) {
            Message msg = adapter.messageHandler.obtainMessage();
            msg.obj = bitmap;
            msg.what = 12;
            adapter.messageHandler.sendMessage(msg);
        }
    }
}
