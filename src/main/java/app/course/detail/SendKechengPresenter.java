/*
 * Presenter behind SendKechengActivity for background work and input feedback. Creating it starts
 * two loaders. publish() sends the form values to createCourse off the main thread. On the reply
 * it dismisses the activity's loading dialog and then either clears stored keys and opens a
 * follow-up dialog, or shows the server message. Four TextWatcher fields each write a binding
 * label from the typed text and turn it red past a length limit. updatePrice() builds the title
 * line from the static price string.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.ContactFormBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;

import rx.Subscriber;

/**
 * 发布课程
 */

public class SendKechengPresenter extends MessageTask {

    /**
     * The screen this presenter drives. publish() and every watcher read its checkbox flag,
     * loading dialog, binding or resources through this field.
     */
    public SendKechengActivity activity;

    /**
     * Starting CourseConfigRulesLoader and then TeachLanguageLoader here means both begin as soon as
     * the presenter exists, and both get this presenter.
     */
    public SendKechengPresenter(SendKechengActivity activity) {
        super(activity);
        this.activity = activity;
        new CourseConfigRulesLoader(this).start2();
        new TeachLanguageLoader(this).start2();
    }

    /**
     * Passes all eight arguments unchanged to createCourse, together with the agreement flag.
     * isSave also chooses the dialog shown after success: "0" gives the two-button layout and any
     * other value gives the notice layout. isSave must be non-null, because the success path calls
     * equals on it.
     */
    public void publish(String image, String land_id, String land_name, String kechengname, String kechengmubiao, String kechengrenqun, String kechengmiaoshu, String isSave) {


        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The flag is the inverse of the checkbox: a checked box sends "0" and an
                // unchecked one sends "1".
                String is_agreement = activity.agreeChecked ? "0" : "1";
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult httpResult;
                // The call is made while holding the RemoteApi instance's monitor, so it cannot
                // overlap with other code that synchronizes on that same instance.
                synchronized (remoteApi) {
                    httpResult = ApiManager.getInstance().create(AccountApi.class).createCourse(image, land_id, land_name, kechengname, kechengmubiao, kechengrenqun, kechengmiaoshu, isSave, is_agreement);
                }
                // Exactly one value is emitted, and onResult casts it back to HttpResult.
                subscriber.onNext(httpResult);
            }

            @Override
            public void onResult(Object object) {
                HttpResult<Object> result = ((HttpResult<Object>) object);

                if (result.success) {
                    activity.loadingDialog.dismiss();
                    // Each of the eight calls below writes an empty string under one key using the
                    // application context, so every listed key is reset after a successful
                    // publish.
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"fengmian", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"land_id", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"land_name", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"kechengname", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"kechengmubiao", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"kechengrenqun", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"kechengmiaoshu", "");
                    AppHelper.sendSdkMessage(Application.instance2.getContext(),"jsonArray", "");
                    // With isSave "0" the caogao layout is used: alerdialg_textsss goes to
                    // OpenMyCreateListener and quxiaos to DismissAndFinishListener. Each listener
                    // gets this presenter and the dialog.
                    if (isSave.equals("0")) {
                        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                        final Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialog_caogao_activity);
                        window.findViewById(R.id.alerdialg_textsss).setOnClickListener(new OpenMyCreateListener(SendKechengPresenter.this, dialog));
                        window.findViewById(R.id.quxiaos).setOnClickListener(new DismissAndFinishListener(SendKechengPresenter.this, dialog));
                    } else {
                        String error_no = activity.getString(R.string
                                .langudsdsdsdsage);

                        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                        final Window window = dialog.getWindow();
                        window.setContentView(R.layout.kecheng_alertdialog_activity);
                        TextView alerdialgTitle = window.findViewById(R.id.alerdialg_title);
                        alerdialgTitle.setText(R.string.langdsdsdsuage);
                        TextView alerdialgText = window.findViewById(R.id.alerdialgdsdssdsds_text);
                        alerdialgText.setText(error_no);
                        alerdialgText.setGravity(Gravity.LEFT);
                        window.findViewById(R.id.quxiaos).setOnClickListener(new DismissFinishListener(SendKechengPresenter.this, dialog));
                    }

