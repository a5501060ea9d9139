/*
 * Opens FullScreenActivity for the intro video when the controller's full-screen button is
 * pressed.
 */
package app.teacher.profile2;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

public class FullScreenClickListener implements View.OnClickListener {
    public final LoadProfileTask owner;
    public final String selfIntroVideo;

    public FullScreenClickListener(LoadProfileTask owner, String selfIntroVideo) {
        this.owner = owner;
        this.selfIntroVideo = selfIntroVideo;
    }

    @Override
    public void onClick(View v) {
        // owner.owner walks from the LoadProfileTask to its MyTeacherPresenter to reach the
        // activity. The URI is the one captured when the listener was created.
        owner.owner.activity.startActivity(new Intent(owner.owner.activity, FullScreenActivity.class)
                .putExtra("videoUri", selfIntroVideo)
                .putExtra("tag", "DynamicDetailedActivity"));
    }
}
