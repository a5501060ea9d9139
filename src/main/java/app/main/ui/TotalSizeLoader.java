/*
 * Fetches the user's last courses for the query in the background and routes the owner activity by
 * the result. A positive totalSize shows the course selection dialog; otherwise the chat or
 * teacher page opens. A failed request or unparseable data takes neither route.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TotalSizeLoader extends BackgroundTask {
    public final BaseActivity owner;
    public final String title;
    public final String query;

    public TotalSizeLoader(BaseActivity baseActivity, String str, String str2) {
        this.owner = baseActivity;
        // The argument order is (activity, query, title); swapping them would send the title as
        // the request value.
        this.query = str;
        this.title = str2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserLastCourses(this.query));
    }

    @Override
    public void onResult(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            try {
                // {"totalSize": 3} shows the dialog, and 0 opens the page. A missing totalSize
                // throws JSONException, which is caught below, so nothing opens.
                if (new JSONObject(httpResult.data.toString()).getInt("totalSize") > 0) {
                    this.owner.showCourseSelectDialog(this.query, this.title);
                } else {
                    this.owner.openChatOrTeacherPage(this.query, true, this.title);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