                    // result.data must be non-null here and in the failure branch, since both call
                    // toString on it.
                    AppLog.logError("_____getMsg_________", result.data.toString());
                } else {
                    // The loading dialog is dismissed on both outcomes. Here the server's data
                    // text is passed to the activity's showKnowDialog.
                    activity.loadingDialog.dismiss();
                    activity.showKnowDialog(result.data.toString());
                }
            }
        }.start2();
    }

    public boolean enabled = false;

    /**
     * Multiplies the integer price by 100; for example, "25" becomes "2500". That amount goes
     * through StringUtils.formatAmount, and the result also goes through AppUtils.formatUsdAmount.
     * Both strings fill the price format, which then fills the message template set on titleText.
     * Integer.parseInt throws on the empty default or on non-digits, and any price above 21474836
     * overflows int when multiplied by 100.
     */
    public void updatePrice() {
        String amount = "" + (Integer.parseInt(price) * 100);
        String priceText = String.format(activity.getString(R.string.Pdsdsdrizeintddsdsdotality), StringUtils.formatAmount(amount), AppUtils.formatUsdAmount(StringUtils.formatAmount(amount)));
        String message = String.format(activity.getString(R.string.Doidsdsdsdstlater), priceText);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        String retryText = activity.getString(R.string.dkplaysdsdsder_retry);
        int start = message.indexOf(retryText);
        int retryLength = retryText.length();
        activity.getBinding().titleText.setText(builder);
    }

    /**
     * onTextChanged keeps the current text, and afterTextChanged passes it to
     * AppHelper.appendSequenceLengthAndSetText with addressLabel as the target. The label then
     * turns text_color or red depending on the length.
     */
    public TextWatcher titleWatcher = new TextWatcher() {
        public CharSequence text;

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override

        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Android calls onTextChanged before afterTextChanged for each change, so this field
            // is set by the time afterTextChanged reads it instead of its Editable argument.
            text = s;
        }

        @Override

        public void afterTextChanged(Editable s) {

            int editStart = activity.getBinding().emailInput.getSelectionStart();

            int editEnd = activity.getBinding().emailInput.getSelectionEnd();

            // The limit is 100 characters: 100 keeps text_color and 101 turns the label red. Both
            // branches make the same helper call, and only the color differs.
            if (text.length() < 101) {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().addressLabel);
                activity.getBinding().addressLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().addressLabel);
                activity.getBinding().addressLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };
    /**
     * Same pattern as titleWatcher, but the target is emailLabel and the limit is 500 characters.
     */
    public TextWatcher descriptionWatcher = new TextWatcher() {
        public CharSequence text;

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override

        public void onTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }

        @Override

        public void afterTextChanged(Editable s) {

            int editStart = activity.getBinding().phoneInput.getSelectionStart();

            int editEnd = activity.getBinding().phoneInput.getSelectionEnd();

            // A length of 500 keeps text_color; 501 or more turns emailLabel red.
            if (text.length() < 501) {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().emailLabel);
                activity.getBinding().emailLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().emailLabel);
                activity.getBinding().emailLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };
    /**
     * Same pattern as titleWatcher, but the target is footerLabel and the limit is 500 characters.
     */
    public TextWatcher introWatcher = new TextWatcher() {
        public CharSequence text;

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override

        public void onTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }

        @Override

        public void afterTextChanged(Editable s) {

            int editStart = activity.getBinding().addressInput.getSelectionStart();

            int editEnd = activity.getBinding().addressInput.getSelectionEnd();

            // A length of 500 keeps text_color; 501 or more turns footerLabel red.
            if (text.length() < 501) {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().footerLabel);
                activity.getBinding().footerLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().footerLabel);
                activity.getBinding().footerLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };
    /**
     * Same pattern as titleWatcher, but the target is phoneLabel and the limit is 500 characters.
     */
    public TextWatcher noticeWatcher = new TextWatcher() {
        public CharSequence text;

        @Override

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override

        public void onTextChanged(CharSequence s, int start, int count, int after) {
            text = s;
        }

        @Override

        public void afterTextChanged(Editable s) {

            int editStart = activity.getBinding().nameInput.getSelectionStart();

            int editEnd = activity.getBinding().nameInput.getSelectionEnd();

            // A length of 500 keeps text_color; 501 or more turns phoneLabel red.
            if (text.length() < 501) {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().phoneLabel);
                activity.getBinding().phoneLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                AppHelper.appendSequenceLengthAndSetText(text, new StringBuilder(), "",activity.getBinding().phoneLabel);
                activity.getBinding().phoneLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Static, so a single value is shared by every SendKechengPresenter. updatePrice parses it as
     * an int, which fails on this empty default.
     */
    public static String price = "";

}
