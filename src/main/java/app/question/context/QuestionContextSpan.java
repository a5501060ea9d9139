/*
 * Clickable span that resets QuestionContextState's id and title to empty strings and turns
 * enabled off. It then returns to MainActivity with the QuestionContextActivity starttype; unlike
 * LanguageSpan, it reads nothing from the question.
 */
package app.question.context;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

/**
 * See also: {@link LanguageSpan}, which is nearly identical.
 */
public class QuestionContextSpan extends ClickableSpan {

    public final QuestionContextLoadTask holder;

    public QuestionContextSpan(QuestionContextLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        QuestionContextState.lastId = "";
        QuestionContextState.lastTitle = "";
        QuestionContextState.enabled = false;

        // CLEAR_TOP finishes the activities above an existing MainActivity instead of stacking a
        // new one on top.
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "QuestionContextActivity"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The underline and shadow are removed so the span looks like plain text.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
