/*
 * Deletes a user time mode on the server using the given query and then updates the list screen.
 * On success the activity reloads its models. On failure the server's data text is shown through
 * showKnowDialog.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.WhatMorenActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class WhatMorenDeleteTask  extends BackgroundTask {

    final WhatMorenActivity activity;
    final String query;

    public WhatMorenDeleteTask(WhatMorenActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).deleteUserTimeMode(query);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult hr = (HttpResult) result;
        if (hr.success) {
            activity.loadModels();
        } else {
            activity.showKnowDialog(hr.data.toString());
        }
    }
}
