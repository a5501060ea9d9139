/*
 * On a long press, opens a dialog with the dynamic_dialog_activity layout in which only the report
 * action gets a listener. Several other entries of that layout are hidden.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import app.helper.AppHelper;
import com.garvira.fennodex.R;

import org.json.JSONObject;

public class ShowDeleteMenuLongClickListener implements View.OnLongClickListener {

    public final CommentDetailLoadTask owner;

    public ShowDeleteMenuLongClickListener(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        final JSONObject j_Contest = owner.activity.contest;

        // show() comes before the layout is set because AlertDialog installs its own content when
        // first shown. A layout set earlier would be replaced.
        final AlertDialog dialog = new AlertDialog.Builder(owner.activity, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        final Window window = dialog.getWindow();
        AppHelper.setContentViewAndVisibility(window, R.layout.dynamic_dialog_activity, R.id.translationss, View.GONE, R.id.delete_report_viewws).setVisibility(View.GONE);
        // The report listener gets the contest JSON, so memberId and record are read from the
        // loaded detail.
        window.findViewById(R.id.delete_report).setOnClickListener(new ReportClickListener(owner.activity, j_Contest, dialog));
        AppHelper.setWindowTwoVisibilities(window, R.id.delete_view_copy, View.GONE, R.id.delete_copy, View.GONE);
        AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete_view_copy, View.GONE);
        window.findViewById(R.id.delete).setVisibility(View.GONE);

        // Returning false leaves the long press unconsumed, so a click listener on the same view
        // can still fire on release.
        return false;
    }
}
