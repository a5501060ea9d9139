/*
 * Removes a like from a dynamic post in the background, then updates the row on screen.
 * runInBackground turns the response's success flag into "1" or "0". onSuccess changes the row
 * only for "1", so a failed call leaves the liked flag and count untouched.
 */
package app.hot.listeners;

import com.garvira.fennodex.presentation.view.activity.hot.HotDynamicActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import java.util.HashMap;

import rx.Subscriber;

public class UnlikeDynamicTask extends BackgroundTask {
    public final HotDynamicActivity activity;
    public final String postId;
    public final HashMap item;
    public final int position;

    public UnlikeDynamicTask(HotDynamicActivity hotDynamicActivity, String postId, HashMap item, int position) {
        this.activity = hotDynamicActivity;
        this.postId = postId;
        this.item = item;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).unlikeDynamic(postId).success ? "1" : "0");
    }

    @Override
    public void onSuccess(Object result) {
        if (!"1".equals(result)) {
            return;
        }
        item.put("liked", false);
        int likeCount = AppHelper.parseMapInt(item, "likeCount");
        // The count never drops below zero from a starting value of zero; for example, 5 becomes
        // 4, while 0 stays 0.
        if (likeCount != 0) {
            item.put("likeCount", likeCount - 1);
        }
        // The same map is swapped back in at position, which must be a valid index in dynamicList,
        // and then the full adapter is redrawn.
        activity.dynamicList.remove(position);
        activity.dynamicList.add(position,item);
        activity.adapter.items = activity.dynamicList;
        activity.adapter.notifyDataSetChanged();
    }
}
