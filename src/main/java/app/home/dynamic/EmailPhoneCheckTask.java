/*
 * Asks the server whether the user must confirm an email or phone and, if so, has
 * HomePresenter.showContactTips show the tip for the returned checkType. runInBackground posts to
 * the confirmEmailAndPhone endpoint through an AccountApi HttpApi with no parameters and emits the
 * raw HttpResult. onResult reads "needShow" and "checkType" from that result's data.
 */
package app.home.dynamic;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class EmailPhoneCheckTask extends BackgroundTask {
    public final HomePresenter host;

    public EmailPhoneCheckTask(HomePresenter presenter) {
        host = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Both null checks throw before any request is made, so a missing RemoteApi instance or
        // HttpApi fails the task instead of emitting a result.
        if (InstanceRegistry.getInstance(RemoteApi.class) == null) {
            throw new NullPointerException();
        }
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        if (httpApi == null) {
            throw new NullPointerException();
        }
        subscriber.onNext(httpApi.request("/member/homepage/confirmEmailAndPhone.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // Only the exact string "1" leads on. "checkType" must also be non-empty and is
                // passed to showContactTips unchanged.
                if (jsonObject.getString("needShow").equals("1")) {
                    String checkType = jsonObject.getString("checkType");
                    if (StringUtils.isNotEmpty(checkType)) {
                        HomePresenter.showContactTips(host, checkType);
                    }
                }
            } catch (JSONException j) {
                // A missing key or malformed data is only printed, and no tip is shown.
                j.printStackTrace();
            }
        }
    }
}
