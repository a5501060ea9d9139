/*
 * Shares a feed item. It uses the image variant when the item yields a non-empty avatar URL and
 * the text-only variant otherwise; both receive the id, subject, text and "fmr".
 */
package app.feed.ui;

import android.view.View;

import java.util.HashMap;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ShareListener implements View.OnClickListener {
    private final HashMap item;
    private final DynamicListAdapter owner;

    public ShareListener(DynamicListAdapter owner, HashMap item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String imageAvatar = item.get("avatar").toString();
        // Avatars of six characters or fewer skip conversion, so a 4-character value gives "" and
        // leads to the text-only share.
        String url = imageAvatar.length() > 6 ? MediaFiles.toImageUrlSafe(imageAvatar) : "";
        if (StringUtils.isNotEmpty(url)) {
            owner.shareContentWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), url, "fmr");
        } else {
            owner.shareContent(item.get("id").toString(), item.get("subject").toString(), item.get("text").toString(), "fmr");
        }
    }
}
