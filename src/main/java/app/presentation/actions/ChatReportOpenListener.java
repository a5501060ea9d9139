/*
 * Click handler that opens ReportActivity for a result and tags the launch with type
 * "ChatReportActivity" plus a "context" extra.
 */
package app.presentation.actions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ReportActivity;

public class ChatReportOpenListener implements View.OnClickListener {

    public final ChatReportActivity activity;

    public ChatReportOpenListener(ChatReportActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ReportActivity.class);
        i.putExtra("type", "ChatReportActivity");
        // Only typeId "10" forwards the text typed in the Reportreason field; every other type
        // sends an empty context.
        if (activity.typeId.equals("10")) {
            i.putExtra("context", ((TextView) activity.findViewById(R.id.Reportreason)).getText().toString());
        } else {
            i.putExtra("context", "");
        }
        // The answer comes back to the activity's onActivityResult under request code 544.
        activity.startActivityForResult(i, 544);
    }
}
