/*
 * Fetches the signed-in member's profile in the background. On the result callback it saves the
 * nickname to the user_info prefs store and, when an avatar is present, passes its image URL to
 * the activity's adapter as the banner and redraws it.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class DynamicUserInfoLoadTask extends BackgroundTask<String> {
    public final DynamicActivity
            activity;

    public DynamicUserInfoLoadTask(DynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult<JSONObject> res = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        // A failed call emits null, and the result callback then does nothing.
        subscriber.onNext(res.success ? res.data.toString() : null);
    }

    @Override
    public void onResult(String s) {
        if (StringUtils.hasText(s)) {

            try {
                JSONObject jsonObject = new JSONObject(s);
                // Logs the whole profile JSON as an error-level entry.
                AppLog.logError("toString_____1_", jsonObject.toString());
                // The avatar is read first, so a reply without an avatar key throws before the
                // nickname is saved, and the error is ignored.
                String avatar = jsonObject.getString("avatar");
                PrefsStore prefsStore = new PrefsStore("user_info");
                prefsStore.put("nickname", jsonObject.getString("nickname"));
                // An empty avatar leaves the banner URL as it was.
                if (StringUtils.hasText(avatar)) {
                    String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
                    activity.adapter.bannerUrl = avatarUrl;
                    activity.adapter.notifyDataSetChanged();
                }

            } catch (
                    JSONException ignored) {

            }
        }
    }
}
