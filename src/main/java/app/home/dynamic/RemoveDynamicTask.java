/*
 * Deletes one dynamic on the server, then removes it from the activity's dynamics list and
 * refreshes the adapter. runInBackground always emits null, so the local removal runs whenever
 * deleteDynamic returns without throwing, whatever it returns.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class RemoveDynamicTask extends BackgroundTask {
    public final DynamicActivityHolder host;
    public final String dynamicId;
    public final int position;

    public RemoveDynamicTask(DynamicActivityHolder dynamicActivityHolder, String dynamicId, int position) {
        this.host = dynamicActivityHolder;
        this.dynamicId = dynamicId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteDynamic(dynamicId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        // position must still point at this dynamic; an earlier removal from the list shifts the
        // indices after it.
        host.activity.dynamics.remove(position);
        host.activity.adapter.notifyDataSetChanged();
    }
}
