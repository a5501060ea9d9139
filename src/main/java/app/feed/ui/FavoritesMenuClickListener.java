/*
 * On click, inflates a favorites popup and anchors it directly below the clicked view. Its three
 * entries (mycontext_set, mycontext_feedback and more_essay) each get a separate listener built
 * from the adapter, the row position and the popup, so each handler can act on that favorite and
 * close the popup.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

public class FavoritesMenuClickListener implements View.OnClickListener {

    public final FavoritesAdapter activity;
    public final int position;

    public FavoritesMenuClickListener(FavoritesAdapter activity, int position) {
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(View v) {

        FavoritesAdapter activity;
        activity= this.activity;
        int position;
        position= this.position;
        // The adapter's context supplies the inflater, so the popup uses that context's theme.
        LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vPopupWindow = inflater.inflate(R.layout.favorites_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(vPopupWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable popup close on an outside touch on older
        // Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        View fuViBok = vPopupWindow.findViewById(R.id.mycontext_set);
        fuViBok.setOnClickListener(new ShareFavoriteClickListener(activity, position, popupWindow));

        View fuViHui = vPopupWindow.findViewById(R.id.mycontext_feedback);
        fuViHui.setOnClickListener(new PopupDismissListener(activity, popupWindow, position));

        View moreEssay = vPopupWindow.findViewById(R.id.more_essay);
        moreEssay.setOnClickListener(new UnsavePromptClickListener(activity, popupWindow, position));


        popupWindow.setFocusable(true);

        // Shown below the anchor with zero x and y offset.
        popupWindow.showAsDropDown(v, 0, 0);
    }


}
