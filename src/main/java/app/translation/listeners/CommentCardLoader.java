/*
 * Fetches one comment's detail for the criticism screen and fills its card with name, time, text,
 * avatar, and like and comment counts. runInBackground posts commentId to the detail endpoint and
 * emits the response data as a string, or null when the result is not successful. onResult parses
 * that string, binds each view, and attaches a long-press copy listener to the text and a login
 * listener to the avatar; both listeners keep this loader as their owner. A rejected response or a
 * JSON error shows the error views instead of the card.
 */
package app.translation.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class CommentCardLoader extends BackgroundTask {
   public final TouriTranslationcriticismActivity activity;
   public final String commentId;

   public CommentCardLoader(TouriTranslationcriticismActivity activity, String commentId) {
      super();
      this.activity = activity;
      this.commentId = commentId;
   }

   @Override
   public void runInBackground(Subscriber subscriber) throws Throwable {
      InstanceRegistry.getInstance(RemoteApi.class);
      HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
      HashMap<String, Object> params = new HashMap<>();
      params.put("id", commentId);
      HttpResult result = api.request("/guest/trans/translated/detail.json", params);
      // Emitting null instead of throwing lets onResult reach the error state through its empty
      // check.
      subscriber.onNext(result.success ? result.data.toString() : null);
   }

   @Override
   public void onResult(Object rawObject) {
      String response = (String)rawObject;
      // The dialog closes first, so it goes away on every path, including the early return below.
      activity.dismissProgressDialog();

      // A response that StringUtils.isNotEmpty rejects shows the two error views and hides the
      // content view.
      if (!StringUtils.isNotEmpty(response)) {
         activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
         activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
         return;
      }

      try {
         JSONObject detail = new JSONObject(response);
         ((TextView)activity.findViewById(R.id.read_me_comments_name)).setText(detail.getString("nickname").toString());
         ((TextView)activity.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(detail.getString("createTime").toString()));
         ((TextView)activity.findViewById(R.id.read_me_comments_text)).setText(detail.getString("content").toString());
         // The listener keeps the parsed object, so a later long press copies this comment's
         // content without another request.
         activity.findViewById(R.id.read_me_comments_text).setOnLongClickListener(new CommentLongClickListener(this, detail));
         String avatarUrl = MediaFiles.toImageUrlSafe(detail.getString("avatar").toString());
         if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(activity).load(avatarUrl).into((ImageView)activity.findViewById(R.id.read_me_context_item_icon));
         } else {
            Glide.with(activity).load(R.drawable.chan_icons).into((ImageView)activity.findViewById(R.id.read_me_context_item_icon));
         }
         activity.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new CommentIconClickListener(this));
         // getInt throws on a missing key and lands in the catch after the views above are already
         // filled. A count of 0 shows blank and 3 shows "3".
         int likeCount = detail.getInt("likers");
         if (likeCount > 0) {
            activity.praiseCount.setText(likeCount + "");
         } else {
            activity.praiseCount.setText("");
         }
         int commentCount = detail.getInt("comments");
         if (commentCount > 0) {
            activity.commentsCount.setText(commentCount + "");
         } else {
            activity.commentsCount.setText("");
         }
      } catch (JSONException error) {
         // Any missing or malformed field ends binding here and switches to the same error views
         // as an empty response.
         error.printStackTrace();
         activity.dismissProgressDialog();
         activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
         activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
         activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
      }
   }
}
