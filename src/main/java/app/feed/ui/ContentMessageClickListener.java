/*
 * Arms a row's translation text so that a later tap on it posts the item's original content to the
 * adapter's handler. A tap on the view this listener is attached to only installs the inner
 * listener. Nothing is sent until translationText itself is tapped.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentMessageClickListener implements View.OnClickListener {
    public final FeedAdapter.FeedViewHolder holder;
    public final JSONObject content;
    public final FeedAdapter outer;

    public ContentMessageClickListener(FeedAdapter feedAdapter, FeedAdapter.FeedViewHolder holder, JSONObject content) {
        this.outer = feedAdapter;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        holder.translationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = outer.handler.obtainMessage();//生成message携带相对的数据
                message.what = 3254435;//1：请求的类型
                try {
                    message.obj = content.getString("content"); //原内容
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                outer.handler.sendMessage(message);
            }
        });
    }
}
