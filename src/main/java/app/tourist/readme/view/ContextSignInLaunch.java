/*
 * Click handler that starts LoginActivity from TouristReadMeContextActivity. The Intent is
 * explicit, with the page as context and no extras or flags, and the page remains in the back
 * stack.
 */
package app.tourist.readme.view;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

/**
 * 功能: 跳转登录页面
 */
public class ContextSignInLaunch implements View.OnClickListener {
    public final TouristReadMeContextActivity activity;

    public ContextSignInLaunch(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, (Class<?>) LoginActivity.class));
    }
}
