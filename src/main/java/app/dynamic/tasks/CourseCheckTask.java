/*
 * Chooses which course screen NewHomActivity2 opens next by fetching the first page of the user's
 * drafts in the background. A successful result is passed on as the string form of its data, a
 * failed one as null. A JSON object whose "datas" array holds at least one entry opens
 * MyCreateKCActivity. An empty array, a failed request, or JSON that cannot be parsed all fall
 * through to SendKechengActivity.
 */
package app.dynamic.tasks;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseCheckTask extends BackgroundTask {
   public final NewHomActivity2 activity;

   public CourseCheckTask(NewHomActivity2 activity) {
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      // Page 1 with size 10 is enough, since only whether any draft exists decides the screen.
      HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getMyDraftList(1, 10);
      Object value = null;
      if (httpResult.success) {
         value = httpResult.data.toString();
      }

      subscriber.onNext(value);
   }

   @Override
   public void onResult(Object argument) {
      String json = (String) argument;

      if (StringUtils.isNotEmpty(json)) {
         AppLog.logError("_____ifStringNULL______", json);
         try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray datas = jsonObject.getJSONArray("datas");

            if (datas.length() > 0) {
               activity.startActivity(new Intent(activity, MyCreateKCActivity.class));
               // Returning here keeps the fallback below from also starting SendKechengActivity.
               return;
            }
         } catch (JSONException e) {
            // A parse error or a missing "datas" key is only printed, and the fallback below still
            // runs.
            e.printStackTrace();
         }
      }

      activity.startActivity(new Intent(activity, SendKechengActivity.class));
   }
}
