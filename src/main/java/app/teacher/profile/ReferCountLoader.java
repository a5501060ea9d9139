/*
 * Fetches the recruit count and decides which invite views of the ProfileFragment are visible. The
 * expanded flag, fixed at construction, picks the mode. When it is true, the coins icon and the
 * invite and new-users layouts are shown and friendsInviteLayout is hidden, whatever the count.
 * When it is false, the count decides between the referral layout and the coins layout.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReferCountLoader extends BackgroundTask {
    public final boolean expanded;
    public final ProfileFragment fragment;
    public ReferCountLoader(ProfileFragment fragment, boolean expanded) {super(); this.fragment = fragment; this.expanded = expanded; }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRecruitCount();
        String re = null;
        if (result.success) {
            re = result.data.toString();
        }
        subscriber.onNext(re);
    }

    @Override
    public void onResult(Object item) {
        String result = (String) item;
        // A failed request emits null, so no view changes.
        if (StringUtils.isNotEmpty(result)){
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getInt also accepts a numeric string such as "3"; a missing or non-numeric
                // "count" throws, and the views stay as they were.
                int count = jsonObject.getInt("count");
                if (expanded) {
                    fragment.coinsIcon.setVisibility(View.VISIBLE);
                    fragment.inviteLayout.setVisibility(View.VISIBLE);
                    fragment.newUsersLayout.setVisibility(View.VISIBLE);
                    fragment.friendsInviteLayout.setVisibility(View.GONE);
                } else {
                    // friendsInviteLayout is shown first and hidden again below when count is
                    // positive, so it stays visible only for a count of zero or less.
                    fragment.friendsInviteLayout.setVisibility(View.VISIBLE);
                    if (count >0 ){
                        fragment.inviteText.setText(R.string.Referusers);
                        // The listener keeps this loader so it can reach the fragment when
                        // clicked.
                        fragment.inviteText.setOnClickListener(new InviteFriendsClickListener(this));
                        fragment.coinsIcon.setVisibility(View.GONE);
                        fragment.inviteLayout.setVisibility(View.VISIBLE);
                        fragment.newUsersLayout.setVisibility(View.VISIBLE);
                        fragment.friendsInviteLayout.setVisibility(View.GONE);
                    }else {
                        // With a count of zero or less, only the coins icon and
                        // friendsInviteLayout remain shown.
                        fragment.coinsIcon.setVisibility(View.VISIBLE);
                        fragment.inviteLayout.setVisibility(View.GONE);
                        fragment.newUsersLayout.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
