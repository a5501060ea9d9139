/*
 * Removes a favorite by its id in the background. On success it shows the Unsaved toast and marks
 * the cached detailJson as no longer a favorite.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class NoticeDynamicUnsaveTask extends BackgroundTask {
  public final NoticeDynamicDetailedActivity activity;
  public final String favoriteId;

  public NoticeDynamicUnsaveTask(NoticeDynamicDetailedActivity activity, String favoriteId) {
    this.activity = activity;
    this.favoriteId = favoriteId;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    // The HttpResult goes unchanged to onResult, which checks success itself.
    subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(favoriteId));
  }

  @Override
  public void onResult(Object result) {
    HttpResult httpResult = (HttpResult) result;
    // On failure nothing is shown or changed, so isFavorite in detailJson keeps its old value.
    if(httpResult.success) {
      AppUtils2.showLongToastRes(R.string.Unsaved);
      try {
        activity.detailJson.put("isFavorite", false);
      } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
      }
    }
  }
}
