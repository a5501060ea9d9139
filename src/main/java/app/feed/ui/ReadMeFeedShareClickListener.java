/*
 * Share button that passes the row's id, subject and text with type "fmr" to the owner, using
 * startShareWithImage when an avatar URL results and startShare otherwise.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class ReadMeFeedShareClickListener implements View.OnClickListener {
	public final ReadMeFeedAdapter owner;
	public final HashMap data;

	public ReadMeFeedShareClickListener(ReadMeFeedAdapter owner, HashMap data) {
		this.owner = owner;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		String avatarField = this.data.get("avatar").toString();
		// Avatar values of six characters or fewer count as absent: "" or "abc" give "", so the
		// text-only share runs.
		String avatar = avatarField.length() > 6 ? MediaFiles.toImageUrlSafe(avatarField) : "";

		if (StringUtils.isNotEmpty(avatar)) {
			owner.startShareWithImage(data.get("id").toString(), data.get("subject").toString(), data.get("text").toString(), avatar, "fmr");
		} else {
			owner.startShare(data.get("id").toString(), data.get("subject").toString(), data.get("text").toString(), "fmr");
		}
	}
}
