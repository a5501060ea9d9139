/*
 * Shares one translation post, held in a map, through its owning TranslationPostListAdapter. An
 * avatar longer than six characters is turned into an image URL, and a non-empty URL selects the
 * image share; otherwise the text-only share runs. The map needs non-null avatar, id, subject and
 * content entries.
 */
package app.feed.ui;

import android.view.View;

import java.util.HashMap;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class ContentClickListener implements View.OnClickListener {
   public final TranslationPostListAdapter owner;

    public final HashMap map;

    public ContentClickListener(TranslationPostListAdapter owner, HashMap map) {
        this.owner =owner;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        String avatar = map.get("avatar").toString();
       final String url;
        // Example: an avatar of "ab.png" has length 6, so url stays empty and the text-only share
        // runs.
        if (avatar.length() > 6) {
            url = MediaFiles.toImageUrlSafe(avatar);
        } else {
             url = "";
        }
       if (StringUtils.isNotEmpty(url)) {
           owner.shareTranslationWithImage(
                   map.get("id").toString(),map.get("subject").toString(),map.get("content").toString(),url,"traslation");
        }else {
           owner. shareTranslation(map.get("id").toString(),map.get("subject").toString(),map.get("content").toString(),"traslation");
       }
    }

}
