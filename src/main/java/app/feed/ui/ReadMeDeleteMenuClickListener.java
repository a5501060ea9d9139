/*
 * On a click, sends the text, after it passes through AppHelper.appendTwoStringsReturn with an
 * empty second string, to the owning ReadMeFeedAdapter's handler as code 23, then closes the
 * popup.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import app.helper.AppHelper;

public class ReadMeDeleteMenuClickListener implements View.OnClickListener {
    private final String text;
    private final PopupWindow popup;
    private final ReadMeFeedAdapter owner;

    public ReadMeDeleteMenuClickListener(ReadMeFeedAdapter owner, String text, PopupWindow popup) {
        this.owner = owner;
        this.text = text;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // The message is created with new rather than obtained from the handler, but sendMessage
        // sets its target, so it is delivered the same way.
        Message message1 = new Message();
        message1.what = 23;
        String content = AppHelper.appendTwoStringsReturn(new StringBuilder(), text, "");
        message1.obj = content;
        owner.handler.sendMessage(message1);
        popup.dismiss();
    }
}
