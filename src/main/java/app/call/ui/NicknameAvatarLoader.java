/*
 * Loads a user's personal profile in the background and fills the incoming-call screen's nickname
 * text and circular avatar. The background step emits the profile data as a string, or null when
 * the request fails, and onResult parses it as JSON. The avatar is processed only when non-empty.
 * Its converted URL is also stored in the static CallAcceptActivity.callerName field for other
 * code to read.
 */
package app.call.ui;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.CallAcceptActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;

public class NicknameAvatarLoader extends BackgroundTask {
    public final CallAcceptActivity activity;
    public final String userId;

    public NicknameAvatarLoader(CallAcceptActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(userId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object o) {
        String result = (String) o;
        try {
            // The nickname is set before "avatar" is read. If only the avatar key is missing, the
            // name still shows while the image load is skipped by the swallowed JSONException.
            JSONObject obj = new JSONObject(result);
            String nickname = obj.getString("nickname");
            ((TextView) activity.findViewById(R.id.nickname)).setText(nickname);
            String avatarRaw = obj.getString("avatar");
            if (StringUtils.isNotEmpty(avatarRaw)) {
                // The raw avatar value is turned into a loadable URL by MediaFiles.toImageUrlSafe
                // before Glide loads it into the avatar view.
                String url = MediaFiles.toImageUrlSafe(avatarRaw);
                CallAcceptActivity.callerName = url;
                AppLog.logError("___load_url___________", url + "___");
                Glide.with(activity).load(url).into((CircleImageView) activity.findViewById(R.id.avatar));
            }
        } catch (JSONException ignored) {
        }
    }
}
