/*
 * Loads a page of pronunciation recordings for a parent item and appends them to the activity's
 * items. The parent's own recording comes first when it has a length and a uri, followed by every
 * entry of datas. If items is still empty afterwards, it opens CreateReadMeComments with the
 * item's data and closes the list screen.
 */
package app.dynamic.action;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.fennodex.core.AppLog;
import rx.Subscriber;

public class PronunciationListLoadTask extends BackgroundTask {
  public final PronunciatioPnracticeListActivity activity;
  public final String id;

  public PronunciationListLoadTask(PronunciatioPnracticeListActivity activity, String id) {
    this.activity = activity;
    this.id = id;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    // Page index and page size are read from the activity at the moment the task runs.
    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getParentVoicePage(activity.pageIndex, activity.pageSize, id));
  }

  @Override
  public void onResult(Object result) {
    HttpResult httpResult = (HttpResult) result;
    if (httpResult.success) {
        try {
          JSONObject jsonItem = new JSONObject(httpResult.data.toString());
          JSONObject imgDateJson = jsonItem.getJSONObject("parent").getJSONObject("record");
          int record = imgDateJson.getInt("second");
          JSONObject itemData = new JSONObject();
          // A parent recording of zero seconds is skipped. One with an empty uri is built but not
          // added.
          if (record > 0) {
            // The map is filled with string values, so a length of 12 seconds is stored as "12".
            itemData.put("id", "" + jsonItem.getJSONObject("parent").getString("id"));
            itemData.put("second", "" + record);
            itemData.put("voice", imgDateJson.getString("uri"));
            itemData.put("memberId", jsonItem.getJSONObject("parentMember").getString("id"));
            itemData.put("avatar", jsonItem.getJSONObject("parentMember").getString("avatar"));
            if (StringUtils.isNotEmpty(imgDateJson.getString("uri"))) {
              activity.items.add(itemData);
            }
          }
          // datas is required; when it is absent, the JSONException skips both the adapter update
          // and the redirect.
          JSONArray commentArray = jsonItem.getJSONArray("datas");
          for (int i = 0; i < commentArray.length(); i++) {
            activity.items.add(commentArray.getJSONObject(i));
          }
          activity.listView.setAdapter(activity.adapter);
          // Items are only ever added, so this branch runs only when every load so far produced no
          // entries.
          if (activity.items.size() == 0) {
            Intent createIntent = new Intent(activity, CreateReadMeComments.class);
            createIntent.putExtra("id", id);
            createIntent.putExtra("langName", activity.langName);
            createIntent.putExtra("images", activity.imageUrl);
            // second is passed here as an int, not as the string form used in the item maps.
            createIntent.putExtra("second", record);
            createIntent.putExtra("record", activity.recordPath);
            createIntent.putExtra("text", activity.text);
            activity.startActivity(createIntent);
            activity.finish();
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      // The raw data is logged on every successful call, including one whose parsing failed.
      AppLog.logError("__Selectfmread______________", httpResult.data.toString());
    }
  }
}
