/*
 * Loads one dynamic's detail from RemoteApi in the background, then fills the detail screen from
 * it. runInBackground emits the detail data as a string, or null when the call fails. onResult
 * parses that string into the activity's shareJson and sets the liked flag, the like button image,
 * the share URL and three counters. It ends by loading the first page of comments.
 */
package app.dynamic.action;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDialogCommndActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import rx.Subscriber;

public class DynamicDetailLoadTask extends BackgroundTask {
  public final DynamicDialogCommndActivity activity;
  public DynamicDetailLoadTask(DynamicDialogCommndActivity activity) {
    super();
    this.activity = activity;
  }
  @Override
  public void runInBackground(Subscriber subscriber) throws Throwable {
    HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getDynamicDetail(activity.dynamicId, "");
    subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
  }

  @Override
  public void onResult(Object result) {
    String paramString = (String) result;
    try {
      // shareJson stays on the activity; DynamicLikeCancelTask later reads its likeCount and
      // writes it back.
      activity.shareJson = new JSONObject(paramString);
      activity.liked = activity.shareJson.getBoolean("liked");
      // The avatar value, passed through MediaFiles.toImageUrl, becomes the activity's shareUrl.
      String shareUrl = activity.shareJson.getString("avatar").toString();
      String shareImage = MediaFiles.toImageUrl(shareUrl);
      activity.shareUrl = shareImage;
      if (activity.liked) {
        activity.likeButton.setBackgroundResource(R.drawable.praise_on);
      } else {
        activity.likeButton.setBackgroundResource(R.drawable.dianzanaa);
      }
      String paramString1 = activity.shareJson.getString("shareCount");
      // Every counter follows one rule: an empty value leaves the view as it is, "0" shows blank,
      // and any other value is shown as given. For example, a shareCount of "3" shows 3.
      if (StringUtils.isNotEmpty(paramString1)) {
        if (paramString1.equals("0")) {
          ((TextView)activity.findViewById(R.id.dynamic_detailed_sharecount)).setText("");
        }else{
          ((TextView)activity.findViewById(R.id.dynamic_detailed_sharecount)).setText(""+paramString1);
        }
      }
      paramString1 = activity.shareJson.getString("commentCount");
      if (StringUtils.isNotEmpty(paramString1)) {
        if (paramString1.equals("0")) {
          ((TextView)activity.findViewById(R.id.commentCount)).setText("");
        }else {
          ((TextView)activity.findViewById(R.id.commentCount)).setText("" + paramString1);
        }
      }
      paramString1 = activity.shareJson.getString("likeCount");
      if (StringUtils.isNotEmpty(paramString1)) {
        if (paramString1.equals("0")) {
          activity.likeCountView.setText("");
        }else{
          activity.likeCountView.setText(""+paramString1);
        }
      }
      // Every detail load asks for comments from page 1 again, using the activity's pageSize.
      activity.pageNo = 1;
      activity.loadComments(activity.dynamicId, "" + activity.pageNo, "" + activity.pageSize);
    } catch (JSONException localJSONException) {
    }
  }
}
