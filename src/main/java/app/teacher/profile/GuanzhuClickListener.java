/*
 * Opens GuanzhuActivity from a ProfileFragment section. It passes the id from
 * Application.instance2 under "id" and hands the fragment's nickname and this listener's count to
 * AppHelper. Both the launch context and startActivity come from the section's fragment.
 */
package app.teacher.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.list.GuanzhuActivity;

// Click listener for guanzhu (followed)
public class GuanzhuClickListener implements View.OnClickListener {
    public final ProfileFragment.ProfileSection parent;
    /**
     * Forwarded under the "count" key by appendAndPutExtra; its value is whatever the creator of
     * the listener supplies.
     */
    public final int position;

    public GuanzhuClickListener(ProfileFragment.ProfileSection parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.fragment.getContext();
        Intent intent1 = new Intent(context, GuanzhuActivity.class);
        intent1.putExtra("id", Application.instance2.getId());

        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent1, "name", parent.fragment.nickname), position, "", intent1, "count");

        parent.fragment.startActivity(intent1);
    }
}
