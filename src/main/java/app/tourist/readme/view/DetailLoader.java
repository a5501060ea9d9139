/*
 * Loads the detail for articleId on the comments page and binds it. runInBackground posts the id,
 * records pendingReply from a successful response and emits the data string, or null. onResult
 * builds the comment map from member_info and datas, stores it as activity.comment and calls
 * bindViews. CommentsLoader, CommentsShareClick and CommentSummaryLongClick read that map.
 */
package app.tourist.readme.view;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 功能: 加载详情
 */
public class DetailLoader extends BackgroundTask {
    public final TourisReadMeComments activity;

    public DetailLoader(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult response;
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String str = activity.articleId;
        if (remoteApi == null) {
            // throw null raises a NullPointerException, so no request is sent when either service
            // lookup returns null.
            throw null;
        }
        FmreadApi api = ApiManager.getInstance().getApi(FmreadApi.class);
        if (api == null) {
            throw null;
        }
        response = AppHelper.postSingleParamToFmread("id", str, api, "/guest/fmr/follow/detail.json");

        String str2 = null;
        if (response.success) {
            str2 = response.data.toString();
            // pendingReply is written here on the background side; CommentsLoader checks it later
            // to schedule the what=5 message.
            activity.pendingReply = response.errorCode;
        }
        subscriber.onNext(str2);
    }

    @Override
    public void onResult(Object data) {
        String str = (String) data;
        // A null or empty string from a failed call skips parsing, so comment keeps its previous
        // value.
        if (StringUtils.isNotEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                // The string is parsed a second time only to reach member_info.
                JSONObject memberInfo = new JSONObject(str).getJSONObject("member_info");
                HashMap<String, Object> map = new HashMap<>();
                map.put("summary", memberInfo.getString("summary"));
                map.put("avatar", memberInfo.getString("avatar"));
                map.put("nickname", memberInfo.getString("nickname"));
                map.put("memberId", memberInfo.getString("id"));
                JSONObject datas = json.getJSONObject("datas");
                map.put("id", datas.getString("id"));
                // Counts come from array lengths; for example, three entries in likers store 3.
                map.put("totalLikers", datas.getJSONArray("likers").length());
                map.put("createTime", datas.getString("createTime"));
                map.put("second", datas.getInt("second"));
                map.put("voice", datas.getString("uri"));
                map.put("fmrId", datas.getString("fmrId"));
                map.put("liked", datas.getBoolean("liked"));
                map.put("totalComments", datas.getJSONArray("comments").length());
                // This replaces the summary taken from member_info above, so the map holds the
                // datas summary.
                map.put("summary", datas.getString("summary"));
                // comment is assigned before the static bindViews call, which receives only the
                // activity.
                activity.comment = map;
                TourisReadMeComments.bindViews(activity);
            } catch (JSONException e) {
            }
        }
    }
}
