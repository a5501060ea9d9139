/*
 * Opens IntroductionActivity for the user whose id the clicked view carries as a tag under the
 * R.string.Acceptedyourchatareservation key. The activity is started from the owner's activity.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class IntroductionClickListener implements View.OnClickListener {

    public final ContractDialogManager owner;

    public IntroductionClickListener(ContractDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be set on the view before the click; its toString value is sent as the "id"
        // extra.
        String userId = v.getTag(R.string.Acceptedyourchatareservation).toString();
        Intent introIntent = new Intent(owner.activity, IntroductionActivity.class);
        introIntent.putExtra("id", userId);
        owner.activity.startActivity(introIntent);
    }
}
