/*
 * Loads the peer's profile with getPersonalProfile and copies its "teachingState" string into
 * presenter.teachingState. A reply without that key throws JSONException, which is swallowed
 * without logging, so the field keeps its earlier value, "" by default.
 */
package app.chat.menu;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class TeachingStateLoader extends BackgroundTask {
    public final ChatPresenter presenter;
    public final String peerId;

    public TeachingStateLoader(ChatPresenter presenter, String peerId) {
        this.presenter = presenter;
        this.peerId = peerId;
    }



    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        HttpResult<JSONObject> obj = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(peerId);
        sub.onNext(obj.success?obj.data.toString():null);
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONObject menu1Data = new JSONObject( result.toString());
            presenter.teachingState =    menu1Data.getString("teachingState");
        } catch (JSONException e) {

        }
    }
}
