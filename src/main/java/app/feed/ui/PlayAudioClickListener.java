/*
 * Resend handler for a voice message: after requestMessages with the message id, it parses the
 * content JSON for "url" and "second" and passes a File and the seconds to sendVoice.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayAudioClickListener implements View.OnClickListener {
	public final M2mMessageAdapter owner;
	public final M2mMessageAdapter.ChatMessage message;
	public final ImageView view;

	public PlayAudioClickListener(M2mMessageAdapter owner, M2mMessageAdapter.ChatMessage message, ImageView view) {
		this.owner = owner;
		this.message = message;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		try {
			// Deletes the failed message before parsing, even when content is not valid JSON.
			owner.messageHelper.requestMessages(message.id);
			JSONObject object = new JSONObject(message.content);
			owner.messageHelper.sendVoice(new File(object.getString("url")), object.getInt("second"));
		} catch (JSONException e) {
			// ignore
		}
		// This runs after the try, so the view is hidden even when parsing fails and no voice goes
		// out.
		view.setVisibility(View.GONE);
	}
}
