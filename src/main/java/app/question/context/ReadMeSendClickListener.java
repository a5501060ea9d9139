/*
 * Click handler that joins the text of the read_me_daily view and the read_me_context_text view
 * into one string and opens the translate dialog with it.
 */
package app.question.context;

import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

import com.garvira.fennodex.R;

public class ReadMeSendClickListener implements View.OnClickListener {
    public final QuestionContextLoadTask holder;

    public ReadMeSendClickListener(QuestionContextLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = holder.activity;
        StringBuilder builder = new StringBuilder();
        // The daily text is written first, with "\n" passed as the third argument. The context
        // text is then appended directly after it, and both views must exist in the activity's
        // layout.
        AppHelper.appendTextViewContent((TextView) holder.activity.findViewById(R.id.read_me_daily), builder, "\n");
        activity.showTranslateDialog(false, builder
                .append(((TextView) holder.activity.findViewById(R.id.read_me_context_text)).getText().toString())
                .toString());
    }
}
