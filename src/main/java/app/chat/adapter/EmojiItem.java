/*
 * Holds the index string that names one emotion image; its own click handler does nothing.
 */
package app.chat.adapter;

import android.view.View;

public class EmojiItem implements View.OnClickListener {
    public String emoji;

    public EmojiItem(String emoji) {
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {

    }
}
