/*
 * Joins a feed row's title and body text and sends the result to the owning ReadMeFeedAdapter's
 * handler as code 2454.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.helper.AppHelper;

public class ReadMeTranslateListener implements View.OnClickListener {
    private final ReadMeFeedAdapter.ReadMeViewHolder holder;
    private final ReadMeFeedAdapter owner;

    public ReadMeTranslateListener(ReadMeFeedAdapter owner, ReadMeFeedAdapter.ReadMeViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StringBuilder stringBuilder = new StringBuilder();
        // AppHelper.appendTextViewContent adds the title view's content with a newline argument
        // before the body text is appended, so the title comes first in the string.
        AppHelper.appendTextViewContent(holder.titleView, stringBuilder, "\n");
        String copyValue = stringBuilder.append(holder.contextView.getText().toString()).toString();
        Message message1 = owner.handler.obtainMessage();
        message1.what = 2454;
        message1.obj = copyValue;
        owner.handler.sendMessage(message1);
    }
}
