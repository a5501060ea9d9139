/*
 * Shows a screen that confirms a lesson invitation and sends it to the server. onCreate reads
 * intent extras into the public fields, builds the styled tip texts and starts loader tasks, each
 * of which is handed this activity; onResume also starts a lowest-price task. For paid lessons,
 * checkWalletAndSend compares the balance field with the fee before it calls sendInvitation;
 * unpaid lessons go straight to sendInvitation. sendInvitation picks one of two remote calls in
 * the background. It then routes the HttpResult, by success and by message code, to sendNotice, to
 * startBooking or to one of several dialogs. For a paid lesson, balance must already be filled, or
 * checkWalletAndSend does nothing.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.tencent.imsdk.TIMConversationType;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.main.ui.TipsSendSubscriber;
import app.main.ui.TranslateActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.timetab.tasks.BookingFeeLoader;
import app.timetab.tasks.BookingOrderClickListener;
import app.timetab.tasks.BookingOrderNoticeClickListener;
import app.timetab.tasks.BookingOrderRefreshClickListener;
import app.timetab.tasks.BookingOrderSubmitTask;
import app.timetab.tasks.BookingOrderTipClickListener;
import app.timetab.tasks.BookingSubmitTask;
import app.timetab.tasks.CloseBookingOrderListener;
import app.timetab.tasks.ConfirmLanguagesClickListener;
import app.timetab.tasks.DismissDialogClickListener;
import app.timetab.tasks.DismissDialogListener;
import app.timetab.tasks.FetchAmountTask;
import app.timetab.tasks.FinishBookingOrderListener;
import app.timetab.tasks.LoadCourseInfoTask;
import app.timetab.tasks.LoadOrderListTask;
import app.timetab.tasks.LowestPriceLoadTask;
import app.timetable.appointment.TimeTablePresenter;
import android.support.v4.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class BookingOrderActivity extends TranslateActivity {
    public String beginTime = "";
    public String endTime = "";
    public String language = "";
    public String publicInvitationId = "";
    /**
     * Read by showAppointmentDialog. A value of 2 shows the already-scheduled text and makes its
     * confirm button open contract details. A value of 1 shows the partner-busy text. Any other
     * value keeps the layout's text and only dismisses.
     */
    public int status = 0;
    /**
     * Filled from the "tag" extra at the end of onCreate. On a successful paid send, the value
     * "NewKechengTeachtActivity" returns result 89 to the caller instead of starting a
     * BookingSubmitTask.
     */
    public String tag = "";
    public String userId = "";
    /**
     * The begin time formatted as yyyy-MM-dd in onCreate. It is handed to
     * TimeTablePresenter.pendingDate when the busy-slot error dialog opens the timetable.
     */
    public String dateText;
    public String partnerName = "";
    /**
     * Set only for server code 0006001, from the "id" of the first object in the traceId JSON
     * array. showResultDialog later opens contract details with it.
     */
    public String invitationId = "";
    public List<JSONObject> jsonObjects = new ArrayList<>();
    public String courseFee = "";
    /**
     * When positive, the shortfall shown by checkWalletAndSend is money times 100 minus this
     * value, instead of the fee text.
     */
    public int discount = 0;
    /**
     * Comes from the "iflearning" extra and defaults to true. True means a paid PAYMENT_TEACHING
     * invitation that needs a wallet check. False means COOPERATIVE_TEACHING with an empty fee.
     */
    public boolean ifLearning = true;
    /**
     * The "strmoney" extra, read only in the learning branch of onCreate. It must be a numeric
     * string there, because onCreate parses it as a float.
     */
    public String money = "";
    public JSONArray jsonArray;
    /**
     * Parsed as a float by checkWalletAndSend. While it is empty, a paid invitation is not sent
     * and no dialog appears.
     */
    public String balance = "";
    /**
     * The public-appointment call is used only when both this and publicInvitationId are
     * non-empty.
     */
    public String invitationProposalId = "";
    /**
     * The "kechengid" extra. It is passed to both create calls, and when it is non-empty onCreate
     * also shows the course block and starts LoadOrderListTask.
     */
    public String courseId = "";

    /**
     * Starts a BookingSubmitTask with the booking details. Note that the task's constructor takes
     * userId before data, the reverse of this method's parameter order.
     */
    public static void startBooking(BookingOrderActivity bookingOrderActivity, String languageId, String begin, String end, String data, String userId, String reason, String money, String type) {
        new BookingSubmitTask(bookingOrderActivity, languageId, begin, end, userId, data, reason, money, type).start2();
    }

    /**
     * Dialog that reports an existing booking for the slot. Tapping the partner image opens
     * IntroductionActivity for userId. Confirm always dismisses, and opens ContractdetailsActivity
     * for contractId only when status is 2.
     */
    public void showAppointmentDialog(final String contractId, final String userId, String url) {
        Window window;
        final AlertDialog instance = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        instance.setCanceledOnTouchOutside(false);
        // show() must come before the window's content view is replaced. AlertDialog installs its
        // own layout when it is first shown, and that would override content set earlier.
        instance.show();
        Window window2 = instance.getWindow();
        window2.setContentView(R.layout.user_alertdialog_activity);
        final String imageUrl = MediaFiles.toImageUrlSafe(url);
        int i = this.status;
        if (i == 2) {
            ((TextView) window2.findViewById(R.id.Itsalreadyappointment)).setText(R.string.Forthistimeunityoualreadyhavealessonscheduled);
            ((TextView) window2.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else if (i == 1) {
            ((TextView) window2.findViewById(R.id.Itsalreadyappointment)).setText(getString(R.string.Forthistimeunit) + " " + this.partnerName + " " + getString(R.string.alreadyhasalessonscheduled));
        }
        // The image is loaded only for a non-empty URL; otherwise the layout's own image stays.
        // The click listener below is attached in both cases.
        if (StringUtils.isNotEmpty(imageUrl)) {
            window = window2;
            Glide.with(this).load(imageUrl).into((ImageView) window.findViewById(R.id.user_alerd_images));
        } else {
            window = window2;
        }
        window.findViewById(R.id.user_alerd_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookingOrderActivity.this.startActivity(new Intent(BookingOrderActivity.this, IntroductionActivity.class).putExtra("id", userId));
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instance.dismiss();
                BookingOrderActivity bookingOrderActivity = BookingOrderActivity.this;
                if (bookingOrderActivity.status != 2) {
                    return;
                }
                bookingOrderActivity.startActivity(new Intent(BookingOrderActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
            }
        });
    }

    /**
     * Creates an appointment in the background, then handles the server's answer on the result
     * callback. All arguments are captured as finals, so the anonymous task uses the values from
     * the time of the call.
     */
    public void sendInvitation(final String beginTime, final String endTime, final String type, final String languageId, final String moneyFront, final String reason, final String userId) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result;
                // createPublicAppointment needs both the public invitation id and the proposal id.
                // If either is empty, the plain createAppointment call is used with the same slot,
                // fee, reason, user and course id.
                if (StringUtils.isNotEmpty(BookingOrderActivity.this.publicInvitationId)) {
                    if (StringUtils.isNotEmpty(BookingOrderActivity.this.invitationProposalId)) {
                        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                        String strValue = beginTime;
                        String endTime2 = endTime;
                        String type2 = type;
                        String languageId2 = languageId;
                        String moneyFront2 = moneyFront;
                        String reason2 = reason;
                        String userId2 = userId;
                        BookingOrderActivity bookingOrderActivity = BookingOrderActivity.this;
                        result = remoteApi.createPublicAppointment(strValue, endTime2, type2, languageId2, moneyFront2, reason2, userId2, bookingOrderActivity.publicInvitationId, bookingOrderActivity.invitationProposalId, bookingOrderActivity.courseId);
                    } else {
                        result = InstanceRegistry.getInstance(RemoteApi.class).createAppointment(beginTime, endTime, type, languageId, moneyFront, reason, userId, BookingOrderActivity.this.courseId);
                    }
                } else {
                    result = InstanceRegistry.getInstance(RemoteApi.class).createAppointment(beginTime, endTime, type, languageId, moneyFront, reason, userId, BookingOrderActivity.this.courseId);
                }
                // The HttpResult is emitted as is; onResult casts it back and branches on success
                // and on the message code.
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object object2) {
                HttpResult httpResult = (HttpResult) object2;
                // On success, the data text is used as the new appointment's id. It goes to
                // sendNotice as the detail id, or to startBooking as its data argument.
                if (httpResult.success) {
                    String object = httpResult.data.toString();
                    // Paid invitations that came from NewKechengTeachtActivity send the notice and
                    // return to the caller. Paid invitations with any other tag, including an
                    // empty one, continue through startBooking. Cooperative invitations fall
                    // through to the notice and a wait-for-acceptance dialog.
                    if (type.equals("PAYMENT_TEACHING")) {
                        if (StringUtils.isNotEmpty(BookingOrderActivity.this.tag)) {
                            if (BookingOrderActivity.this.tag.equals("NewKechengTeachtActivity")) {
                                BookingOrderActivity.this.sendNotice(userId, object);
                                // Clearing these static flags is done before finishing, as in the
                                // other success paths.
                                UserTableActivity.finishOnResume = false;
                                AppointmentUserActivity.finishOnResume = false;
                                UserTableActivity.finishOnResume = false;
                                Intent intent = new Intent();
                                intent.putExtra("user_id", BookingOrderActivity.this.userId);
                                // Result code 89 with the "user_id" extra tells the starting
                                // activity which partner was invited.
                                BookingOrderActivity.this.setResult(89, intent);
                                BookingOrderActivity.this.finish();
                                return;
                            }
                            BookingOrderActivity.startBooking(BookingOrderActivity.this, languageId, beginTime, endTime, object, userId, reason, moneyFront, type);
                            return;
                        }
                        BookingOrderActivity.startBooking(BookingOrderActivity.this, languageId, beginTime, endTime, object, userId, reason, moneyFront, type);
                        return;
                    }
                    // A successful cooperative invitation: the partner is notified, and the
                    // dialog's button leads to the chat with that partner.
                    BookingOrderActivity.this.sendNotice(userId, object);
                    UserTableActivity.finishOnResume = false;
                    BookingOrderActivity bookingOrderActivity3 = BookingOrderActivity.this;
                    bookingOrderActivity3.showActionDialog(false, bookingOrderActivity3.getString(R.string.Thedeliveryissuccessfulpleasewaitforacceptance));
                } else if (httpResult.message.equals("0006006")) {
                    BookingOrderActivity bookingOrderActivity4 = BookingOrderActivity.this;
                    // showErrorDialog compares its text with this exact resource string. That
                    // match gives the dialog a Go and view button, which opens the timetable at
                    // dateText.
                    bookingOrderActivity4.showErrorDialog(bookingOrderActivity4.getString(R.string.Forthistimeunityouwillbebusyasyouset));
                } else if (httpResult.message.equals("0006009")) {
                    BookingOrderActivity.this.showErrorDialog(BookingOrderActivity.this.getString(R.string.Forthistimeunitss) + " " + BookingOrderActivity.this.partnerName + " " + BookingOrderActivity.this.getString(R.string.willbebusyasset));
                } else if (httpResult.message.equals("0006010")) {
                    BookingOrderActivity bookingOrderActivity5 = BookingOrderActivity.this;
                    bookingOrderActivity5.showErrorDialog(bookingOrderActivity5.getString(R.string.Thistimeunitalreadyexpired));
                } else if (httpResult.message.toString().equals("0006019")) {
                    // The language is not yet one of the user's learning languages: offer to add it
                    String str = BookingOrderActivity.this.getString(R.string.YouhavenaddedChineseyet) + " " + BookingOrderActivity.this.language + " " + BookingOrderActivity.this.getString(R.string.isnoyoulearninglanguageyetWanttoadditasyourlearninglanguage);
                    BookingOrderActivity bookingOrderActivity6 = BookingOrderActivity.this;
                    // The language id from the intent is what ConfirmLanguagesClickListener
                    // receives when the user taps Add.
                    String stringExtra = bookingOrderActivity6.getIntent().getStringExtra("str_lan_id");
                    final AlertDialog instance = new AlertDialog.Builder(bookingOrderActivity6, R.style.newdialgsss).create();
                    instance.setCanceledOnTouchOutside(false);
                    instance.show();
                    Window window = instance.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    View findViewById = window.findViewById(R.id.alerdialg_text);
                    TextView textView = (TextView) findViewById;
                    textView.setText(str);
                    ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(bookingOrderActivity6.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogClickListener(bookingOrderActivity6, instance));
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(bookingOrderActivity6.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new ConfirmLanguagesClickListener(bookingOrderActivity6, stringExtra, instance));
                } else if (httpResult.message.toString().equals("0006001")) {
                    try {
                        // The existing invitation's id is expected in traceId as a JSON array. If
                        // parsing fails, only the stack trace is printed and no dialog is shown.
                        BookingOrderActivity.this.invitationId = new JSONArray(httpResult.traceId.toString()).getJSONObject(0).getString("id");
                        // Passing code 0006001 makes the dialog's button read View and open
                        // contract details for invitationId.
                        BookingOrderActivity.this.showResultDialog(BookingOrderActivity.this.getString(R.string.Youalreadysentalessoninvitationto) + " " + BookingOrderActivity.this.partnerName + " " + BookingOrderActivity.this.getString(R.string.forthistimeunitYoucouldnotsendinvitationonceagain), "0006001");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                } else if (httpResult.message.equals("0006020")) {
                    // The message quotes courseFee as it stands, followed by the RMB label.
                    String str2 = BookingOrderActivity.this.getString(R.string.Thecoursefeeshalnotbelowerthans) + " " + BookingOrderActivity.this.courseFee + " " + BookingOrderActivity.this.getString(R.string.RMB);
                    BookingOrderActivity bookingOrderActivity7 = BookingOrderActivity.this;
                    final AlertDialog instance2 = new AlertDialog.Builder(bookingOrderActivity7, R.style.newdialgsss).create();
                    instance2.setCanceledOnTouchOutside(false);
                    instance2.show();
                    Window window2 = instance2.getWindow();
                    window2.setContentView(R.layout.alertdialog_activity);
                    AppHelper.setTextAndWindowChild((TextView) window2.findViewById(R.id.alerdialg_text), str2, window2, R.id.quxiaos, View.GONE);
                    ((TextView) window2.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window2.findViewById(R.id.queren)).setTextColor(bookingOrderActivity7.getResources().getColor(R.color.text_color));
                    window2.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(bookingOrderActivity7, instance2));
                } else {
                    AppUtils2.showLongToastText(httpResult.data.toString());
                }
            }
        }.start2();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String inviteText;
        int i;
        super.onCreate(bundle);
        setContentView(R.layout.activity_booking_order);
        this.partnerName = getIntent().getStringExtra("names");
        // The begin extra goes straight to BookingFeeLoader and is later parsed as epoch
        // milliseconds by Long.parseLong. A missing or non-numeric value therefore stops onCreate.
        String stringExtra = getIntent().getStringExtra("begin");
        this.beginTime = stringExtra;
        this.endTime = getIntent().getStringExtra("end");
        this.userId = getIntent().getStringExtra("user_id");
        this.ifLearning = getIntent().getBooleanExtra("iflearning", true);
        this.language = getIntent().getStringExtra("str_lan");
        this.publicInvitationId = getIntent().getStringExtra("publicInvitationId");
        this.invitationProposalId = getIntent().getStringExtra("invitationProposalId");
        this.courseId = getIntent().getStringExtra("kechengid");
        this.endTime = this.endTime;
        // The fee loader gets the raw begin and end extras, not formatted times.
        new BookingFeeLoader(this, stringExtra, this.endTime).start2();
        ColorStateList valueOf = ColorStateList.valueOf(-12105913);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        findViewById(R.id.booking_tips_view).setVisibility(View.VISIBLE);
        // Highlight both occurrences of the partner's name and add the leading dot and trailing icon
        String str = " " + getString(R.string.issf) + " " + this.partnerName + " " + getString(R.string.acceptsyourlessoninvitationwith) + " " + this.partnerName + " " + getString(R.string.icchatfeatureofFennodexApp) + " ";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
        // The "names" extra must be non-null, because its length is read for the span ends.
        // indexOf and lastIndexOf pick the first and last occurrence. For example, a name "Ana"
        // found at 10 gives spans over 10 to 14, which is "Ana" and its following space.
        int indexOf = str.indexOf(this.partnerName);
        // Spans cover the name plus the one space after it. The span flags only matter if text is
        // later inserted at a span edge.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, valueOf, null), indexOf, indexOf + this.partnerName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan2, indexOf, indexOf + this.partnerName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int lastIndexOf = str.lastIndexOf(this.partnerName);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, valueOf, null), lastIndexOf, lastIndexOf + this.partnerName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(styleSpan, lastIndexOf, lastIndexOf + this.partnerName.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable d = ContextCompat.getDrawable(this, R.drawable.translationtnew);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The trailing space is drawn as the icon.
        spannableStringBuilder.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), str.length() - 1, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The leading space at index 0 becomes a dot icon, in the same way as in the other tip
        // texts below.
        Drawable d2 = ContextCompat.getDrawable(this, R.drawable.yuandianssl);
        d2.setBounds(0, 0, d2.getIntrinsicWidth(), d2.getIntrinsicHeight());
        spannableStringBuilder.setSpan(new ImageSpan(d2, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.booking_text_tips)).setText(spannableStringBuilder);
        // The listener receives the plain text, without the spans.
        findViewById(R.id.booking_text_tips).setOnClickListener(new BookingOrderNoticeClickListener(this, str));
        if (this.ifLearning) {
            this.money = getIntent().getStringExtra("strmoney");
            Log.e("_____strmoney____", this.money);
            ((TextView) findViewById(R.id.booking_text_learning_type)).setText(R.string.Aninvitationtoteachingclass);
            // The learning text adds the language, the amount with the RMB label and the result of
            // AppUtils.formatUsdWithApprox for the same amount.
            inviteText = getString(R.string.Invite) + " " + this.partnerName + " " + getString(R.string.Toteachyou) + "\n" + this.language + "\n\n" + getString(R.string.Youarewillingtopay) + " " + this.money + " " + getString(R.string.RMB) + AppUtils.formatUsdWithApprox(this.money) + "\n\n";
            findViewById(R.id.aftertheinvitationyour_view).setVisibility(View.VISIBLE);
            // A note that the same amount will be frozen in the wallet; it starts with a space
            // that is later drawn as the dot icon.
            String str2 = " " + getString(R.string.aftertheinvitationyourTalkeerwallet) + " " + this.money + " " + getString(R.string.Theyuanwillbefrozenuntiltheofferends);
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(str2);
            Drawable d3 = ContextCompat.getDrawable(this, R.drawable.yuandianssl);
            d3.setBounds(0, 0, d3.getIntrinsicWidth(), d3.getIntrinsicHeight());
            spannableStringBuilder2.setSpan(new ImageSpan(d3, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((TextView) findViewById(R.id.aftertheinvitationyour)).setText(spannableStringBuilder2);
            // A fee of 0 or less hides the wallet-freeze note, since nothing is frozen.
            if (Float.parseFloat(this.money) <= 0.0f) {
                // i holds View.GONE on every path and is used to hide the note in the non-learning
                // branch.
                i = View.GONE;
                findViewById(R.id.aftertheinvitationyour_view).setVisibility(View.GONE);
            } else {
                i = View.GONE;
            }
            // FetchAmountTask runs only for paid invitations.
            new FetchAmountTask(this).start2();
        } else {
            i = View.GONE;
            ((TextView) findViewById(R.id.booking_text_learning_type)).setText(R.string.Inviteyouforaclasshour);
            // The practice text names the partner and the language but no amount.
            inviteText = AppHelper.appendTwoStringsReturn(new StringBuilder().append(getString(R.string.practicewith)).append(" ").append(this.partnerName).append(" ").append(getString(R.string.Studytogether)).append("\n"), this.language, "\n\n");
            findViewById(R.id.aftertheinvitationyour_view).setVisibility(i);
        }
        findViewById(R.id.aftertheinvitationyou11r).setVisibility(View.VISIBLE);
        // Two spaces on each side leave a real space between each icon and the text, because only
        // the first and last characters are replaced by images.
        String str3 = "  " + getString(R.string.iAftersclosed) + "  ";
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(str3);
        Drawable d4 = ContextCompat.getDrawable(this, R.drawable.yuandianssl);
        d4.setBounds(0, 0, d4.getIntrinsicWidth(), d4.getIntrinsicHeight());
        spannableStringBuilder3.setSpan(new ImageSpan(d4, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable d5 = ContextCompat.getDrawable(this, R.drawable.translationtnew);
        d5.setBounds(0, 0, d5.getIntrinsicWidth(), d5.getIntrinsicHeight());
        spannableStringBuilder3.setSpan(new ImageSpan(d5, ImageSpan.ALIGN_BASELINE), str3.length() - 1, str3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.aftertheinvitationyou11r)).setText(spannableStringBuilder3);
        findViewById(R.id.aftertheinvitationyou11r).setOnClickListener(new BookingOrderTipClickListener(this, str3));
        // The combined invite text, with the begin and end times formatted by
        // StringUtils.formatTime, fills the main message view.
        String str4 = inviteText + getString(R.string.frosm) + " " + StringUtils.formatTime(this.beginTime) + "\n" + getString(R.string.reach) + " " + StringUtils.formatTime(this.endTime);
        // Long.parseLong throws if begin is not a number of milliseconds.
        this.dateText = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(this.beginTime)));
        ((TextView) findViewById(R.id.alerdialg_text)).setText(str4);
        ((TextView) findViewById(R.id.alerdialg_textsss)).setText(getIntent().getStringExtra("str_reason"));
        findViewById(R.id.booling_back).setOnClickListener(new FinishBookingOrderListener(this));
        findViewById(R.id.quxiao).setOnClickListener(new CloseBookingOrderListener(this));
        findViewById(R.id.queren).setOnClickListener(new BookingOrderRefreshClickListener(this));
        findViewById(R.id.aftertheinvitationyou113332r).setVisibility(View.VISIBLE);
        String str5 = "  " + getString(R.string.iAfterscsdsdsdslodsdssed) + "  ";
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(str5);
        Drawable d6 = ContextCompat.getDrawable(this, R.drawable.yuandianssl);
        d6.setBounds(0, 0, d6.getIntrinsicWidth(), d6.getIntrinsicHeight());
        spannableStringBuilder4.setSpan(new ImageSpan(d6, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable d7 = ContextCompat.getDrawable(this, R.drawable.translationtnew);
        d7.setBounds(0, 0, d7.getIntrinsicWidth(), d7.getIntrinsicHeight());
        spannableStringBuilder4.setSpan(new ImageSpan(d7, ImageSpan.ALIGN_BASELINE), str5.length() - 1, str5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.aftertheinvitationyou113332r)).setText(spannableStringBuilder4);
        findViewById(R.id.aftertheinvitationyou113332r).setOnClickListener(new BookingOrderClickListener(this, str5));
        // Course info is always loaded. The order list is loaded only when a course id was passed
        // in.
        new LoadCourseInfoTask(this).start2();
        if (StringUtils.isNotEmpty(this.courseId)) {
            findViewById(R.id.adfsafefasfasdfsdf).setVisibility(View.VISIBLE);
            new LoadOrderListTask(this).start2();
        }
        // tag is read last, after the tasks above have been started.
        this.tag = getIntent().getStringExtra("tag");
        // Starts a TipsSendSubscriber with the key TIPS_LEARN_TOGETHER_ONTIME_SEND.
        new TipsSendSubscriber(this, "TIPS_LEARN_TOGETHER_ONTIME_SEND").start2();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name matches the one in onResume, so each visit is recorded as a start and end
        // pair.
        MobclickAgent.onPageEnd("BookingOrderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BookingOrderActivity");
        MobclickAgent.onResume(this);
        // This runs on every resume, including the first one right after onCreate.
        new LowestPriceLoadTask(this).start2();
    }

    // Paid lessons are only sent when the wallet balance covers the fee; otherwise the top-up dialog is shown
    public final void checkWalletAndSend() {
        if (this.ifLearning) {
            // With an empty balance, a paid invitation stops here silently.
            if (StringUtils.isNotEmpty(this.balance)) {
                float balanceValue = Float.parseFloat(this.balance);
                // A missing or empty "strmoney" extra is compared as "0", so any balance of zero
                // or more passes. For example, balance "20" and fee "15.5": 20 >= 15.5, so the
                // invitation is sent.
                String stringExtra = getIntent().getStringExtra("strmoney");
                String money2;
                if (StringUtils.isNotEmpty(stringExtra)) {
                    money2 = stringExtra;
                } else {
                    money2 = "0";
                }
                if (balanceValue >= Float.parseFloat(money2)) {
                    if (this.ifLearning) {
                        // The raw extra is sent as the fee, even if it is null, not the "0" used
                        // for the comparison.
                        sendInvitation(this.beginTime, this.endTime, "PAYMENT_TEACHING", getIntent().getStringExtra("str_lan_id"), stringExtra, getIntent().getStringExtra("str_reason"), this.userId);
                    } else {
                        sendInvitation(this.beginTime, this.endTime, "COOPERATIVE_TEACHING", getIntent().getStringExtra("str_lan_id"), stringExtra, getIntent().getStringExtra("str_reason"), this.userId);
                    }
                } else {
                    // Example: money "1.5" and discount 50 give 150.0 - 50 = 100.0, and "100.0" is
                    // passed to formatAmount. With no discount, the fee text itself is shown.
                    String missing = this.discount > 0 ? StringUtils.formatAmount("" + ((Float.parseFloat(this.money) * 100.0f) - ((float) this.discount))) : money2;
                    showActionDialog(true, getString(R.string.Sorryhefreeamountofyourwalletinotenough) + " " + missing + " " + getString(R.string.RMB));
                }
            }
        } else {
            // A practice invitation has no wallet check and sends an empty fee.
            sendInvitation(this.beginTime, this.endTime, "COOPERATIVE_TEACHING", getIntent().getStringExtra("str_lan_id"), "", getIntent().getStringExtra("str_reason"), this.userId);
        }
    }

    /**
     * Fetches the new appointment's detail by id, then hands it to a BookingOrderSubmitTask for
     * userId.
     */
    public void sendNotice(final String userId, final String detailId) {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult appointmentDetail = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentDetail(detailId);
                // If the fetch fails, null is emitted, and the submit task is still started with a
                // null detail.
                subscriber.onNext(appointmentDetail.success ? appointmentDetail.data.toString() : null);
            }

            @Override
            public void onResult(Object object) {
                String detail = (String) object;
                BookingOrderActivity bookingOrderActivity = BookingOrderActivity.this;
                new BookingOrderSubmitTask(bookingOrderActivity, userId, detail).start2();
            }
        }.start2();
    }

    /**
     * With topUp true, the dialog offers Back, which only dismisses, and Add Money, which opens
     * TopupActivity. With topUp false, it offers a single button that opens a one-to-one chat with
     * userId.
     */
    public void showActionDialog(boolean topUp, String alerdialg_text) {
        final AlertDialog instance = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        instance.setCanceledOnTouchOutside(false);
        instance.show();
        Window window = instance.getWindow();
        ((TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialog_line, View.GONE, R.id.alerdialg_text)).setText(alerdialg_text);
        if (topUp) {
            window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instance.dismiss();
                }
            });
            window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    instance.dismiss();
                    // finish() only schedules the close, so the startActivity call that follows
                    // still starts from this activity.
                    BookingOrderActivity.this.finish();
                    BookingOrderActivity.this.startActivity(new Intent(BookingOrderActivity.this, TopupActivity.class));
                }
            });
            ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Back);
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.AddMoney);
            window.findViewById(R.id.quxiaos).setBackgroundResource(R.drawable.gray_text_bg);
            window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
            ((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
        } else {
            // The cancel button is set to GONE, and the returned confirm button gets the chat
            // action.
            AppHelper.setWindowChildVisibility(window, R.id.quxiaos, View.GONE, R.id.queren).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // These static flags are cleared before leaving for the chat, as in the
                    // success path of sendInvitation.
                    AppointmentUserActivity.finishOnResume = false;
                    UserTableActivity.finishOnResume = false;
                    instance.dismiss();
                    BookingOrderActivity.this.finish();
                    Intent intent = new Intent(BookingOrderActivity.this, ChatActivity.class);
                    intent.putExtra("identify", BookingOrderActivity.this.userId);
                    intent.putExtra("type", TIMConversationType.C2C);
                    BookingOrderActivity.this.startActivity(intent);
                }
            });
            // Swallow the back key so the dialog can only be left through its button
            instance.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Only the first press is consumed; repeats return false.
                    return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
                }
            });
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        }
    }

    /**
     * Single-button dialog whose confirm button opens NewKechengTeachtActivity with the course
     * JSON as text, the fee and the study type. It then finishes this activity.
     */
    public void showCourseDialog(String alerdialg_text, final JSONObject data, final String fee, final String studyType) {
        final AlertDialog instance = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        instance.setCanceledOnTouchOutside(false);
        instance.show();
        Window window = instance.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), alerdialg_text, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookingOrderActivity.this, NewKechengTeachtActivity.class);
                intent.putExtra("data", data.toString());
                intent.putExtra("fee", fee);
                intent.putExtra("studyType", studyType);
                BookingOrderActivity.this.startActivity(intent);
                BookingOrderActivity.this.finish();
                instance.dismiss();
            }
        });
    }

    /**
     * The button's label and action depend on an exact match against two resource strings. The
     * busy-slot text opens the timetable, the already-learning text opens MylearningLanActivity,
     * and any other text only dismisses.
     */
    public void showErrorDialog(final String str) {
        final AlertDialog instance = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        instance.setCanceledOnTouchOutside(false);
        instance.show();
        Window window = instance.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), str, window, R.id.quxiaos, View.GONE);
        // The same comparison is made again in the click handler below, so its label and its
        // action stay in step.
        if (str.equals(getString(R.string.Forthistimeunityouwillbebusyasyouset))) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
        } else if (str.equals(getString(R.string.Sorryyoualreadyhavelearninglanguages))) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Ilearningalanguage);
        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (str.equals(BookingOrderActivity.this.getString(R.string.Forthistimeunityouwillbebusyasyouset))) {
                    // pendingDate is set to this booking's date, in yyyy-MM-dd form.
                    TimeTablePresenter.pendingDate = BookingOrderActivity.this.dateText;
                    BookingOrderActivity bookingOrderActivity = BookingOrderActivity.this;
                    // pendingDate is set before MainActivity starts with the timetable page.
                    bookingOrderActivity.startActivity(new Intent(bookingOrderActivity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyTimeTableActivity"));
                } else if (str.equals(BookingOrderActivity.this.getString(R.string.Sorryyoualreadyhavelearninglanguages))) {
                    BookingOrderActivity.this.startActivity(new Intent(BookingOrderActivity.this, MylearningLanActivity.class));
                }
                instance.dismiss();
            }
        });
    }

    /**
     * The code argument picks the button label. 0000000 and 0006010 show Know the, while 0006006
     * and 0006001 show View; any other code keeps the layout's label.
     */
    public void showResultDialog(String alerdialg_text, final String str) {
        final AlertDialog instance = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        instance.setCanceledOnTouchOutside(false);
        instance.show();
        Window window = instance.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), alerdialg_text, window, R.id.quxiaos, View.GONE);
        if (str.equals("0000000")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        } else if (str.equals("0006006")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (str.equals("0006001")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
        } else if (str.equals("0006010")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only 0006006, which opens the timetable, and 0006001, which opens the contract
                // for invitationId, navigate; both finish this activity first. Every code
                // dismisses the dialog.
                if (str.equals("0006006")) {
                    BookingOrderActivity.this.finish();
                    BookingOrderActivity.this.startActivity(new Intent(BookingOrderActivity.this, MyTimeTableActivity.class));
                } else if (str.equals("0006001")) {
                    BookingOrderActivity.this.finish();
                    BookingOrderActivity bookingOrderActivity = BookingOrderActivity.this;
                    bookingOrderActivity.startActivity(new Intent(bookingOrderActivity, ContractdetailsActivity.class).putExtra("id", BookingOrderActivity.this.invitationId));
                }
                instance.dismiss();
            }
        });
    }
}
