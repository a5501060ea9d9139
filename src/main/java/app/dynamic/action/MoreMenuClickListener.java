/*
 * Builds the essay screen's action menu on each click. It inflates
 * essayontextctivity_dialog_layout into a wrap-content PopupWindow and gives each entry its own
 * listener, which receives the activity and the window. It sets the hide and favorite labels from
 * the activity's current state and shows the delete row only to the essay's author. The popup is
 * then shown below the essay_context_delete image. A new window is created every time, so no menu
 * state carries over between clicks.
 */
package app.dynamic.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

import org.json.JSONException;

import app.helper.AppHelper;

/**
 * "More" menu button inside EssayContextActivity, click → open the action menu
 * (report / hide / delete / save).
 */
public class MoreMenuClickListener implements View.OnClickListener {

    /**
     * Holder whose activity supplies the views, the flags and the author id.
     */
    public final EssayContextActivity.ContentHolder owner;

    public MoreMenuClickListener(EssayContextActivity.ContentHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final EssayContextActivity a = owner.activity;
        final ImageView anchor = a.findViewById(R.id.essay_context_delete);
        final String authorId = owner.activity.authorId;

        // "layout_inflater" is the name of the Context.LAYOUT_INFLATER_SERVICE system service.
        LayoutInflater inflater = (LayoutInflater) a.getSystemService("layout_inflater");
        View popView = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The inner AppHelper call receives the window, the popup view and a view id with its
        // visibility. Its return value becomes the first argument of the outer call, which also
        // takes the popup view and further ids and visibilities.
        AppHelper.setViewAndChildVisibility(
                AppHelper.setPopupBackgroundAndVisibility(
                        window,
                        popView,
                        R.id.essayontextcivity_view_four, View.GONE,
                        R.id.more_essay_four_report),
                View.VISIBLE, popView, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
        popView.findViewById(R.id.more_essay_four_report)
                .setOnClickListener(new EssayReportClickListener(a, window));

        // The label follows postHidden, Unhide or Hidethispost. HideEssayClickListener decides
        // what the tap does.
        if (a.postHidden)
            ((TextView) popView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        else
            ((TextView) popView.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);

        AppHelper.setTwoChildVisibilities(
                popView,
                R.id.more_essay_four_hied, View.VISIBLE,
                R.id.essayontextc_heid, View.VISIBLE);
        popView.findViewById(R.id.more_essay_four_hied)
                .setOnClickListener(new HideEssayClickListener(a, window));
        popView.findViewById(R.id.mycontext_set)
                .setOnClickListener(new InviteFriendsPopupClickListener(a, window));
        popView.findViewById(R.id.mycontext_feedback)
                .setOnClickListener(new EssayContextSendClickListener(a, window));

        popView.findViewById(R.id.more_essay)
                .setOnClickListener(new EssayContextHomeClickListener(a, window));

        // Favorite status
        try {
            // When isFavorite is absent, or getBoolean throws because it is not a boolean, the
            // label keeps its layout text. The FavoriteClickListener below is attached either way.
            if (a.articleDetail.has("isFavorite")) {
                if (a.articleDetail.getBoolean("isFavorite"))
                    ((TextView) popView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                else
                    ((TextView) popView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        popView.findViewById(R.id.more_essay_foussssr)
                .setOnClickListener(new FavoriteClickListener(a, window));

        // Hidden first, so the row appears only when the author check below passes.
        popView.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
        // Only the author sees the delete entry.
        if (authorId.equals(Application.instance2.getMemberId())) {
            AppHelper.setTwoChildVisibilities(popView,
                    R.id.essayontextcivity_view_three, View.VISIBLE,
                    R.id.essayontextcivity_view_two, View.VISIBLE);
            popView.findViewById(R.id.more_essay_three).setVisibility(View.VISIBLE);
        }
        ((TextView) popView.findViewById(R.id.more_essay_three)).setText(R.string.delete);
        popView.findViewById(R.id.more_essay_three)
                .setOnClickListener(new DeleteEssayClickListener(a, window));

        // Set before showAsDropDown, because a change of focusability on a PopupWindow that is
        // already showing takes effect only after an update.
        window.setFocusable(true);
        window.showAsDropDown(anchor);
    }
}
