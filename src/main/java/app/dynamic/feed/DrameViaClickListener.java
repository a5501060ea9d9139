package app.dynamic.feed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;

/**
 * Opens MyDrameViaActivity from the popup menu, then dismisses the popup. It uses
 * fragment.getActivity(), so the fragment must still be attached.
 */
public class DrameViaClickListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final MatchListFragment fragment;

    public DrameViaClickListener(MatchListFragment fragment, PopupWindow popup) {
        this.popup = popup;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MyDrameViaActivity.class);
        fragment.startActivity(intent);
        popup.dismiss();
    }
}
