/*
 * Looks up which third-party accounts the server has linked to this device and shows each one's
 * nickname on the matching login button text. runInBackground sends the device id to the device
 * info endpoint and emits the response data as text, or null on failure. onResult parses that text
 * as an array of objects with type and nickname fields and writes into the activity's binding.
 */
package account.login;

import app.databinding.ListPanelBinding;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class ThirdPartyBindingLoader extends BackgroundTask {

    public final LoginPresenter presenter;

    public ThirdPartyBindingLoader(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        // The device id is the only request parameter.
        params.put("deviceId", AppUtil.getDeviceId());
        HttpResult result = httpApi.request("/member/third/deviceinfo.json", params);
        String resultText = null;
        if (result.success) {
            resultText = result.data.toString();
        }
        subscriber.onNext(resultText);
    }

    @Override
    public void onResult(Object textObj) {
        String text = (String) textObj;
        try {
            if (StringUtils.isNotEmpty(text)) {
                // Each entry's type selects one of six binding text views: QQ, WEIBO, WECHAT,
                // FACEBOOK, GOOGLE or TWITTER. Other types are skipped, and a later entry of the
                // same type overwrites an earlier one. Example: [{type: WECHAT, nickname: nick}]
                // sets only wechatLoginText to nick.
                JSONArray textJson = new JSONArray(text);
                for (int i = 0; i < textJson.length(); i++) {
                    JSONObject jsonObject = textJson.getJSONObject(i);
                    if (jsonObject.getString("type").equals("QQ")) {
                        presenter.activity.getBinding().qqLoginText.setText(jsonObject.getString("nickname"));
                    } else if (jsonObject.getString("type").equals("WEIBO")) {
                        presenter.activity.getBinding().weiboLoginText.setText(jsonObject.getString("nickname"));
                    } else if (jsonObject.getString("type").equals("WECHAT")) {
                        presenter.activity.getBinding().wechatLoginText.setText(jsonObject.getString("nickname"));
                    }else if (jsonObject.getString("type").equals("FACEBOOK")) {
                        presenter.activity.getBinding().facebookLoginText.setText(jsonObject.getString("nickname"));

                    }else if (jsonObject.getString("type").equals("GOOGLE")) {
                        presenter.activity.getBinding().googleLoginText.setText(jsonObject.getString("nickname"));

                    }else if (jsonObject.getString("type").equals("TWITTER")) {
                        presenter.activity.getBinding().twitterLoginText.setText(jsonObject.getString("nickname"));

                    }
                }
            }
        } catch (JSONException e) {
            // A missing type or nickname ends the loop here; entries already applied stay on
            // screen. Null or empty text never reaches the parser, so nothing changes in that
            // case.
            e.printStackTrace();
        }
    }
}
