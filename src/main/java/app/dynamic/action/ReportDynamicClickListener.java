/*
 * Opens the report screen for the dynamic post shown in NoticeDynamicDetailedActivity, then closes
 * the popup menu it came from.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class ReportDynamicClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final PopupWindow window;

    public ReportDynamicClickListener(NoticeDynamicDetailedActivity activity,PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        intent.putExtra("toId",activity.memberId);
        // The report screen gets the poster's member id, type code "20" and the static dynamicId
        // as firstId. The other fields are left empty.
        intent.putExtra("auditObjectType","20");
        intent.putExtra("firstId",NoticeDynamicDetailedActivity.dynamicId);
        intent.putExtra("secondId","");
        intent.putExtra("thirdId","");
        intent.putExtra("text","");
        intent.putExtra("imgUrl","");
        intent.putExtra("audioUrl","");
        activity.startActivity(intent);
        // The popup closes after the report screen is started.
        window.dismiss();
    }
}
