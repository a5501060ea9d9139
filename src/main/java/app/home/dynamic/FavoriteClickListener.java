/*
 * Handles the favorite item of a popup menu for a teaching video. A video already marked as
 * favorite asks for confirmation before it is unsaved; otherwise it is added through
 * FavoritesSubscriber with the type "teachingVideo".
 */
package app.home.dynamic;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import org.json.JSONException;

public class FavoriteClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final CommentAnswerTask holder;

    public FavoriteClickListener(CommentAnswerTask holder, PopupWindow popup) {
        this.holder = holder;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        try {
            if (holder.videoDetail.getBoolean("isFavorites")) {
                holder.showConfirmDialog(holder.activity.getString(R.string.Suretounsavethispost));
            }else{
                new FavoritesSubscriber(holder, holder.videoDetail.getString("id"), "teachingVideo").start2();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The popup closes in every case, even when reading isFavorites or id throws, because that
        // exception is caught above.
        popup.dismiss();
    }
}
