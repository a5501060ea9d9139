/*
 * Turns a tap on a photo grid cell into a message sent to the owner adapter's handler.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class CoursePhotoIndexClickListener implements View.OnClickListener {
    public final CoursePhotoGridAdapter owner;
    public final int index;

    public CoursePhotoIndexClickListener(CoursePhotoGridAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Message msg = owner.handler.obtainMessage();
        // Both what and arg1 carry the cell index, so a receiver can switch on either one.
        msg.what = msg.arg1 = index;
        owner.handler.sendMessage(msg);
    }
}
