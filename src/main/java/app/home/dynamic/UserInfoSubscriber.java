/*
 * Fetches the current member's profile and applies it to local storage, the dynamic screen and the
 * Tencent IM profile. runInBackground emits the response data as a string, or null when the
 * request failed. onResult parses it, updates NewdynamicPresenter.showShielding, saves profile
 * fields to the user_info preferences, shows the avatar and hands its URL to the list adapter,
 * sends avatar and nickname to IM, then sets userToken, userName and userId on ConfigHolder. A
 * missing field stops the sequence where it is read and keeps all earlier updates.
 */
package app.home.dynamic;

import com.bumptech.glide.Glide;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import app.fennodex.core.ConfigHolder;
import app.databinding.ProfileBaseBinding;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 背景任务用户个人信息，并且跟新当前会话用户信息
 */
public class UserInfoSubscriber extends BackgroundTask {
    public final NewdynamicPresenter owner;

    public UserInfoSubscriber(NewdynamicPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = remoteApi.getMemberProfile();
        s.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Without teachingState the static showShielding keeps its old value, which is
                // still saved to preferences below.
                if (jsonObject.has("teachingState")) {
                    NewdynamicPresenter.showShielding = jsonObject.getString("teachingState");
                }
                // A missing avatar throws here, so no preference is written and no screen element
                // changes.
                String avatar = jsonObject.getString("avatar");
                new PrefsStore("user_info").put("nickname", jsonObject.getString("nickname"));
                new PrefsStore("user_info").put("teachingState", NewdynamicPresenter.showShielding);
                new PrefsStore("user_info").put("avatar", avatar);

                // An empty avatar shows the bundled icon and leaves the adapter unchanged.
                if (StringUtils.isNotEmpty(avatar)) {
                    String imgUrl = MediaFiles.toImageUrlSafe(avatar);
                    Glide.with(owner.activity).load(imgUrl).into(owner.activity.getBinding().avatarView);
                    // The URL is stored on the adapter before it is refreshed, so row 0 shows the
                    // new value.
                    owner.activity.adapter.backgroundUrl = imgUrl;
                    owner.activity.adapter.notifyDataSetChanged();

                } else {
                    Glide.with(owner.activity).load(R.drawable.chan_icons).into(owner.activity.getBinding().avatarView);
                }
                // These two values are saved after the avatar is displayed. A missing createTime
                // therefore leaves the new avatar shown, neither time stored and the IM update
                // unsent.
                new PrefsStore("user_info").put("createTime", jsonObject.getString("createTime"));
                new PrefsStore("user_info").put("lastEvaluationTime", jsonObject.getString("lastEvaluationTime"));
                HashMap<String, Object> profileParams = new HashMap<>();
                profileParams.put("Tag_Profile_IM_Image", avatar);//profile avatar key
                profileParams.put("Tag_Profile_IM_Nick", jsonObject.getString("nickname"));//profile nickname key
                //设置自己的头像和昵称跟新到腾讯云上
                TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, new SilentImCallback(this));
                String learnLangsId = jsonObject.getString("learnLangsId");
                // If learnLangsId holds a JSON array, getString returns its JSON text: [] has
                // length 2 and skips the block. A plain string longer than 3 characters fails at
                // getJSONArray and ends the update.
                if (StringUtils.isNotEmpty(learnLangsId)&& learnLangsId.length()>3) {
                    jsonObject.getJSONArray("learnLangsId").getString(0);
                    jsonObject.getJSONArray("learnLangs").getString(0);
                    ConfigHolder.getInstance();
                    ConfigHolder.getInstance();
                }
                String nativeLangId = jsonObject.getString("nativeLangId");
                String nativeLang = jsonObject.getString("nativeLang");
                // the remaining fields are only read; a missing one ends the update
                ConfigHolder.getInstance();
                jsonObject.getString("atArea");
                ConfigHolder.getInstance();
                jsonObject.getString("fromArea");
                ConfigHolder.getInstance();
                jsonObject.getString("sex");
                ConfigHolder.getInstance();
                jsonObject.getString("cover");
                // Reached only if atArea, fromArea, sex and cover were all read. userToken is
                // given the avatar value, userName the nickname and userId the id.
                ConfigHolder.getInstance().userToken = jsonObject.getString("avatar");
                ConfigHolder.getInstance().userName = jsonObject.getString("nickname");
                ConfigHolder.getInstance().userId = jsonObject.getString("id");
                ConfigHolder.getInstance();
                jsonObject.getString("age");
                ConfigHolder.getInstance();
                jsonObject.getString("birthday");
                ConfigHolder.getInstance();
                jsonObject.getString("desc");
                ConfigHolder.getInstance();
                jsonObject.getString("video");
                ConfigHolder.getInstance();
                jsonObject.getString("second");
                ConfigHolder.getInstance();
                jsonObject.getString("audio");
                ConfigHolder.getInstance();
                ConfigHolder.getInstance();
                // Logged only when every read above succeeded. A failure goes to the empty catch
                // and leaves no log or message.
                AppLog.logError("__________nativeLang___________", nativeLangId + "________________"
                        + nativeLang);
            } catch (JSONException e) {

            }
        }
    }
}
