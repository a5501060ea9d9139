/*
 * A click handler that passes the tag stored under R.string.Acceptedyourchatareservation as the
 * "id" extra and starts IntroductionActivity from the held dialog activity.
 */
package invitation;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.MyinvationDialogActivity;

/**
 * listener to open the introduction activity for the id tagged on the clicked view
 */
public class AcceptedChatIntroListener implements View.OnClickListener {

    public final MyinvationDialogActivity activity;

    public AcceptedChatIntroListener(MyinvationDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The tag must be set under this exact key on the clicked view; without it toString throws
        // NullPointerException.
        String intentValue = view.getTag(R.string.Acceptedyourchatareservation).toString();
        activity.startActivity(new Intent(activity, IntroductionActivity.class).putExtra("id", intentValue));
    }
}
