/*
 * Requests the current member's appointments in a begin-to-end range, then either shows a dialog
 * for one whose status is "4" or opens a booking screen. runInBackground sends acceptWeAppointment
 * with the member id and the begin and end values from params. onResult toasts the data on failure
 * and otherwise picks rList or sList from the JSON. If no list is found, or no entry has status
 * "4", it opens AppointmentUserActivity or ProcessDialogActivity depending on the activity's tag
 * and courseId. Otherwise it calls showAppointmentDialog with the other party's details.
 */
package app.timetab.tasks;

import android.content.Intent;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class LoadAppointmentTask extends BackgroundTask {

    final UserTableActivity activity;
    final HashMap params;
    final String receiverId;
    final String name;
    final String status;
    final String senderId;

    /**
     * The constructor takes name, status and senderId before receiverId, an order that differs
     * from the field order.
     */
    public LoadAppointmentTask(UserTableActivity activity, HashMap params, String name, String status, String senderId, String receiverId) {

        this.activity = activity;
        this.params = params;
        this.receiverId = receiverId;
        this.name = name;
        this.status = status;
        this.senderId = senderId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // params must hold non-null "begin" and "end" values, because toString is called on both.
        // The same keys are also copied into every intent launched below.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).acceptWeAppointment(Application.instance2.getMemberId(), params.get("begin").toString(), params.get("end").toString());
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object resut) {
        HttpResult result = (HttpResult) resut;

        // On failure the data text is shown as a toast and nothing else happens.
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
            return;
        }

        JSONObject json;
        // index records which list was taken: 0 for none, 1 for rList and 2 for sList.
        int index = 0;
        JSONArray array = null;
        try {
            json = new JSONObject(result.data.toString());
            // sList wins when both keys are present, and rList is used only when sList is absent.
            // For example, {"rList":[...],"sList":[...]} gives index 2.
            if (json.has("rList")) {
                if (!json.has("sList")) {
                    array = json.getJSONArray("rList");
                    index = 1;
                } else {
                    array = json.getJSONArray("sList");
                    index = 2;
                }
            } else if (json.has("sList")) {
                array = json.getJSONArray("sList");
                index = 2;
            }
        } catch (JSONException e) {
            // A parse error before index is set leaves it at 0, so malformed data falls through to
            // the direct navigation below.
            e.printStackTrace();
        }

        // With no list to inspect, the screen chosen by tag and courseId opens directly.
        if (index == 0) {
            // A non-empty tag takes precedence over courseId, and this path sends an empty
            // kechengid.
            if (StringUtils.isNotEmpty(activity.tag)) {
                Intent intent = new Intent(activity, AppointmentUserActivity.class);
                intent.putExtra("ptype", "1");
                intent.putExtra("name", name);
                AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                AppHelper.putMapValueInIntent(params, "end", intent, "end");
                intent.putExtra("status", status);
                intent.putExtra("sid", senderId);
                intent.putExtra("yid", receiverId);
                intent.putExtra("tag", "UserTableActivity");
                // user_id and id both carry the activity's mid, and yid carries the receiver id.
                intent.putExtra("user_id", activity.mid);
                intent.putExtra("id", activity.mid);
                intent.putExtra("kechengid", "");
                activity.startActivity(intent);
            } else if (StringUtils.isNotEmpty(activity.courseId)) {
                Intent intent = new Intent(activity, AppointmentUserActivity.class);
                intent.putExtra("ptype", "1");
                intent.putExtra("name", name);
                AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                AppHelper.putMapValueInIntent(params, "end", intent, "end");
                intent.putExtra("status", status);
                intent.putExtra("sid", senderId);
                intent.putExtra("yid", receiverId);
                intent.putExtra("tag", "UserTableActivity");
                intent.putExtra("user_id", activity.mid);
                intent.putExtra("id", activity.mid);
                intent.putExtra("kechengid", activity.courseId);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, ProcessDialogActivity.class);
                intent.putExtra("name", name);
                AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                AppHelper.putMapValueInIntent(params, "end", intent, "end");
                intent.putExtra("status", status);
                intent.putExtra("sid", senderId);
                intent.putExtra("yid", receiverId);
                intent.putExtra("tag", "UserTableActivity");
                intent.putExtra("user_id", activity.mid);
                intent.putExtra("id", activity.mid);
                intent.putExtra("kechengid", activity.courseId);
                activity.startActivity(intent);
            }
        } else {
            // The labelled block lets a found status-"4" entry break out past the fallback
            // navigation below.
            PEND:
            {
                JSONObject obj = null;
                boolean haveError = true;
                // Every entry is scanned and a later match overwrites an earlier one, so obj ends
                // as the last entry with status "4". Entries that fail to parse are skipped.
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        String mstatus = object.getString("status");
                        if (mstatus.equals("4")) {
                            obj = object;
                            haveError = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (!haveError) {
                    try {
                        String notCurrentUserId = "";
                        String notCurrentUserAvatar = "";
                        String notCurrentUserNickname = "";
                        String aid = "";
                        // For rList only the other party's id, avatar and nickname are read, and
                        // aid stays empty.
                        if (index == 1) {
                            String sid = obj.getString("sid");
                            // The current member can be on either side. If they are the sender,
                            // the r-fields describe the other party; otherwise the s-fields do.
                            if (sid.equals(Application.instance2.getMemberId())) {
                                notCurrentUserId = obj.getString("rid");
                                notCurrentUserAvatar = obj.getString("rAvatar");
                                notCurrentUserNickname = obj.getString("rNickname");
                            } else {
                                notCurrentUserId = obj.getString("sid");
                                notCurrentUserAvatar = obj.getString("sAvatar");
                                notCurrentUserNickname = obj.getString("sNickname");
                            }

                        } else if (index == 2) {
                            // Only the sList path passes the entry's own id to the dialog. For
                            // example, sList [{"status":"2"},{"status":"4","id":"9", sid equal to
                            // the member id}] gives index 2, aid "9" and the rid, rAvatar and
                            // rNickname values.
                            aid = obj.getString("id");
                            String sid = obj.getString("sid");
                            if (sid.equals(Application.instance2.getMemberId())) {
                                notCurrentUserId = obj.getString("rid");
                                notCurrentUserAvatar = obj.getString("rAvatar");
                                notCurrentUserNickname = obj.getString("rNickname");
                            } else {
                                notCurrentUserId = obj.getString("sid");
                                notCurrentUserAvatar = obj.getString("sAvatar");
                                notCurrentUserNickname = obj.getString("sNickname");
                            }
                        }
                        activity.showAppointmentDialog(index, aid, notCurrentUserId, notCurrentUserAvatar, notCurrentUserNickname);
                    } catch (JSONException e) {

                    }
                    // This break is reached even when reading a field failed, and in that case
                    // neither the dialog nor a screen opens.
                    break PEND;
                }

                // Fallback when the list has no status-"4" entry. It uses the same three-way
                // choice as the index 0 case.
                if (StringUtils.isNotEmpty(activity.tag)) {
                    Intent intent = new Intent(activity, AppointmentUserActivity.class);
                    intent.putExtra("ptype", "1");
                    intent.putExtra("name", name);
                    AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                    AppHelper.putMapValueInIntent(params, "end", intent, "end");
                    intent.putExtra("status", status);
                    intent.putExtra("sid", senderId);
                    intent.putExtra("yid", receiverId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", activity.mid);
                    intent.putExtra("id", activity.mid);
                    intent.putExtra("kechengid", "");
                    activity.startActivity(intent);
                } else if (StringUtils.isNotEmpty(activity.courseId)) {
                    Intent intent = new Intent(activity, AppointmentUserActivity.class);
                    intent.putExtra("ptype", "1");
                    intent.putExtra("name", name);
                    AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                    AppHelper.putMapValueInIntent(params, "end", intent, "end");
                    intent.putExtra("status", status);
                    intent.putExtra("sid", senderId);
                    intent.putExtra("yid", receiverId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", activity.mid);
                    intent.putExtra("id", activity.mid);
                    intent.putExtra("kechengid", activity.courseId);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, ProcessDialogActivity.class);
                    intent.putExtra("name", name);
                    AppHelper.putMapValueInIntent(params, "begin", intent, "begin");
                    AppHelper.putMapValueInIntent(params, "end", intent, "end");
                    intent.putExtra("status", status);
                    intent.putExtra("sid", senderId);
                    intent.putExtra("yid", receiverId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", activity.mid);
                    intent.putExtra("id", activity.mid);
                    intent.putExtra("kechengid", activity.courseId);
                    activity.startActivity(intent);
                }
            }
        }
    }
}
