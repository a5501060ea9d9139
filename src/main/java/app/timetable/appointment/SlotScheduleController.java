/*
 * Handles a change to one slot on the set-my-time screen by chaining server checks before saving
 * the new status. loadAppointments fetches appointments waiting for confirmation; if there are
 * any, it shows them in a dialog and stops. Otherwise checkAgreedAppointment looks for an item
 * with status "4" and shows it, and only when none is found does updateSlotStatus save the status.
 * Each step sends its request in a BackgroundTask and continues in onResult. contractList,
 * pendingSlot and pendingPosition keep state between these steps.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublishedActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AgreedListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.SetMyTimeActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

public class SlotScheduleController extends MessageTask {
    /**
     * Screen whose slots list updateSlotStatus rewrites in place, and from which every follow-up
     * dialog and activity is launched.
     */
    public SetMyTimeActivity activity;

    /**
     * Slot map recorded by updateSlotStatus when the server answers with code 0006018, just before
     * PublishedActivity is started for result with request code 1.
     */
    public HashMap<String, Object> pendingSlot;

    public SlotScheduleController(SetMyTimeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Index into activity.slots that belongs with pendingSlot; it stays 0 until a 0006018 reply
     * sets it.
     */
    public int pendingPosition = 0;

    /**
     * Second step of the chain. It calls acceptWeAppointment with an empty first argument and the
     * slot's range, then scans the reply's sList for an item with status "4". If there is no such
     * item, no sList, a failed request or a body that is not a JSON object, it calls
     * updateSlotStatus with the same arguments. If an item is found, it shows showBookedDialog
     * instead and leaves the slot unchanged.
     */
    public void checkAgreedAppointment(final String beginDate, final String endDate, final String status, final int position,
                                final LinearLayout view, final HashMap<String, Object> hashMap) {
        //检查自己是否已经同意过了
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {

                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult<String> result = remoteApi.acceptWeAppointment("", beginDate, endDate);
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object result) {
                HttpResult<String> hs = (HttpResult) result;

                if (hs.success) {
                    try {
                        JSONObject json = new JSONObject(hs.data.toString());

                        JSONObject cret = null;
                        if (json.has("sList")) {
                            JSONArray agreed = json.getJSONArray("sList");
                            for (int i = 0; i < agreed.length(); i++) {
                                JSONObject item = agreed.getJSONObject(i);
                                String status = item.getString("status");
                                // When several items have status "4", the last one in the array is
                                // used.
                                if (status.equals("4")) {
                                    cret = item;
                                }

                            }
                        }

                        if (cret == null) {
                            updateSlotStatus(beginDate, endDate, status, position, view, hashMap);

                        } else {
                            try {

                                String id = cret.getString("sid");
                                String avatar = cret.getString("sAvatar");
                                // When sid is the current member's own id, the item's rid and
                                // rAvatar are used instead, so the dialog is not pointed at the
                                // current member.
                                if (id.equals(Application.instance2.getMemberId())) {
                                    id = cret.getString("rid");
                                    avatar = cret.getString("rAvatar");
                                }
                                // The item's own id goes to the dialog's details button; the
                                // chosen member id and avatar go to its picture.
                                showBookedDialog(cret.getString("id"), id, avatar);

                            } catch (JSONException e) {
                                // A missing key here only logs: no dialog appears and the status
                                // is not updated.
                                e.printStackTrace();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that does not parse as a JSON object is treated like finding
                        // nothing, so the status update still goes ahead.
                        updateSlotStatus(beginDate, endDate, status, position, view, hashMap);

                    }
                } else {
                    updateSlotStatus(beginDate, endDate, status, position, view, hashMap);
                }
            }
        }.start2();
    }

    /**
     * Pending appointments from the last loadAppointments reply. showContractDialog reads up to
     * its first three items and passes the whole array on to AgreedListActivity.
     */
    public JSONArray contractList;

    //单格预约待确定请求
    public void loadAppointments(final String beginDate, final String endDate, final String status, final int position,
                          final LinearLayout view, HashMap<String, Object> hashMap) {
        // First step of the chain: fetches appointments in the slot's range that wait for
        // confirmation. A non-empty array opens showContractDialog and ends the chain there. An
        // empty array or an unparsable body moves on to checkAgreedAppointment. A failed request
        // does nothing, so the slot keeps its current status.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {

                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult<String> result = remoteApi.getWaitConfirmAppointments(beginDate, endDate);
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object result) {
                HttpResult<String> hs = (HttpResult) result;
                if (hs.success) {
                    try {
                        contractList = new JSONArray(hs.data.toString());
                        if (contractList.length() > 0) {

                            showContractDialog(beginDate, endDate);
                        } else {
                            checkAgreedAppointment(beginDate, endDate, status, position, view, hashMap);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkAgreedAppointment(beginDate, endDate, status, position, view, hashMap);

                    }

                }

            }
        }.start2();
    }

    /**
     * Last step: sends the new status for the slot's range. On success it sets
     * MyTimeTableActivity.needsReload and mirrors the change in the cell and in activity.slots. On
     * failure it branches on the server's message code: one code opens PublishedActivity, one
     * shows a notice, and any other shows the data as a toast.
     */
    public void updateSlotStatus(final String beginDate, final String endDate, final String status, final int position,
                          final LinearLayout view, final HashMap<String, Object> hashMap) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult<String> result = remoteApi.updateTimetable(beginDate,
                        endDate, status);
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object result) {
                HttpResult<String> hs = (HttpResult) result;

                if (hs.success) {
                    MyTimeTableActivity.needsReload = true;
                    // Only "0" is kept as sent. Any other status is stored locally as "1" and
                    // painted red, even if a different value went to the server.
                    if (status.equals("0")) {
                        view.setBackgroundResource(R.color.greenshen);
                        hashMap.put("status", "0");
                        // Removing and then adding at the same index replaces the entry without
                        // changing the list's order. position must be a valid index into slots, or
                        // remove throws.
                        activity.slots.remove(position);
                        activity.slots.add(position, hashMap);


                    } else {
                        hashMap.put("status", "1");
                        activity.slots.remove(position);
                        activity.slots.add(position, hashMap);
                        view.setBackgroundResource(R.color.red);
                    }
                } else {
                    // On this code the JSON array is carried in traceId, not in data. It is passed
                    // on as the "json" extra, with this unit's begin and end.
                    if (hs.message.equals("0006018")) //公开邀请
                    {
                        try {
                            // Both are stored before the parse, so if the JSON fails they are
                            // still set but no activity is launched.
                            pendingPosition = position;
                            pendingSlot = hashMap;
                            JSONArray json = new JSONArray(hs.traceId.toString());
                            activity.startActivityForResult(new Intent(activity, PublishedActivity.class).putExtra("json", json.toString())
                                    .putExtra("begin", beginDate).putExtra("end", endDate), 1);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (hs.message.equals("0006010")) // this time slot is already expired
                    {
                        // A one-button notice: the confirm button is relabelled and recoloured and
                        // gets an AlertDismissClickListener holding this alert.
                        String title = activity.getString(R.string.Thistimeunitalreadyexpired);

                        AlertDialog alert = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                        Window window = alert.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        TextView newwod = window.findViewById(R.id.alerdialg_text);
                        AppHelper.setTextAndWindowChild(newwod, title, window, R.id.quxiaos, View.GONE);
                        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                        ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));

                        window.findViewById(R.id.queren).setOnClickListener(new AlertDismissClickListener(SlotScheduleController.this, alert));
                    } else {
                        // For any other failure code, the response data is shown as a long toast.
                        AppUtils2.showLongToastText(hs.data.toString());
                    }
                }
            }
        }.start2();
    }


    /**
     * Shows avatars for up to three of the pending appointments in contractList. For each one, the
     * member shown is sid unless that is the current member, in which case rid is used. Each
     * avatar carries that id as a tag under its own string-resource key, and a tap opens
     * IntroductionActivity for the id read back from the tapped view. A fourth or later item only
     * makes contra_dialog_text visible.
     */
    public void showContractDialog(final String beginDate, final String endDate) {
        AlertDialog alert = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        final Window window = alert.getWindow();
        //设置dialog的布局,这里是自己定义的布局
        window.setContentView(R.layout.contractde_dialog_activity);
        // A JSONException at any item stops the remaining avatars from being filled, but the
        // confirm button below is wired anyway.
        try {
            JSONObject match = contractList.getJSONObject(0);

            String id = match.getString("sid");
            String avatar = match.getString("sAvatar");
            if (id.equals(Application.instance2.getMemberId())) {
                id = match.getString("rid");
                avatar = match.getString("rAvatar");
            }
            window.findViewById(R.id.contrac_img_1).setTag(R.string.Acceptedyourchatareservation, id);


            String tistImage = MediaFiles.toImageUrlSafe(avatar);

            // Glide loads the picture only when toImageUrlSafe returns a non-empty URL.
            if (StringUtils.isNotEmpty(tistImage)) {
                Glide.with(activity).load(tistImage).into((ImageView) window.findViewById(R.id.contrac_img_1));
            }
            window.findViewById(R.id.contrac_img_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = v.getTag(R.string.Acceptedyourchatareservation).toString();
                    activity.startActivity(new Intent(activity, IntroductionActivity.class).putExtra("id", id));
                }
            });
            // The second and third images are made visible only when that many items exist. For
            // example, with 2 items image 3 and the extra text stay untouched; with 4, all three
            // images and contra_dialog_text are shown.
            if (contractList.length() > 1) {
                JSONObject match1 = contractList.getJSONObject(1);

                String id2 = match1.getString("sid");
                String avatar2 = match1.getString("sAvatar").toString();
                if (id2.equals(Application.instance2.getMemberId())) {
                    id2 = match1.getString("rid");
                    avatar2 = match1.getString("rAvatar");
                }


                window.findViewById(R.id.contrac_img_2).setTag(R.string.accept, id2);

                String tistImage2 = MediaFiles.toImageUrlSafe(avatar2);
                window.findViewById(R.id.contrac_img_2).setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(tistImage2)) {
                    Glide.with(activity).load(tistImage2).into((ImageView) window.findViewById(R.id.contrac_img_2));
                }

                window.findViewById(R.id.contrac_img_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id2 = v.getTag(R.string.accept).toString();
                        activity.startActivity(new Intent(activity, IntroductionActivity.class).putExtra("id", id2));
                    }
                });
            }
            if (contractList.length() > 2) {
                window.findViewById(R.id.contrac_img_3).setVisibility(View.VISIBLE);
                JSONObject match2 = contractList.getJSONObject(2);
                String id3 = match2.getString("sid");
                String avatar3 = match2.getString("sAvatar").toString();
                if (id3.equals(Application.instance2.getMemberId())) {
                    id3 = match2.getString("rid");
                    avatar3 = match2.getString("rAvatar");
                }

                window.findViewById(R.id.contrac_img_3).setTag(R.string.Aboutlearning, id3);

                String tistImage3 = MediaFiles.toImageUrlSafe(avatar3);

                if (StringUtils.isNotEmpty(tistImage3)) {
                    Glide.with(activity).load(tistImage3).into((ImageView) window.findViewById(R.id.contrac_img_3));

                }
                window.findViewById(R.id.contrac_img_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id3 = v.getTag(R.string.Aboutlearning).toString();
                        activity.startActivity(new Intent(activity, IntroductionActivity.class).putExtra("id", id3));
                    }
                });
            }
            if (contractList.length() > 3) {
                window.findViewById(R.id.contra_dialog_text).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Set outside the try, so the button works even if reading the list failed. It dismisses
        // the dialog and opens AgreedListActivity with the full list and the slot's range.
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                Intent i = new Intent(activity, AgreedListActivity.class);
                i.putExtra("appointments", contractList.toString());
                i.putExtra("begin", beginDate);
                i.putExtra("end", endDate);
                activity.startActivity(i);
            }
        });

    };


    //该时间段已有课程安排时的提示框
    public void showBookedDialog(final String id, final String i, final String images) {
        // id is the appointment opened by the details button, i is the member opened by tapping
        // the picture, and images is the avatar path turned into a URL. The picture loads only
        // when that URL is non-empty.
        AlertDialog alert = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        Window window = alert.getWindow();
        //设置dialog的布局,这里是自己定义的布局
        window.setContentView(R.layout.user_alertdialog_activity);
        String up = MediaFiles.toImageUrlSafe(images);
        ((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(R.string.Forthistimeunityoualreadyhavealessonscheduled);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        if (StringUtils.isNotEmpty(up)) {
            Glide.with(activity).load(up).into((ImageView) window.findViewById(R.id.user_alerd_images));
        }
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, IntroductionActivity.class).putExtra("id", i));
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new android.view.View.OnClickListener() {//预约详情
            @Override
            public void onClick(View v) {
                alert.dismiss();
                activity.startActivity(new Intent(activity, ContractdetailsActivity.class).putExtra("id", id));

            }
        });
    };
}
