package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import app.dramevia.listeners.media.MediaBundle;

public class MediaItemSelectListener implements View.OnClickListener {

    public final MediaListActivity activity;

    public MediaItemSelectListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each item view has to carry a MediaBundle as its tag, or this cast fails.
        // The title and list are updated before the popup closes.
        activity.selectedMedia = (MediaBundle) v.getTag();
        activity.dirNameText.setText(activity.selectedMedia.title);
        activity.updateSelectedAdapter(activity.selectedMedia);
        activity.folderPopup.dismiss();
    }

}
