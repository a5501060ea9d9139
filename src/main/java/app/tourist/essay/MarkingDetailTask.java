/*
 * Fetches the detail of one essay revision and fills the marking details screen with it.
 * runInBackground requests the revision using the activity's static essayId and emits the data as
 * a string, or null when the request is unsuccessful; onResult casts it back to a String. Empty
 * input switches three tip views to an empty state. Otherwise fields are parsed, views found by id
 * are filled, and memberId and likers are stored on the activity as lastText and draftText. A
 * JSONException stops the fill silently, and views updated before it keep their new values.
 */
package app.tourist.essay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.essay.TouristEssaymarkingdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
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

public class MarkingDetailTask extends BackgroundTask
{
    public final TouristEssaymarkingdetailsActivity activity;

    public MarkingDetailTask(TouristEssaymarkingdetailsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        InstanceRegistry.getInstance(RemoteApi.class);
        // The id comes from a static field of the activity, not from the instance this task holds.
        String childId = TouristEssaymarkingdetailsActivity.essayId;
        HttpApi api = ApiManager.getInstance().getService(ArticleApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", childId);
        HttpResult hr = api.request("/guest/article/revise/detail.json", params);
        subscriber.onNext(hr.success ? hr.data.toString() : null);
    }

    @Override
    public void onResult(Object obj)
    {
        String str = (String) obj;

        // A null or empty response shows activity_tpis and text_start_homes and hides
        // activity_tpis_view.
        if (!StringUtils.isNotEmpty(str))
        {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
            return;
        }
        try
        {
            JSONObject jSONObject = new JSONObject(str);
            // The author's memberId is stored on the activity as lastText.
            activity.lastText = jSONObject.getString("memberId");

            // A non-empty type hides the contrast view and sets the title to the comments string.
            // An empty type shows the contrast view and leaves the title unchanged.
            if (StringUtils.isNotEmpty(jSONObject.getString("type")))
            {
                activity.findViewById(R.id.essay_contrasttoth).setVisibility(View.GONE);
                activity.setTitle(R.string.comments);
            }
            else
            {
                activity.findViewById(R.id.essay_contrasttoth).setVisibility(View.VISIBLE);
            }

            ((TextView) activity.findViewById(R.id.fends_item_name)).setText(jSONObject.getString("nickname"));

            ((TextView) activity.findViewById(R.id.dynamic_text)).setText(jSONObject.getString("content"));

            // The listener is given the parsed object itself, so a long press copies this
            // revision's content field.
            activity.findViewById(R.id.dynamic_text).setOnLongClickListener(
                    new DetailContentLongClickListener(this, jSONObject));

            String commentCount = jSONObject.getString("comments");
            // A comments value of "0" shows as blank; any other value, such as "3", is shown as it
            // is.
            if (commentCount != null)
            {
                if (!commentCount.equals("0"))
                {
                    ((TextView) activity.findViewById(R.id.commentCount)).setText(commentCount);
                }
                else
                {
                    ((TextView) activity.findViewById(R.id.commentCount)).setText("");
                }
            }

            ((TextView) activity.findViewById(R.id.dynamic_detailed_time)).setText(StringUtils.formatDate(jSONObject.getString("createTime")));
            String avatar = jSONObject.getString("avatar").toString();
            // likers is stored as draftText and then shown with the same rule: "0" shows as blank.
            activity.draftText = jSONObject.getString("likers");

            if (activity.draftText.equals("0"))
            {
                ((TextView) activity.findViewById(R.id.likeCount)).setText("");
            }
            else
            {
                ((TextView) activity.findViewById(R.id.likeCount)).setText(activity.draftText);
            }


            // If toImageUrlSafe returns an empty URL, the chan_icons drawable is loaded instead.
            String avat = MediaFiles.toImageUrlSafe(avatar);
            if (StringUtils.isNotEmpty(avat))
            {
                Glide.with(activity)
                        .load(avat)
                        .into((ImageView) activity.findViewById(R.id.activity_detailed_icon));
            }
            else
            {
                Glide.with(activity)
                        .load(R.drawable.chan_icons)
                        .into((ImageView) activity.findViewById(R.id.activity_detailed_icon));
            }
        }
        catch (JSONException e)
        {
        }
    }
}
