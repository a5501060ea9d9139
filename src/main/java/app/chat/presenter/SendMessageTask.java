/*
 * Posts a chat message to the send_message endpoint, as the tid, msg and type fields, through the
 * AccountApi service. It emits the returned data as a message id string, or null when the request
 * does not succeed, and onResult receives that value.
 */
package app.chat.presenter;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

public class SendMessageTask extends BackgroundTask {

    public final String threadId;
    public final String message;
    public final String messageType;

    public SendMessageTask(CustomerChatPresenter presenter, String threadId, String message, String messageType) {
        this.threadId = threadId;
        this.message = message;
        this.messageType = messageType;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        // msgId stays null unless the response reports success, so the emitted value is what tells
        // success apart from failure.
        String msgId = null;
        AccountApi api = ApiManager.getInstance().getService(AccountApi.class);
        HashMap map = new HashMap();
        map.put("tid", threadId);
        map.put("msg", message);
        map.put("type", messageType);
        HttpResult httpResult = api.request("/chat/send_message", map);
        if (httpResult.success) {
            msgId = httpResult.data.toString();
        }
        res.onNext(msgId);
    }

    @Override
    public void onResult(Object result) {
        String msgId = (String) result;

    }
}
