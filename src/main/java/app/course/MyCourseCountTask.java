/*
 * Loads four course counts for the MyKechengActivity screen. runInBackground posts to the course
 * menu count endpoint and hands the HttpResult to onResult. onResult parses the data as one JSON
 * object and writes each count into its own TextView.
 */
package app.course;

import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyKechengActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyCourseCountTask extends BackgroundTask {
    public final MyKechengActivity activity;

    public MyCourseCountTask(MyKechengActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // The request runs while holding the shared RemoteApi instance's lock, so it cannot
        // overlap other code that locks that object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi appnmtApi = ApiManager.getInstance().getApi(AppointmentApi.class);
            // The endpoint is called with an empty parameter map.
            result = appnmtApi.request("/course/my/myCourseMenuCount.json", new HashMap<>());
        }
        subscriber.onNext(result);
    }


    @Override
    public void onResult(Object resultObject) {
        HttpResult result = (HttpResult) resultObject;
        // When the call fails, the labels keep their old text.
        if (!result.success) {
            return;
        }

        String datasobj = result.data.toString();

        try {

            // Each label reads " (n)"; for example ITeachCount "4" gives " (4)". A missing key
            // throws at its line, and labels set before it keep their new text.
            JSONObject obj = new JSONObject(datasobj);
            ((TextView) this.activity.findViewById(R.id.asdfafewfw1)).setText(" (" + obj.getString("ICreatedCount") + ")");
            ((TextView) this.activity.findViewById(R.id.asdfafewfw2)).setText(" (" + obj.getString("ITeachCount") + ")");
            ((TextView) this.activity.findViewById(R.id.asdfafewfw3)).setText(" (" + obj.getString("iNoNTeachCount") + ")");
            ((TextView) this.activity.findViewById(R.id.asdfafewfw4)).setText(" (" + obj.getString("AllFennodexTotalCount") + ")");
        } catch (JSONException e) {
            // Malformed JSON is only printed; the labels not yet reached stay unchanged.
            e.printStackTrace();
        }
    }

}
