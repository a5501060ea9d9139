/*
 * Works out how much extra wallet money sending this invitation would freeze for the given time
 * span, and shows it on ConfirmAcceptActivity. getFreezeDetail returns the invitations already
 * holding frozen fees for that span. onResult compares the highest of those fees with this
 * invitation's fee from details. When the new fee does not exceed it, a notice view is hidden;
 * otherwise the difference is shown, plus a line naming the earlier fee and a click target that
 * lists those invitations. With no earlier invitations, the whole new fee is shown.
 */
package app.invitation.task;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ConfirmAcceptActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class ShowFrozenFundTask extends BackgroundTask {

    public ShowFrozenFundTask(ConfirmAcceptActivity activity, String beginTime, String endTime) {
        this.activity = activity;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final ConfirmAcceptActivity activity;
    public final String beginTime;
    public final String endTime;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getFreezeDetail(beginTime, endTime));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (!httpResult.success) {
            AppUtils2.showLongToastText(httpResult.data.toString());
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(httpResult.data.toString());
            if (jsonArray.length() > 0) {
                // Integer.parseInt accepts only whole-number strings; anything else throws
                // NumberFormatException, which is not a JSONException and so is not caught below.
                int newFee = Integer.parseInt(activity.details.getString("fee"));
                // oldFee starts at 0, so if every earlier fee is 0 or less it stays 0 and the
                // earlier-fee line is hidden below.
                int oldFee = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    int fee = Integer.parseInt(jo.getString("fee"));
                    // Only the largest existing fee counts, not the sum. Example: fees 100 and 250
                    // give oldFee 250.
                    if (fee > oldFee) {
                        oldFee = fee;
                    }
                }
                // Example: newFee 200 against oldFee 250 hides aftertheinvitationyour_view and
                // returns before the Frozenfund views are touched, so they keep their previous
                // visibility.
                if (newFee <= oldFee) {
                    activity.findViewById(R.id.aftertheinvitationyour_view).setVisibility(View.INVISIBLE);
                    return;
                }
                // Example: newFee 300 and oldFee 250 show 250 in this line and 50 in the
                // Frozenfunds line below.
                if (oldFee > 0) {
                    String tip = activity.getString(R.string.Uptonowforthistimeunityoualreadyhave) + " "
                            + StringUtils.formatAmount("" + oldFee) + " "
                            + activity.getString(R.string.CNYfrozenfortutoringlessoninvitationsyousent);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.yuandianssl);
                    // A drawable's bounds start empty and ImageSpan draws with those bounds, so
                    // without setBounds the dot would not be drawn.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    // The span covers character 0 to 1, so the first character of the tip is drawn
                    // as the dot image instead of text.
                    builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.aftertheinvitationyour)).setText(builder);
                    activity.findViewById(R.id.aftertheinvitationyour).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.aftertheinvitationyour).setVisibility(View.GONE);
                }

                // Frozenfund is made visible and clickable only in this branch, and its listener
                // receives the whole array, not just the highest entry.
                activity.findViewById(R.id.Frozenfund).setVisibility(View.VISIBLE);
                ((TextView) activity.findViewById(R.id.Frozenfunds)).setText(
                        activity.getString(R.string.Afterthisinvitationissentanextraamountof) + " "
                                + StringUtils.formatAmount("" + (newFee - oldFee)) + " "
                                + activity.getString(R.string.CNYofyourTalkeerwalletwillbefrozen)
                );
                activity.findViewById(R.id.Frozenfunds).setVisibility(View.VISIBLE);
                // Passing this lets the listener reach the activity through the task's activity
                // field.
                activity.findViewById(R.id.Frozenfund).setOnClickListener(
                        new OpenInvitationsClickListener(this, jsonArray));
            } else {
                // An empty array means no earlier frozen fees, so the whole new fee is the frozen
                // amount; the Frozenfund views are not touched in this branch.
                int newFee = Integer.parseInt(activity.details.getString("fee"));
                // A fee of 0 or less hides the notice instead of showing it.
                if (newFee > 0) {
                    Log.e("____________", newFee + "__________fs1____");
                    String tip = activity.getString(R.string.aftertheinvitationyourTalkeerwallet) + " "
                            + StringUtils.formatAmount("" + newFee) + " "
                            + activity.getString(R.string.Theyuanwillbefrozenuntiltheofferends);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tip);
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.yuandianssl);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    builder.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) activity.findViewById(R.id.aftertheinvitationyour)).setText(builder);
                    activity.findViewById(R.id.aftertheinvitationyour).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.aftertheinvitationyour).setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
