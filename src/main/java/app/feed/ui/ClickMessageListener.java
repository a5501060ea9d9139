/*
 * Turns a click into handler message 24 for the owning CourseImageAdapter, with the row position
 * in arg1; that position is fixed when the listener is built.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class ClickMessageListener implements View.OnClickListener {
    private final int position;
    private final CourseImageAdapter owner;

    public ClickMessageListener(CourseImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message message = owner.handler.obtainMessage();
        message.what = 24;
        message.arg1 = position;
        owner.handler.sendMessage(message);
    }
}
