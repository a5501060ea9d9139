/*
 * Sends an unlike for a dynamic in the background, then shows the unliked state on screen. It
 * resets the like button and the liked flag and lowers the count taken from the cached shareJson,
 * not from the server.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDialogCommndActivity;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class DynamicLikeCancelTask extends BackgroundTask {
  public final DynamicDialogCommndActivity activity;
  public final String dynamicId;

  public DynamicLikeCancelTask(DynamicDialogCommndActivity activity, String dynamicId) {
    this.activity = activity;
    this.dynamicId = dynamicId;
  }

  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
    remoteApi.unlikeDynamic(dynamicId);
    // The server's reply is not used; onNext(null) only lets onResult run.
    subscriber.onNext(null);
  }


  @Override
  public void onResult(Object result) {
    String paramString = (String) result;
    activity.likeButton.setBackgroundResource(R.drawable.dianzanaa);
    activity.liked =false;
    try {
      String paramString1 = activity.shareJson.getString("likeCount");
      if (StringUtils.isNotEmpty(paramString1)) {
        // The count drops by one but never below zero: "5" shows 4, while "1", "0" or an empty
        // value shows 0.
        int i = Integer.parseInt(paramString1);
        if (i > 1) {
          activity.likeCountView.setText("" + (i - 1));
        }else{
          activity.likeCountView.setText("0");
        }
      }else {
        activity.likeCountView.setText("0");
      }
      // The shown count is written back into shareJson, so a later change starts from it.
      activity.shareJson.put("likeCount",activity.likeCountView.getText().toString());

    } catch (JSONException localJSONException1) {
      localJSONException1.printStackTrace();
    }
  }
}
