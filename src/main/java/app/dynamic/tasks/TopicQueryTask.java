/*
 * Searches topics by keyword for ChaXunhuatiActivity and shows the matches in its resultList. Type
 * "2" queries topics used by teachers, and anything else queries those used by members. Both
 * always ask for page 1 with 50 entries. On success the activity's results list is cleared and
 * refilled from the "datas" array, and a new SearchResultAdapter is set.
 */
package app.dynamic.tasks;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.ChaXunhuatiActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TopicQueryTask extends BackgroundTask {
   public final ChaXunhuatiActivity activity;
   public final String keyword;

   public TopicQueryTask(ChaXunhuatiActivity activity, String keyword) {
      this.activity = activity;
      this.keyword = keyword;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      HttpResult result;
      if (activity.type.equals("2")) {
         // Only page 1 of size 50 is requested, so matches beyond the first 50 are not fetched.
         result = InstanceRegistry.getInstance(RemoteApi.class).getTopicsUsedTeachers(1, 50, keyword);
      } else {
         result = InstanceRegistry.getInstance(RemoteApi.class).getTopicsUsedMembers(1, 50, keyword);
      }

      subscriber.onNext(result);
   }

   @Override
   public void onResult(Object argument) {
      HttpResult result = (HttpResult) argument;

      if (result.success) {
         try {
            JSONObject jsonObject = new JSONObject(result.data.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            // Clearing waits until "datas" is found; a malformed element later leaves results
            // partly refilled while the previous adapter is still set.
            activity.results.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
               JSONObject o = jsonArray.getJSONObject(i);
               activity.results.add(o);
            }

            activity.resultList.setAdapter(activity.new SearchResultAdapter());
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }
   }
}
