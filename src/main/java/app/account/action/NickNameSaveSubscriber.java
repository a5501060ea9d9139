/*
 * Saves a nickname that passed the server check. runInBackground sends it as the nickname profile
 * field and emits the HttpResult. On success, onResult refreshes the member info and stores the
 * nickname in the user_info preferences. It then pushes the nickname to the Tencent IM profile as
 * Tag_Profile_IM_Nick and closes the name screen. On failure, it shows the response data as a long
 * toast and leaves the screen open.
 */
package app.account.action;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditNameActivity;
import com.tencent.imsdk.TIMFriendshipManager;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class NickNameSaveSubscriber extends BackgroundTask {
    public final EditNameActivity activity;
    public final String nickname;

    public NickNameSaveSubscriber(EditNameActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class)
                .updateProfileField("nickname", nickname);
        subscriber.onNext(r);
    }

    @Override
    public void onResult(Object result) {
        HttpResult r = (HttpResult) result;
        if (r.success) {
            try {
                // The member id is passed as both arguments. Any exception is only printed, so the
                // local save and the IM update still run.
                InstanceRegistry.getInstance(RemoteApi.class).saveMemberInfo(Application.instance2.getMemberId(), Application.instance2.getMemberId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            new PrefsStore("user_info").put("nickname", nickname);
            HashMap<String, Object> profile = new HashMap<>();
            //设置用户名
            profile.put("Tag_Profile_IM_Nick", nickname);
            //上传用户名
            TIMFriendshipManager.getInstance().modifySelfProfile(profile, new EmptyImCallback(this));
            // EmptyImCallback ignores both outcomes, and the screen closes right away without
            // waiting for the IM update.
            activity.finish();
        } else {
            AppUtils2.showLongToastText(r.data.toString());
        }
    }
}
