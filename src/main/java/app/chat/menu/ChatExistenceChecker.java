/*
 * Closes the chat screen when the current peer is missing from the group message-tip list.
 * runInBackground fetches that list and emits its data as JSON text, and onResult treats the
 * object's keys as peer ids. For example, with keys "g1" and "g2", a currentPeerId of "g3"
 * finishes the activity and "g2" keeps it open.
 */
package app.chat.menu;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class ChatExistenceChecker   extends BackgroundTask {
    public final ChatPresenter presenter;

    public ChatExistenceChecker(ChatPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        HttpResult<JSONObject> obj = InstanceRegistry.getInstance(RemoteApi.class).getGroupMsgTipList();
        sub.onNext(obj.success?obj.data.toString():null);
    }
    @Override
    public void onResult(Object result) {
        try {
            JSONObject jsonObject = new JSONObject( result.toString());
            if (jsonObject.has(ChatPresenter.currentPeerId)){

            }else {
                presenter.activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
