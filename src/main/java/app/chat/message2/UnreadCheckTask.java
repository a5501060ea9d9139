package app.chat.message2;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The polled check behind PollTask. It reloads the conversation when the server reports unread
 * messages.
 */
public class UnreadCheckTask extends BackgroundTask {
    public final ChatPresenter presenter;
    public final String targetId;

    public UnreadCheckTask(ChatPresenter presenter, String targetId) {

        this.presenter = presenter;
        this.targetId = targetId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String token = MainActivity.pendingAction;
        Log.e("_______tokentoken______", "__________");
        HttpApi httpApi = ApiManager.withToken(token).create(AccountApi.class);
        // tid is appended to the path directly, so the params map stays empty.
        HttpResult rs = httpApi.get(AppHelper.concatTwoStrings("/chat/get_unread_num?tid=", targetId), new HashMap<>());
        String data = null;
        if (rs.success) {
            data = rs.data.toString();

        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object obj) {
        String unreadobj = (String) obj;
        try {
            JSONObject jsObj = new JSONObject(unreadobj);
            // "unread" is read as a string and parsed, so it must hold an integer such as "3".
            int unread = Integer.parseInt(jsObj.getString("unread"));
            if (unread > 0) {
                // This reloads whatever page activity.page currently holds, not necessarily page
                // 1.
                presenter. loadMessages(targetId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
