/*
 * Opens the photo picker only while fewer than maxImages pictures are selected, and asks it for
 * just the remaining number of slots.
 */
package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

import app.fennodex.core.AppUtils2;

public class PickImageClickListener implements View.OnClickListener {
    public final SendQuestionActivity activity;

    public PickImageClickListener(SendQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SendQuestionActivity.selectedImages.size() < activity.maxImages) {
            // E.g. if maxImages were 6 and 2 were selected, the picker would allow up to 4 more;
            // at 6 the toast shows instead.
            activity.openPhotoPicker(true, activity.maxImages - SendQuestionActivity.selectedImages.size());
        } else {
            AppUtils2.showLongToastRes(R.string.choosemax6pictures);
        }
    }
}
