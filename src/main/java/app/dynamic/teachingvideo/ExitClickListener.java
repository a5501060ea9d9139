/*
 * Lets a close or back view on the video posting screen reuse the activity's own back handling, so
 * both paths run the same logic.
 */
package app.dynamic.teachingvideo;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

/**
 * Hands the click to activity.handleBack().
 */
public class ExitClickListener implements View.OnClickListener {
    public final SendTeachingVideoActivity activity;

    public ExitClickListener(SendTeachingVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
