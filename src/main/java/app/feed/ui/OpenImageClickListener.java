/*
 * Click listener that opens ImageActivity for a single image URL from the feed. It sends the URL
 * together with a fixed key extra of "2".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

    public class OpenImageClickListener implements View.OnClickListener {
        public final String imageUrl;
        public final ReadMeFeedAdapter owner;

        public OpenImageClickListener(ReadMeFeedAdapter host, String str) {
            this.owner = host;
            this.imageUrl = str;
        }

        public void onClick(View v) {
            Intent intent = new Intent(owner.activity, ImageActivity.class);
            // Every image opened through this listener carries the same key value.
            intent.putExtra("key", "2");
            intent.putExtra("url", imageUrl);
            owner.activity.startActivity(intent);
        }
    }
