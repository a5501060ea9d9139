/*
 * Click handler that LanguageVideoFragment attaches to the single entry of its more-menu popup; it
 * holds the fragment, which starts the activity, and the popup it closes.
 */
package app.dynamic.feed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;

/**
 * Opens MyDrameViaActivity from the fragment, then dismisses the popup this entry lives in.
 */
public class MyDrameViaClickListener implements View.OnClickListener {
    public final LanguageVideoFragment fragment;
    public final PopupWindow popup;
    public MyDrameViaClickListener(LanguageVideoFragment fragment, PopupWindow popup) {
        this.fragment = fragment;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        // The fragment's host activity serves as the Intent context; the popup is closed only
        // after the start call returns.
        fragment.startActivity(new Intent(fragment.getActivity(), MyDrameViaActivity.class));
        popup.dismiss();
    }
}
