/*
 * Registers a third-party account with the selected id as the code, using the nickname, avatar,
 * openId and type held by EditMotherActivity. On success it saves the returned id and token as the
 * login state and restarts at MainActivity in a new task; on failure it shows the server's message
 * as a toast. The progress dialog opened by the row click is dismissed in both cases.
 */
package app.account.bind;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.EditMotherActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MotherSubmitSubscriber extends BackgroundTask {

    public final EditMotherActivity activity;
    public final String code;

    public MotherSubmitSubscriber(EditMotherActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String nickname = activity.nickname;
        String avatar = activity.avatar;
        String openId = activity.openId;
        String type = activity.type;
        HttpResult registerThirdParty;
        // The call holds the RemoteApi instance's lock, so it does not overlap other code that
        // synchronizes on the same instance, and it goes through a client created with a 10000
        // timeout value.
        synchronized (remoteApi) {
            registerThirdParty = ApiManager.withTimeout(10000).create(ThirdPartyApi.class)
                    .registerThirdParty(nickname, avatar, openId, type, code);
        }
        subscriber.onNext(registerThirdParty);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        activity.dismissProgressDialog();
        if (result.success) {
            // An empty data string skips saving the login state but still navigates; a JSON error
            // while reading id or token is only logged, and navigation still happens.
            if (StringUtils.isNotEmpty(result.data.toString())) {
                try {
                    JSONObject jsonObject = new JSONObject(result.data.toString());
                    InstanceRegistry.getInstance(RemoteApi.class).saveLoginState(jsonObject.getString("id"), jsonObject.getString("token"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("type", "LoginActivity");
            activity.startActivity(intent);
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
