/*
 * Popup menu handler that toggles the favorite state of the question in QuestionContextActivity
 * and then closes the popup.
 */
package app.question.context;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import org.json.JSONException;

public class FavoriteClickListener implements View.OnClickListener {
  @Override
  public void onClick(View v) {

    // Without an "isFavorite" key nothing is toggled, but the popup still closes.
    if (activity.questionJson.has("isFavorite")) {

      try {
        // A favorited question asks for confirmation through showDeleteDialog; an unfavorited one
        // is favorited at once with type "qa".
        if (activity.questionJson.getBoolean("isFavorite")) {
          activity.showDeleteDialog(activity.getString(R.string.Suretounsavethispost));
        } else {
          new FavoriteQuestionSubscriber(activity, activity.questionId, "qa").start2();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    popup.dismiss();
  }

  public final QuestionContextActivity activity;
  public final PopupWindow popup;

  public FavoriteClickListener(QuestionContextActivity questionContextActivity, PopupWindow popupWindow) {

    this.activity = questionContextActivity;
    this.popup = popupWindow;
  }
}
