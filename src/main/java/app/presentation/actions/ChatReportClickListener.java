/*
 * Click handler that passes the tap to ChatReportActivity.confirmExit, so all exit handling stays
 * in the activity.
 */
package app.presentation.actions;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;

public class ChatReportClickListener implements View.OnClickListener {

    public final ChatReportActivity activity;

    public ChatReportClickListener(ChatReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
