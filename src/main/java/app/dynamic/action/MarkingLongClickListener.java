/*
 * Long-press handler for a marking entry that opens a custom dialog with copy, delete and report
 * actions for the entry's JSON data. The delete controls are hidden unless the entry's memberId
 * equals the id from Application.instance2.getMemberId().
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MarkingLongClickListener implements View.OnLongClickListener {

    public final MarkingDetailsLoadTask holder;
    public final JSONObject data;

    public MarkingLongClickListener(MarkingDetailsLoadTask markingDetailsLoadTask, JSONObject jSONObject) {
        this.holder = markingDetailsLoadTask;
        this.data = jSONObject;

    }

    @Override
    public boolean onLongClick(View arg0) {
        EssaymarkingdetailsActivity activity = this.holder.activity;
        JSONObject data = this.data;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window win = dialog.getWindow();
        win.setContentView(R.layout.dynamic_dialog_activity);
        // Each action listener receives the same dialog instance along with the activity and, for
        // copy and report, the entry data.
        win.findViewById(R.id.translationss).setOnClickListener(new CopyContentClickListener(activity,data,dialog));
        try {
            // If memberId is missing, the JSONException is caught and the delete controls stay as
            // the layout defines them.
            if (data.getString("memberId").toString().equals(Application.instance2.getMemberId())) {
            } else {
                win.findViewById(R.id.delete).setVisibility(View.GONE);
                win.findViewById(R.id.delete_view).setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        win.findViewById(R.id.delete).setOnClickListener(new EssayDeleteGradeListener(activity,dialog));
        win.findViewById(R.id.delete_report).setOnClickListener(new EssayReportListener(activity,data,dialog));
        // Returning false leaves the long press unconsumed by this listener.
        return false;
    }
}
