/*
 * Starts a follow-read of the current notice, using the screen's stored record value.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class RecordClickListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;

    public RecordClickListener(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The "record" entry is read from detailMap at click time and converted with toString
        // before it is passed to followRead.
        this.activity.followRead(this.activity.detailMap.get("record").toString());
    }
}
