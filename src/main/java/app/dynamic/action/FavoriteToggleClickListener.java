/*
 * Click handler for a popup's favorite entry that reads isFavorite from the activity's article
 * JSON. A favorited article gets an unsave confirmation, and an unfavorited one is saved at once
 * through SaveFavoriteTask. The popup is closed afterwards, also when the JSON read fails.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import org.json.JSONException;

public class FavoriteToggleClickListener implements View.OnClickListener {

    public final NociteEssayContextActivity activity;
    public final PopupWindow popup;

    public FavoriteToggleClickListener(NociteEssayContextActivity nociteEssayContextActivity,
            PopupWindow popupWindow) {
        this.activity = nociteEssayContextActivity;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        try {
            // Without an isFavorite key no dialog or task is started, but the popup still closes.
            if (this.activity.article.has("isFavorite")) {
                if (this.activity.article.getBoolean("isFavorite")) {
                    activity.showConfirmDialog(this.activity.getString(R.string.Suretounsavethispost));
                } else {
                    new SaveFavoriteTask(activity,activity.articleId,"article").start2();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.popup.dismiss();
    }
}
