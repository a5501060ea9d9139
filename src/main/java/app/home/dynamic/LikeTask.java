/*
 * Likes one dynamic with likeDynamic, then updates that item in place: it sets "liked" to true,
 * adds one to "likeCount" and refreshes the activity's adapter. runInBackground ignores the call's
 * return value and always emits "1", so the local update runs whenever the call returns without
 * throwing.
 */
package app.home.dynamic;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class LikeTask extends BackgroundTask {
    public final DynamicActivityHolder host;
    public final String dynamicId;
    public final HashMap dynamic;
    public final int position;

    public LikeTask(DynamicActivityHolder presenter, String dynamicId, HashMap map, int position) {
        this.host = presenter;
        this.dynamicId = dynamicId;
        this.dynamic = map;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(dynamicId);
        String result = "1";
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
        dynamic.put("liked", true);
        // parseMapInt reads the current count, so a count of 4 is stored back as 5.
        int likeCount = AppHelper.parseMapInt(dynamic, "likeCount");
        dynamic.put("likeCount", likeCount + 1);
        AppLog.logError("_点赞__", "");
        // Removing and re-adding at position keeps the item in its place, so position must still
        // index this dynamic in the list.
        host.activity.dynamics.remove(position);
        host.activity.dynamics.add(position, dynamic);
        host.activity.adapter.data = host.activity.dynamics;
        host.activity.adapter.notifyDataSetChanged();
    }
}
