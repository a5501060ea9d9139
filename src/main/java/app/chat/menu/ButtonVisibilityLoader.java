/*
 * Decides whether the chat screen shows photoImage for a peer. runInBackground calls
 * getTopicsDiff(peerId) and emits the data as JSON text. onResult keeps the whole object in
 * presenter.blockInfo and sets photoImage to VISIBLE when "buttonShow" is true and to GONE when it
 * is false; ChatPresenter starts it only for C2C chats.
 */
package app.chat.menu;

import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ItemFormBinding;
import app.media.files.BackgroundTask;

public class ButtonVisibilityLoader extends BackgroundTask {
    public final ChatPresenter presenter;
    public final String peerId;

    public ButtonVisibilityLoader(ChatPresenter presenter, String peerId) {
        this.presenter = presenter;
        this.peerId = peerId;
    }


    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        HttpResult<JSONObject> obj = InstanceRegistry.getInstance(RemoteApi.class).getTopicsDiff(peerId);
        sub.onNext(obj.success?obj.data.toString():null);
    }

    @Override
    public void onResult(Object result) {
        try {
            // blockInfo is assigned before buttonShow is read, so a reply without that key still
            // replaces blockInfo while the visibility stays as it was.
            presenter.blockInfo = new JSONObject( result.toString());


            if (presenter.blockInfo.getBoolean("buttonShow")){
                presenter.activity.getBinding().photoImage.setVisibility(View.VISIBLE);
            }else {
                presenter.activity.getBinding().photoImage.setVisibility(View.GONE);
            }
            Log.e("______jsonObjectjsonObject________", presenter.blockInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
