/*
 * Turns a tap on an emoji cell into a callback event named "emotionClick", whose map carries the
 * item's index string under the key "index".
 */
package app.chat.adapter;

import android.view.View;

import app.media.files.ResultCallback;

import java.util.HashMap;

public class EmojiClickListener implements View.OnClickListener {
    public final EmojiItem item;
    public final ResultCallback emojiCallback;

    public EmojiClickListener(EmojiItem item, ResultCallback emojiCallback) {
        this.item = item;
        this.emojiCallback = emojiCallback;
    }

    @Override
    public void onClick(View v) {
        // A fresh map is built for each click.
        HashMap<String, Object> emojiMap = new HashMap<>();
        emojiMap.put("index", item.emoji);
        this.emojiCallback.onResult("emotionClick", emojiMap);
    }


}
