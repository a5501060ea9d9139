/*
 * Handles the hide item of a dynamic post's popup menu. If activity.postIsHide is set, it runs
 * NoticeDynamicUnhideSubscriber with the activity's presenter and the static dynamicId. Otherwise
 * it shows a custom confirmation dialog whose buttons carry the hide and dismiss listeners. Both
 * branches close the popup.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import app.home.dynamic.NoticeDynamicUnhideSubscriber;
import app.home.dynamic.NoticeCommentPresenter;

/**
 * Hides a dynamic post. A hidden post is unhidden at once, while hiding one must be confirmed
 * first.
 */
public class HideDynamicClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final PopupWindow window;

    public HideDynamicClickListener(NoticeDynamicDetailedActivity activity,PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Unhiding skips the confirmation dialog.
        if (activity.postIsHide) {
            NoticeCommentPresenter presenter = activity.getViewModel();
            String dynamicId = NoticeDynamicDetailedActivity.dynamicId;
            new NoticeDynamicUnhideSubscriber(presenter, dynamicId).execute();
            window.dismiss();
        } else {
            // The message is the confirmation question and its explanation, separated by a blank
            // line.
            final String pupouwindounts = activity.getString(R.string.Suretohidethispost) + "\n\n" + activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
            final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // Outside touches don't close the dialog, so the user must pick one of the two
            // buttons.
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before the content view is set, because an AlertDialog puts in
            // its own layout when first shown and would replace an earlier layout.
            alertDialog.show();
            Window windonws = alertDialog.getWindow();
            windonws.setContentView(R.layout.alertdialog_activity);
            ((TextView) windonws.findViewById(R.id.alerdialg_text)).setText(pupouwindounts);
            ((TextView) windonws.findViewById(R.id.queren)).setText(R.string.Hide);
            windonws.findViewById(R.id.quxiaos).setOnClickListener(new NoticeDynamicHideDismissListener(activity, alertDialog));
            // Confirm goes to NoticeDynamicHideConfirmListener and cancel to
            // NoticeDynamicHideDismissListener.
            windonws.findViewById(R.id.queren).setOnClickListener(new NoticeDynamicHideConfirmListener(activity, alertDialog));
            // Only the popup menu closes here; the dialog stays open until one of its buttons is
            // pressed.
            window.dismiss();


        }
    }
}
