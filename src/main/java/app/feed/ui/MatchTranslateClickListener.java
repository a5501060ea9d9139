/*
 * Posts the match entry's content to the adapter's handler on tap, so that handler's thread
 * receives the text as the message object.
 */
package app.feed.ui;

import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the match entry's content to the translate dialog (message 324324).
 */
public class MatchTranslateClickListener implements View.OnClickListener {
	
	private final JSONObject item;
	
	private final MatchCardAdapter adapter;
	
	public MatchTranslateClickListener(MatchCardAdapter adapter, JSONObject item) {
		this.adapter= adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View view) {

		Message message = adapter.handler.obtainMessage();
		message.what = 324324;
		try {
			// If content is missing, obj stays null and the message is still sent.
			message.obj = item.getString("content").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		adapter.handler.sendMessage(message);
	}
}
