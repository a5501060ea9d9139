/*
 * Joins the holder's title and content text into one string and sends it to the adapter's handler
 * under what code 32545, but only when the joined text is not empty.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import app.helper.AppHelper;
import app.media.files.StringUtils;

public class ReplySendClickListener implements View.OnClickListener {
    public final HotEssayAdapter owner;
    public final HotEssayAdapter.EssayViewHolder holder;

    public ReplySendClickListener(HotEssayAdapter adapter, HotEssayAdapter.EssayViewHolder holder) {
        owner = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StringBuilder quote = new StringBuilder();
        AppHelper.appendTextViewContent(holder.titleText, quote, "\n");
        quote.append(holder.contentText.getText().toString());
        String message = quote.toString();
        if (StringUtils.isNotEmpty(message)) {
            // obtainMessage takes a Message from the shared pool with its target already set to
            // this handler, so no new Message has to be allocated.
            Message msg = owner.handler.obtainMessage();
            msg.what = 32545;
            msg.obj = message;
            owner.handler.sendMessage(msg);
        }
    }
}
