package app.question.context;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

/**
 * Label span before the colon in the question header. It clears the saved language state, then
 * returns to MainActivity with "QuestionContextActivity" as starttype.
 */
public class QuestionHomeSpan extends ClickableSpan {
  @Override
  public void onClick(View widget) {
    // These are emptied here, while LanguageLinkSpan stores the first language, so the two halves
    // of the label pass different QuestionContextState to MainActivity.
    QuestionContextState.lastId = "";
    QuestionContextState.lastTitle = "";
    QuestionContextState.enabled = false;
    owner.activity.startActivity(new Intent(owner.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));

  }

  public final QuestionDetailLoadTask owner;

  public QuestionHomeSpan(QuestionDetailLoadTask questionDetailLoadTask) {

    this.owner = questionDetailLoadTask;
  }

  /**
   * The underline and shadow are removed so the link reads as plain text. The ForegroundColorSpan
   * set alongside it fixes the colour.
   */
  @Override
  public void updateDrawState(TextPaint ds) {

    super.updateDrawState(ds);
    ds.setUnderlineText(false);
    ds.clearShadowLayer();
  }
}
