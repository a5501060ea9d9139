/*
 * Reads isFavorite from the presenter's contestDetail and starts RemoveFavoriteSubscriber when it
 * is true or AddFavoriteSubscriber otherwise, then dismisses the popup.
 */
package app.match.detail.presenter;

import android.view.View;
import android.widget.PopupWindow;

import org.json.JSONException;

public class ToggleFavoriteListener implements View.OnClickListener {

    public final PopupWindow popup;
    public final MatchDetailPresenter host;

    public ToggleFavoriteListener(MatchDetailPresenter host, PopupWindow popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Defaults to false, so a missing or non-boolean isFavorite key leads to an add request
        // instead.
        boolean isFavorite = false;
        try {
            isFavorite = this.host.contestDetail.getBoolean("isFavorite");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (isFavorite) {
            new RemoveFavoriteSubscriber(host).start2();
        } else {
            new AddFavoriteSubscriber(host).start2();
        }
        popup.dismiss();
    }

}
