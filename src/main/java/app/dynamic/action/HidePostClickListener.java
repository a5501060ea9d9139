/*
 * The confirmation dialog uses the custom alertdialog_activity layout. Its message is the hide
 * question and its explanation, separated by a blank line, and the confirm button reads Hide. The
 * cancel button gets NociteEssayDismissListener and the confirm button gets
 * NociteEssayHideConfirmListener, both holding the dialog. The popup menu is dismissed on both
 * branches.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

/**
 * Handles the hide entry of the popup menu. An already hidden post runs NociteEssayUnhideTask at
 * once. Otherwise a confirmation dialog is shown first.
 */
public class HidePostClickListener implements View.OnClickListener {

    public final NociteEssayContextActivity activity;
    public final PopupWindow window;

    public HidePostClickListener(NociteEssayContextActivity activity, PopupWindow win) {
        this.activity = activity; this.window = win;
    }

    @Override
    public void onClick(View v) {
        NociteEssayContextActivity a = activity;
        if (a.postHidden) {
            // Unhides right away with the activity's articleId, with no confirmation step.
            new NociteEssayUnhideTask(a, a.articleId).execute();
            window.dismiss();
        } else {
            String msg = a.getString(R.string.Suretohidethispost) + "\n\n"
                    + a.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
            // A touch outside the dialog does not close it, so the two buttons below are the way
            // out.
            AlertDialog d = new AlertDialog.Builder(a, R.style.newdialgsss).create();
            d.setCanceledOnTouchOutside(false);
            // show() comes before setContentView on the window, once the dialog has built its own
            // content, so the custom layout replaces it.
            d.show();
            Window w = d.getWindow();
            w.setContentView(R.layout.alertdialog_activity);
            ((TextView) w.findViewById(R.id.alerdialg_text)).setText(msg);
            ((TextView) w.findViewById(R.id.queren)).setText(R.string.Hide);
            w.findViewById(R.id.quxiaos)
                    .setOnClickListener(new NociteEssayDismissListener(activity, d));
            w.findViewById(R.id.queren)
                    .setOnClickListener(new NociteEssayHideConfirmListener(activity, d));
            window.dismiss();
        }
        window.dismiss();
    }
}
