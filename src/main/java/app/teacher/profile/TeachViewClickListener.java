/*
 * Opens UserTeachViewActivity for the logged-in member when a profile section is clicked. onClick
 * puts the member id under "id". It then passes the intent, the fragment's nickname under "name",
 * the position, an empty string and "count" to the AppHelper builders. Finally it starts the
 * activity from the section's fragment.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.list.UserTeachViewActivity;

import app.helper.AppHelper;

public class TeachViewClickListener implements View.OnClickListener {
    public final int position;
    public final ProfileFragment.ProfileSection host;

    public TeachViewClickListener(ProfileFragment.ProfileSection host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.fragment.getActivity(), UserTeachViewActivity.class);
        intent.putExtra("id", Application.instance2.getMemberId());
        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent, "name", host.fragment.nickname), position, "", intent, "count");
        this.host.fragment.startActivity(intent);
    }
}
