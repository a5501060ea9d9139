package app.user.bindphone;

import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhonePasswordActivity;

import org.json.JSONObject;

import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.net.http.ApiManager;
import rx.Subscriber;

/**
 * A third-party user without an account: registers one from the platform's nickname, avatar and
 * openId, then binds the checked phone or email and password to it like OpenIdBindSubscriber.
 */
public class ThirdPartyRegisterSubscriber extends OpenIdBindSubscriber {

    public ThirdPartyRegisterSubscriber(BindPhonePasswordActivity activity, String password) {
        super(activity, password);
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = ApiManager.getInstance().getApi(ThirdPartyApi.class)
                .registerThirdParty(activity.nickname, activity.avatarUrl, activity.openId, activity.loginType, "");
        if (!result.success) {
            subscriber.onNext(result);
            return;
        }
        JSONObject login = new JSONObject(result.data.toString());
        activity.userId = login.getString("id");
        activity.token = login.getString("token");
        super.runInBackground(subscriber);
    }
}
