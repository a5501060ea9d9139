/*
 * Unlikes one dynamic with unlikeDynamic and, only when the server call succeeds, updates that
 * item in place: "liked" becomes false, "likeCount" drops by one and the activity's adapter is
 * refreshed.
 */
package app.home.dynamic;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class UnlikeTask extends BackgroundTask {
    public final DynamicActivityHolder host;
    public final String dynamicId;
    public final HashMap dynamic;
    public final int position;

    public UnlikeTask(DynamicActivityHolder presenter, String dynamicId, HashMap map, int position) {
        this.host = presenter;
        this.dynamicId = dynamicId;
        this.dynamic = map;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(dynamicId);
        String resultString = null;
        if (result.success) {
            resultString = (String) result.data;
        }
        // "1" is emitted only when the call succeeded, so the local item changes only then.
        subscriber.onNext(result.success ? "1" : "0");
    }
    @Override
    public void onResult(Object object) {
        String result = (String) object;
        if (!"1".equals(result)) {
            return;
        }
        dynamic.put("liked", false);
        int likeCount = AppHelper.parseMapInt(dynamic, "likeCount");
        // A count of 0 is left as it is, so it cannot drop to -1, while a count of 3 becomes 2.
        if (likeCount != 0) {
            dynamic.put("likeCount", likeCount - 1);
        }
        // Removing and re-adding at position keeps the item in its place, so position must still
        // index this dynamic.
        host.activity.dynamics.remove(position);
        host.activity.dynamics.add(position, dynamic);
        AppLog.logError("_取消点赞__", "");
        host.activity.adapter.data = host.activity.dynamics;
        host.activity.adapter.notifyDataSetChanged();
    }
}
