/*
 * Sends the slot's begin and end with the current member id through RemoteApi.acceptWeAppointment,
 * then routes the user based on the reply. runInBackground emits the HttpResult. handleResult
 * parses its data into an rList or sList array and branches. With no array, the activity's
 * contractId and courseId and the presenter's teachingState, commonLearnLang and totalSize choose
 * between AppointmentUserActivity and ProcessDialogActivity and set the extras. With an array, an
 * entry of status "4" triggers showAppointmentDialog; otherwise contractId and courseId pick the
 * screen.
 */
package app.timetable.appointment;

import android.content.Intent;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AppointmentSubscriber extends BackgroundTask {
    /**
     * Supplies the activity, teachingState, commonLearnLang, totalSize and showAppointmentDialog
     * that handleResult reads.
     */
    public final NewUserTimeTableHelper presenter;
    /**
     * Slot JSON; it must hold begin and end, which are read for the request and again for every
     * intent built below.
     */
    public final JSONObject appointment;
    public final String name;
    /**
     * status, studentId and teacherId are copied unchanged into the status, sid and yid extras of
     * each intent.
     */
    public final String status;
    public final String studentId;
    public final String teacherId;
    
    public AppointmentSubscriber(
        NewUserTimeTableHelper presenter,
        JSONObject json,
        String name,
        String status,
        String studentId,
        String teacherId
    ) {
        this.presenter = presenter;
        this.appointment = json;
        this.name = name;
        this.status = status;
        this.studentId = studentId;
        this.teacherId = teacherId;
    }
    
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // JSONObject.get throws JSONException when begin or end is missing, so the task fails
        // before any request is sent.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).acceptWeAppointment(
            Application.instance2.getMemberId(),
            appointment.get("begin").toString(),
            appointment.get("end").toString()));
    }

    @Override
    public void handleResult(Object o) {
        // The object cast here is the HttpResult emitted above. On failure the server's data text
        // is shown as a long toast and nothing else happens.
        HttpResult result = (HttpResult) o;
        if (!result.success) {
            AppUtils2.showLongToastText(result.data.toString());
        } else {
            JSONArray array;
            int arrayType;
            try {
                // The success data is parsed as JSON text, and its keys select the array and
                // arrayType. When both keys exist sList wins: {rList:[..], sList:[..]} gives
                // arrayType 2, rList alone gives 1, and neither gives 0 with a null array.
                JSONObject jsonObject = new JSONObject(result.data.toString());
                if (jsonObject.has("rList")) {
                    if (!jsonObject.has("sList")) {
                        array = jsonObject.getJSONArray("rList");
                        arrayType = 1;
                    } else {
                        array = jsonObject.getJSONArray("sList");
                        arrayType = 2;
                    }
                } else if (!jsonObject.has("sList")) {
                    array = null;
                    arrayType = 0;
                } else {
                    array = jsonObject.getJSONArray("sList");
                    arrayType = 2;
                }
            } catch (JSONException e1) {
                // Unparseable data is treated like a reply with neither list, so control falls
                // into the arrayType 0 routing.
                e1.printStackTrace();
                array = null;
                arrayType = 0;
            }
            
            // arrayType 0 means no list came back, so one of six intents is built. Branch order
            // matters: contractId is checked first, then courseId, so a non-empty contractId wins
            // even when courseId is also set.
            if (arrayType == 0) {
                // A contract booking gets an empty kechengid extra; the courseId branch below
                // passes courseId instead.
                if (StringUtils.isNotEmpty(presenter.activity.contractId)) {
                    Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                    intent.putExtra("ptype", "1");
                    intent.putExtra("name", name);
                    try {
                        // getString throws when a key is missing. If begin is missing neither
                        // extra is added; if only end is missing, begin is kept. The screen opens
                        // either way, and the same holds for every copy of this block.
                        intent.putExtra("begin", appointment.getString("begin").toString());
                        intent.putExtra("end", appointment.getString("end").toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    intent.putExtra("status", status);
                    intent.putExtra("sid", studentId);
                    intent.putExtra("yid", teacherId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", presenter.activity.memberId);
                    intent.putExtra("id", presenter.activity.memberId);
                    intent.putExtra("kechengid", "");
                    presenter.activity.startActivity(intent);
                } else if (StringUtils.isNotEmpty(presenter.activity.courseId)) {
                    Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                    intent.putExtra("ptype", "1");
                    intent.putExtra("name", name);
                    try {
                        intent.putExtra("begin", appointment.getString("begin").toString());
                        intent.putExtra("end", appointment.getString("end").toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    intent.putExtra("status", status);
                    intent.putExtra("sid", studentId);
                    intent.putExtra("yid", teacherId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", presenter.activity.memberId);
                    intent.putExtra("id", presenter.activity.memberId);
                    intent.putExtra("kechengid", presenter.activity.courseId);
                    presenter.activity.startActivity(intent);
                } else if (presenter.teachingState.equals("2")) {
                    // Under teachingState "2", commonLearnLang above zero picks
                    // ProcessDialogActivity carrying totalSize. Otherwise a totalSize of 0 picks
                    // AppointmentUserActivity with chenyao "meiyou", and any other totalSize picks
                    // ProcessDialogActivity with kecheng "you".
                    if (presenter.commonLearnLang > 0) {
                        Intent intent = new Intent(presenter.activity, ProcessDialogActivity.class);
                        intent.putExtra("ptype", "1");
                        intent.putExtra("name", name);
                        try {
                            intent.putExtra("begin", appointment.getString("begin").toString());
                            intent.putExtra("end", appointment.getString("end").toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        intent.putExtra("status", status);
                        intent.putExtra("sid", studentId);
                        intent.putExtra("yid", teacherId);
                        intent.putExtra("tag", "UserTableActivity");
                        intent.putExtra("user_id", presenter.activity.memberId);
                        intent.putExtra("id", presenter.activity.memberId);
                        intent.putExtra("kechengid", presenter.activity.courseId);
                        intent.putExtra("totalSize", presenter.totalSize);
                        intent.putExtra("chenyao", "laoshimeiyou");
                        presenter.activity.startActivity(intent);
                    } else if (presenter.totalSize == 0) {
                        Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                        intent.putExtra("ptype", "1");
                        intent.putExtra("name", name);
                        try {
                            intent.putExtra("begin", appointment.getString("begin").toString());
                            intent.putExtra("end", appointment.getString("end").toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        intent.putExtra("status", status);
                        intent.putExtra("sid", studentId);
                        intent.putExtra("yid", teacherId);
                        intent.putExtra("tag", "UserTableActivity");
                        intent.putExtra("user_id", presenter.activity.memberId);
                        intent.putExtra("id", presenter.activity.memberId);
                        intent.putExtra("kechengid", presenter.activity.courseId);
                        intent.putExtra("chenyao", "meiyou");
                        presenter.activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(presenter.activity, ProcessDialogActivity.class);
                        intent.putExtra("ptype", "1");
                        intent.putExtra("name", name);
                        try {
                            intent.putExtra("begin", appointment.getString("begin").toString());
                            intent.putExtra("end", appointment.getString("end").toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        intent.putExtra("status", status);
                        intent.putExtra("sid", studentId);
                        intent.putExtra("yid", teacherId);
                        intent.putExtra("tag", "UserTableActivity");
                        intent.putExtra("user_id", presenter.activity.memberId);
                        intent.putExtra("id", presenter.activity.memberId);
                        intent.putExtra("kechengid", presenter.activity.courseId);
                        intent.putExtra("kecheng", "you");
                        intent.putExtra("chenyao", "laoshimeiyou");
                        presenter.activity.startActivity(intent);
                    }
                } else if (presenter.commonLearnLang > 0) {
                    Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                    intent.putExtra("ptype", "2");
                    intent.putExtra("name", name);
                    try {
                        intent.putExtra("begin", appointment.getString("begin").toString());
                        intent.putExtra("end", appointment.getString("end").toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    intent.putExtra("status", status);
                    intent.putExtra("sid", studentId);
                    intent.putExtra("yid", teacherId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", presenter.activity.memberId);
                    intent.putExtra("id", presenter.activity.memberId);
                    intent.putExtra("kechengid", presenter.activity.courseId);
                    presenter.activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(presenter.activity, ProcessDialogActivity.class);
                    intent.putExtra("ptype", "1");
                    intent.putExtra("name", name);
                    try {
                        intent.putExtra("begin", appointment.getString("begin").toString());
                        intent.putExtra("end", appointment.getString("end").toString());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    intent.putExtra("status", status);
                    intent.putExtra("sid", studentId);
                    intent.putExtra("yid", teacherId);
                    intent.putExtra("tag", "UserTableActivity");
                    intent.putExtra("user_id", presenter.activity.memberId);
                    intent.putExtra("id", presenter.activity.memberId);
                    intent.putExtra("kechengid", presenter.activity.courseId);
                    intent.putExtra("chenyao", "meiyou");
                    presenter.activity.startActivity(intent);
                }
            } else {
                // 判断是否有已确认的预约
                boolean isAppointment = true;
                // The loop scans every entry and keeps the last one whose status is "4", so with
                // several such entries the later index wins. An entry that fails to read, such as
                // one without status, is logged and skipped.
                JSONObject confirmedAppointment = null;
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject mJsonObject = array.getJSONObject(i);
                        if (mJsonObject.getString("status").equals("4")) {
                            isAppointment = false;
                            confirmedAppointment = mJsonObject;
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // A status "4" entry exists, so instead of opening a screen the other party's
                // avatar and nickname go to showAppointmentDialog.
                if (!isAppointment) {
                    try {
                        String id = "";
                        // This local name shadows the name field for the rest of the block, so the
                        // dialog receives the nickname read below, not the one passed to the
                        // constructor.
                        String name = "";
                        String avatar = "";
                        // The side is chosen by comparing sid with the current member id. If this
                        // member is the sid, the r-prefixed avatar and nickname are used,
                        // otherwise the s-prefixed ones. Only arrayType 2 fills id; for rList it
                        // stays empty.
                        if (arrayType == 1) {
                            if (confirmedAppointment.getString("sid").equals(Application.instance2.getMemberId())) {
                                confirmedAppointment.getString("rid");
                                avatar = confirmedAppointment.getString("rAvatar");
                                name = confirmedAppointment.getString("rNickname");
                            } else {
                                confirmedAppointment.getString("sid");
                                avatar = confirmedAppointment.getString("sAvatar");
                                name = confirmedAppointment.getString("sNickname");
                            }
                        } else if (arrayType == 2) {
                            id = confirmedAppointment.getString("id");
                            if (confirmedAppointment.getString("sid").equals(Application.instance2.getMemberId())) {
                                confirmedAppointment.getString("rid");
                                avatar = confirmedAppointment.getString("rAvatar");
                                name = confirmedAppointment.getString("rNickname");
                            } else {
                                confirmedAppointment.getString("sid");
                                avatar = confirmedAppointment.getString("sAvatar");
                                name = confirmedAppointment.getString("sNickname");
                            }
                        }
                        // Any missing key makes getString throw, and the catch below then skips
                        // the dialog with nothing shown or logged.
                        presenter.showAppointmentDialog(arrayType, id, presenter.activity.memberId, avatar, name);
                    } catch (JSONException e1) {
                    }
                } else {
                    // 判断跳转类型
                    if (StringUtils.isNotEmpty(presenter.activity.contractId)) {
                        // No status "4" entry: the same contractId-then-courseId precedence
                        // applies as in the arrayType 0 path, but teachingState, commonLearnLang
                        // and totalSize are not consulted.
                        Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                        intent.putExtra("ptype", "1");
                        intent.putExtra("name", name);
                        try {
                            intent.putExtra("begin", appointment.getString("begin").toString());
                            intent.putExtra("end", appointment.getString("end").toString());
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        intent.putExtra("status", status);
                        intent.putExtra("sid", studentId);
                        intent.putExtra("yid", teacherId);
                        intent.putExtra("tag", "UserTableActivity");
                        intent.putExtra("user_id", presenter.activity.memberId);
                        intent.putExtra("id", presenter.activity.memberId);
                        intent.putExtra("kechengid", "");
                        presenter.activity.startActivity(intent);
                    } else {
                        if (StringUtils.isNotEmpty(presenter.activity.courseId)) {
                            Intent intent = new Intent(presenter.activity, AppointmentUserActivity.class);
                            intent.putExtra("ptype", "1");
                            intent.putExtra("name", name);
                            try {
                                intent.putExtra("begin", appointment.getString("begin").toString());
                                intent.putExtra("end", appointment.getString("end").toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            intent.putExtra("status", status);
                            intent.putExtra("sid", studentId);
                            intent.putExtra("yid", teacherId);
                            intent.putExtra("tag", "UserTableActivity");
                            intent.putExtra("user_id", presenter.activity.memberId);
                            intent.putExtra("id", presenter.activity.memberId);
                            intent.putExtra("kechengid", presenter.activity.courseId);
                            presenter.activity.startActivity(intent);
                        } else {
                            // This fallback adds no ptype extra, unlike every other intent built
                            // in this method.
                            Intent intent = new Intent(presenter.activity, ProcessDialogActivity.class);
                            intent.putExtra("name", name);
                            try {
                                intent.putExtra("begin", appointment.getString("begin").toString());
                                intent.putExtra("end", appointment.getString("end").toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                            intent.putExtra("status", status);
                            intent.putExtra("sid", studentId);
                            intent.putExtra("yid", teacherId);
                            intent.putExtra("tag", "UserTableActivity");
                            intent.putExtra("user_id", presenter.activity.memberId);
                            intent.putExtra("id", presenter.activity.memberId);
                            intent.putExtra("kechengid", presenter.activity.courseId);
                            presenter.activity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
