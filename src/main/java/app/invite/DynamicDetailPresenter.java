/*
 * Fills the member recruit detail screen for the activity's memberId. runInBackground posts that
 * id to the recruit detail endpoint and passes the data string, or null on failure, to onResult.
 * onResult parses one JSON object and sets the avatar, nickname, join time and source text. It
 * also sets two reward sentences with the nickname and amounts highlighted, and the purchased and
 * earned totals. The sentences are Chinese when the stored "language" preference is "zh" or empty,
 * and English otherwise.
 */
package app.invite;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersDetalilActivity;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DynamicDetailPresenter extends BackgroundTask {
    public final NewusersDetalilActivity activity;

    public DynamicDetailPresenter(NewusersDetalilActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String memberId = this.activity.memberId;
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        HttpResult response = accountApi.request("/member/recruit/detail.json", params);
        // Sending null on failure makes onResult leave the screen unchanged.
        subscriber.onNext(response.success ? response.data.toString() : null);
    }

    @Override
    public void onResult(Object responseObject) {
        String response = (String) responseObject;
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // The avatar path is turned into an image URL. When that URL is empty, no load is
                // started and the view keeps its current image.
                String imgurl = MediaFiles.toImageUrlSafe(jsonObject.getString("avatar").toString());
                if (StringUtils.isNotEmpty(imgurl)) {
                    Glide.with(this.activity).load(imgurl).into((ImageView) this.activity.findViewById(R.id.my_new_user_icon));
                }
                // The listener receives the whole parsed object, so it can read any field of this
                // member.
                this.activity.findViewById(R.id.my_new_user_icon).setOnClickListener(new IntroductionClickListener(this, jsonObject));
                ((TextView) this.activity.findViewById(R.id.my_new_user_name)).setText(jsonObject.getString("nickname"));
                ((TextView) this.activity.findViewById(R.id.my_user_time)).setText(StringUtils.formatTime(jsonObject.getString("createTime").toString()));
                // A fromType of "invitation" selects one registration text; any other value
                // selects the other.
                if (jsonObject.getString("fromType").equals("invitation")) {
                    ((TextView) this.activity.findViewById(R.id.my_user_type)).setText(R.string.registeredinvitationpage);
                } else {
                    ((TextView) this.activity.findViewById(R.id.my_user_type)).setText(R.string.registeredatpagesIshared);
                }
                // An empty stored language is treated as "zh", so the Chinese branch runs.
                String language = new PrefsStore(null).get2("language", "").toString();
                if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
                // recruitBonus is rounded to two decimals, multiplied by 100 and given a percent
                // sign. For example, "0.5" becomes 0.50, then 50.0, giving "50.0%".
                String alreadyPurchased = Float.parseFloat(String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(jsonObject.getString("recruitBonus"))))) * 100.0f + "%";
                // awardCount is rounded to two decimals and kept as a float. For example, "3.5"
                // becomes 3.50, which prints as "3.5" when concatenated below.
                float earnedw = Float.parseFloat(String.format(Locale.US, "%.2f", Float.valueOf(Float.parseFloat(jsonObject.getString("awardCount")))));
                if (language.equals("zh")) {
                    String abc = "通过 " + jsonObject.getString("nickname") + " 的学习消费和教学收入,你能获得 " + alreadyPurchased + " 的奖励。";
                    SpannableStringBuilder style = new SpannableStringBuilder(abc);
                    // The nickname starts at offset 3 because the prefix "通过 " is three
                    // characters.
                    style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-12105913), null), 3, jsonObject.getString("nickname").length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // This span covers the same nickname range.
                    style.setSpan(new StyleSpan(Typeface.BOLD), 3, jsonObject.getString("nickname").length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) this.activity.findViewById(R.id.context)).setText(style);
                    // The same three-character prefix puts the nickname at offset 3 again. The
                    // amount is then followed by the text from formatUsdWithApprox.
                    String abcc = "通过 " + jsonObject.getString("nickname") + " 学习消费和教学收入，你已经总共获得奖励 " + earnedw + " 元。" + AppUtils.formatUsdWithApprox("" + earnedw);
                    SpannableStringBuilder stylei = new SpannableStringBuilder(abcc);
                    stylei.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-12105913), null), 3, jsonObject.getString("nickname").length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylei.setSpan(new StyleSpan(Typeface.BOLD), 3, jsonObject.getString("nickname").length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The amount's range is found with indexOf, which returns its first occurrence
                    // in the sentence. The amount gets a second colour plus bold.
                    stylei.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-49075), null), abcc.indexOf("" + earnedw), abcc.indexOf("" + earnedw) + ("" + earnedw).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylei.setSpan(new StyleSpan(Typeface.BOLD), abcc.indexOf("" + earnedw), abcc.indexOf("" + earnedw) + ("" + earnedw).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) this.activity.findViewById(R.id.AlreadyearnedawardCount)).setText(stylei);
                } else {
                    // In English the nickname follows the percentage, so its start is found with
                    // indexOf rather than a fixed offset.
                    String abcw = "you are rewarded " + alreadyPurchased + " of " + jsonObject.getString("nickname") + " purchase and earning each time.";
                    SpannableStringBuilder stylew = new SpannableStringBuilder(abcw);
                    stylew.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-12105913), null), abcw.indexOf(jsonObject.getString("nickname")), abcw.indexOf(jsonObject.getString("nickname")) + jsonObject.getString("nickname").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylew.setSpan(new StyleSpan(Typeface.BOLD), abcw.indexOf(jsonObject.getString("nickname")), abcw.indexOf(jsonObject.getString("nickname")) + jsonObject.getString("nickname").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) this.activity.findViewById(R.id.context)).setText(stylew);
                    // The amount comes first and the nickname last. Both highlight ranges are
                    // located with indexOf, using the same colours and bold as the Chinese
                    // version.
                    String rewardText = "you have already been rewarded " + earnedw + " CNY" + AppUtils.formatUsdWithApprox("" + earnedw) + " via " + jsonObject.getString("nickname") + " purchase and earning.";
                    SpannableStringBuilder stylewi = new SpannableStringBuilder(rewardText);
                    stylewi.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-49075), null), rewardText.indexOf("" + earnedw), rewardText.indexOf("" + earnedw) + ("" + earnedw).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylewi.setSpan(new StyleSpan(Typeface.BOLD), rewardText.indexOf("" + earnedw), rewardText.indexOf("" + earnedw) + ("" + earnedw).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    stylewi.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, ColorStateList.valueOf(-12105913), null), rewardText.indexOf(jsonObject.getString("nickname")), rewardText.indexOf(jsonObject.getString("nickname")) + jsonObject.getString("nickname").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    stylewi.setSpan(new StyleSpan(Typeface.BOLD), rewardText.indexOf(jsonObject.getString("nickname")), rewardText.indexOf(jsonObject.getString("nickname")) + jsonObject.getString("nickname").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) this.activity.findViewById(R.id.AlreadyearnedawardCount)).setText(stylewi);
                }
                // Purchased totals below 1000 show two decimals, the RMB label and the approximate
                // text. A total of 1000 or more shows "1000.00" with the RMB label only. For
                // example, "250" gives "250.00 …", while "1500" gives "1000.00 …".
                if (Float.parseFloat(jsonObject.getString("alreadyPurchased")) < 1000.0f) {
                    // This format has no Locale argument, so the decimal separator follows the
                    // device's default locale.
                    String shoppingamount = String.format("%.2f", Float.valueOf(Float.parseFloat(jsonObject.getString("alreadyPurchased"))));
                    ((TextView) this.activity.findViewById(R.id.alreadyPurchased)).setText(shoppingamount + " " + this.activity.getString(R.string.RMB) + AppUtils.formatUsdWithApprox(jsonObject.getString("alreadyPurchased")));
                } else {
                    ((TextView) this.activity.findViewById(R.id.alreadyPurchased)).setText("1000.00 " + this.activity.getString(R.string.RMB));
                }
                // Earned totals use the same 1000 cap. Below the cap, a space separates the RMB
                // label from the approximate text.
                if (Float.parseFloat(jsonObject.getString("alreadyEarned")) < 1000.0f) {
                    String earnedf = String.format("%.2f", Float.valueOf(Float.parseFloat(jsonObject.getString("alreadyEarned"))));
                    ((TextView) this.activity.findViewById(R.id.Alreadyearned)).setText(earnedf + " " + this.activity.getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(jsonObject.getString("alreadyEarned")));
                } else {
                    ((TextView) this.activity.findViewById(R.id.Alreadyearned)).setText("1000.00 " + this.activity.getString(R.string.RMB));
                }
            } catch (JSONException e) {
                // A missing key or malformed JSON stops the fill here; fields already set keep
                // their new values.
                e.printStackTrace();
            }
        }
    }
}
