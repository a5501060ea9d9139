/*
 * Click handler that opens DynamicReportActivity for one entry of an essay marking, built from a
 * JSONObject holding its memberId, id and content, with the activity's articleId as first id. The
 * option dialog is closed afterwards whether or not the report screen opened.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class EssayReportListener implements View.OnClickListener {
    public EssayReportListener(EssaymarkingdetailsActivity essaymarkingdetailsActivity, JSONObject jsonObject, AlertDialog d) {
        this.activity = essaymarkingdetailsActivity;
        this.json = jsonObject;
        this.dialog = d;
    }

    @Override public void onClick(View v) {
        Intent reportIntent = new Intent(this.activity, DynamicReportActivity.class);
        // If any of the three JSON fields is missing, getString throws JSONException, the stack
        // trace is printed and the report screen is not started.
        try {
            reportIntent.putExtra("toId", this.json.getString("memberId").toString());
            reportIntent.putExtra("auditObjectType", "41");
            reportIntent.putExtra("firstId", this.activity.articleId);
            // The entry's own id goes in secondId, beneath the article id in firstId.
            reportIntent.putExtra("secondId", this.json.getString("id").toString());
            reportIntent.putExtra("thirdId", "");
            reportIntent.putExtra("text", this.json.getString("content").toString());
            reportIntent.putExtra("imgUrl", "");
            reportIntent.putExtra("audioUrl", "");
            this.activity.startActivity(reportIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
    
    final EssaymarkingdetailsActivity activity;
    final JSONObject json;
    final AlertDialog dialog;
}
