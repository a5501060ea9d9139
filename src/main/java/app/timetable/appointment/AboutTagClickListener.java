/*
 * Opens the profile screen for the user id stored as a tag on the clicked view. The id goes to
 * IntroductionActivity as the "id" extra, started from the owner's activity.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class AboutTagClickListener implements View.OnClickListener {

    public final ContractDialogManager owner;

    public AboutTagClickListener(ContractDialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view must carry a tag under the R.string.Aboutlearning key; its toString value
        // becomes the id.
        String userId = v.getTag(R.string.Aboutlearning).toString();
        Intent intent = new Intent(owner.activity, IntroductionActivity.class);
        intent.putExtra("id", userId);
        owner.activity.startActivity(intent);
    }
}
