/*
 * Opens the folder drop-down on the media screen. It marks the directory title as selected, points
 * the popup at the activity's mediaCache, gives the popup a new DirectoryAdapter and shows it
 * under the clicked view.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

public class MediaDropDownClickListener implements View.OnClickListener {

    public final MediaListActivity activity;

    public MediaDropDownClickListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dirNameText.setSelected(true);
        activity.folderPopup.directories = activity.mediaCache;
        activity.folderPopup.listView.setAdapter(activity.folderPopup.new DirectoryAdapter());
        activity.folderPopup.showAsDropDown(v);
    }

}
