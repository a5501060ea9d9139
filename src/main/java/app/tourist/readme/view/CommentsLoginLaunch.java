/*
 * Click handler that starts LoginActivity from the TourisReadMeComments page; the page stays in
 * the back stack, and the Intent carries no extras, so login receives no context about the
 * comment.
 */
package app.tourist.readme.view;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

/**
 * 功能: 打开登录页面
 */
public class CommentsLoginLaunch implements View.OnClickListener {
    public final TourisReadMeComments activity;

    public CommentsLoginLaunch(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, (Class<?>) LoginActivity.class));
    }
}
