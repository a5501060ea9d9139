/*
 * Click handler that opens PraiseCountActivity for the notice shown on the NoticeLoader's
 * activity.
 */
package app.presentation.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

public class NoticeImagePraiseListener implements View.OnClickListener {

    public final NoticeLoader owner;

    public NoticeImagePraiseListener(NoticeLoader owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner.activity, PraiseCountActivity.class);
        i.putExtra("id", owner.activity.noticeId);
        // Passes the notice id as "id" plus the fixed key "PhogoAdpter", which tells
        // PraiseCountActivity what the id refers to.
        i.putExtra("key", "PhogoAdpter");
        owner.activity.startActivity(i);
    }
}
