/*
 * Click listener that opens ReadMeContextActivity for a list item and hands over the state of the
 * voice seek bar, so the detail screen receives both the item id and how far playback had got. The
 * seek bar's max and progress are read from the holder at tap time and passed as strings.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

    public class ProgressReadMeClickListener implements View.OnClickListener {
        public final DynamicListAdapter owner;
        public final HashMap params;
        public final DynamicListAdapter.DynamicViewHolder holder;

        public ProgressReadMeClickListener(DynamicListAdapter dynamicListAdapter, DynamicListAdapter.DynamicViewHolder dynamicViewHolder, HashMap hashMap) {
            this.owner = dynamicListAdapter;
            this.holder = dynamicViewHolder;
            this.params = hashMap;
        }

        public void onClick(View view) {
            int max = holder.voiceSeekBar.getMax();
            int progress = holder.voiceSeekBar.getProgress();
            Intent intent = new Intent(owner.activity, ReadMeContextActivity.class);
            // params must hold an id, since toString is called on it.
            intent.putExtra("id", params.get("id").toString());
            StringBuilder sb = new StringBuilder();
            // Appending to an empty string turns each int into a string; for example, max 120 and
            // progress 45 are sent as "120" and "45".
            sb.append("");
            sb.append(max);
            intent.putExtra("max", sb.toString());
            sb = new StringBuilder();
            sb.append("");
            sb.append(progress);
            intent.putExtra("progress", sb.toString());
            owner.activity.startActivity(intent);
        }
    }
