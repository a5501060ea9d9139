/*
 * Click handler that calls the static MediaListActivity.goBack with its activity, whichever view
 * was clicked.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

public class MediaListOpenClickListener implements View.OnClickListener {

    public final MediaListActivity activity;

    public MediaListOpenClickListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaListActivity.goBack(activity);
    }

}
