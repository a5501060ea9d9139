/*
 * Loads the current member's profile, saves the nickname to the user_info preferences, and shows
 * the avatar on the share image while starting the share item's animated background. In every case
 * it then goes on to load the dynamic list. The profile request emits its data as a string, or
 * null when the request failed.
 */
package app.list.task;

import android.graphics.drawable.AnimationDrawable;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class UserInfoLoadTask extends BackgroundTask {

    public final UserDynamicActivity activity;

    public UserInfoLoadTask(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        // A null or empty profile skips only the profile display; loadDynamicList below still
        // runs.
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject obj = new JSONObject(str);
                String avatar = obj.getString("avatar");
                String nickname = obj.getString("nickname");

                // The nickname is saved before the avatar check, so it is stored even when the
                // avatar is empty.
                new PrefsStore("user_info").putString("nickname", nickname);

                if (StringUtils.isNotEmpty(avatar)) {
                    String s = MediaFiles.toImageUrlSafe(avatar);
                    // The adapter's bannerUrl gets the same converted URL that Glide loads into
                    // the share image, and the adapter is redrawn below.
                    activity.adapter.bannerUrl = s;
                    Glide.with(activity).load(s).into(activity.shareImageView);
                    // The background has to be set from this resource before the cast to
                    // AnimationDrawable, because the cast and start act on whatever drawable the
                    // item now has.
                    activity.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
                    ((AnimationDrawable) activity.shareItemView.getBackground()).start();
                    activity.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
            }
        }
        // This runs after the profile step whether parsing succeeded, failed or was skipped.
        UserDynamicActivity.loadDynamicList(activity);
    }
}
