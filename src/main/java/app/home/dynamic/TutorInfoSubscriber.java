/*
 * Fetches the current member's profile and applies it to local state, the home screen and the
 * Tencent IM profile. runInBackground emits the response data as a string, or null when the
 * request failed. onResult parses it and, in order, updates NewHomePresenter.defaultType, writes
 * profile fields to the user_info preferences, shows the avatar, sends avatar and nickname to IM,
 * fills the tutors labels and finally sets userToken, userName and userId on ConfigHolder. A
 * missing key stops the sequence at that point and leaves the earlier steps applied.
 */
package app.home.dynamic;

import android.graphics.Color;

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
import app.databinding.ListRefreshBinding2;

import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 背景任务用户个人信息，仅用于更新当前会话用户信息
 */
public class TutorInfoSubscriber extends BackgroundTask {
    public final NewHomePresenter owner;

    public TutorInfoSubscriber(NewHomePresenter owner) {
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
                // Without teachingState the static defaultType keeps its previous value, and that
                // old value is what gets written to preferences below.
                if (jsonObject.has("teachingState"))
                    NewHomePresenter.defaultType = jsonObject.getString("teachingState");
                // A missing avatar throws here, before any preference is written or any view
                // changes.
                String avatar = jsonObject.getString("avatar");
                new PrefsStore("user_info").put("nickname", jsonObject.getString("nickname"));
                new PrefsStore("user_info").put("teachingState", NewHomePresenter.defaultType);
                new PrefsStore("user_info").put("avatar", avatar);

                // Only a non-empty avatar is loaded as a URL and given the white border of width
                // 2. Otherwise the bundled chan_icons drawable is shown.
                if (StringUtils.isNotEmpty(avatar)) {
                    String imgUrl = MediaFiles.toImageUrlSafe(avatar);
                    Glide.with(owner.activity).load(imgUrl).into(owner.activity.getBinding().avatarImage);
                    owner.activity.getBinding().avatarImage.setBorderColor(Color.WHITE);
                    owner.activity.getBinding().avatarImage.setBorderWidth(2);
                } else {
                    Glide.with(owner.activity).load(R.drawable.chan_icons).into(owner.activity.getBinding().avatarImage);
                }
                new PrefsStore("user_info").put("createTime", jsonObject.getString("createTime"));
                new PrefsStore("user_info").put("lastEvaluationTime", jsonObject.getString("lastEvaluationTime"));
                HashMap<String, Object> profileParams = new HashMap<>();
                profileParams.put("Tag_Profile_IM_Image", avatar);//profile avatar key
                profileParams.put("Tag_Profile_IM_Nick", jsonObject.getString("nickname"));//profile nickname key
                //设置自己的头像和昵称跟新到腾讯云上
                TIMFriendshipManager.getInstance().modifySelfProfile(profileParams, new SilentImCallbackAlt(this));
                String learnLangsId = jsonObject.getString("learnLangsId");
                // When learnLangsId is a JSON array, getString yields its JSON text. An empty
                // array [] has length 2 and skips the block, while ["12"] has length 6 and enters
                // it. A plain string longer than 3 characters makes getJSONArray throw and ends
                // the update.
                if (StringUtils.isNotEmpty(learnLangsId) && learnLangsId.length() > 3) {
                    jsonObject.getJSONArray("learnLangsId").getString(0);
                    jsonObject.getJSONArray("learnLangs").getString(0);
                    ConfigHolder.getInstance();
                    ConfigHolder.getInstance();
                }

                // Both labels use the activity's current tutorsInfo, not a field of this profile.
                owner.activity.getBinding().tutorsText.setText(owner.activity.getString(R.string.tutors) + " : " + owner.activity.tutorsInfo);
                owner.activity.getBinding().tutorsFilterText.setText(owner.activity.getString(R.string.tutors) + " : " + owner.activity.tutorsInfo);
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
                // ConfigHolder is updated only if atArea, fromArea, sex and cover were all read.
                // userToken receives the avatar value.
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
                // This log runs only when every read above succeeded.
                AppLog.logError("__________nativeLang___________", nativeLangId + "________________"
                        + nativeLang);
            } catch (JSONException e) {
                // Any missing or mistyped field ends up here. Only the message is logged, and
                // everything applied before the failure stays.
                AppLog.logError("TutorInfoSubscriber", "profile update stopped: " + e.getMessage());
            }
        }
    }
}
