/*
 * A background task that calls unlikeDynamic on the RemoteApi instance from InstanceRegistry with
 * the stored text. It emits nothing to the subscriber, and the call's return value is discarded.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FeedUnlikeDynamicTask extends BackgroundTask<String> {

    public final String text;

    public FeedUnlikeDynamicTask(DynamicFeedAdapter adapter,String str) {

        this.text = str;
    }


    @Override
    public void runInBackground(Subscriber<? super String> s) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class)
                .unlikeDynamic(text);

    }

}
