/*
 * Passes a popup menu choice to the adapter's handler: the message carries the chosen category in
 * arg1 and the record's id as a string in obj, and the popup is dismissed after it is queued.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import java.util.HashMap;

public class PopupActionClick implements View.OnClickListener {
    public final QuestionListAdapter adapter;
    public final int category;
    public final HashMap record;
    public final PopupWindow popup;

    public PopupActionClick(QuestionListAdapter adapter, int category, HashMap record, PopupWindow window) {
        this.adapter = adapter;
        this.category = category;
        this.record = record;
        this.popup = window;
    }

    @Override
    public void onClick(View view) {
        Message message = adapter.handler.obtainMessage();
        message.what = 0x64b81;
        message.arg1 = category;
        // A record without "id" throws here, before the message is sent or the popup closed.
        message.obj = record.get("id").toString();
        adapter.handler.sendMessage(message);
        // The popup closes only once the message has been queued.
        popup.dismiss();
    }
}
