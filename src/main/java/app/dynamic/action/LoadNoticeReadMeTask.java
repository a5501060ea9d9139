/*
 * Background task that loads a read detail for the notice read-me screen and writes it into
 * NoticeReadMeContextActivity. runInBackground calls getFmReadDetail with the given id and the
 * activity's followId and passes the HttpResult on. onResult first dismisses the progress dialog.
 * When the call fails or returns no items, it shows the empty-state views. Otherwise it copies
 * each item's fields into a map stored as detailMap, and then calls
 * NoticeReadMeContextActivity.bindContent.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class LoadNoticeReadMeTask extends BackgroundTask {
    public final NoticeReadMeContextActivity activity;
    public final String id;

    public LoadNoticeReadMeTask(NoticeReadMeContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getFmReadDetail(id, activity.followId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        activity.dismissProgressDialog();
        // On failure it hides the content, learning and save views, shows read_me_thips and sets
        // the title to the pronunciation string; bindContent is not called.
        if (!result.success) {
            activity.findViewById(R.id.read_me_context_layoutss).setVisibility(View.GONE);
            activity.findViewById(R.id.read_me_thips).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.read_me_adpter_learning).setVisibility(View.GONE);
            activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            activity.setTitle(R.string.Pronunciation);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());

                // The server's pageNo is copied to the activity. Page 1 means a fresh load, so the
                // activity's itemList is emptied.
                activity.pageNo = jsonObject.getInt("pageNo");
                if (activity.pageNo == 1) {
                    activity.itemList.clear();
                }
                // scrollTarget takes the errorCode string. NoticeReadMeReloadClickListener later
                // parses it as an integer to pick the page to reload.
                activity.scrollTarget = result.errorCode;

                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray.length() >= 1) {
                    // Each pass overwrites detailMap and hidden, so when datas holds several
                    // entries only the last entry's values remain.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        HashMap<String, Object> hashMap = new HashMap<>();
                        JSONObject object = jsonArray.getJSONObject(i);

                        // getString, getInt and getBoolean throw JSONException on a missing or
                        // mistyped key, which jumps to the catch and skips bindContent. Only
                        // shareCount and isFavorite are optional; they default to "" and false.
                        hashMap.put("createTime", object.getString("createTime"));
                        hashMap.put("likers", object.getInt("likers"));
                        hashMap.put("text", object.getString("text"));
                        hashMap.put("second", object.getInt("second"));
                        hashMap.put("nickname", object.getString("nickname"));
                        hashMap.put("subject", object.getString("subject"));
                        hashMap.put("liked", object.getBoolean("liked"));
                        hashMap.put("avatar", object.getString("avatar"));
                        hashMap.put("id", object.getString("id"));
                        hashMap.put("record", object.getString("record"));
                        if(object.has("shareCount")){
                            hashMap.put("shareCount", object.getString("shareCount"));
                        }else{
                            hashMap.put("shareCount", "");
                        }
                        if(object.has("isFavorite")){
                            hashMap.put("isFavorite", object.getBoolean("isFavorite"));
                        }else{
                            hashMap.put("isFavorite", false);
                        }
                        hashMap.put("followers", object.getInt("followers"));
                        hashMap.put("langName", object.getString("langName"));
                        // postIsHide is stored on the activity rather than in the map.
                        activity.hidden = object.getBoolean("postIsHide");
                        hashMap.put("images", object.getJSONArray("images"));
                        hashMap.put("langId", object.getString("langId"));
                        hashMap.put("memberId", object.getString("memberId"));
                        activity.detailMap = hashMap;
                    }
                } else {
                    // An empty datas array gets the same view arrangement as a failed call, but
                    // bindContent still runs afterward, with detailMap left as it was.
                    activity.findViewById(R.id.read_me_context_layoutss).setVisibility(View.GONE);
                    activity.findViewById(R.id.read_me_thips).setVisibility(View.VISIBLE);
                    activity.setTitle(R.string.Pronunciation);
                    activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
                    activity.findViewById(R.id.read_me_adpter_learning).setVisibility(View.GONE);
                }

                NoticeReadMeContextActivity.bindContent(activity);

            } catch (JSONException e) {
                // The views are left as they were; the second dismiss repeats the one done at the
                // top.
                activity.dismissProgressDialog();
            }
        }
    }
}
