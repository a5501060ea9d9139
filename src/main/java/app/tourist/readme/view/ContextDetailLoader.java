/*
 * Loads one item's detail by fmrId and either binds it or shows the failure layout.
 * runInBackground posts the id and emits the whole HttpResult, so onResult can check success
 * itself. On success, selected response fields are copied into a map, stored as activity.detail,
 * and then TouristReadMeContextActivity.bindDetail runs. ContextRecordClick and
 * ContextTextLongClick later read record and text from that map.
 */
package app.tourist.readme.view;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 功能: 加载详情信息
 */
public class ContextDetailLoader extends BackgroundTask {
    public final TouristReadMeContextActivity activity;
    /**
     * The id sent in the request; it is fixed when the loader is built.
     */
    public final String fmrId;

    public ContextDetailLoader(TouristReadMeContextActivity activity, String fmrId) {
        this.activity = activity;
        this.fmrId = fmrId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String fmrId = this.fmrId;
        // throw null raises a NullPointerException, so no request is sent when either service
        // lookup returns null.
        if (remoteApi == null) {
            throw null;
        }
        HttpApi api = ApiManager.getInstance().getApi(FmreadApi.class);
        if (api == null) {
            throw null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("id", fmrId);
        subscriber.onNext(api.postResult("/guest/fmr/detail.json", hashMap));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        // The progress dialog is dismissed before either branch, so it closes on failure as well
        // as on success.
        activity.dismissProgressDialog();
        if (!result.success) {
            // On failure, content, learning and save views hide and read_me_thips shows.
            activity.findViewById(R.id.read_me_context_layoutss).setVisibility(View.GONE);
            activity.findViewById(R.id.read_me_thips).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.read_me_adpter_learning).setVisibility(View.GONE);
            activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            // The title falls back to the Pronunciation string when no detail is shown.
            activity.setTitle(R.string.Pronunciation);
        } else {
            try {
                HashMap<String, Object> map = new HashMap<>();
                JSONObject json = new JSONObject(result.data.toString());
                map.put("createTime", json.getString("createTime"));
                // getString and getInt throw JSONException on a missing key or a non-numeric
                // value, which abandons the whole map; only shareCount is optional.
                map.put("likers", json.getInt("likers"));
                map.put("text", json.getString("text"));
                map.put("second", json.getInt("second"));

                map.put("nickname", json.getString("nickname"));

                map.put("subject", json.getString("subject"));
                // liked and isFavorite always start false here; the response is not read for them.
                map.put("liked", Boolean.FALSE);
                map.put("avatar", json.getString("avatar"));

                map.put("id", json.getString("id"));

                map.put("record", json.getString("record"));
                if (json.has("shareCount")) {
                    map.put("shareCount", json.getString("shareCount"));
                } else {
                    // A missing shareCount becomes the empty string rather than zero.
                    map.put("shareCount", "");
                }

                map.put("isFavorite", Boolean.FALSE);

                map.put("followers", json.getInt("followers"));

                map.put("langName", json.getString("langName"));

                // images is stored as the raw JSONArray, not a converted list.
                map.put("images", json.getJSONArray("images"));

                map.put("langId", json.getString("langId"));

                map.put("memberId", json.getString("memberId"));
                // detail is assigned before the static bindDetail call, which receives only the
                // activity.
                activity.detail = map;
                TouristReadMeContextActivity.bindDetail(activity);
            } catch (JSONException e) {
                // On a parse error, detail keeps its previous value and bindDetail is skipped;
                // this repeats the dismiss above.
                activity.dismissProgressDialog();
            }
        }
    }
}
