/*
 * Background task that holds a WebViewActivity and a text value; runInBackground sends only the
 * text to the server and defines no onResult here.
 */
package app.presentation.actions;

import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Calls authDevice with the stored text. No value is passed to the subscriber.
 */
public class WebViewSubmitTask extends BackgroundTask<String> {
    /**
     * Kept with the task, but runInBackground reads only text.
     */
    public final WebViewActivity activity;
    public final String text;

    public WebViewSubmitTask(WebViewActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // The return value of authDevice is discarded.
        InstanceRegistry.getInstance(RemoteApi.class).authDevice(text);
    }
}
