/*
 * Fills OpeninvitationActivity with the logged-in member's own profile. runInBackground fetches it
 * through RemoteApi.getMemberProfile and emits the data text, or an empty string when the request
 * fails. onSuccess sets the nickname and avatar and the teaching and learning language lists
 * joined by the activity. It then stamps the current local time as the invitation time.
 */
package app.timetab.tasks;

import android.widget.ImageView;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.OpeninvitationActivity;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class OpenInvitationLoader extends BackgroundTask<String> {
    public final OpeninvitationActivity activity;

    public OpenInvitationLoader(OpeninvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> results) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = api.getMemberProfile();
        // Failure is marked by an empty string, not null, so the isNotEmpty check in onSuccess
        // leaves every view unchanged.
        String profile = httpResult.success ? httpResult.data.toString() : "";
        results.onNext(profile);
    }

    @Override
    public void onSuccess(String profile) {
        if (StringUtils.isNotEmpty(profile)) {
            try {
                JSONObject jsonObject = new JSONObject(profile);
                TextView invi_my_nickname = activity.findViewById(R.id.nickname);
                invi_my_nickname.setText(jsonObject.getString("nickname"));
                String image_photo = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"));
                // When the avatar converts to an empty URL, the bundled chan_icons drawable is
                // loaded into the same view instead.
                if (StringUtils.isNotEmpty(image_photo)) {
                    Glide.with(activity).load(image_photo).into((ImageView) activity.findViewById(R.id.user_icons));
                } else {
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.user_icons));
                }
                // Both teachLangs and learnLangs must be arrays. A missing one throws after the
                // nickname and avatar are set, but before either list or the time is filled.
                JSONArray teachLangs = jsonObject.getJSONArray("teachLangs");
                JSONArray learnLangs = jsonObject.getJSONArray("learnLangs");
                TextView invi_my_teachLangs = activity.findViewById(R.id.teachLangs);
                invi_my_teachLangs.setText(activity.joinStrings(teachLangs));
                TextView invi_my_learnLangs = activity.findViewById(R.id.learnLangs);
                invi_my_learnLangs.setText(activity.joinStrings(learnLangs));
                Date date = new Date();
                // The time shown is when the profile arrived, formatted as 24-hour HH:mm in the
                // device's default time zone and locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = "" + sdf.format(date);
                TextView invi_time = activity.findViewById(R.id.invitation_time);
                invi_time.setText(time);
            } catch (JSONException e) {
            }
        }
    }
}
