/*
 * Opens FfensiListActivity from the owning ProfileSection's fragment with the id from
 * Application.instance2, then passes the fragment nickname and the stored position on through the
 * AppHelper calls.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.list.FfensiListActivity;

import app.helper.AppHelper;

public class FfensiListClickListener implements View.OnClickListener {
    public final ProfileFragment.ProfileSection owner;
    public final int position;

    public FfensiListClickListener(ProfileFragment.ProfileSection owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.fragment.getActivity(), FfensiListActivity.class);
        intent.putExtra("id", Application.instance2.getId());
        // The "name" extra is the fragment nickname at click time, while position goes in beside
        // the "count" key and was fixed when this listener was constructed.
        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent, "name", owner.fragment.nickname), position, "", intent, "count");
        owner.fragment.startActivity(intent);
    }
}
