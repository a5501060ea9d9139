/*
 * Popup menu handler that toggles whether the question post is hidden. A hidden post is unhidden
 * at once through QuestionContextUnhideTask. Otherwise a custom confirmation dialog opens, and its
 * confirm button hands off to QuestionContextHideConfirmListener. The popup is dismissed in both
 * branches.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

public class QuestionHidePostClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    if (activity.isHidden) {

      new QuestionContextUnhideTask(activity, activity.questionId).start2();
      popup.dismiss();
    } else {
      // The message joins the hide prompt and its explanation with a blank line between them.
      String confirmation = activity.getString(R.string.Suretohidethispost) + "\n\n" + activity.getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
      AlertDialog dialog = new AlertDialog.Builder(activity).create();
      dialog.setCanceledOnTouchOutside(false);
      // AlertDialog installs its own layout when first shown, so the custom layout is set on the
      // window after show(), and the views are then looked up in that window.
      dialog.show();
      Window window = dialog.getWindow();
      window.setContentView(R.layout.alertdialog_activity);
      ((TextView) window.findViewById(R.id.alerdialg_text)).setText(confirmation);
      ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
      // Cancel and confirm each get their own listener, built from the activity and this dialog.
      window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogListener(activity,dialog));
      window.findViewById(R.id.queren).setOnClickListener(new QuestionContextHideConfirmListener(activity,dialog));
      popup.dismiss();
    }
  }

  public final QuestionContextActivity activity;
  public final PopupWindow popup;

  public QuestionHidePostClickListener(QuestionContextActivity questionContextActivity, PopupWindow popupWindow) {

    this.activity = questionContextActivity;
    this.popup = popupWindow;
  }
}
