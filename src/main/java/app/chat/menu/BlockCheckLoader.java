/*
 * Checks the block status of the current peer before a message is sent. runInBackground fetches
 * the blocked-member record for the static ChatPresenter.currentPeerId and emits its data as JSON
 * text. onResult stores blockRelation on the presenter, then either signals the handler so
 * ChatPresenter.sendMessage goes ahead, or opens the block dialog instead.
 */
package app.chat.menu;

import android.content.Intent;
import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class   BlockCheckLoader  extends BackgroundTask {
    public final ChatPresenter presenter;
    public final Handler handler;

    public BlockCheckLoader(ChatPresenter presenter,Handler handler) {
        this.presenter = presenter;
        this.handler=handler;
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
            presenter.blockRelation = jsonObject.getInt("blockRelation");
            // Only a relation of 0 sends 98787, the what value the handler built in
            // ChatPresenter.sendMessage waits for; any other value, such as 1, leaves the message
            // unsent.
            if (presenter.blockRelation==0){
                handler.sendEmptyMessage(98787);
            }else {
                presenter.activity.startActivity(new Intent(presenter.activity, BlockDialogActivity.class).putExtra("type", "" + presenter.blockRelation).putExtra("id", ChatPresenter.currentPeerId));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
