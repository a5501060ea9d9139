/*
 * Opens MyXiangceActivity from a ProfileFragment section. It passes the id from
 * Application.instance2 under "id" and hands the fragment's nickname and this listener's count to
 * AppHelper. UserAlbumClickListener differs: it uses the shown teacher's id and name instead.
 */
package app.teacher.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.list.MyXiangceActivity;

// Click listener for my album
public class MyAlbumClickListener implements View.OnClickListener {
    public final ProfileFragment.ProfileSection parent;
    /**
     * Forwarded under the "count" key by appendAndPutExtra; its value comes from the creator of
     * the listener.
     */
    public final int position;

    public MyAlbumClickListener(ProfileFragment.ProfileSection parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = parent.fragment.getContext();
        Intent intent1 = new Intent(context, MyXiangceActivity.class);
        intent1.putExtra("id", Application.instance2.getId());

        AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent1, "name", parent.fragment.nickname), position, "", intent1, "count");

        parent.fragment.startActivity(intent1);
    }
}
