/*
 * On click, shares a dynamic item through the adapter and adds an image when the item's avatar
 * yields an image URL.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class DynamicReadMeShareClickListener implements View.OnClickListener{
    public final DynamicListAdapter sender;
    public final HashMap data;

    public DynamicReadMeShareClickListener(DynamicListAdapter adapter, HashMap map) {
        sender = adapter;
        data = map;
    }

    @Override
    public void onClick(View v) {
        String avatarPath = data.get("avatar").toString();
        String imageUrl = "";
        // Avatar paths of six characters or fewer count as having no image, so imageUrl stays
        // empty and the plain shareContent branch runs; an empty result from toImageUrlSafe leads
        // to the same branch.
        if (avatarPath.length() > 6) {
            imageUrl = MediaFiles.toImageUrlSafe(avatarPath);
        }
        if (StringUtils.isNotEmpty(imageUrl)) {
            sender.shareContentWithImage(data.get("id").toString(), data.get("subject").toString(), data.get("text").toString(), imageUrl, "fmr");
        } else {
            sender.shareContent(data.get("id").toString(), data.get("subject").toString(), data.get("text").toString(), "fmr");
        }
    }
}
