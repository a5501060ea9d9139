/*
 * Opens the report screen for the dynamic post shown in DynamicDetailedActivity and then closes
 * the popup. It passes the post's memberId as toId, the static dynamicId as firstId and audit type
 * "20".
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class DynamicDetailedReportListener implements View.OnClickListener {
    private final DynamicDetailedActivity activity;
    private final PopupWindow window;

    public DynamicDetailedReportListener(DynamicDetailedActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        intent.putExtra("toId", activity.memberId);
        intent.putExtra("auditObjectType", "20");
        intent.putExtra("firstId", DynamicDetailedActivity.dynamicId);
        // The report fields that are not used are sent as empty strings rather than left out, so
        // every extra key is present in the intent.
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        window.dismiss();
    }
}
