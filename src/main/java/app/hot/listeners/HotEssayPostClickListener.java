/*
 * Starts the essay composer, Send_Essay_Activity, from HotEssayActivity with no extras attached.
 * It matches EssayPostClickListener in behaviour.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;

public class HotEssayPostClickListener implements View.OnClickListener {
    public final HotEssayActivity activity;

    public HotEssayPostClickListener(HotEssayActivity hotEssayActivity) {
        this.activity = hotEssayActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Send_Essay_Activity.class));
    }
}
