/*
 * Background task that reads a switch state from the account API and passes it to the notice
 * adapter's handler as message 343, together with a name taken from the appointment info.
 */
package app.feed.ui;

import android.os.Message;

import com.garvira.fennodex.Application;

import java.util.HashMap;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.AppointmentInfo;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;

public class FetchSwitchStateTask extends BackgroundTask {
    public final NoticeAdapter host;
    public final AppointmentInfo shareData;

    public FetchSwitchStateTask(NoticeAdapter switchStateDialog, AppointmentInfo shareData) {
        this.host = switchStateDialog;
        this.shareData = shareData;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Holding the RemoteApi instance's lock keeps this request from running alongside other
        // code that locks the same object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
            HashMap<String, Object> map = new HashMap<>();
            map.put("type", "TIPS_TEACHER_SPEAK_OTHER_LANG");
            result = api.request("/common/switch_state.json", map);
        }
        subscriber.onNext(result.data.toString());
    }

    @Override
    public void onNext(Object o) {
        String under = (String) o;
        Message message = host.handler.obtainMessage();

        // When the interface language is "zh", the country field is sent; for any other language,
        // the gender field is sent.
        if (Application.getLanguage().equals("zh")) {
            message.obj = shareData.country;
        } else {
            message.obj = shareData.gender;
        }
        // The response data must be an integer string; "1", for example, becomes arg1 1, while
        // non-numeric text throws before anything is sent.
        message.arg1 = Integer.parseInt(under);
        message.what = 343;
        host.handler.sendMessage(message);
    }
}
