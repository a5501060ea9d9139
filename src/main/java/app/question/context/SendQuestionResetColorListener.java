/*
 * Resets the photo label to text_color and the content field's hint to text_color_huise when
 * tapped; it changes only the colors, never the text.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class SendQuestionResetColorListener implements View.OnClickListener {
    public final SendQuestionActivity activity;

    public SendQuestionResetColorListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.photoText.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.contentEdit.setHintTextColor(activity.getResources().getColor(R.color.text_color_huise));
    }
}
