/*
 * Opens UserDynamicActivity for the logged-in member when a profile section is clicked. onClick
 * builds an Intent holding the member id under "id". It then passes the intent, the fragment's
 * nickname under "name", the position, an empty string and "count" to the AppHelper builders.
 * Finally it starts the activity from the section's fragment.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import app.helper.AppHelper;

public class DynamicClickListener implements View.OnClickListener {
    public final ProfileFragment.ProfileSection host;
    public final int position;

    public DynamicClickListener(ProfileFragment.ProfileSection host, int position) {
        this.position = position;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.fragment.getActivity(), UserDynamicActivity.class);
        intent.putExtra("id", Application.instance2.getMemberId());
        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent, "name", host.fragment.nickname), position, "", intent, "count");
        host.fragment.startActivity(intent);
    }
}
