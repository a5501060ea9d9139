package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;

public class ChatReportPageListener implements View.OnClickListener {

    public final ChatReportActivity activity;

    public ChatReportPageListener(ChatReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Limits the picker to the remaining slots, e.g. maxLing 9 with 3 pending allows 6.
        activity.openPhotoPicker(true, activity.maxLing - ChatReportActivity.list.size());
    }
}
