/*
 * Fetches the groups the user has joined and parses the reply as a JSON array when the result
 * arrives. The constructor keeps only the count passed in and does not store the presenter.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class ChatRoomCountLoader extends BackgroundTask {
    /**
     * Holds the chattingRoomCount read by ProfileCountsLoader, which passes it only when it is
     * above zero.
     */
    public final int chatRoomCount;

    public ChatRoomCountLoader(MycontextPresenter mycontextPresenter, int chatRoomCount) {
        
        this.chatRoomCount = chatRoomCount;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult response = instance.getMyJoinedGroups();
        // A failed call emits null instead of the data text.
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        try {
            JSONArray jsonArray = new JSONArray(response);
            jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    
}
