/*
 * A background task that calls unlikeQa on the RemoteApi instance from InstanceRegistry with the
 * stored text. Nothing is emitted to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class HotQuestionUnlikeTask extends BackgroundTask<String> {

    public final String text;

    public HotQuestionUnlikeTask(HotQuestionAdapter adapter,String str) {
        this.text = str;
    }

    @Override
    public void runInBackground(Subscriber<? super String> s) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class)
                .unlikeQa(text);

    }

}
