/*
 * Reports a tapped teacher row to the adapter's callbackHandler, with what set to 10 and the row
 * index boxed as an Integer in obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

public class SendMessageOnClick implements View.OnClickListener {
    public final TeacherListAdapter adapter;
    public final int index;

    public SendMessageOnClick(TeacherListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Message message = new Message();
        message.what = 10;
        // The index is autoboxed, so the receiver reads obj as an Integer.
        message.obj = index;
        adapter.callbackHandler.sendMessage(message);
    }
}
