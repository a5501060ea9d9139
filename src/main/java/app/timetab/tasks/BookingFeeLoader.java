/*
 * Fetches the frozen-fee entries for the chosen time range and compares the largest entry fee with
 * the activity's money scaled by 100, to decide whether to show how much extra will be frozen. The
 * result goes straight into BookingOrderActivity's views and its discount field. Tapping the
 * frozen-fund row opens InvitationsActivity with the fetched entries.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 冻结预约费用
 **/

public class BookingFeeLoader extends BackgroundTask {

    public final BookingOrderActivity activity;
    public final String startTime;
    public final String endTime;

    public BookingFeeLoader(BookingOrderActivity activity, String startTime, String endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getFreezeDetail(startTime, endTime);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                JSONArray jsonArray = new JSONArray(result.data.toString());
                if (jsonArray.length() > 0) {
                    // money is a decimal string scaled by 100 so it can be compared with the
                    // integer fees; for example "2.00" becomes 200.0.
                    float totalFrozen=Float.parseFloat(activity.money) * 100;
                    //选择的预约有冻结资金
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int fee = Integer.parseInt(jsonObject.getString("fee"));

                        // discount is only raised here and never reset, so it ends as the larger
                        // of its earlier value and the biggest fee; fees 50 and 120 with discount
                        // 0 give 120.
                        if (fee > activity.discount) {
                            activity.discount = fee;
                        }
                    }
                    // With a total of 200 and a discount of 120, the else branch runs and shows an
                    // extra (int)(200 − 120) = 80; a discount of 200 or more hides the notice
                    // instead.
                    if (totalFrozen <= activity.discount) {
                        //冻结资金相同就不用加了
                        activity.findViewById(R.id.aftertheinvitationyour_view).setVisibility(View.INVISIBLE);
                    } else {
                        ((TextView) activity.findViewById(R.id.aftertheinvitationyour)).setText(activity.getString(R.string.Uptonowforthistimeunityoualreadyhave) + " " + StringUtils.formatPrice(activity.discount + "") + " " + activity.getString(R.string.CNYfrozenfortutoringlessoninvitationsyousent));
                        activity.findViewById(R.id.Frozenfund).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.Frozenfunds)).setText(
                                activity.getString(R.string.Afterthisinvitationissentanextraamountof) + " " + StringUtils.formatPrice((int) (totalFrozen - activity.discount) + "") + " " + activity.getString(R.string.CNYofyourTalkeerwalletwillbefrozen));
                        activity.findViewById(R.id.Frozenfunds).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.booking_tips_view).setVisibility(View.GONE);
                        // The listener keeps the parsed array, so the invitations screen gets
                        // every fetched entry and not just the largest.
                        activity.findViewById(R.id.Frozenfund).setOnClickListener(new InvitationsClickListener(this, jsonArray));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure, result.data carries the message shown to the user.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
