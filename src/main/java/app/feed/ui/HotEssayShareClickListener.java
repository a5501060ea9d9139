/*
 * Shares an essay from a row's HashMap through the adapter, passing its "id", "subject" and
 * "content" tagged as "article". It calls shareEssayWithImage when the avatar gives a usable image
 * URL, and shareEssay otherwise.
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class HotEssayShareClickListener implements View.OnClickListener {

    public final HotEssayAdapter shareHelper;
    public final HashMap data;

    public HotEssayShareClickListener(HotEssayAdapter shareHelper, HashMap data) {
        this.shareHelper = shareHelper;
        this.data = data;
    }


    @Override
    public void onClick(View v) {


        String imgSrc2 = data.get("avatar").toString();
        String url = "";
        // An avatar string of six characters or fewer is not converted, so url stays "" and the
        // plain share is used. A seven-character value goes through toImageUrlSafe.
        if (imgSrc2.length() > 6) {
            url = MediaFiles.toImageUrlSafe(imgSrc2);
        }

        if (StringUtils.isNotEmpty(url)) {
            shareHelper.shareEssayWithImage(data.get("id").toString(),
                    data.get("subject").toString(),
                    data.get("content").toString(),
                    url,
                    "article");
        } else {
            shareHelper.shareEssay(data.get("id").toString(),
                    data.get("subject").toString(),
                    data.get("content").toString(),
                    "article");
        }

    }


}
