/*
 * On click, collects a row's title and body text and sends them to the owning adapter's handler as
 * message 3943, with the text in obj.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.helper.AppHelper;
import app.media.files.StringUtils;

public class TranslationRowTranslateClickListener implements View.OnClickListener{
    public final TranslationPostListAdapter owner;
    public final TranslationPostListAdapter.TranslationHolder holder;

    public TranslationRowTranslateClickListener(TranslationPostListAdapter commentListView, TranslationPostListAdapter.TranslationHolder commentHolder) {
        this.owner = commentListView;
        this.holder = commentHolder;
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        // appendTextViewContent gets the title view and "\n" as its separator, and the body text
        // is appended after it. When the combined string is empty, no message is sent.
        AppHelper.appendTextViewContent(holder.titleText, sb, "\n");
        sb.append(holder.bodyText.getText().toString());

        String text = sb.toString();
        if (StringUtils.isNotEmpty(text)) {
            Message msg = owner.handler.obtainMessage();
            msg.what = 3943;
            msg.obj = text;
            owner.handler.sendMessage(msg);
        }
    }
}
