/*
 * On a click, switches the hint color of the activity's title field to the text_color_huise
 * resource; the typed text is left as it is.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class HintColorClickListener implements View.OnClickListener {
	private final SendQuestionActivity activity;

	public HintColorClickListener(SendQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.titleEdit.setHintTextColor(activity.getResources().getColor(R.color.text_color_huise));
	}
}
