/*
 * Fetches a user's language information in the background and shows a language prompt with a
 * per-minute price on the incoming-call screen. The HttpResult is passed through unchanged.
 * onResult hides the prompt on request failure, empty data or malformed JSON. A "langId" of "-1"
 * leaves the prompt's visibility as it was. On a match, it stores the record's "id" in the static
 * callerAvatar field and the raw price text in activity.price.
 */
package app.call.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.CallAcceptActivity;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class PriceInfoLoader extends BackgroundTask {
    public final CallAcceptActivity activity;
    public final String userId;

    public PriceInfoLoader(CallAcceptActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getLangMmtInfo(userId + ""));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            if (StringUtils.isNotEmpty(result.data.toString())) {
                try {
                    JSONObject obj = new JSONObject(result.data.toString());
                    if (!obj.getString("langId").equals("-1")) {
                        CallAcceptActivity.callerAvatar = obj.getString("id");
                        activity.findViewById(R.id.uldyoupleaseshow).setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.dyoupleaseshow)).setText(activity.getString(R.string.Wouldyoupleaseshow) + " " + obj.getString("langName"));
                        activity.price = obj.get("price").toString();
                        // StringUtils.extractNumber pulls the numeric part out of the price text
                        // before parsing. Text with no number would make Double.parseDouble throw.
                        double price = Double.parseDouble(StringUtils.extractNumber(obj.get("price").toString()));
                        // The pattern prints at least one integer digit and exactly two decimals.
                        // For example, a price of 45 gives 45 / 30 = 1.5, shown as "1.50"; a price
                        // of 6 gives 0.2, shown as "0.20".
                        DecimalFormat df = new DecimalFormat("######0.00");
                        ((TextView) activity.findViewById(R.id.dyoupleaseshow_price)).setText(activity.getString(R.string.price) + " " + df.format(price / 30) + " " + activity.getString(R.string.Yuanyuanminute));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.findViewById(R.id.uldyoupleaseshow).setVisibility(View.GONE);
                }
            } else {
                activity.findViewById(R.id.uldyoupleaseshow).setVisibility(View.GONE);
            }
        } else {
            activity.findViewById(R.id.uldyoupleaseshow).setVisibility(View.GONE);
        }
    }
}
