/*
 * Long-press handler that opens a small action dialog on the notice translation screen. It creates
 * an AlertDialog and fills its window with dynamic_dialog_activity. It wires the translationss and
 * delete_report views to NoticeContentClickListener and NoticeReportClickListener, each given the
 * dialog so it can close it. It also hides the delete entry and its divider view.
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

public class NoticeLongClickListener implements View.OnLongClickListener {

    public final NoticeTranslationLoadTask host;

    public NoticeLongClickListener(NoticeTranslationLoadTask host) {
        this.host = host;
    }

    public boolean onLongClick(View view) {

        NoticeTranslationContextActivity activity = host.activity;

        final AlertDialog show = new AlertDialog.Builder(activity).create();
        show.setCanceledOnTouchOutside(true);
        // show() must run before setContentView, so the window exists and takes the custom layout.
        show.show();
        Window window2 = show.getWindow();
        window2.setContentView(R.layout.dynamic_dialog_activity);
        window2.findViewById(R.id.translationss).setOnClickListener(new NoticeContentClickListener(activity, show));
        window2.findViewById(R.id.delete_report).setOnClickListener(new NoticeReportClickListener(activity, show));
        AppHelper.setViewAndWindowVisibility(window2.findViewById(R.id.delete_view), View.GONE, window2, R.id.delete, View.GONE);
        // Returning false marks the long press as not consumed, so the following touch-up can also
        // fire a normal click on the view.
        return false;
    }
}
