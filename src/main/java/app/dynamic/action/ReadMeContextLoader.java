/*
 * Loads a read-me post's detail with getFmReadDetail, using the post id and the activity's
 * followId, and hands the raw HttpResult to onResult. On success, onResult reads pageNo and clears
 * commentItems when it is 1, and copies the result's errorCode into totalCountText. It then maps
 * each entry of the datas array into a HashMap stored as activity.detailMap and calls
 * populateView. An empty datas array or an unsuccessful result hides the content and learning
 * views and the save button, shows the tip view and sets the Pronunciation title.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载朗读、跟读帖子详情
 */
public class ReadMeContextLoader extends BackgroundTask {
    public final ReadMeContextActivity activity;
    public final String readMeId;

    public ReadMeContextLoader(ReadMeContextActivity activity, String readMeId) {
        this.activity = activity;
        this.readMeId = readMeId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getFmReadDetail(readMeId, activity.followId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        // The progress dialog is dismissed first, before any branch.
        activity.dismissProgressDialog();
        if (httpResult.success) {
            try {
                JSONObject jsonObject = new JSONObject(httpResult.data.toString());
                activity.pageNo = jsonObject.getInt("pageNo");
                // Only page 1 clears the existing comment items; later pages keep them.
                if (activity.pageNo == 1) {
                    activity.commentItems.clear();
                }
                // The total count text comes from the result's errorCode field, not from the JSON
                // body.
                activity.totalCountText = httpResult.errorCode;
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray.length() >= 1) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        // jsonObject is reused for each entry, so the outer page object is no
                        // longer reachable after the first pass.
                        jsonObject = jsonArray.getJSONObject(i);
                        map.put("createTime", jsonObject.getString("createTime"));
                        // getInt, getString and getBoolean throw JSONException on a missing key.
                        // That ends parsing and skips populateView. Only shareCount and isFavorite
                        // have defaults here, "" and false.
                        map.put("likers", jsonObject.getInt("likers"));
                        map.put("text", jsonObject.getString("text"));
                        map.put("second", jsonObject.getInt("second"));
                        map.put("nickname", jsonObject.getString("nickname"));
                        map.put("subject", jsonObject.getString("subject"));
                        map.put("liked", jsonObject.getBoolean("liked"));
                        map.put("avatar", jsonObject.getString("avatar"));
                        map.put("id", jsonObject.getString("id"));
                        map.put("record", jsonObject.getString("record"));
                        if (jsonObject.has("shareCount")) {
                            map.put("shareCount", jsonObject.getString("shareCount"));
                        } else {
                            map.put("shareCount", "");
                        }
                        if (jsonObject.has("isFavorite")) {
                            map.put("isFavorite", jsonObject.getBoolean("isFavorite"));
                        } else {
                            map.put("isFavorite", false);
                        }
                        map.put("followers", jsonObject.getInt("followers"));
                        map.put("langName", jsonObject.getString("langName"));
                        // hidden and detailMap are overwritten on every pass, so the last entry
                        // wins. For example, three entries leave detailMap holding the third one.
                        activity.hidden = jsonObject.getBoolean("postIsHide");
                        map.put("images", jsonObject.getJSONArray("images"));
                        map.put("langId", jsonObject.getString("langId"));
                        map.put("memberId", jsonObject.getString("memberId"));
                        activity.detailMap = map;
                    }
                } else {
                    // This empty-datas branch shows the same empty state as an unsuccessful
                    // result, but populateView still runs after it.
                    activity.findViewById(R.id.read_me_context_layoutss).setVisibility(View.GONE);
                    activity.findViewById(R.id.read_me_thips).setVisibility(View.VISIBLE);
                    activity.setTitle(R.string.Pronunciation);
                    activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                    activity.findViewById(R.id.read_me_adpter_learningsss).setVisibility(View.GONE);
                }

                // Reached for both filled and empty datas, but not after a JSONException.
                activity.populateView();

            } catch (JSONException e) {
                activity.dismissProgressDialog();
            }
        } else {
            // An unsuccessful result shows the empty state without calling populateView.
            activity.findViewById(R.id.read_me_context_layoutss).setVisibility(View.GONE);
            activity.findViewById(R.id.read_me_thips).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.read_me_adpter_learningsss).setVisibility(View.GONE);
            activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            activity.setTitle(R.string.Pronunciation);
        }
    }
}
