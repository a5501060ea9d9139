/*
 * Shares a hot question when tapped, passing its id, subject and content with type "qa" to the
 * host adapter. The variant with an image is used only when the avatar converts to a non-empty
 * URL.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class QaClickListener implements View.OnClickListener {

    public final HotQuestionAdapter host;
    public final HashMap params;

    public QaClickListener(HotQuestionAdapter host, HashMap params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        String avatar = params.get("avatar").toString();
        // Avatars of six characters or fewer are treated as absent. For example, an empty value
        // skips conversion and falls through to the text-only share.
        String imageUrl = avatar.length() > 6 ? MediaFiles.toImageUrlSafe(avatar) : "";
        if (StringUtils.isNotEmpty(imageUrl)) {
            host.shareQuestionWithImage(
                    params.get("id").toString(),
                    params.get("subject").toString(),
                    params.get("content").toString(),
                    imageUrl,
                    "qa");
        } else {
            host.shareQuestion(params.get("id").toString(),
                    params.get("subject").toString(),
                    params.get("content").toString(), "qa");
        }
    }
}
