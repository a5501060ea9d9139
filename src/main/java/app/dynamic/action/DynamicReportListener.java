/*
 * Click handler that opens DynamicReportActivity to report the dynamic shown by a
 * DynamicDetailedActivity, then closes the option dialog. The report is described only by string
 * extras: the author's memberId as toId, the audit object type, the static dynamicId as first id,
 * and the text currently in the emptyText view.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.databinding.ProfileDetailBinding;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class DynamicReportListener implements View.OnClickListener {
    public DynamicReportListener(DynamicDetailedActivity dynamicDetailedActivity, AlertDialog d) {
        this.activity = dynamicDetailedActivity;
        this.dialog = d;
    }
    
    @Override public void onClick(View v) {
        Intent reportIntent = new Intent(this.activity, DynamicReportActivity.class);
        reportIntent.putExtra("toId", this.activity.memberId);
        reportIntent.putExtra("auditObjectType", "20");
        reportIntent.putExtra("firstId", DynamicDetailedActivity.dynamicId);
        // The unused id slots and media urls are still sent, as empty strings, so every extra the
        // report screen reads is present.
        reportIntent.putExtra("secondId", "");
        reportIntent.putExtra("thirdId", "");
        reportIntent.putExtra("text", this.activity.getBinding().emptyText.getText().toString());
        reportIntent.putExtra("imgUrl", "");
        reportIntent.putExtra("audioUrl", "");
        this.activity.startActivity(reportIntent);
        this.dialog.dismiss();
    }
    
    final DynamicDetailedActivity activity;
    final AlertDialog dialog;
}
