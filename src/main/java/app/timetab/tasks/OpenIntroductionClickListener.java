/*
 * Click handler that opens IntroductionActivity from the NewBookingLoader's activity, passing that
 * activity's partnerId as the "id" extra. The id is read at click time, not when the listener is
 * built.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class OpenIntroductionClickListener implements View.OnClickListener {
    public final NewBookingLoader host;

    public OpenIntroductionClickListener(NewBookingLoader host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.startActivity(new Intent(host.activity, IntroductionActivity.class).putExtra("id", host.activity.partnerId));
    }
}
