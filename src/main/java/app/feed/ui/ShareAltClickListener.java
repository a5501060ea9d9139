/*
 * Runs the same share flow as the other feed share button: id, subject, text and "fmr" go to the
 * owner, with the avatar image added only when a URL can be built.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class ShareAltClickListener implements View.OnClickListener {
	public final ReadMeFeedAdapter owner;
	public final HashMap data;

	public ShareAltClickListener(ReadMeFeedAdapter owner, HashMap data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View view) {
		String avatarUrlField = this.data.get("avatar").toString();
		// Values of six characters or fewer skip toImageUrlSafe and yield "", which sends the
		// share down the startShare path.
		String avatarUrl = avatarUrlField.length() > 6 ? MediaFiles.toImageUrlSafe(avatarUrlField) : "";
		if (StringUtils.isNotEmpty(avatarUrl)) {
			this.owner.startShareWithImage(this.data.get("id").toString(), this.data.get("subject").toString(), this.data.get("text").toString(), avatarUrl, "fmr");
		} else {
			this.owner.startShare(this.data.get("id").toString(), this.data.get("subject").toString(), this.data.get("text").toString(), "fmr");
		}
	}
}
