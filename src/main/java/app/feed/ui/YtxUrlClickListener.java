/*
 * Dismisses the popup, then posts message 994343 to the adapter's handler. Its obj is a
 * JSONObject, not a string, whose ytx_url is an empty string. The send sits inside the try, so it
 * is skipped if the put throws.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class YtxUrlClickListener implements View.OnClickListener{
    private final PopupWindow popup;
    private final M2mMessageAdapter adapter;
	public YtxUrlClickListener(M2mMessageAdapter adapter, PopupWindow popup) {
        this.adapter = adapter;
        this.popup = popup;
	}

    @Override
    public void onClick(View v) {
        popup.dismiss();
        JSONObject object = new JSONObject();
        Message m = adapter.handler.obtainMessage();
        try {
            object.put("ytx_url", "");
            m.obj = object;
            m.what = 994343;
            adapter.handler.sendMessage(m);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
