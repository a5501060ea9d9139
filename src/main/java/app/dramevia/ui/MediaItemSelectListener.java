package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

import app.dramevia.ui.PlayerSettings;

public class MediaItemSelectListener implements View.OnClickListener {

    public final MediaListActivity activity;

    public MediaItemSelectListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each item view has to carry a PlayerSettings.MediaBundle as its tag, or this cast fails.
        // The title and list are updated before the popup closes.
        activity.selectedMedia = (PlayerSettings.MediaBundle) v.getTag();
        activity.dirNameText.setText(activity.selectedMedia.title);
        activity.updateSelectedAdapter(activity.selectedMedia);
        activity.folderPopup.dismiss();
    }

}
