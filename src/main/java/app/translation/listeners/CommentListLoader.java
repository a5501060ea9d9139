/*
 * Loads the comment list for the current translation and refills the activity's comments list.
 * runInBackground requests the card endpoint with the static translationId and emits the data as a
 * string, or null on failure. onResult parses the string as an array, copies six string fields
 * from each object into a map, and notifies the adapter.
 */
package app.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentListLoader extends BackgroundTask {
   public final TouriTranslationcriticismActivity activity;

   public CommentListLoader(TouriTranslationcriticismActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      InstanceRegistry.getInstance(RemoteApi.class);
      HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
      HashMap<String, Object> params = new HashMap<>();
      params.put("id", TouriTranslationcriticismActivity.translationId);
      HttpResult result = api.requestList("/guest/trans/translated/comment/card.json", params);
      subscriber.onNext(result.success ? result.data.toString() : null);
   }

   @Override
   public void onResult(Object rawObject) {
      String response = (String)rawObject;
      try {
         // Parsing happens before the clear, so text that fails to parse leaves the previous
         // comments in place.
         JSONArray array = new JSONArray(response);
         activity.comments.clear();
         // Items keep the server's order, and each one gets a new map, so entries share no state.
         for (int index = 0; index < array.length(); ++index) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            // Every item needs all six string fields. A missing one throws and ends the loop; the
            // adapter is still notified of the partial list.
            JSONObject detail = array.getJSONObject(index);
            item.put("id", detail.getString("id"));
            item.put("createTime", detail.getString("createTime"));
            item.put("memberId", detail.getString("memberId"));
            item.put("comment", detail.getString("comment"));
            item.put("avatar", detail.getString("avatar"));
            item.put("nickname", detail.getString("nickname"));
            activity.comments.add(item);
         }
         activity.commentAdapter.notifyDataSetChanged();
      } catch (JSONException error) {
         error.printStackTrace();
         // The adapter is notified on failure too, so it shows whatever the list holds after a
         // partial fill.
         activity.commentAdapter.notifyDataSetChanged();
      }
   }
}
