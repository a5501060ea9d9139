package app.home.dynamic;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Asks the server whether the member finished initial setup, and opens SetLanguageActivity if not.
 */
public class InitSettingChecker extends BackgroundTask {
    public final NewdynamicPresenter presenter;

    public InitSettingChecker(NewdynamicPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult body;
        // Holds the shared RemoteApi lock during the request, the same as publishReading in
        // SendReadPresenter.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            AppointmentApi api = ApiManager.getInstance().getApi(AppointmentApi.class);
            Map<String, Object> parameters = new HashMap<>();
            body = api.postResult("/member/init/get.json", parameters);
        }
        subscriber.onNext(body);
    }

    @Override
    public void onResult(Object value) {
        HttpResult data = (HttpResult) value;
        // A failed or empty response does nothing.
        if(!data.success || !StringUtils.isNotEmpty(data.data.toString())){return;}
        JSONObject jsonObject = null;
        boolean isInitSetting = false;
        try {
            jsonObject = new JSONObject(data.data.toString());
            // A missing isInitSetting key throws and is only printed, so no activity starts.
            isInitSetting = jsonObject.getBoolean("isInitSetting");
            if (!isInitSetting) {
                presenter.activity.startActivity(new Intent(presenter.activity, SetLanguageActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
