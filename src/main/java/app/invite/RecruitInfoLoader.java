/*
 * Loads recruit reward data by posting an empty request to "/member/recruit/info.json" off the UI
 * thread, then fills the invite tab's reward texts in the result callback. The response data is
 * read as a single number, the rate, from which the new-user reward and the percentage text are
 * derived. Each text is written into two TextViews. The two share-payment views get click
 * listeners that carry the combined share text into ReferFriendsClickListener and
 * ShareInviteClickListener.
 */
package app.invite;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.fennodex.core.AppUtils;

import rx.Subscriber;

public class RecruitInfoLoader extends BackgroundTask {
    public final InviteTabActivity activity;

    public RecruitInfoLoader(InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        AccountApi accountApi = ApiManager.getInstance().create(AccountApi.class);
        HttpResult result = AppHelper.postEmptyRequest(accountApi, "/member/recruit/info.json");
        // A failed request emits null, which onResult treats like an empty value, leaving every
        // text as it was.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String value = (String) data;
        if (StringUtils.isNotEmpty(value)) {
            // The whole data string must be a number; for example "0.5" gives 0.5.
            float USDRate = Float.parseFloat(value);
            // With a rate of 0.5 this is 1000.0, shown below as the int 1000 followed by a
            // formatted USD amount.
            float recruitCash =  2000.0F * USDRate;
            String newText = String.format(activity.getString(R.string.OneachnewuseryourefertoTalkeeryoucanearnupto100CNY), AppHelper.appendIntAndStringReturn(new StringBuilder(), (int) recruitCash, ""))
                    + AppUtils.formatUsdWithApprox(String.valueOf(recruitCash));
            ((TextView) activity.findViewById(R.id.Oneachnewuseryourefs)).setText(newText);
            ((TextView) activity.findViewById(R.id.Oneachnewuseryouref)).setText(newText);

            // The percentage is the rate times 100, cast to int, which truncates; a rate of 0.5
            // passes 50 and "%".
            String startPayText =
                    String.format(activity.getString(R.string.Eachtimetheusermakepurchaseforlearninglanguages),
                            AppHelper.appendIntAndStringReturn(new StringBuilder(), (int) (USDRate * 100), "%"),
                            AppUtils.formatUsdAmount("1000"));
            ((TextView) activity.findViewById(R.id.Eachtimetheuser)).setText(startPayText);
            ((TextView) activity.findViewById(R.id.Eachtimetheusers)).setText(startPayText);

            String shareStartPayText =
                    String.format(activity.getString(R.string.Eachtimetheuserearnmoneytutoringlanguages),
                            AppHelper.addIntToString((int) (USDRate * 100), "%"),
                            AppUtils.formatUsdAmount("1000"));
            // Joins the two payment texts with a blank line; both click listeners below show this
            // text.
            String shareInfo = AppHelper.concatThreeStringsPlain(startPayText, "\n\n", shareStartPayText);

            // A trailing space is added so the last character can be replaced by the icon without
            // covering any text.
            SpannableString shareStartPaySpanText = new SpannableString(AppHelper.concatStrings(shareStartPayText, " "));
            int shareStartPaySpanTextLength = shareStartPaySpanText.length();
            Drawable icon = ContextCompat.getDrawable(activity, R.drawable.translationtnew);
            // An ImageSpan draws nothing without bounds on its drawable; the intrinsic size shows
            // the icon at its natural size.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());//充满整个
            // The span covers only the final character, the added space, so the icon appears right
            // after the text.
            shareStartPaySpanText.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), shareStartPaySpanTextLength - 1, shareStartPaySpanTextLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView shareStartPayTextView = activity.findViewById(R.id.Eachtimetheuserearnmo);
            shareStartPayTextView.setText(shareStartPaySpanText);
            ((TextView) activity.findViewById(R.id.Eachtimetheuserearnmos)).setText(shareStartPaySpanText);

            // Both listeners take the loader so they can reach its activity when clicked.
            activity.findViewById(R.id.Eachtimetheuserearnmo).setOnClickListener(new ReferFriendsClickListener(RecruitInfoLoader.this, shareInfo));
            activity.findViewById(R.id.Eachtimetheuserearnmos).setOnClickListener(new ShareInviteClickListener(RecruitInfoLoader.this, shareInfo));
        }
    }

}
