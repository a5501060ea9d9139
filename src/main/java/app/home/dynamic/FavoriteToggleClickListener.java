/*
 * Toggles a teaching video's saved state from a popup item. A video whose isFavorites is true asks
 * for confirmation through showUnfavoriteDialog. Any other video starts an add-favorite task with
 * its id and the type "teachingVideo".
 */
package app.home.dynamic;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import org.json.JSONException;

public class FavoriteToggleClickListener implements View.OnClickListener {
    public final TeacherVideoPresenter owner;
    public final PopupWindow popup;
    public FavoriteToggleClickListener(TeacherVideoPresenter presenter, PopupWindow popupWindow) {
        this.owner = presenter;
        this.popup = popupWindow;
    }
    @Override
    public void onClick(View view) {
        try {
            if (owner.videoData.getBoolean("isFavorites")) {
                owner.showUnfavoriteDialog(owner.activity.getString(R.string.Suretounsavethispost));
            } else {
                String videoId = owner.videoData.getString("id");
                new TeacherVideoAddFavoriteSubscriber(owner, videoId, "teachingVideo").start2();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line sits outside the try, so the popup also closes when videoData lacks
        // isFavorites or id and nothing else happened.
        popup.dismiss();
    }
}
