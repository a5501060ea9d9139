/*
 * Shares a hot question through the adapter, picking the image variant when the item's avatar
 * yields a usable URL and the text-only variant otherwise. Both calls receive the item's id,
 * subject, content and the type "qa".
 */
package app.feed.ui;

import android.view.View;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import java.util.HashMap;

public class QaPostClick implements View.OnClickListener {
    public final HotQuestionAdapter adapter;
    public final HashMap item;

    public QaPostClick(HotQuestionAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View view) {

        String avatar = item.get("avatar").toString();
        String finalUri = "";
        // Avatars of six characters or fewer count as no image: a four-character value skips
        // conversion, finalUri stays empty, and shareQuestion runs.
        if (avatar.length() > 6) {
            finalUri = MediaFiles.toImageUrlSafe(avatar);
        }
        if (StringUtils.isNotEmpty(finalUri)) {
            adapter.shareQuestionWithImage(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), finalUri, "qa");
        } else {
            adapter.shareQuestion(item.get("id").toString(), item.get("subject").toString(), item.get("content").toString(), "qa");
        }
    }
}
