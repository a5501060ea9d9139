/*
 * Opens IntroductionActivity for the user id held in the clicked view's tag under the
 * R.string.accept key. The constructor's owner argument is kept in the helper field.
 */
package app.timetable.appointment;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class AcceptedTagClickListener implements View.OnClickListener {

    public final ContractDialogManager helper;

    public AcceptedTagClickListener(ContractDialogManager owner) {
        this.helper = owner;
    }

    @Override
    public void onClick(View v) {
        // The tag must be set before the click; its toString value is sent as the "id" extra.
        String user_id = v.getTag(R.string.accept).toString();
        Intent intent = new Intent(helper.activity, IntroductionActivity.class);
        intent.putExtra("id", user_id);
        helper.activity.startActivity(intent);
    }
}
