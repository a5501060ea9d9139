/*
 * Popup click handler for the hide or unhide entry of a post screen; the branch it takes is chosen
 * by the activity's postHidden flag.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

/**
 * A hidden post is unhidden at once through EssayUnhideTask. A visible post first gets a confirm
 * dialog whose confirm button reads Hide.
 */
public class HideEssayClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popup;

    public HideEssayClickListener(EssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (activity.postHidden) {
            // EssayUnhideTask clears postHidden when the server reports success, so a later click
            // takes the hide branch instead.
            new EssayUnhideTask(activity, activity.articleId).start2();
            popup.dismiss();
        } else {
            // The message is the hide question and an explanatory sentence, joined by a blank
            // line.
            String text = activity.getString(R.string.Suretohidethispost) + "\n\n" + activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            dialog.setCanceledOnTouchOutside(false);
            // show() must come before setContentView, because AlertDialog installs its own layout
            // when it is first shown, and that layout would replace any custom layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            TextView tv = window.findViewById(R.id.alerdialg_text);
            tv.setText(text);
            TextView qd = window.findViewById(R.id.queren);
            qd.setText(R.string.Hide);
            window.findViewById(R.id.quxiaos).setOnClickListener(new EssayContextDismissListener(activity, dialog));
            // The hide itself is left to the confirm listener; this method only opens the dialog.
            window.findViewById(R.id.queren).setOnClickListener(new EssayContextHideConfirmListener(activity, dialog));
            popup.dismiss();
        }
        popup.dismiss();
    }
}
