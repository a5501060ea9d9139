/*
 * Popup dismiss handler that clears the directory title's selected state, undoing the
 * setSelected(true) that happens when the folder drop-down opens.
 */
package app.dramevia.ui;

import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.dramevia.MediaListActivity;

public class MediaPopupDismissListener implements PopupWindow.OnDismissListener {

    public final MediaListActivity activity;

    public MediaPopupDismissListener(MediaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.dirNameText.setSelected(false);
    }

}
