/*
 * Clickable span that, when tapped, waits 300 ms on the thread running onClick and then sends the
 * adapter's handler a message whose obj is a JSONObject holding the item's language name under
 * "names" and language id under "ids". It draws its text without underline or shadow.
 */
package app.feed.ui;

import android.os.Message;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageSpan extends ClickableSpan {
    public final ReadMeFeedAdapter adapter;
    public final HashMap params;

    public LanguageSpan(ReadMeFeedAdapter readMeFeedAdapter, HashMap map) {
        this.adapter = readMeFeedAdapter;
        params = map;
    }

    @Override
    public void onClick(View view) {
        try {
            // This sleep holds the calling thread for 300 ms before the message is built.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Message message = adapter.handler.obtainMessage();
        message.what = 0x52f2;
        JSONObject object = null;
        try {
            object = new JSONObject();
            // A map without "langName" or "langId" throws NullPointerException, which the
            // JSONException catch does not handle.
            object.put("names", params.get("langName").toString());
            object.put("ids", params.get("langId").toString());
            message.obj = object;
            adapter.handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Removes the underline the parent draws, keeping its colour.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
