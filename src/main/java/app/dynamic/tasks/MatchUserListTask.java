/*
 * Fetches member matches through RemoteApi.getMemberMatch in the background and refills
 * PipeiUserListActivity's items from the response's "list" array. On success the old entries are
 * cleared and each object is appended in response order. The activity's existing adapter is then
 * set on recyclerView again. A failed result leaves everything unchanged.
 */
package app.dynamic.tasks;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.PipeiUserListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchUserListTask extends BackgroundTask {
   public final PipeiUserListActivity activity;

   public MatchUserListTask(PipeiUserListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberMatch();
      subscriber.onNext(result);
   }

   @Override
   public void onResult(Object argument) {
      HttpResult result = (HttpResult) argument;

      if (result.success) {
         try {
            JSONObject jsonObject = new JSONObject(result.data.toString());
            AppLog.logError("_____jsonObjectjsonObject______", jsonObject.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            // Clearing comes after "list" is read, so a response without that key keeps the old
            // items; a malformed element partway leaves a partial list and skips setting the
            // adapter.
            activity.items.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
               activity.items.add(jsonArray.getJSONObject(i));
            }

            activity.recyclerView.setAdapter(activity.adapter);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
