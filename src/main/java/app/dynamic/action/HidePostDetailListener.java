/*
 * The confirmation dialog is built in the custom alertdialog_activity layout with the hide
 * question and its explanation. The cancel button gets DynamicDialogDismissListener and the
 * confirm button gets DynamicHideConfirmListener, both holding the dialog and the activity. The
 * popup menu is dismissed on both branches.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

import app.home.dynamic.DynamicUnhideTask;

/**
 * Hide entry of the detail popup. A hidden post runs DynamicUnhideTask with the static dynamicId
 * at once. Otherwise a confirmation dialog opens.
 */
public class HidePostDetailListener implements View.OnClickListener {

    public final DynamicDetailedActivity activity;
    public final PopupWindow window;

    public HidePostDetailListener(DynamicDetailedActivity activity, PopupWindow window) {
        this.activity = activity; this.window = window;
    }

    @Override
    public void onClick(View v) {
        DynamicDetailedActivity a = activity;
        if (a.postIsHide) {
            // The post id comes from the static DynamicDetailedActivity.dynamicId, so it is
            // whatever value the last writer of that shared field left there, not a field of this
            // instance.
            new DynamicUnhideTask(a.getViewModel(), DynamicDetailedActivity.dynamicId).execute();
            window.dismiss();
        } else {
            String msg = a.getString(R.string.Suretohidethispost) + "\n\n"
                    + a.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
            AlertDialog d = new AlertDialog.Builder(a, R.style.newdialgsss).create();
            // A touch outside the dialog does not close it, and setContentView runs after show(),
            // so the custom layout replaces the built-in content.
            d.setCanceledOnTouchOutside(false);
            d.show();
            Window w = d.getWindow();
            w.setContentView(R.layout.alertdialog_activity);
            ((TextView) w.findViewById(R.id.alerdialg_text)).setText(msg);
            ((TextView) w.findViewById(R.id.queren)).setText(R.string.Hide);
            w.findViewById(R.id.quxiaos)
                    .setOnClickListener(new DynamicDialogDismissListener(activity, d));
            w.findViewById(R.id.queren)
                    .setOnClickListener(new DynamicHideConfirmListener(activity, d));
            window.dismiss();
        }
    }
}
