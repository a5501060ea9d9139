/*
 * Resets the content hint color and the submit text color. Then it starts picking pictures while
 * fewer than maxPictures are selected, asking only for the slots that remain.
 */
package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

import app.databinding.PostEditBinding;
import app.fennodex.core.AppUtils2;

public class SendTranslationPhotoClickListener implements View.OnClickListener {
    public final SendTandlation_Activity activity;

    public SendTranslationPhotoClickListener(SendTandlation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getBinding().contentEdit.setHintTextColor(activity.getResources().getColor(R.color.text_color_huise));
        activity.getBinding().submitText.setTextColor(activity.getResources().getColor(R.color.text_color));
        // With maxPictures 6 and 4 already chosen, startRecordWithLimit gets true and 2. At 6 or
        // more, only the limit toast is shown.
        if (SendTandlation_Activity.selectedPictures.size() < activity.maxPictures) {
            activity.startRecordWithLimit(true, activity.maxPictures - SendTandlation_Activity.selectedPictures.size());
        } else {
            AppUtils2.showLongToastRes(R.string.choosemax6pictures);
        }
    }
}
