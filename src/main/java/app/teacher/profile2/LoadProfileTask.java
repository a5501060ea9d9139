/*
 * Loads the member profile and routes the screen by teaching state. onResult copies
 * favoritesCount, desc, nickname and avatar into the MyTeacherPresenter, pushes nickname and
 * avatar to the Tencent IM profile, and stores teachingState in the user_info preferences. States
 * 1 and 3 replace this screen with MycontextActivity. State 2 fills the avatar, nickname and
 * native language views, configures the player and, when an intro video exists, wires the
 * controller listeners. Other states, or a missing teachingState, change nothing further.
 */
package app.teacher.profile2;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.tencent.imsdk.TIMFriendshipManager;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dramevia.listeners.media.MuteState;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class LoadProfileTask extends BackgroundTask {

    public final MyTeacherPresenter owner;

    public LoadProfileTask(MyTeacherPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getMemberProfile());
    }

    @Override
    public void onResult(Object item) {
        HttpResult result = (HttpResult) item;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                AppLog.logError("_______jsonObjectjsonObject__________", jsonObject.toString());
                // favoritesCount is optional and keeps its previous value when absent. desc,
                // nickname and avatar below are required: a missing one throws and skips
                // everything after it, including the IM update.
                if (jsonObject.has("favoritesCount")) {
                    owner.favoritesCount = jsonObject.getInt("favoritesCount");
                }
                owner.desc = jsonObject.getString("desc");
                owner.nickname = jsonObject.getString("nickname");
                owner.avatar = jsonObject.getString("avatar");

                HashMap<String, Object> profile = new HashMap<>();
                profile.put("Tag_Profile_IM_Nick", owner.nickname);
                profile.put("Tag_Profile_IM_Image", owner.avatar);
                // The callback only logs success, so an IM failure does not affect the rest of
                // this method.
                TIMFriendshipManager.getInstance().modifySelfProfile(profile, new ImUpdateCallback(this));

                if(jsonObject.has("teachingState")) {
                    String teachingState = jsonObject.getString("teachingState");
                    // Stored before branching, so the saved state is updated even when the
                    // activity finishes below.
                    new PrefsStore("user_info").put("teachingState", teachingState);
                    if (teachingState.equals("1")) {
                        owner.activity.startActivity(new Intent(owner.activity, MycontextActivity.class));
                        // Finishing right after the launch removes this screen from the back stack
                        // for states 1 and 3.
                        owner.activity.finish();
                    } else if (teachingState.equals("3")) {
                        owner.activity.startActivity(new Intent(owner.activity, MycontextActivity.class));
                        owner.activity.finish();
                    } else if (teachingState.equals("2")) {
                        // The avatar goes through MediaFiles.toImageUrl, while the video cover
                        // below is loaded as given.
                        String url = MediaFiles.toImageUrl(owner.avatar);
                        Glide.with(owner.activity).load(url).into(owner.activity.getBinding().teacherImageView);
                        owner.activity.getBinding().nicknameText.setText(owner.nickname);
                        owner.activity.getBinding().nativeLangText.setText(jsonObject.getString("nativeLang"));

                        // The settings are written on a template that is then passed to the
                        // PlayerConfig constructor; the video view receives the constructed
                        // object.
                        PlayerConfig template = new PlayerConfig();
                        template.autoRotate = true;
                        template.adaptCutout = true;
                        template.enableAudioFocus = true;
                        template.enableParallelPlay = true;
                        template.keepScreenOn = true;
                        PlayerConfig playerConfig = new PlayerConfig(template);
                        owner.activity.getBinding().videoView.setPlayerConfig(playerConfig);

                        // teachingQulification and its selfIntroVideo key are required in state 2.
                        // If either is missing, the views above stay filled but the player gets no
                        // URL or listeners.
                        JSONObject teachingQulification = jsonObject.getJSONObject("teachingQulification");
                        String selfIntroVideo = teachingQulification.getString("selfIntroVideo");
                        // An empty video string skips the URL, the thumbnail and all controller
                        // wiring, so the play and full-screen buttons get no listeners from here.
                        if (StringUtils.isNotEmpty(selfIntroVideo)) {
                            owner.activity.getBinding().videoView.setUrl(selfIntroVideo);
                            String videoCover = teachingQulification.getString("videoCover");
                            Glide.with(owner.activity).load(videoCover).into(owner.videoController.getThumb());

                            owner.videoController.setFullscreenVisibility(true);
                            // The play button starts selected when audio is not muted, matching
                            // the shared MuteState flag that PlayToggleClickListener flips.
                            owner.videoController.setOnplayButtonSelect(!MuteState.muted);
                            owner.videoController.setFullsetOncLiner(new PlayToggleClickListener(this));
                            owner.videoController.setOnfullScreenButtonOncliner(new FullScreenClickListener(this, selfIntroVideo));
                            owner.activity.getBinding().videoView.setVideoListener(new VideoEventListener(this));
                            // The controller is attached only after its listeners are set.
                            owner.activity.getBinding().videoView.setVideoController(owner.videoController);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
