/*
 * Opens the add-education screen from the education list, or shows the Maxeducationexperiences
 * alert once the list is full.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.AddEducationActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;

public class EducationAddClickListener implements View.OnClickListener {

    public final EducationListActivity activity;

    public EducationAddClickListener(EducationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ten entries is the cap: with 9 items the add screen opens, and with 10 or more only the
        // alert appears.
        if (activity.items.size() < 10) {
            Intent intent = new Intent(activity, AddEducationActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showAlert(activity.getString(R.string.Maxeducationexperiences));
        }
    }
}
