/*
 * Opens the details screen for a share target. When the adapter's sectionEnabled flag is set it
 * opens GroupDataActivity, otherwise IntroductionActivity, and in both cases item.tag is passed as
 * the id extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.gallery.ui.ShieldingItem;

public class OpenShareTargetProfileClickListener implements View.OnClickListener {
    public final IndexedShareAdapter outer;
    public final ShieldingItem item;

    public OpenShareTargetProfileClickListener(IndexedShareAdapter outer, ShieldingItem item) {
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The flag is read at click time, not when the listener is built, so changing it on the
        // adapter changes which screen later clicks open.
        if (outer.sectionEnabled) {
            Intent intent1 = new Intent(outer.context, GroupDataActivity.class);
            intent1.putExtra("id", item.tag);
            outer.context.startActivity(intent1);
        } else {
            Intent intent1 = new Intent(outer.context, IntroductionActivity.class);
            intent1.putExtra("id", item.tag);
            outer.context.startActivity(intent1);
        }
    }
}
