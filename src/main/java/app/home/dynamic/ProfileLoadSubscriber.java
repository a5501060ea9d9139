/*
 * Loads the signed-in member's profile and copies it to the user_info preferences, the home avatar
 * view, the IM self profile, the home label and the shared ConfigHolder. Fields are read in a
 * fixed order inside one try block. Each getString throws when its key is absent, so a missing key
 * silently skips every later step while earlier writes stay. A failed request arrives as null and
 * changes nothing.
 */
package app.home.dynamic;

import android.graphics.Color;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.ConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ProfileLoadSubscriber extends BackgroundTask {

    public final HomePresenter owner;

    public ProfileLoadSubscriber(HomePresenter presenter) {
        owner = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberProfile();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String)result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject profile = new JSONObject(data);
                // teachingState is optional. If it is absent, HomePresenter.defaultType keeps its
                // previous value, and that value is still stored below.
                if (profile.has("teachingState")) {
                    HomePresenter.defaultType = profile.getString("teachingState");

                }
                // avatar and nickname must both exist, or nothing at all is saved.
                String avatar = profile.getString("avatar");
                new PrefsStore("user_info").put("nickname", profile.getString("nickname"));

                new PrefsStore("user_info").put("teachingState", HomePresenter.defaultType);
                new PrefsStore("user_info").put("avatar", avatar);
                // A non-empty avatar is converted to a loadable URL and drawn with a white 2-unit
                // border. An empty one falls back to the bundled drawable.
                if (StringUtils.isNotEmpty(avatar)) {
                    String img =MediaFiles.toImageUrlSafe(avatar);
                    Glide.with(owner.activity).load(img).into(owner.activity.getBinding().avatarImage);
                    owner.activity.getBinding().avatarImage.setBorderColor(Color.WHITE);
                    owner.activity.getBinding().avatarImage.setBorderWidth(2);
                } else {
                    Glide.with(owner.activity).load(R.drawable.chan_icons).into(owner.activity.getBinding().avatarImage);
                }
                new PrefsStore("user_info").put("createTime", profile.getString("createTime"));
                new PrefsStore("user_info").put("lastEvaluationTime", profile.getString("lastEvaluationTime"));

                HashMap<String, Object> map = new HashMap<>();
                map.put("Tag_Profile_IM_Image", avatar);
                map.put("Tag_Profile_IM_Nick", profile.getString("nickname"));
                // Copies the avatar and nickname into the IM SDK's self profile under its tag
                // keys; EmptyImCallback receives the outcome.
                TIMFriendshipManager.getInstance().modifySelfProfile(map, new EmptyImCallback(this));

                String learnLangsId = profile.getString("learnLangsId");
                // getString returns an array value as its JSON text, so the length test over 3
                // skips short texts such as "[]" or "[5]". The reads below then throw if the value
                // is not an array or is empty.
                if (StringUtils.isNotEmpty(learnLangsId) && learnLangsId.length() > 3) {
                    // read only; a missing entry ends the update
                    profile.getJSONArray("learnLangsId").getString(0);
                    profile.getJSONArray("learnLangs").getString(0);
                }
                // The label uses the static NewHomActivity2.professorName, not the value parsed
                // above.
                owner.activity.getBinding().backText.setText(owner.activity.getString(R.string.tudsdstors) + " : " + NewHomActivity2.professorName);
                // These two values are used only in the log line at the end.
                String nativeLangId = profile.getString("nativeLangId");
                String nativeLang = profile.getString("nativeLang");

                // These reads store nothing. They only stop the update, before the ConfigHolder
                // writes, when a key is missing.
                profile.getString("atArea");
                profile.getString("fromArea");
                profile.getString("sex");
                profile.getString("cover");

                // ConfigHolder gets the avatar value as userToken, the nickname as userName and
                // the profile id as userId.
                ConfigHolder.getInstance().userToken = profile.getString("avatar");
                ConfigHolder.getInstance().userName = profile.getString("nickname");
                ConfigHolder.getInstance().userId = profile.getString("id");
                // From here on, the reads only matter when a key is missing; by then the
                // ConfigHolder fields are already set.
                profile.getString("age");
                profile.getString("birthday");
                profile.getString("desc");
                profile.getString("video");
                profile.getString("second");
                profile.getString("audio");

                AppLog.logError("__________nativeLang___________", nativeLangId + "________________" + nativeLang);
            } catch (JSONException e) {

            }
        }
    }
}
