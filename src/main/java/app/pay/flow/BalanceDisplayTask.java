/*
 * Fetches wallet info off the main thread and renders two styled balance lines on the wallet
 * screen. runInBackground calls getWalletInfo and emits the response data as a string, or null
 * when the call reports failure. onResult parses that string as a JSON object and builds two
 * lines: the total of "amount" plus "freeze", and the "freeze" part alone. In each line the number
 * gets a 40-size coloured text span and a bold span. A JSONException is printed and leaves both
 * views unchanged.
 */
package app.pay.flow;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BalanceDisplayTask extends BackgroundTask {
    public final MyWalletActivity walletActivity;

    public BalanceDisplayTask(MyWalletActivity walletActivity) {
        this.walletActivity = walletActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getWalletInfo();
        // Emitting null on failure makes the isNotEmpty check in onResult skip all rendering.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        if (StringUtils.isNotEmpty(res)) {
            try {
                JSONObject raw = new JSONObject(res);
                SpannableStringBuilder builder;
                ColorStateList colorStateList;
                int start;
                int end;
                // Both fields arrive as strings and are parsed with Integer.parseInt, so each must
                // be a whole-number string; for example, amount "300" and freeze "200" give 500.
                int mybalance = (Integer.parseInt(raw.getString("amount")) + Integer.parseInt(raw.getString("freeze")));
                // The text is label, space, formatted amount, space, currency label, space, USD
                // approximation; the span offsets below depend on this order.
                String mybalanceStr = walletActivity.getString(R.string.Thetotalbalance) + " " + StringUtils.formatAmount(mybalance + "")
                        + " " + walletActivity.getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(StringUtils.formatAmount(mybalance + ""));
                builder = new SpannableStringBuilder(mybalanceStr);
                colorStateList = ColorStateList.valueOf(-2076066);
                TextAppearanceSpan textAppearanceSpan_one = new TextAppearanceSpan(null, Typeface.NORMAL, 40, colorStateList, null);
                // One bold span shared by both texts
                StyleSpan styleSpan_one = new StyleSpan(Typeface.BOLD);
                // start skips the label and the single space after it, and end adds the length of
                // the formatted amount, so both spans cover exactly the number. For example, a
                // 13-character label gives start 14, and a 6-character amount gives end 20.
                start = walletActivity.getString(R.string.Thetotalbalance).length() + 1;
                end = start + StringUtils.formatAmount(mybalance + "").length();
                builder.setSpan(textAppearanceSpan_one, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(styleSpan_one, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) walletActivity.findViewById(R.id.Thetotalbalance)).setText(builder);
                // The second line uses the raw "freeze" string on its own, not the total computed
                // above, and follows the same label-space-amount layout.
                mybalanceStr = walletActivity.getString(R.string.Includingthefrozenfunds) + " " + StringUtils.formatAmount(raw.getString("freeze")) + " " + walletActivity.getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(StringUtils.formatAmount(raw.getString("freeze")));
                builder = new SpannableStringBuilder(mybalanceStr);
                colorStateList = ColorStateList.valueOf(-13313468);
                TextAppearanceSpan textAppearanceSpan_two = new TextAppearanceSpan(null, Typeface.NORMAL, 40, colorStateList, null);
                // The offsets follow the same rule as the first line, measured against the
                // frozen-funds label instead.
                start = walletActivity.getString(R.string.Includingthefrozenfunds).length() + 1;
                end = start + StringUtils.formatAmount(raw.getString("freeze") + "").length();
                builder.setSpan(textAppearanceSpan_two, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(styleSpan_one, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView) walletActivity.findViewById(R.id.Includingthefrozenfunds)).setText(builder);
            }catch (JSONException e){
                // A malformed response is only logged, so the two TextViews keep whatever text
                // they had before.
                e.printStackTrace();
            }

        }
    }
}
