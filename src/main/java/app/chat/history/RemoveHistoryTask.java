/*
 * Removes the server-side message history for one member, then reloads the activity's conversation
 * list. runInBackground posts memberId to the history remove endpoint through a ThirdPartyApi
 * client created by ApiManager. It then emits an empty string, so onResult logs it and calls
 * loadConversations whatever the post returned.
 */
package app.chat.history;

import com.garvira.fennodex.presentation.view.activity.Contact.LishiJilvActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.ThirdPartyApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import rx.Subscriber;

public class RemoveHistoryTask extends BackgroundTask{

    public final LishiJilvActivity activity;
    public final String peerId;

    public RemoveHistoryTask(LishiJilvActivity activity, String peerId) {
        this.activity = activity;
        this.peerId = peerId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class);
        String memberId = this.peerId;
        HttpApi httpApi = ApiManager.getInstance().create(ThirdPartyApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        httpApi.post("/tencent_im/im/msg/history/remove.json", params);
        // The post's response is not read; onResult only needs to know that the call finished.
        subscriber.onNext( "" );

    }

    @Override
    public void onResult(Object back) {
        String result = (String) back;

        AppLog.logError("_______onNextonNext________" , result );
        this.activity.loadConversations();

    }
}
