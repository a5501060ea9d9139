/*
 * Posts an empty message to the PostImageAdapter's handler when clicked. The what code is fixed
 * when the listener is created.
 */
package app.feed.ui;

import android.view.View;

public class SendEmptyMessageClickListener implements View.OnClickListener {
    public final PostImageAdapter host;
    public final int what;

    public SendEmptyMessageClickListener(PostImageAdapter host, int what) {
        this.host = host;
        this.what = what;
    }

    @Override
    public void onClick(View view) {
        host.handler.sendEmptyMessage(what);
    }
}
