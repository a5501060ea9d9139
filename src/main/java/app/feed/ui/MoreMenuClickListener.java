/*
 * Builds and shows a popup menu of actions for one read-aloud post, anchored below the tapped
 * view. The post's "id", "memberId" and "isFavorite" entries choose which rows appear and what
 * they say. Each row gets its own listener, and each listener receives the same PopupWindow so it
 * can close the menu after acting. The delete row is offered only when the post's member id equals
 * the current member's id. The save row's label and listener reflect the favorite state as it was
 * when the menu opened.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import java.util.HashMap;

public class MoreMenuClickListener implements View.OnClickListener{
    public final ReadMeFeedAdapter host;
    public final HashMap itemMap;
    public final int index;

    public MoreMenuClickListener(ReadMeFeedAdapter adapter, HashMap map, int i) {
        this.host = adapter;
        this.itemMap = map;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        // A missing "id" or "memberId" entry throws NullPointerException at toString, and no popup
        // is shown.
        String id = itemMap.get("id").toString();
        String memberId = itemMap.get("memberId").toString();
        HashMap map = itemMap;
        int i = index;
        // The layout is inflated with no parent, so its root layout params are not applied and the
        // popup's WRAP_CONTENT sizes govern.
        View view = ((LayoutInflater) host.activity.getSystemService("layout_inflater"))
                .inflate(R.layout.essayontextctivity_dialog_layout, null);
        PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These calls pass GONE for the separator views two, three and four, so the optional rows
        // below start hidden.
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, view, R.id.essayontextcivity_view_two, View.GONE,
                R.id.essayontextcivity_view_three), View.GONE, view, R.id.essayontextcivity_view_four, View.GONE);

        // Only the author of the post gets the delete option; for anyone else that row keeps its
        // default state.
        if (memberId.equals(Application.instance2.getMemberId())){
            AppHelper.setTextAndChildVisibility((TextView) AppHelper.setChildVisibility(view, R.id.essayontextcivity_view_two, View.VISIBLE, R.id.more_essay_three),
                    R.string.delete, view, R.id.more_essay_three, View.VISIBLE);
            view.findViewById(R.id.more_essay_three).setOnClickListener(new ReadMeDeleteMenuClickListener(host, id, popupWindow));
        }

        TextView sharshieoeding = view.findViewById(R.id.mycontext_set);
        sharshieoeding .setText(R.string.Talkeershareittofriends);
        TextView pronunciationpractice = view.findViewById(R.id.mycontext_feedback);
        pronunciationpractice.setText(R.string.Pronunciationpractice);
        TextView pronunciationpractiseMore = view.findViewById(R.id.more_essay);
        // The "view more" row is given GONE here, but it still gets a listener below.
        AppHelper.setTextAndChildVisibility(pronunciationpractiseMore, R.string.Toviewmorepronunciationpractice, view,
                R.id.more_essay, View.GONE);
        view.findViewById(R.id.mycontext_set).setOnClickListener(new ReadMeInviteClickListener(host, id, popupWindow));
        view.findViewById(R.id.mycontext_feedback).setOnClickListener(new PopupSendReadClickListener(host, popupWindow));
        view.findViewById(R.id.more_essay).setOnClickListener(new PopupTabListener(host, popupWindow));

        // The report row and its separator are passed VISIBLE for every post, including the
        // viewer's own.
        AppHelper.setViewAndChildVisibility(view.findViewById(R.id.more_essay_four_report), View.VISIBLE, view,
                R.id.essayontextcivity_view_fousssr_report, View.VISIBLE);
        view.findViewById(R.id.more_essay_four_report).setOnClickListener(new ReadMeFeedReportClickListener(host,memberId,id,popupWindow));

        // The hide row and its separator are also passed VISIBLE, and they use the index and map
        // captured when the menu opened.
        AppHelper.setTwoChildVisibilities(view, R.id.more_essay_four_hied, View.VISIBLE, R.id.essayontextc_heid, View.VISIBLE);
        view.findViewById(R.id.more_essay_four_hied).setOnClickListener(new PopupItemClickListener(host, i, map, popupWindow));

        // The cast unboxes a Boolean, so a missing or non-boolean "isFavorite" entry throws before
        // the popup is shown.
        boolean isFavorite = (boolean) map.get("isFavorite");
        if (isFavorite){
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        }else{
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        // The listener receives the favorite flag read above, so it acts on the state shown in the
        // label.
        view.findViewById(R.id.more_essay_foussssr).setOnClickListener(new PopupActionListener(host, isFavorite, map, i, popupWindow));

        // The popup must be focusable before it is shown for the setting to take effect on that
        // display.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
    }
}
