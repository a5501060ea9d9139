/*
 * Loads a list of languages for SelectTeachLanguageActivity and shows it in the activity's
 * listView. In the background it posts an empty body to the account service. Type "1" asks for the
 * teach-language list, and any other type asks for the speak-language list. On success each object
 * in the response's "list" array is appended to activity.allItems, and a new LanguageAdapter over
 * that list is set.
 */
package app.dynamic.tasks;

import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SelectTeachLanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LanguageListTask extends BackgroundTask {
   public final SelectTeachLanguageActivity activity;

   public LanguageListTask(SelectTeachLanguageActivity activity) {
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      HttpResult result;

      // type must be non-null here; a null type throws before any request is made.
      if (activity.type.equals("1")) {
         // Both branches hold the shared RemoteApi instance's monitor for the request, so it runs
         // one at a time with other requests that lock that object.
         synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
            result = api.postResult("/member/teacher/search/teach_lang_list.json", new HashMap<>(0));
         }
      } else {
         synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
            result = api.postResult("/member/teacher/search/speak_lang_list.json", new HashMap<>(0));
         }
      }

      subscriber.onNext(result);
   }

   @Override
   public void onResult(Object argument) {
      HttpResult result = (HttpResult) argument;

      // A failed result changes nothing: allItems and the list view stay as they were.
      if (result.success) {

         try {
            JSONObject jsonObject = new JSONObject(result.data.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("list");

            for (int i = 0; i < jsonArray.length(); i++) {
               // allItems is not cleared first, so entries from earlier runs stay ahead of the new
               // ones.
               activity.allItems.add(jsonArray.getJSONObject(i));
            }

            activity.listView.setAdapter(activity.new LanguageAdapter(activity.allItems));
         } catch (JSONException e) {
            // A missing "list" key or malformed entry is only printed; entries added before the
            // error remain in allItems, but no new adapter is set.
            e.printStackTrace();
         }
      }
   }
}
