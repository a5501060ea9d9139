/*
 * Calls the acceptWeAppointment endpoint for an order and uses the reply to choose between showing
 * an existing-appointment dialog on BookingOrderActivity and going on with checkWalletAndSend.
 * runInBackground emits the HttpResult, and onResult parses its data as JSON. It stores the
 * "rList" or "sList" array and a status code of 1, 2 or 0 on the activity, then scans that array
 * for an entry whose status is "4". A failed result only shows its data as a long toast.
 */
package app.timetab.tasks;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class BookingOrderLoader extends BackgroundTask {
    public final String userId;




    public final BookingOrderActivity activity;


    public final String orderNo;

    public BookingOrderLoader(BookingOrderActivity activity, String userId, String orderNo) {
        this.activity = activity;
        this.userId = userId;
        this.orderNo = orderNo;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // The first id argument is the activity's userId field and the second is this task's
        // userId field, passed in that order.
        HttpResult result = remoteApi.acceptWeAppointment(activity.userId, userId, orderNo);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object value) {
        HttpResult result = (HttpResult) value;

        if (result.success) {
            try {
                JSONObject jsonObject = new JSONObject(result.data.toString());
                // "rList" wins when both keys exist: status 1 means rList, 2 means sList and 0
                // means neither. With neither key, jsonArray on the activity is left unchanged.
                if (jsonObject.has("rList")) {
                    activity.jsonArray = jsonObject.getJSONArray("rList");
                    activity.status = 1;
                } else if (jsonObject.has("sList")) {
                    activity.jsonArray = jsonObject.getJSONArray("sList");
                    activity.status = 2;
                } else {
                    activity.status = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A null list, an empty list, or a list with no entry of status "4" each lead to
            // checkWalletAndSend.
            if (activity.jsonArray != null) {

                if (activity.jsonArray.length() > 0) {
                    boolean b = true;
                    JSONObject tmpObject = null;
                    // the last entry with status "4" wins
                    for (int i = 0; i < activity.jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = activity.jsonArray.getJSONObject(i);
                            if (jsonObject.getString("status").equals("4")) {
                                b = false;
                                tmpObject = jsonObject;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // b stays true only when no entry has status "4". For example, statuses
                    // ["1","4","2","4"] leave tmpObject at the entry with index 3.
                    if (b) {
                        activity.checkWalletAndSend();
                    } else {
                        try {

                            String partnerId = "";
                            String appointmentId = "";
                            String partnerAvatar = "";
                            // For status 1 the partner is the side that is not the activity's
                            // user. If sid equals activity.userId the "r" fields are read,
                            // otherwise the "s" fields, and appointmentId stays empty.
                            if (activity.status == 1) {
                                if (tmpObject.getString("sid").equals(activity.userId)) {
                                    partnerId = tmpObject.getString("rid");
                                    partnerAvatar = tmpObject.getString("rAvatar");
                                } else {
                                    partnerId = tmpObject.getString("sid");
                                    partnerAvatar = tmpObject.getString("sAvatar");
                                }
                            } else if (activity.status == 2) {
                                appointmentId = tmpObject.getString("id");
                                if (tmpObject.getString("sid").equals(Application.instance2.getAppName())) {
                                    partnerId = tmpObject.getString("rid");
                                    partnerAvatar = tmpObject.getString("rAvatar");
                                } else {
                                    partnerId = tmpObject.getString("sid");
                                    partnerAvatar = tmpObject.getString("sAvatar");
                                }
                            }
                            activity.showAppointmentDialog(appointmentId, partnerId, partnerAvatar);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            activity.checkWalletAndSend();
                        }
                    }
                } else {
                    activity.checkWalletAndSend();
                }
            } else {
                activity.checkWalletAndSend();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }

    }
}
