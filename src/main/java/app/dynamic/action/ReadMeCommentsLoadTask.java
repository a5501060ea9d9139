/*
 * Fetches one follow-read record in the background, flattens its member and record JSON into a
 * HashMap, hands that map to the comments screen and asks the screen to populate itself. A JSON
 * failure and an empty reply both start the fallback task and swap in the tips view. The two paths
 * differ in whether the return button shows and which listener it gets.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.framework.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads one follow-read record and its member info into the comments screen. On failure it falls
 * back to ReadMeDetailFallbackTask.
 */
public class ReadMeCommentsLoadTask extends BackgroundTask {

    public final ReadMeComments comments;

    public ReadMeCommentsLoadTask(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi fmreadApi = ApiManager.getInstance().create(FmreadApi.class);
        // The request carries the screen's targetId under "id" and its commentId under
        // "commentId".
        HttpResult httpResult = fmreadApi.post("/fmread/follow/record.json",
                AppHelper.createTwoEntryMap("id", comments.targetId, "commentId", comments.commentId));
        String data = null;
        if (httpResult.success) {
            data = httpResult.data.toString();
            // On success, errorCode is stored as scrollPosition on the comments screen.
            comments.scrollPosition = httpResult.errorCode;
        }
        // null is emitted on a failed request, and onResult treats it like an empty reply.
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                // member_info and datas are both required objects. If either is missing,
                // getJSONObject throws and the catch fallback runs.
                JSONObject memberInfo = object.getJSONObject("member_info");
                HashMap map = new HashMap();
                map.put("summary", memberInfo.getString("summary"));
                map.put("avatar", memberInfo.getString("avatar"));
                map.put("nickname", memberInfo.getString("nickname"));
                map.put("memberId", memberInfo.getString("id"));
                JSONObject datas = object.getJSONObject("datas");
                map.put("id", datas.getString("id"));
                // The counts come from array lengths and not from count fields. For example, a
                // likers array with 3 entries gives totalLikers 3.
                map.put("totalLikers", Integer.valueOf(datas.getJSONArray("likers").length()));
                map.put("createTime", datas.getString("createTime"));
                map.put("second", Integer.valueOf(datas.getInt("second")));
                map.put("voice", datas.getString("uri"));
                map.put("fmrId", datas.getString("fmrId"));
                map.put("liked", Boolean.valueOf(datas.getBoolean("liked")));
                map.put("totalComments", Integer.valueOf(datas.getJSONArray("comments").length()));
                // The second put on "summary" replaces the member summary stored earlier, so the
                // map ends up holding the record's summary.
                map.put("summary", datas.getString("summary"));
                // The map must be stored on the screen before populateView runs, because the
                // static method reads it from there.
                comments.detailMap = map;
                ReadMeComments.populateView(comments);
            } catch (JSONException e) {
                // The fallback loads by mainId and not by targetId, and it starts before the error
                // views are set.
                new ReadMeDetailFallbackTask(comments, comments.mainId).execute();
                // title_text is looked up through the framework's R class and may be absent from
                // this layout, hence the null check.
                TextView textView = (TextView) comments.findViewById(R.id.title_text);
                if (textView != null) {
                    textView.setText("");
                }
                comments.findViewById(com.garvira.fennodex.R.id.activity_tpis).setVisibility(View.VISIBLE);
                comments.findViewById(com.garvira.fennodex.R.id.activity_tpis_view).setVisibility(View.GONE);
                // On a JSON failure the return button is hidden, yet it still gets
                // ReturnToReadMeClickListener.
                comments.findViewById(com.garvira.fennodex.R.id.text_start_homes).setVisibility(View.GONE);
                comments.findViewById(com.garvira.fennodex.R.id.text_start_homes).setOnClickListener(new ReturnToReadMeClickListener(this));
            }
        } else {
            new ReadMeDetailFallbackTask(comments, comments.mainId).execute();
            TextView textView2 = (TextView) comments.findViewById(R.id.title_text);
            if (textView2 != null) {
                textView2.setText("");
            }
            comments.findViewById(com.garvira.fennodex.R.id.activity_tpis).setVisibility(View.VISIBLE);
            comments.findViewById(com.garvira.fennodex.R.id.activity_tpis_view).setVisibility(View.GONE);
            // On an empty reply the return button is shown and gets the restart listener.
            comments.findViewById(com.garvira.fennodex.R.id.text_start_homes).setVisibility(View.VISIBLE);
            comments.findViewById(com.garvira.fennodex.R.id.text_start_homes).setOnClickListener(new ReturnToReadMeRestartClickListener(this));
        }
    }
}
