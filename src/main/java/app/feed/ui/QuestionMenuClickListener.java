/*
 * Opens a drop-down action menu under the clicked view for the item at index in a
 * HiddenPostsAdapter. It inflates favorites_pop_layout, hides two of its views and relabels one
 * entry as Unhide. Each of the three entries gets a listener built with the host, the popup and
 * the index.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class QuestionMenuClickListener implements View.OnClickListener {

    public final HiddenPostsAdapter host;
    public final int index;

    public QuestionMenuClickListener(HiddenPostsAdapter host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int i = index;
        // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) host.context.getSystemService("layout_inflater");
        View popupView = inflater.inflate(R.layout.favorites_pop_layout, null);
        // The popup sizes itself to the inflated layout in both directions.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View reportView = AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.mycontext_set, View.GONE, R.id.essayontextcivity_view_one);
        reportView.setVisibility(View.GONE);
        popupView.findViewById(R.id.mycontext_set).setOnClickListener(new PopupMessageClickListener(host, i, popupWindow));
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new PopupSendClickListener(host, popupWindow, i));
        ((TextView) popupView.findViewById(R.id.more_essay)).setText(R.string.Unhide);
        popupView.findViewById(R.id.more_essay).setOnClickListener(new UnsaveClickListener(host, popupWindow, i));
        // Focusable gives the popup input focus while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 0);
    }
}
