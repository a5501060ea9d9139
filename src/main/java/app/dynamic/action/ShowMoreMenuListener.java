/*
 * Builds and shows the more-actions popup for the essay in NociteEssayContextActivity, anchored
 * below the essay_context_delete image. Each menu row gets a listener that receives the host and
 * the popup, so that listener can close the popup after acting. The hide row's label follows
 * postHidden, and the favourite row's label follows the article's isFavorite. The delete rows are
 * made visible only when the essay's userId equals the signed-in member id.
 */
package app.dynamic.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import org.json.JSONException;

import app.helper.AppHelper;

public class ShowMoreMenuListener implements View.OnClickListener {
    public final NociteEssayContextActivity host;

    public ShowMoreMenuListener(NociteEssayContextActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        ImageView deleImageView = host.findViewById(R.id.essay_context_delete);
        final String userId = host.userId;

        LayoutInflater inflater = (LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent because the popup window becomes its container.
        final View layout = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        final PopupWindow window = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        View popupWindow = AppHelper.setPopupBackgroundAndVisibility(window, layout, R.id.essayontextcivity_view_four, View.GONE, R.id.more_essay_four_report);
        AppHelper.setViewAndChildVisibility(popupWindow, View.VISIBLE, layout, R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
        layout.findViewById(R.id.more_essay_four_report).setOnClickListener(new NociteEssayReportClickListener(host, window));
        // The label shows Unhide for a hidden post and the hide text otherwise; the same listener
        // handles both.
        if(host.postHidden){
            ((TextView) layout.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        }else {
            ((TextView) layout.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
        }
        AppHelper.setTwoChildVisibilities(layout, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
        layout.findViewById(R.id.more_essay_four_hied).setOnClickListener(new HidePostClickListener(host, window));
        layout.findViewById(R.id.mycontext_set).setOnClickListener(new InviteFriendsClickListener(host, window));
        layout.findViewById(R.id.mycontext_feedback).setOnClickListener(new NociteEssayEditClickListener(host, window));
        layout.findViewById(R.id.more_essay).setOnClickListener(new NociteEssayHomeListener(host, window));
        try {
            // The favourite label changes only when isFavorite is present. Without it, the
            // layout's own text stays.
            if (host.article.has("isFavorite")){
                if (host.article.getBoolean("isFavorite")){
                    ((TextView) layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
                }else {
                    ((TextView) layout.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
                }
            }
        } catch (JSONException e) {
            // A non-boolean isFavorite is printed and the label stays unchanged; the listener
            // below is still attached.
            e.printStackTrace();
        }
        layout.findViewById(R.id.more_essay_foussssr).setOnClickListener(new FavoriteToggleClickListener(host, window));
        // This divider is hidden first and shown again only for the owner below.
        layout.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
        final String sendId = Application.instance2.getMemberId();
        // userId must be non-null. For another user, this code leaves more_essay_three at the
        // layout's own visibility.
        if (userId.equals(sendId)) {
            AppHelper.setTwoChildVisibilities(layout, R.id.essayontextcivity_view_three, View.VISIBLE, R.id.essayontextcivity_view_two, View.VISIBLE);
            layout.findViewById(R.id.more_essay_three).setVisibility(View.VISIBLE);

        }
        ((TextView) layout.findViewById(R.id.more_essay_three)).setText(R.string.delete);
        // The delete listener is attached in every case; whether the row can be seen depends on
        // the owner check.
        layout.findViewById(R.id.more_essay_three).setOnClickListener(new DeleteArticleClickListener(host,window));
        // The popup is made focusable before it is shown so it gets key events such as back.
        window.setFocusable(true);
        window.showAsDropDown(deleImageView);
    }
}
