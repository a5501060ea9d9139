/*
 * Decides, before a lesson invite is sent from NewKechengTeachtActivity, whether the teacher's
 * current price can go straight into the invite or the student must go through
 * BookingOrderActivity first. runInBackground posts the activity's begin and end times to the
 * freezedetailNew endpoint. onResult compares the fee of the first returned entry with the price
 * of the teacher's first teach language. An empty reply, or a price not above that fee, leads to
 * sendLessonInvite; a higher price opens the order screen for a result with request code 4343.
 */
package app.course;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

// Background check subscriber for booking appointment
public class BookingCheckSubscriber extends BackgroundTask {

    public final NewKechengTeachtActivity activity;
    public final JSONObject teacher;
    /**
     * Passed through unchanged to sendLessonInvite and not used for anything else here.
     */
    public final int position;

    public BookingCheckSubscriber(NewKechengTeachtActivity activity, JSONObject teacher, int position) {
        this.activity = activity;
        this.teacher = teacher;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The times sent are the values at this moment; onResult later reads activity.beginTime
        // and endTime again for the invite.
        String begin = activity.beginTime;
        String end = activity.endTime;
        HttpResult result;
        // Holding the RemoteApi instance's lock keeps this request from overlapping any other code
        // that synchronizes on that same instance.
        synchronized (api) {
            HttpApi httpApi = ApiManager.getInstance().getService(LangMmtApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("begin", begin);
            params.put("end", end);
            result = httpApi.request("/appointment/freezedetailNew.json", params);
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONArray array = new JSONArray(httpResult.data.toString());
                // With no entries there is nothing to compare, so the invite goes out with the
                // activity's own fee.
                if (array.length() <= 0) {
                    activity.sendLessonInvite(activity.beginTime, activity.endTime,
                            activity.studyType, activity.teachLangId,
                            activity.fee, activity.remark,
                            activity.memberId, position);
                    return;
                }
                // Only the first entry's fee is compared; any further entries are ignored.
                JSONObject studentObj = array.getJSONObject(0);
                float lastFee = Float.parseFloat(
                        StringUtils.normalizePrice(studentObj.getString("fee")));

                JSONArray langs = teacher.getJSONArray("teachLangs");
                JSONObject langObj = null;
                float price = 0;
                // With no teach languages the price stays 0 and langObj stays null.
                if (langs.length() > 0) {
                    langObj = langs.getJSONObject(0);
                    price = Float.parseFloat(
                            StringUtils.normalizePrice(langObj.getString("price")));
                }
                // Equal amounts also send the invite. Example: lastFee 50 and price 40 sends the
                // invite at 40.0, since price + "" formats the float; price 60 opens the order
                // screen instead.
                if (price <= lastFee) {
                    activity.sendLessonInvite(activity.beginTime, activity.endTime,
                            activity.studyType, activity.teachLangId,
                            price + "", activity.remark,
                            activity.memberId, position);
                } else {
                    Intent intent = new Intent(activity, BookingOrderActivity.class);
                    // A missing field only leaves the extras incomplete; the order screen still opens
                    try {
                        intent.putExtra("begin", activity.beginTime);
                        intent.putExtra("names", teacher.getString("nickname"));
                        intent.putExtra("end", activity.endTime);
                        intent.putExtra("user_id", teacher.getString("memberId"));
                        intent.putExtra("iflearning", true);
                        intent.putExtra("strmoney", price + "");
                        intent.putExtra("str_reason", activity.remark);
                        intent.putExtra("str_lan", langObj.getString("langName"));
                        intent.putExtra("str_lan_id", langObj.getString("langId"));
                        // An empty course id from the adapter is still sent, as an empty string
                        // extra.
                        if (StringUtils.isNotEmpty(activity.adapter.text)) {
                            intent.putExtra("kechengid", activity.adapter.text);
                        } else {
                            intent.putExtra("kechengid", "");
                        }
                        intent.putExtra("tag", "NewKechengTeachtActivity");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.startActivityForResult(intent, 4343);
                }
                AppLog.logError("_____teachThisLang_______", lastFee + "_________" + price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
