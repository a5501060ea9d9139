/*
 * Runs the second step of a social login once the server has found an account.
 * ThirdPartyLogin.checkThirdPartyLogin constructs it with the id from the lookup response and
 * passes that whole response as userInfo. The "vLoginRes" object inside userInfo supplies the id
 * and token used in both branches. runInBackground calls getBindedInfoById and emits the
 * HttpResult. onResult casts the result back and either opens BindPhoneActivity or saves the login
 * state and restarts MainActivity as a fresh task.
 */
package account.login;

import android.content.Intent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LoginCallback extends BackgroundTask{

    /**
     * The presenter that started the login; its public activity field is the WelcomeActivity used
     * for intents and for the progress dialog.
     */
    public final ThirdPartyLogin owner;
    public final String userId;
    public final JSONObject userInfo;
    public final String nickname;
    public final String avatar;
    public final String openId;
    public final String loginType;

    public LoginCallback(ThirdPartyLogin owner, String userId, JSONObject userInfo, String nickname, String avatar, String openId, String loginType) {
        this.owner = owner;
        this.userId = userId;
        this.userInfo = userInfo;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        this.loginType = loginType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.getBindedInfoById(userId));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult httpResult=(HttpResult) obj;
        android.util.Log.e("_____asdsadsadsadasd__", httpResult.data.toString());
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                // getBoolean throws JSONException if "isBinded" is missing or not a boolean, and
                // the outer catch then only prints it, so no screen opens.
                boolean  ifbinded = jsonObject.getBoolean("isBinded");
                if(!ifbinded){
                    Intent intent = new Intent(owner. activity, BindPhoneActivity.class);
                    // Type "1" marks an existing account: unlike the type "2" launch in
                    // checkThirdPartyLogin, this intent also carries the server-issued id and
                    // token.
                    intent.putExtra("type","1");
                    intent.putExtra("nickname",nickname);
                    intent.putExtra("avater",avatar);
                    intent.putExtra("openId",openId);
                    intent.putExtra("logintype",loginType);
                    JSONObject jsonObject1 = userInfo.getJSONObject("vLoginRes");
                    intent.putExtra("id",jsonObject1.getString("id"));
                    intent.putExtra("token",jsonObject1.getString("token"));
                    owner. activity. startActivity(intent);
                }else{
                    try {
                        JSONObject jsonObject1 = userInfo.getJSONObject("vLoginRes");
                        // The login state is saved before MainActivity starts; if vLoginRes can't
                        // be read, the exception is only printed and navigation still goes ahead.
                        InstanceRegistry.getInstance(RemoteApi.class).saveLoginState(jsonObject1
                                .getString("id"),jsonObject1.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    owner. activity. dismissProgressDialog();
                    Intent intent = new Intent(owner. activity, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK drops the welcome and login screens, so
                    // Back can't return to them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("type","LoginActivity");
                    owner. activity. startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
