/*
 * Opens ReadMeContextActivity for an item and hands over the row's seek bar state, then stops the
 * adapter's player if it is prepared. The max and progress are read before navigating and sent as
 * strings. For example, max 30000 and progress 12000 are sent as "30000" and "12000".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

public class ReadMeOpenClickListener implements View.OnClickListener {
    public final ReadMeFeedAdapter host;
    public final ReadMeFeedAdapter.ReadMeViewHolder holder;
    public final HashMap data;

    public ReadMeOpenClickListener(ReadMeFeedAdapter host,
                                   ReadMeFeedAdapter.ReadMeViewHolder holder,
                                   HashMap data) {
        this.host = host;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        int max = holder.seekBar.getMax();
        int progress = holder.seekBar.getProgress();

        Intent intent = new Intent(host.activity, ReadMeContextActivity.class);
        intent.putExtra("id", data.get("id").toString());
        intent.putExtra("max", max + "");
        intent.putExtra("progress", progress + "");
        host.activity.startActivity(intent);
        // The transition is applied through getParent(), which returns null when the activity has
        // no parent, so host.activity must be embedded in one.
        host.activity.getParent().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

        // Playback stops only after the new screen is requested, and only when prepared, so an
        // unprepared player is left alone.
        if (host.player.prepared) {
            host.player.stop();
        }

    }
}
