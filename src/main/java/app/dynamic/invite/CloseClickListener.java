/*
 * Click handler for closing the invite screen: any click simply finishes the activity held from
 * construction, with no other state or checks.
 */
package app.dynamic.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

/**
 * 点击后关闭邀请界面。
 */
public class CloseClickListener implements View.OnClickListener {
    public final InvitereadmeActivity activity;

    public CloseClickListener(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
