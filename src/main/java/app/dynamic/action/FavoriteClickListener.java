/*
 * Handles a tap on the favorite item of a popup by reading the article's isFavorite flag. A
 * favorited article gets a confirmation dialog before it is removed, while an unfavorited one is
 * added at once with the type "article".
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import org.json.JSONException;
import org.json.JSONObject;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity ===
public class FavoriteClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popupWindow;

    public FavoriteClickListener(EssayContextActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        JSONObject detailObj = this.activity.articleDetail;
        try {
            // When the detail has no isFavorite key, nothing is requested and the popup still
            // closes.
            if (detailObj.has("isFavorite")) {
                boolean isFavorite = detailObj.getBoolean("isFavorite");
                if (isFavorite) {
                    EssayContextActivity essayActivity = this.activity;
                    String confirmMsg = essayActivity.getString(R.string.Suretounsavethispost);
                    essayActivity.showConfirmDialog(confirmMsg);
                } else {
                    String articleId = this.activity.articleId;
                    new FavoriteEssayRequest(this.activity, articleId, "article").start2();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after both branches and after a JSONException, so the popup closes on every path.
        this.popupWindow.dismiss();
    }
}
