/*
 * Collects the question's subject and body from the screen and opens the activity's translate
 * dialog on that text.
 */
package app.question.context;

import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class TranslateQuestionClickListener implements android.view.View.OnClickListener {
    public final QuestionDetailLoadTask owner;

    public TranslateQuestionClickListener(QuestionDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        BaseActivity activity = this.owner.activity;
        StringBuilder text = new StringBuilder();
        // The subject view and "\n" go to appendTextViewContent first. The body text is then
        // appended to the same builder, so the dialog gets both in that order.
        app.helper.AppHelper.appendTextViewContent(((TextView) this.owner.activity.findViewById(R.id.read_me_daily)), text, "\n");
        activity.showTranslateDialog(false, text.append(((((TextView) this.owner.activity.findViewById(R.id.read_me_context_text))).getText().toString())).toString());
    }
}
