/*
 * Click handler on the TouristReadMeContextActivity page that starts LoginActivity with a plain
 * explicit Intent; nothing about the current item is passed, and the page is not finished.
 */
package app.tourist.readme.view;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

/**
 * 功能: 点击跳转登录
 */
public class ContextLoginOnClick implements View.OnClickListener {
    public final TouristReadMeContextActivity activity;

    public ContextLoginOnClick(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, (Class<?>) LoginActivity.class));
    }
}
