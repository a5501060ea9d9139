/*
 * Refreshes presenter.blockRelation for ChatPresenter.currentPeerId with the same blocked-member
 * request BlockCheckLoader makes, but onResult only stores the integer and triggers nothing else.
 * UnblockLoader starts it after an unblock.
 */
package app.chat.menu;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BlockRelationLoader extends BackgroundTask {
    public final ChatPresenter presenter;

    public BlockRelationLoader(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        HttpResult<JSONObject> obj = InstanceRegistry.getInstance(RemoteApi.class).getBlockedMember(ChatPresenter.currentPeerId);
        sub.onNext(obj.success?obj.data.toString():null);
    }

    @Override
    public void onResult(Object result) {
        try {
            JSONObject jsonObject = new JSONObject( result.toString());
            // A reply without an integer "blockRelation" makes getInt throw, and the earlier value
            // stays in place.
            presenter.blockRelation = jsonObject.getInt("blockRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
