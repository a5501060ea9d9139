/*
 * Used from the speak-language screen. The record id given to the constructor is sent as
 * speakLangRecordId to the removal endpoint, through an AccountApi client created by ApiManager. A
 * new MySpeckLoader then redraws the screen.
 */
package app.account.action;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MySpeckActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

/**
 * Removes one teacher speak-language record on a background thread, then reloads the list of
 * speak languages.
 */
public class RemoveSpeakLangSubscriber extends BackgroundTask {
    public final MySpeckActivity activity;
    public final String speakLangRecordId;

    public RemoveSpeakLangSubscriber(MySpeckActivity activity, String speakLangRecordId) {
        this.activity = activity;
        this.speakLangRecordId = speakLangRecordId;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        // resolves the remote API before the request is sent
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(AccountApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("speakLangRecordId", speakLangRecordId);
        // The request's result is not kept. onResult receives the empty string and reloads the
        // list whatever the server answered.
        api.request("/teaching_qualification/removeTeacherSpeakLang.json", params);
        sub.onNext("");
    }

    @Override
    public void onResult(Object result) {
        new MySpeckLoader(activity).execute();
    }
}
