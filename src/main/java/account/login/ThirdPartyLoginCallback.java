/*
 * Finishes a third-party login for a user the server already knows. It asks whether that user id
 * is bound to a phone, then either opens BindPhoneActivity to bind one, or saves the login and
 * opens MainActivity. LoginPresenter.loginThirdParty creates it with the user id and the full
 * lookup response; that response's vLoginRes object supplies the id and token used in both
 * branches. runInBackground emits the raw HttpResult, and onResult branches on it using the
 * presenter's activity.
 */
package account.login;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class ThirdPartyLoginCallback extends BackgroundTask {

    public final LoginPresenter presenter;
    public final String avatar;
    public final String loginType;
    public final String nickname;
    /**
     * The whole getUserByOpenId response; only its vLoginRes object is read, for id and token.
     */
    public final JSONObject loginResponse;
    public final String openId;
    /**
     * The same value as vLoginRes.id in loginResponse; here it drives the bound-phone query.
     */
    public final String userId;

    public ThirdPartyLoginCallback(final LoginPresenter presenter,
                            final String userId,
                            final JSONObject loginResponse,
                            final String argNickname,
                            final String argLoginAvatar,
                            final String openId,
                            final String loginType) {
        this.presenter = presenter;
        this.userId = userId;
        this.loginResponse = loginResponse;
        nickname = argNickname;
        avatar = argLoginAvatar;
        this.openId = openId;
        this.loginType = loginType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult is emitted even on failure, so onResult decides what to show.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getBindedInfoById(userId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object resultObj) {
        HttpResult result = (HttpResult) resultObj;
        Log.e("_____asdsadsadsadasd__", result.data.toString());
        if (result.success) {
            try {
                JSONObject json2 = new JSONObject(result.data.toString());
                // When isBinded is false, BindPhoneActivity opens with type 1 plus the id and
                // token from vLoginRes. It uses the same third-party extra keys as the type 2
                // intent in LoginPresenter.
                if (!json2.getBoolean("isBinded")) {
                    Intent intent = new Intent(presenter.activity, BindPhoneActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("avater", avatar);
                    intent.putExtra("openId", openId);
                    intent.putExtra("logintype", loginType);
                    JSONObject vloginres = loginResponse.getJSONObject("vLoginRes");
                    intent.putExtra("id", vloginres.getString("id"));
                    intent.putExtra("token", vloginres.getString("token"));
                    presenter.activity.startActivity(intent);
                } else {
                    try {
                        JSONObject vloginres = loginResponse.getJSONObject("vLoginRes");
                        // The session is saved before MainActivity starts. If vLoginRes lacks id
                        // or token, nothing is saved, but navigation still goes ahead.
                        InstanceRegistry.getInstance(RemoteApi.class).saveLoginState(
                                vloginres.getString("id"),
                                vloginres.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.activity.dismissProgressDialog();
                    Intent intent = new Intent(presenter.activity, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the login screen and everything
                    // under it, so Back from MainActivity does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("type", "LoginActivity");
                    presenter.activity.startActivity(intent);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else {
            // On failure the server's data text is shown as a long toast.
            AppUtils2.showLongToastText(result.data.toString());

        }
    }
}
