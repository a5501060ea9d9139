/*
 * Clickable text span that stores the question's first language id and name in
 * QuestionContextState and turns the enabled flag off. It then returns to MainActivity with a
 * "starttype" extra of "QuestionContextActivity", and it draws without underline or shadow.
 */
package app.question.context;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

/**
 * See also: {@link QuestionContextSpan}, which is nearly identical.
 */
public class LanguageSpan extends ClickableSpan {

    public final QuestionContextLoadTask holder;

    public LanguageSpan(QuestionContextLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        try {
            // Index 0 of both arrays is read. If langIds is missing or empty, neither field
            // changes; if only langNames fails, lastId is set but lastTitle keeps its old value.
            // Navigation happens either way.
            QuestionContextState.lastId = holder.activity.questionJson.getJSONArray("langIds").getString(0);
            QuestionContextState.lastTitle = holder.activity.questionJson.getJSONArray("langNames").getString(0);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        QuestionContextState.enabled = false;
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are finished.
        holder.activity.startActivity(new Intent(holder.activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "QuestionContextActivity"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
