/*
 * Opens SendReadActivity from HotFrmActivity with no extras. This differs from
 * FrmPostClickListener, which opens the question composer.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotFrmActivity;

public class HotFrmPostClickListener implements View.OnClickListener {
    public final HotFrmActivity activity;

    public HotFrmPostClickListener(HotFrmActivity hotFrmActivity) {
        this.activity = hotFrmActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,SendReadActivity.class));
    }
}
