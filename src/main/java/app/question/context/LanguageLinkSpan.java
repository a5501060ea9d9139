package app.question.context;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

/**
 * Span after the colon in the question header. It stores the question's first language in
 * QuestionContextState, then returns to MainActivity.
 */
public class LanguageLinkSpan extends ClickableSpan {

  @Override
  public void onClick(View widget) {
    // Only index 0 is saved, even when two names are shown. If langNames fails after langIds
    // succeeded, lastId is new while lastTitle keeps its old value.
    try {
      // Save language ID and title for navigation
      QuestionContextState.lastId = owner.activity.questionJson.getJSONArray("langIds").getString(0);
      QuestionContextState.lastTitle = owner.activity.questionJson.getJSONArray("langNames").getString(0);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // This is cleared whether or not the lookup above succeeded.
    QuestionContextState.enabled = false;
    // Start MainActivity with flags
    owner.activity.startActivity(new Intent(owner.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));
  }

  public final QuestionDetailLoadTask owner;

  public LanguageLinkSpan(QuestionDetailLoadTask questionDetailLoadTask) {

    this.owner = questionDetailLoadTask;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    super.updateDrawState(ds);
    ds.setUnderlineText(false);
    ds.clearShadowLayer();
  }
}
