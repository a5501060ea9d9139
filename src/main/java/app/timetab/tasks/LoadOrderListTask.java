/*
 * Loads a JSON array from getLearnLangList and copies its objects into the booking order
 * activity's jsonObjects list. A failed request emits an empty string, which onResult skips, so
 * the list keeps its old contents.
 */
package app.timetab.tasks;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class LoadOrderListTask extends BackgroundTask {

    final BookingOrderActivity activity;

    public LoadOrderListTask(BookingOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getLearnLangList("");
        subscriber.onNext(result.success ? result.data.toString(): "");
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                // The array is parsed before the list is cleared, so unparseable data leaves the
                // old entries in place.
                JSONArray array = new JSONArray(data);
                // From here the list is replaced, and a bad element midway leaves it holding only
                // the entries read before that element.
                activity.jsonObjects.clear();
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        activity.jsonObjects.add(object);
                    }
                }
            } catch (JSONException e) {

            }
        }
    }
}
