/*
 * Click handler that ends the invite screen: each click calls finish on the activity given to the
 * constructor, whichever view was clicked.
 */
package app.dynamic.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

/**
 * 点击后关闭邀请界面。
 */
public class CancelClickListener implements View.OnClickListener {
    public final InvitereadmeActivity activity;

    public CancelClickListener(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
