/*
 * On click, collects a hot question's content and title text into one string and posts it to the
 * owner adapter's handler with what 3434.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.helper.AppHelper;

public class HotQuestionTranslateClickListener implements View.OnClickListener {
    public final HotQuestionAdapter owner;
    public final HotQuestionAdapter.QuestionViewHolder holder;

    public HotQuestionTranslateClickListener(HotQuestionAdapter owner, HotQuestionAdapter.QuestionViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Content goes in first and the title last, so the handler receives the body text followed
        // by the title as a single string.
        StringBuilder buffer = new StringBuilder();
        AppHelper.appendTextViewContent(holder.contentView, buffer, "\n");
        buffer.append(holder.titleView.getText().toString());
        Message message = owner.handler.obtainMessage();
        message.what = 3434;
        message.obj = buffer.toString();
        owner.handler.sendMessage(message);
    }


}
