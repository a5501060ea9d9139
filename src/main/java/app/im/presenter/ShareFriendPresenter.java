/*
 * Fetches the friend list from RemoteApi in the background and hands it to the given
 * ResultCallback. The reply is passed under the event name "getFriend" as a one-entry map whose
 * key is "msg".
 */
package app.im.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.ResultCallback;
import app.registry.ObjectRegistry;

import java.util.HashMap;

import rx.Subscriber;

public class ShareFriendPresenter extends ObjectRegistry.RegisteredObject {
    public void loadFriend( final ResultCallback callback){
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getFriends();

                String data = null;
                // When the request fails, data stays null and null is still emitted, so onResult
                // runs with a null msg.
                if (result.success) {
                        data=result.data.toString();

                }

                subscriber.onNext(data);

            }

            @Override
            public void onResult(Object object) {
                String msg = (String) object;
                // The callback receives the raw reply text, not parsed friend objects.
                HashMap map=AppHelper.createSingleEntryMap("msg",msg);
                callback.onResult("getFriend",map);

            }
        };
        task.start2();
    }
}
