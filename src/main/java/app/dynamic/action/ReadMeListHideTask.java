package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Hides one "fmr" item on the server, then drops the row at the same position from the shared
 * list.
 */
public class ReadMeListHideTask extends BackgroundTask {
    private final ReadMeFragment activity;
    private final String id;
    private final int position;

    public ReadMeListHideTask(ReadMeFragment activity, String id, int position) {
        this.activity = activity;
        this.id = id;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.createPostHide(id, "fmr"));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        // The local list changes only after the server reports success, so a failed hide keeps
        // the row.
        if (result.success) {
            // position must still point at the same entry in the static list when the result
            // arrives.
            ReadMeFragment.dynamicList.remove(position);
            activity.recyclerView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
            activity.recyclerView.scrollToPosition(position);
        }
    }
}
