/*
 * When the view is clicked, posts a message with code 324234 to the adapter's handler, with the
 * row position in obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class MessageClickListener implements View.OnClickListener {

    public final HiddenPostsAdapter holder;
    public final int position;

    public MessageClickListener(HiddenPostsAdapter holder, int position) {

        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Message m = holder.handler.obtainMessage();
        m.what = 324234;
        // The position is autoboxed into obj as an Integer, not put in arg1, so the receiver must
        // cast obj.
        m.obj = position;
        holder.handler.sendMessage(m);

    }

}
