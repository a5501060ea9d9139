/*
 * On long press, shows an action dialog for the ReadMeComments item in detailMap, with translate,
 * delete and report buttons. Each button gets its own listener, which receives the activity, the
 * map and the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import app.helper.AppHelper;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import java.util.HashMap;

public class ReadMeCommentsLongClickListener implements View.OnLongClickListener {
    public final ReadMeComments comments;

    public ReadMeCommentsLongClickListener(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public boolean onLongClick(View v) {
        ReadMeComments activity = this.comments;
        final HashMap<String, Object> detailMap = activity.detailMap;

        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        Window dialogmsg = dialog.getWindow();
        // The layout is set after show(), once the window exists; the findViewById calls below
        // depend on it.
        dialogmsg.setContentView(R.layout.dynamic_dialog_activity);

        dialogmsg.findViewById(R.id.translationss).setOnClickListener(new ReadMeSummaryTranslateClick(activity, detailMap, dialog));

        // The delete button and its divider are hidden unless the item's memberId equals
        // Application.instance2.getMemberId(); detailMap must hold memberId or toString fails.
        if(!detailMap.get("memberId").toString().equals(Application.instance2.getMemberId())){
            AppHelper.setWindowTwoVisibilities(dialogmsg, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
        }

        // The delete listener is attached even when the button is hidden; a GONE view receives no
        // clicks.
        dialogmsg.findViewById(R.id.delete).setOnClickListener(new ReadMeCommentDeleteClick(activity, detailMap, dialog));

        dialogmsg.findViewById(R.id.delete_report).setOnClickListener(new ReportClickListener(activity, detailMap, dialog));

        // Returning false marks the long press as not consumed, so the view's click handling can
        // still run when the touch ends.
        return false;
    }
}
