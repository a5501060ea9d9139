/*
 * Handles a tap on an article entry by asking the host HotEssayAdapter to share it. It picks an
 * image share when the entry's avatar gives a non-empty image URL, and a plain share otherwise.
 */
package app.feed.ui;

import android.view.View;

import java.util.HashMap;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ArticleClickListener implements View.OnClickListener {
    public final HotEssayAdapter host;
    public final HashMap data;

    public ArticleClickListener(HotEssayAdapter host, HashMap data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        String avatar = data.get("avatar").toString();
        String imageUrl = "";
        // An avatar of six characters or fewer leaves imageUrl empty, so the plain share runs. The
        // id, subject and content keys must all be present, since each value is converted with
        // toString.
        if (avatar.length() > 6) {
            imageUrl = MediaFiles.toImageUrlSafe(avatar);
        }
        if (StringUtils.isNotEmpty(imageUrl)) {
            host.shareEssayWithImage(data.get("id").toString(), data.get("subject").toString(), data.get("content").toString(), imageUrl, "article");
        } else {
            host.shareEssay(data.get("id").toString(), data.get("subject").toString(), data.get("content").toString(), "article");
        }
    }
}
