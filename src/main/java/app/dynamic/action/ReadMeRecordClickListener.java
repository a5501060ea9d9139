/*
 * Click listener that passes the string form of detailMap's "record" to the activity's
 * sendFollowRequest. A missing entry makes toString throw NullPointerException.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeRecordClickListener implements View.OnClickListener {
    public final ReadMeContextActivity activity;

    public ReadMeRecordClickListener(ReadMeContextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.sendFollowRequest(this.activity.detailMap.get("record").toString());
    }
}
