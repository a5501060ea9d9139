/*
 * Click handler that reports an item's position to the course image adapter's handler as arg1 of
 * message 324324; the position is fixed when the listener is built.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class SendPositionListener implements View.OnClickListener {
    public final int position;
    public final CourseImageAdapter host;

    public SendPositionListener(CourseImageAdapter ChatCourseImageAdapter, int positioned) {
        this.host = ChatCourseImageAdapter;
        position = positioned;
    }

    @Override
    public void onClick(View v) {
        Message m = host.handler.obtainMessage();
        m.what = 324324;
        m.arg1 = position;
        host.handler.sendMessage(m);
    }
}
