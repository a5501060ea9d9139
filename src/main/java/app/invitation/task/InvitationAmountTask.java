/*
 * Loads per-day invitation counts for the user's invitation list and labels the day views with
 * them. The background step sends the member id, the start of today and the last entry of days as
 * the range. onResult turns each returned amount into a "day(amount)" label and fills the grid or
 * the list depending on isAll. On success it then asks the activity to load invitations for beginT
 * and endT.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.MyAllInvitaionActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.LangMmtApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

public class InvitationAmountTask extends BackgroundTask {

    public final MyAllInvitaionActivity activity;

    public InvitationAmountTask(MyAllInvitaionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        Calendar cal = Calendar.getInstance();
        // The pattern gives an unpadded month and a two-digit day, so for the fifth day of the
        // third month the date part ends in "-3-05" before " 00:00:00" is appended.
        String today = new SimpleDateFormat("yyyy-M-dd").format(cal.getTime()) + " 00:00:00";
        String begin;
        try {
            begin = DateUtils.parseToMillis(today);
        } catch (ParseException e) {
            e.printStackTrace();
            begin = "";
        }
        InstanceRegistry.getInstance(RemoteApi.class);
        String memberId = Application.instance2.getMemberId();
        // The last date bound is the range end, so days must not be empty or get() throws.
        String end = activity.days.get(activity.days.size() - 1);
        HttpApi api = ApiManager.getInstance().getApi(LangMmtApi.class);
        HashMap map = AppHelper.createTwoEntryMap("memberId", memberId, "begin", begin);
        map.put("end", end);
        subscriber.onNext(api.request("/appointment/public/amount.json", map));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (result.success) {
            if (StringUtils.isNotEmpty(result.data.toString())) {//如果有日期标签数据
                try {
                    JSONArray arrs = new JSONArray(result.data.toString());
                    List<String> dates = new ArrayList<>();
                    // Entry i is paired with daysString.get(i) and views[i], so the response
                    // must not be longer than either.
                    for (int i = 0; i < arrs.length(); i++) {
                        String amount = arrs.getJSONObject(i).getString("amount");
                        // A days label "X" with amount "3" becomes "X(3)"; an entry whose amount
                        // is "0" still labels its view but is left out of dates.
                        String date = activity.daysString.get(i) + "(" + arrs.getJSONObject(i).getString("amount") + ")";
                        if (!amount.equals("0")) {
                            dates.add(date);
                        }
                        activity.views[i].setText(date);
                        // This runs once per entry, so the grid adapter and click listener are
                        // rebuilt on each pass over the same dates list; after the last pass they
                        // cover every non-zero label.
                        if (activity.isAll) {
                            activity.timeTableGridView.setVisibility(View.VISIBLE);
                            activity.timeTableGridView.setAdapter(activity.new InvitationDateAdapter(dates));
                            activity.timeTableGridView.setOnItemClickListener(new TabItemClickListener(this,dates));
                            activity.mlv.setVisibility(View.GONE);
                        } else {
                            activity.timeTableGridView.setVisibility(View.GONE);
                            activity.mlv.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached on success even when the data is empty or fails to parse, so the invitation
            // list still loads.
            activity.loadInvitations(activity.beginT, activity.endT);
        } else {
            // On failure data must be non-null, as its text becomes the toast.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
