/*
 * Opens the activity's translate dialog with the question's subject and body text. The text is
 * read from the displayed views at click time, not from the stored JSON.
 */
package app.qa.detail.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class TranslationClickListener implements View.OnClickListener {
    public final QuestionDetailTask question;

    public TranslationClickListener(QuestionDetailTask question) {
        this.question = question;
    }
    @Override
    public void onClick(View v) {
        // Translate the subject and the body text, separated by a line break
        StringBuilder builder = new StringBuilder();
        AppHelper.appendTextViewContent((TextView) question.activity.findViewById(R.id.read_me_daily), builder, "\n");
        // The body text is appended after the subject, and the resulting single string is passed
        // with the false flag.
        question.activity.showTranslateDialog(false, builder.append(((TextView) question.activity.findViewById(R.id.read_me_context_text)).getText().toString()).toString());
    }
}
