/*
 * Click handler that closes the activity's age dialog without saving anything. The birthday save
 * listener, by contrast, stores the picked date before dismissing the same dialog.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

public class EditInfoDismissClickListener implements View.OnClickListener {
    public final EditInformationActivity activity;

    public EditInfoDismissClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ageDialog.dismiss();
    }
}
