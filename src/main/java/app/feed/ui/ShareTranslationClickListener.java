/*
 * Shares a translation post through TranslationPostListAdapter, with the type string "traslation"
 * in both branches. The image variant is chosen only when the post's avatar gives a non-empty URL.
 */
package app.feed.ui;

import android.view.View;

import java.util.HashMap;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ShareTranslationClickListener implements View.OnClickListener {
    public final TranslationPostListAdapter host;
    public final HashMap data;

    public ShareTranslationClickListener(
            TranslationPostListAdapter host, HashMap data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String avatarUrl = data.get("avatar").toString();
        // Avatar values of six characters or fewer count as no image. An empty string, or "null"
        // with its 4 characters, leads to the share without an image.
        if (avatarUrl.length() > 6)
            avatarUrl = MediaFiles.toImageUrlSafe(avatarUrl);
        else
            avatarUrl = "";
        if (StringUtils.isNotEmpty(avatarUrl)) {
            // id, subject and content must all be present, because each is converted with toString
            // and a missing value throws.
            host.shareTranslationWithImage(data.get("id").toString(),
                    data.get("subject").toString(),
                    data.get("content").toString(),
                    avatarUrl,"traslation");
        } else {
            host.shareTranslation(data.get("id").toString(),
                    data.get("subject").toString(),
                    data.get("content").toString(),
                    "traslation");
        }
    }
}
