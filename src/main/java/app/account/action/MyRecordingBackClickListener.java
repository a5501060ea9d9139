/*
 * Back button of the recording screen: when any recorded time exists it asks for confirmation
 * through a dialog tied to the activity's handler, otherwise it closes the screen at once.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;

public class MyRecordingBackClickListener implements View.OnClickListener {
    private final MyRecordingActivity activity;

    public MyRecordingBackClickListener(MyRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.totalRecordedSeconds > 0) {
            activity.showConfirmDialog(activity.getString(R.string.Therecordingwithoutsavingareyousureyouquit), activity.handler);
        } else {
            activity.finish();
        }
    }
}
