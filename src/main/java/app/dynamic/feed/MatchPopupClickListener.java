/*
 * Builds and shows a more-menu popup under the tapped view on the match detail screen. Each entry
 * gets a listener holding the presenter and the popup, so every listener works on the same detail
 * data and can close the menu. A tap on the popup's background goes to DismissPopupListener. The
 * favourite entry is labelled from the presenter's contestDetail before it is shown.
 */
package app.dynamic.feed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import org.json.JSONException;

import app.match.detail.presenter.DismissPopupListener;
import app.match.detail.presenter.MatchDetailPresenter;
import app.match.detail.presenter.MatchDetailOpenAloudContestListener;
import app.match.detail.presenter.OpenMainFromMatchListener;
import app.match.detail.presenter.MatchDetailOpenSendMatchListener;
import app.match.detail.presenter.ShareReadAloudListener;
import app.match.detail.presenter.ToggleFavoriteListener;

public class MatchPopupClickListener implements View.OnClickListener {
    public final MatchDetailActivity activity;
    public MatchPopupClickListener(MatchDetailActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View view) {
        MatchDetailPresenter presenter = activity.getViewModel();
        LayoutInflater inflater = (LayoutInflater) presenter.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.match_dialog_bg_layout, null);
        // WRAP_CONTENT sizes the popup to its layout. A background drawable is set so the window
        // has a background, and setFocusable lets the popup take touches and keys.
        PopupWindow popupWindow =
                new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.mycontext_feedback_shacr)
                .setOnClickListener(new MatchDetailOpenAloudContestListener(presenter, popupWindow));
        contentView.findViewById(R.id.mycontext_feedback)
                .setOnClickListener(new MatchDetailOpenSendMatchListener(presenter, popupWindow));
        contentView.findViewById(R.id.mycontextMorecontests)
                .setOnClickListener(new OpenMainFromMatchListener(presenter, popupWindow));
        contentView.findViewById(R.id.mycontext_serr)
                .setOnClickListener(new ShareReadAloudListener(presenter, popupWindow));
        // Defaults to true, so when contestDetail lacks isFavorite or it cannot be read as a
        // boolean, the entry reads Unsave.
        boolean isFavorite = true;
        try {
            isFavorite = presenter.contestDetail.getBoolean("isFavorite");
        } catch (JSONException e) { e.printStackTrace(); }
        if (isFavorite) {
            TextView text1 = contentView.findViewById(R.id.mycontext_feedbackjb);
            text1.setText(R.string.Unsave);
        } else {
            TextView text2 = contentView.findViewById(R.id.mycontext_feedbackjb);
            text2.setText(R.string.collection);
        }
        // The same entry's listener toggles the favourite; the label is set only here, when the
        // popup opens.
        contentView.findViewById(R.id.mycontext_feedbackjb)
                .setOnClickListener(new ToggleFavoriteListener(presenter, popupWindow));
        contentView.setOnClickListener(new DismissPopupListener(presenter, popupWindow));
        popupWindow.setFocusable(true);
        // Anchored below the tapped view with a 26-pixel vertical offset.
        popupWindow.showAsDropDown(view, 0, 26);
    }
}
