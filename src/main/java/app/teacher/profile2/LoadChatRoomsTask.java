/*
 * Fetches the groups the user has joined and parses the returned data as a JSON array.
 */
package app.teacher.profile2;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LoadChatRoomsTask extends BackgroundTask {
    /**
     * Chat room count that LoadCountsTask read before starting this task; the presenter argument
     * is not kept.
     */
    public final int count;

    public LoadChatRoomsTask(MyTeacherPresenter owner, int count) {
        this.count = count;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getMyJoinedGroups();
        // A failed request emits null instead of the data string, so onResult receives null in
        // that case.
        String object = result.success ? result.data.toString() : null;
        subscriber.onNext(object);
    }

    @Override
    public void onResult(Object item) {
        String object = (String) item;
        try {
            JSONArray array = new JSONArray(object);
            array.length();
        } catch (JSONException e) {
            // Data that is not a JSON array is caught here and only printed.
            e.printStackTrace();
        }
    }
}
