/*
 * Deletes one entry of a user's dynamic list on the server, then removes it from the activity's
 * list and redraws. runInBackground chooses the remote delete call by the entry's type and emits
 * null afterwards. onResult then drops the row at position from activity.dynamicList, reattaches
 * the adapter and scrolls to where the removed row was.
 */
package app.list.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import rx.Subscriber;

public class DynamicDeleteTask extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String type;
    public final String id;
    public final int position;

    public DynamicDeleteTask(UserDynamicActivity activity, String type, String id, int position) {
        this.activity = activity;
        this.type = type;
        this.id = id;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Only the five listed type strings send a request. Any other type makes no call but still
        // emits, so the row is still removed locally.
        if (type.equals("ARTICLECORRECTION")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteArticle(id);
        } else if (type.equals("DYNAMIC")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteDynamic(id);
        } else if (type.equals("TRANSLATION")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteTrans(id);
        } else if (type.equals("FOLLOWMEREAD")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteFmRead(id);
        } else if (type.equals("QA")) {
            InstanceRegistry.getInstance(RemoteApi.class).deleteQa(id);
        }
        // onResult reads nothing from this value; emitting is only the signal that the delete call
        // returned without throwing.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        activity.dynamicList.remove(position);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        // The removal shrank the list by one, so position equals size only when the deleted row
        // was the last one, and the view then scrolls to the new last row. For example, with 5
        // rows, deleting index 4 leaves a size of 4, so it scrolls to 3.
        if (position != activity.dynamicList.size()) {
            activity.recyclerView.scrollToPosition(position);
        } else {
            activity.recyclerView.scrollToPosition(position-1);
        }
    }
}
