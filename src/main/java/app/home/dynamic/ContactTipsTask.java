/*
 * Fetches the member's settings in the background and, when the response has a body, fills the
 * home screen's contact prompt for one of four tip types. runInBackground emits the body as a
 * string, or null when the request fails; onResult parses it and then picks the texts by type.
 * Types "10" and "20" show add prompts and do not read the body, while "11" and "21" read the
 * saved email or phone from it and highlight that value inside a formatted message. The shown type
 * is recorded in presenter.currentType.
 */
package app.home.dynamic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.UserProfileBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ContactTipsTask extends BackgroundTask {
    /**
     * Expected to be "10", "11", "20" or "21"; any other value still makes the layouts visible and
     * sets currentType, but leaves every text as it was.
     */
    public final String type;
    public final HomePresenter presenter;

    public ContactTipsTask(HomePresenter presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult tipsResult = InstanceRegistry.getInstance(RemoteApi.class).getMemberSetting();
        subscriber.onNext((tipsResult.success) ? tipsResult.data.toString() : null);
    }

    @Override
    public void onResult(Object data) {
        String json = (String) data;
        try {
            // A null or empty body, which includes a failed request, leaves the views and
            // currentType untouched.
            if (StringUtils.isNotEmpty(json)) {
                JSONObject body = new JSONObject(json);
                // The layouts are made visible before the type is checked, so a failure further
                // down still shows the prompt with its earlier texts.
                presenter.activity.getBinding().infoLayout.setVisibility(View.VISIBLE);
                presenter.activity.getBinding().dividerView.setVisibility(View.VISIBLE);
                presenter.currentType = type;
                if (type.equals("10")) {
                    presenter.activity.getBinding().commentText.setText(R.string.Youhavenotyetaddedemailaddress);
                    presenter.activity.getBinding().shareText.setText(R.string.busssdsfdsafasdfsdfasssy);
                    presenter.activity.getBinding().moreText.setText(R.string.Doitlater);
                    presenter.activity.getBinding().titleBarText.setText(R.string.Add);
                } else if (type.equals("11")) {
                    // A missing "email" key throws JSONException, which the catch at the end
                    // swallows, so nothing after this line runs.
                    String email = body.getString("email");
                    String str = String.format(presenter.activity.getString(R.string.fasfdsddasdfsdfdfdfordyet), email);
                    SpannableStringBuilder ss = new SpannableStringBuilder(str);
                    // The span covers the first occurrence of the value in the formatted text; an
                    // 8-character email found at index 12 gives start 12 and end 20, end
                    // exclusive.
                    int start = str.indexOf(email);
                    int end = start + email.length();
                    // INCLUSIVE_EXCLUSIVE makes the bold span also take text inserted at its
                    // start, while the color span grows at neither end.
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#338BFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    presenter.activity.getBinding().commentText.setText(ss);
                    presenter.activity.getBinding().shareText.setText(R.string.Toprfasdggfdgfocess);
                    presenter.activity.getBinding().moreText.setText(R.string.Stillvalid);
                    presenter.activity.getBinding().titleBarText.setText(R.string.updafdffdfte);
                } else if (type.equals("20")) {
                    presenter.activity.getBinding().commentText.setText(R.string.Youhavenotyetaddefsdfsdfdfdphonenumber);
                    presenter.activity.getBinding().shareText.setText(R.string.RMBdsdsdsdsdsdhour);
                    presenter.activity.getBinding().moreText.setText(R.string.Doitlater);
                    presenter.activity.getBinding().titleBarText.setText(R.string.Add);
                } else if (type.equals("21")) {
                    // The phone is shown as "00", the country code, a hyphen and the number, e.g.
                    // countryCode "1" and phone "234" give "001-234", which is then located and
                    // styled the same way as the email.
                    String phone = "00"+body.getString("countryCode") + "-" + body.getString("phone");
                    String str = String.format(presenter.activity.getString(R.string.fasfdasdsadsadasdfordyet), phone);
                    SpannableStringBuilder ss = new SpannableStringBuilder(str);
                    int start = str.indexOf(phone);
                    int end =start+ phone.length();
                    ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#338BFF")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    presenter.activity.getBinding().commentText.setText(ss);
                    presenter.activity.getBinding().shareText.setText(R.string.RMBdsdsdsdsdsdhour);
                    presenter.activity.getBinding().moreText.setText(R.string.Stillvalid);
                    presenter.activity.getBinding().titleBarText.setText(R.string.updafdffdfte);
                }
            }
        } catch (JSONException ignored) {
        }
    }
}
