/*
 * Deletes one dynamic entry on the server and then removes the matching row from the activity's
 * list. runInBackground calls deleteDynamic with the given content and hands the subscriber either
 * the response data as a string or null. onResult casts its argument to String and treats null as
 * failure, leaving the list untouched.
 */
package app.list.task;

import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DynamicDeleteTask2 extends BackgroundTask {

    public final UserDynamicActivity activity;
    public final String content;
    public final int position;

    public DynamicDeleteTask2(UserDynamicActivity activity, String content, int position) {
        this.activity = activity;
        this.content = content;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).deleteDynamic(content);
        Object model = null;

        if (httpResult.success) {
            model = httpResult.data.toString();
        }
        subscriber.onNext(model);
    }

    @Override
    public void onResult(Object data) {

        String json = (String) data;
        if (json == null) {
            return;
        }

        // The item is removed only when the server reported success.
        activity.dynamicList.remove(position);
        // position must still point at the same row in dynamicList when the result arrives.
        // Re-attaching the adapter and notifying it redraws the whole list after the later rows
        // shift up by one.
        activity.recyclerView.setAdapter(activity.adapter);

        activity.adapter.notifyDataSetChanged();

    }
}
