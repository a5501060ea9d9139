package app.dynamic.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

/**
 * {@link android.view.View.OnClickListener} for {@link SendTandlation_Activity}. Calls
 * {@link SendTandlation_Activity#confirmExit()}.
 */
public class SendTranslationBackClickListener implements View.OnClickListener {

    private final SendTandlation_Activity activity;

    /**
     * @param activity reference to the parent {@link SendTandlation_Activity}
     */
    public SendTranslationBackClickListener(SendTandlation_Activity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // All exit handling is left to the activity's confirmExit. This listener never finishes
        // the activity itself.
        activity.confirmExit();
    }
}
