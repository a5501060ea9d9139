/*
 * Click handler that opens SelectQuhaoActivity for a result with extra "type" set to "1". The
 * reply comes back to AreacodeActivity's onActivityResult under request code 31.
 */
package app.presentation.actions;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.AreacodeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SelectQuhaoActivity;

public class AreacodeSelectListener implements View.OnClickListener {

    public final AreacodeActivity activity;

    public AreacodeSelectListener(AreacodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, SelectQuhaoActivity.class).putExtra("type", "1"), 31);
    }
}
