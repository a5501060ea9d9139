package app.main.ui;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 获取IM账号
 */

public class ImAccountSubscriber extends BackgroundTask {
	public final MainActivity activity;

	public ImAccountSubscriber(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runInBackground(Subscriber sub) throws Throwable {
		String result = null;
		HttpResult response;
		RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
		synchronized (remote) {
			AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
			response = accountApi.request("/tencent_im/account/get.json", new HashMap<>());
		}
		if (response.success) {
			result = response.data.toString();
		}
		sub.onNext(result);
	}

	@Override
	public void onResult(Object result_) {
		String result = (String) result_;
		try {
			if (StringUtils.hasText(result)) {
				JSONObject jsonObject = new JSONObject(result);
				String user_id = jsonObject.getString("memberId");
				String userSig = jsonObject.getString("userSig");
				if (!StringUtils.hasText(user_id) || !StringUtils.hasText(userSig)) {
					return;
				}
				activity.loginCallSdk(user_id, userSig);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("_______ifyaoifyao______", "invalid IM account response");
		}
	}
}
