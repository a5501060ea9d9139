/*
 * Screen for sending a lesson invitation to another user for a chosen time slot: onCreate reads
 * the name, time range, user id, course id and page type from the launching Intent and picks one
 * of two layouts. With a course id it shows the course views and runs AppointmentUserInfoLoader;
 * otherwise initViews wires the language spinner and mode options, TeachingInfoLoader runs and
 * setupTips builds the tip lines. The two modes share the parallel langNames/langIds lists:
 * learning mode is priced from languageList, practice mode is free and lists commonLangs. The
 * confirm button goes through checkPhoneBinding, then checkInvitation, then goToBooking, which
 * checks the fee and language and starts BookingOrderActivity.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.timetab.tasks.AppointmentUserDismissListener;
import app.timetab.tasks.AppointmentUserInfoLoader;
import app.timetab.tasks.LoadAudioTask;
import app.timetab.tasks.LoadLowestPriceTask;
import app.timetab.tasks.TeachingInfoLoader;
import app.timetab.tasks.ViewContractClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentUserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned only in initViews, which onCreate calls only on the no-course path;
     * switchLearningMode uses it, so it must not run before initViews.
     */
    public Spinner fieldSpinner;
    public TextView priceText;
    public String userName = "";
    /**
     * Read only by goToBooking when pageType is "2": zero or less shows the recording dialog
     * instead of starting the booking; it is not assigned within this class.
     */
    public int seatCount;
    public String beginTime = "";
    public String endTime = "";
    /**
     * Parallel lists: index i of langNames and langIds describe the same language, and the spinner
     * position indexes both, so they must always be filled together in the same order.
     */
    public List<String> langNames = new ArrayList<>();
    public List<String> langIds = new ArrayList<>();
    public String userId = "";
    /**
     * True means the paid learning mode; when false, goToBooking sends the fee as "0" and skips
     * the minimum-price check.
     */
    public boolean isLearning = true;
    /**
     * Parsed with Float.parseFloat in goToBooking as the lowest fee allowed; it is not assigned
     * within this class.
     */
    public String minPrice = "";
    public String selectedLangName = "";
    public String extraText = "";
    public String selectedLangId = "";
    public List<JSONObject> teacherLangs = new ArrayList<>();
    public List<JSONObject> commonLangs = new ArrayList<>();
    /**
     * Entries are read for the keys langName, langId and price; in learning mode its indices line
     * up with the spinner positions, because langNames and langIds are built from it in order.
     */
    public JSONArray languageList;
    public boolean canSubmit = true;
    public String tag = "";
    public String fee = "";
    /**
     * Passed to showRecordingDialog when a page type "2" booking has no seats left.
     */
    public String audioUrl = "";
    /**
     * "1" hides the practice option and "2" hides the learning option and drops the course id;
     * goToBooking compares it again for the seat check.
     */
    public String pageType = "";
    public String courseId = "";

    /**
     * When non-empty, the spinner preselects this language, the price line uses the Pricetag
     * wording, and goToBooking sends this language ahead of the spinner choice.
     */
    public String courseLangId = "";
    public String courseLangName = "";
    /**
     * Static, so it is shared by every instance; when it is false on resume, the activity sets it
     * back to true and finishes itself.
     */
    public static boolean finishOnResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before finish() so that the next instance does not close itself on its
        // own first resume.
        if (!finishOnResume) {
            finishOnResume = true;
            finish();
        }
        MobclickAgent.onPageStart("AppointmentUserActivity");
        MobclickAgent.onResume(this);

        // Runs on every resume, not only after creation, so it repeats each time the user returns
        // to this screen.
        new LoadAudioTask(AppointmentUserActivity.this).load();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AppointmentUserActivity");
        MobclickAgent.onPause(this);
    }

    public AppointmentUserActivity() {
        new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    ((TextView) findViewById(R.id.text_mny_typs)).setText(AppUtils.formatUsdWithApprox(s.toString()));
                } catch (NullPointerException e) {

                }
            }
        };
    }

    public String feeText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_user);


        // These extras are read without defaults; beginTime and endTime are later passed through
        // StringUtils.formatTime for display and forwarded unchanged to the booking screen.
        userName = getIntent().getStringExtra("name");
        beginTime = getIntent().getStringExtra("begin");
        endTime = getIntent().getStringExtra("end");
        userId = getIntent().getStringExtra("id");
        AppLog.logError("___user_id______", userId + "__________" + userName);

        courseId = getIntent().getStringExtra("kechengid");
        pageType = getIntent().getStringExtra("ptype");
        // Called on pageType without a null check, so the launching Intent has to carry the
        // "ptype" extra.
        if (pageType.equals("1")) {
            findViewById(R.id.learning_r_view).setVisibility(View.GONE);
        } else if (pageType.equals("2")) {
            // Clearing the course id here makes the check below take the no-course path for page
            // type "2", even if a course id was passed.
            courseId = "";
            findViewById(R.id.learning_view).setVisibility(View.GONE);
        }

        // Set again on each creation so that an instance starts with the flag true.
        finishOnResume = true;

        // data process
        if (StringUtils.isNotEmpty(courseId)) {
            findViewById(R.id.fasdfasfasdgfdsgdsgd).setVisibility(View.GONE);
            findViewById(R.id.learning_r_viev_jy).setVisibility(View.GONE);

            findViewById(R.id.adfsafefasfasdfsdf).setVisibility(View.VISIBLE);
            new AppointmentUserInfoLoader(this).load();
        } else {
            initViews();
            new TeachingInfoLoader(AppointmentUserActivity.this, userId).load();
            setupTips();
        }

        // Runs on both paths, after the path-specific loader has been started.
        new LoadLowestPriceTask(this).load();


        tag = getIntent().getStringExtra("tag");
        fee = getIntent().getStringExtra("fee");
        // Only without a course and with both tag and fee present: the fee is formatted once for
        // the summary line (formatted fee, the RMB label, then the approximate USD text) and
        // written to appnintem_money, which is the amount goToBooking later checks against
        // minPrice.
        if (!StringUtils.isNotEmpty(courseId) && StringUtils.isNotEmpty(tag) && StringUtils.isNotEmpty(fee)) {
            findViewById(R.id.fasdfasfasdgfdsgdsgd).setVisibility(View.GONE);
            String feeText = StringUtils.formatPrice(fee) + " " + getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(StringUtils.formatPrice(fee));
            ((TextView) findViewById(R.id.fasdfesdafasfsd)).setText(feeText);
            ((TextView) findViewById(R.id.learning_r_viev_xx)).setText(((TextView) findViewById(R.id.learning_r_viev_xx)).getText().toString() + " " + getIntent().getStringExtra("language"));
            ((TextView) findViewById(R.id.appnintem_money)).setText(StringUtils.formatPrice(fee));
            ((TextView) findViewById(R.id.text_mny_typs)).setText(AppUtils.formatUsdWithApprox(((TextView) findViewById(R.id.appnintem_money)).getText().toString()));
        }
    }

    /**
     * Decides whether the invitation may go ahead: only when status and sid are both non-empty and
     * sid equals the current session's sid does it show the already-sent dialog; every other case
     * calls goToBooking.
     */
    public static void checkInvitation(AppointmentUserActivity activity) {
        String status = activity.getIntent().getStringExtra("status");
        String sid = activity.getIntent().getStringExtra("sid");
        if (StringUtils.isNotEmpty(status)) {
            // check sid
            if (StringUtils.isNotEmpty(sid)) {
                // Application.session must be set by the time the confirm button is pressed, as
                // getSid is called on it without a check.
                if (sid.equals(Application.session.getSid())) {
                    String text = activity.getString(R.string.Youalreadysendanlessoninvitationto) + " " + activity.userName + " " + activity.getString(R.string.forthistimeunitYoucouldnotsendinvitationoveragain);
                    final AlertDialog ad = new AlertDialog.Builder(activity).create();
                    ad.setCanceledOnTouchOutside(false);
                    ad.show();
                    Window window = ad.getWindow();

                    // The custom layout is set on the window after show(), so it replaces the
                    // dialog's own content rather than being overwritten when the dialog is
                    // created.
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView testView = (TextView) window.findViewById(R.id.alerdialg_text);
                    AppHelper.setTextAndWindowChild(testView, text, window, R.id.quxiaos, View.GONE);

                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));

                    // The confirm button of this dialog is handed to ViewContractClickListener
                    // together with the dialog, instead of booking.
                    window.findViewById(R.id.queren).setOnClickListener(new ViewContractClickListener(activity, ad));
                } else {
                    activity.goToBooking();
                }
            } else {// sid is empty
                activity.goToBooking();
            }
        } else {
            activity.goToBooking();
        }
    }

    /**
     * Builds three tappable tip lines. In each one, the first character is a space that an
     * ImageSpan turns into a bullet, and the last character is a space that an ImageSpan turns
     * into a translation icon, so no visible text is covered. Tapping a line passes the plain
     * string, without spans, to showTranslateDialog.
     */
    public void setupTips() {
        findViewById(R.id.booking_tips_view).setVisibility(View.VISIBLE);
        final String tipText = " " + getString(R.string.issf)
                + " " + userName + " " + getString(R.string.acceptsyourlessoninvitationwith) + " "
                + userName + " " + getString(R.string.icchatfeatureofFennodexApp) + " ";
        ColorStateList colorStateList = ColorStateList.valueOf(0xff474747);
        final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipText);

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
        StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
        // The span runs one character past the name to take in the space after it; for example, a
        // three-letter name found at index 10 gives the range 10 to 14. An empty name gives the
        // range 0 to 1, the bullet position.
        int start = tipText.indexOf(userName);
        int end = start + userName.length() + 1;
        spannableString.setSpan(textAppearanceSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(styleSpan1, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // lastIndexOf finds the second insertion of the name, so both occurrences are bold and
        // coloured; the two ranges are the same only if the name appears just once.
        int lastStart = tipText.lastIndexOf(userName);
        int lastEnd = lastStart + userName.length() + 1;
        spannableString.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), lastStart, lastEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(styleSpan, lastStart, lastEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable dr1 = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.translationtnew);
        // ImageSpan draws the drawable at its bounds, so the bounds are set to the intrinsic size
        // first; without them, the icon would have no size.
        dr1.setBounds(0, 0, dr1.getIntrinsicWidth(), dr1.getIntrinsicHeight());
        ImageSpan imgSpan1 = new ImageSpan(dr1, ImageSpan.ALIGN_BASELINE);
        int length = tipText.length();
        // The last index holds the trailing space added when tipText was built, which this icon
        // replaces.
        spannableString.setSpan(imgSpan1, length - 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        Drawable dr2 = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.yuandianssl);
        dr2.setBounds(0, 0, dr2.getIntrinsicWidth(), dr2.getIntrinsicHeight());
        ImageSpan imgSpan2 = new ImageSpan(dr2, ImageSpan.ALIGN_BASELINE);
        // Index 0 is the leading space, which becomes the bullet.
        spannableString.setSpan(imgSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


        ((TextView) findViewById(R.id.booking_text_tips)).setText(spannableString);
        findViewById(R.id.booking_text_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTranslateDialog(false, tipText);
            }
        });

        findViewById(R.id.aftertheinvitationyou11r).setVisibility(View.VISIBLE);
        // Two spaces at each end: the outer one is replaced by an icon, and the inner one stays as
        // a gap between the icon and the text.
        final String text = "  " + getString(R.string.iAftersclosed) + "  ";
        SpannableStringBuilder spannableString2 = new SpannableStringBuilder(text);
        Drawable bulletIcon = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.yuandianssl);
        bulletIcon.setBounds(0, 0, bulletIcon.getIntrinsicWidth(), bulletIcon.getIntrinsicHeight());
        ImageSpan imgSpan3 = new ImageSpan(bulletIcon, ImageSpan.ALIGN_BASELINE);
        spannableString2.setSpan(imgSpan3, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable translateIcon = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.translationtnew);
        translateIcon.setBounds(0, 0, translateIcon.getIntrinsicWidth(), translateIcon.getIntrinsicHeight());
        ImageSpan imgSpan4 = new ImageSpan(translateIcon, ImageSpan.ALIGN_BASELINE);
        int length2 = text.length();
        spannableString2.setSpan(imgSpan4, length2 - 1, length2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.aftertheinvitationyou11r)).setText(spannableString2);
        findViewById(R.id.aftertheinvitationyou11r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTranslateDialog(false, text);
            }
        });


        findViewById(R.id.aftertheinvitationyou113332r).setVisibility(View.VISIBLE);
        final String text4 = "  " + getString(R.string.iAfterscsdsdsdslodsdssed) + "  ";
        SpannableStringBuilder spannableString4 = new SpannableStringBuilder(text4);
        Drawable bulletIcon4 = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.yuandianssl);
        bulletIcon4.setBounds(0, 0, bulletIcon4.getIntrinsicWidth(), bulletIcon4.getIntrinsicHeight());
        ImageSpan imgSpan3z = new ImageSpan(bulletIcon4, ImageSpan.ALIGN_BASELINE);
        spannableString4.setSpan(imgSpan3z, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable translateIcon4 = ContextCompat.getDrawable(AppointmentUserActivity.this, R.drawable.translationtnew);
        translateIcon4.setBounds(0, 0, translateIcon4.getIntrinsicWidth(), translateIcon4.getIntrinsicHeight());
        ImageSpan imgSpan44 = new ImageSpan(translateIcon4, ImageSpan.ALIGN_BASELINE);
        int length4 = text4.length();
        spannableString4.setSpan(imgSpan44, length4 - 1, length4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.aftertheinvitationyou113332r)).setText(spannableString4);
        findViewById(R.id.aftertheinvitationyou113332r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTranslateDialog(false, text4);
            }
        });
    }

    /**
     * Shows a notice with a single acknowledge button: AppHelper gets the quxiaos id with
     * View.GONE, and only queren gets a listener, which just dismisses the dialog.
     */
    public void showDialog(String text) {
        final AlertDialog ad = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touching outside does not close the dialog, so the user has to press the button.
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        Window window = ad.getWindow();

        window.setContentView(R.layout.alertdialog_activity);
        TextView testView = (TextView) window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(testView, text, window, R.id.quxiaos, View.GONE);

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
    }

    /**
     * Builds the BookingOrderActivity Intent and returns early, without starting it, whenever the
     * fee check fails.
     */
    public void goToBooking() {
        // appnintem_money holds the fee shown to the user, filled either by the spinner selection
        // or by onCreate from the fee extra.
        TextView tv = (TextView) findViewById(R.id.appnintem_money);
        Intent i = new Intent(this, BookingOrderActivity.class);
        i.putExtra("begin", this.beginTime);
        i.putExtra("names", this.userName);
        i.putExtra("kechengid", this.courseId);
        i.putExtra("end", this.endTime);
        i.putExtra("user_id", this.userId);
        i.putExtra("iflearning", isLearning);
        // In learning mode a fee must be present and at least minPrice. For example, with minPrice
        // "30", an amount of "25" shows the minimum-fee dialog and stops, while "30" passes, since
        // only a value strictly lower is refused.
        if (isLearning) {
            String amout = tv.getText().toString();
            if (StringUtils.isNotEmpty(amout)) {
                float lower = Float.parseFloat(minPrice);
                float input = Float.parseFloat(amout);
                if (input < lower) {
                    String text = getString(R.string.Thecoursefeeshalnotbelowerthans)
                            + " " + minPrice + " " + getString(R.string.RMB);
                    showDialog(text);
                    return;
                }
                i.putExtra("strmoney", amout);
            } else if (StringUtils.isNotEmpty(feeText)) {
                float lower = Float.parseFloat(minPrice);
                float input = Float.parseFloat(feeText);
                if (input < lower) {
                    String text = getString(R.string.Thecoursefeeshalnotbelowerthans)
                            + " " + minPrice + " " + getString(R.string.RMB);
                    showDialog(text);
                    return;
                }
                i.putExtra("strmoney", feeText);
            } else {
                String text = getString(R.string.Thecoursefeeshalnotbelowerthans)
                        + " " + minPrice + " " + getString(R.string.RMB);
                showDialog(text);
                return;
            }
        } else {
            i.putExtra("strmoney", "0");
        }

        EditText et = (EditText) findViewById(R.id.appointem_reason);
        String str_reason = et.getText().toString();
        // The extra is always put, as an empty string when the reason is blank, so the booking
        // screen gets a value either way.
        if (StringUtils.isNotEmpty(str_reason)) {
            i.putExtra("str_reason", str_reason);
        } else {
            i.putExtra("str_reason", "");
        }

        // Language priority: the course language first, then the language extras of the Intent
        // when the tag is "InvitaionDetailActivity", and otherwise the current spinner selection.
        if (StringUtils.isNotEmpty(courseLangId)) {
            i.putExtra("str_lan", courseLangName);
            i.putExtra("str_lan_id", courseLangId);
        } else if (StringUtils.isNotEmpty(tag)) {
            if (tag.equals("InvitaionDetailActivity")) {
                i.putExtra("str_lan", getIntent().getStringExtra("language"));
                i.putExtra("str_lan_id", getIntent().getStringExtra("languageId"));
            } else {
                i.putExtra("str_lan", selectedLangName);
                i.putExtra("str_lan_id", selectedLangId);
            }
        } else {
            i.putExtra("str_lan", selectedLangName);
            i.putExtra("str_lan_id", selectedLangId);
        }
        // check seat count
        if (pageType.equals("2")) {
            if (seatCount > 0) {
                startActivity(i);
            } else {
                String text = getString(R.string.Recdsdfdfdfssadsadsdasdord);
                showRecordingDialog(text, audioUrl, seatCount);
            }
        } else {
            startActivity(i);
        }
    }

    /**
     * Binds the spinner and price views, fills the labels and time range, and registers this
     * activity as the click handler for both mode options and the confirm button; it must run
     * before switchLearningMode.
     */
    public final void initViews() {
        priceText = (TextView) findViewById(R.id.appointment_text_bj);
        fieldSpinner = (Spinner) findViewById(R.id.field_item_spinner_content); //spinner

        fieldSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The position indexes both parallel lists, so whichever mode last rebuilt them
                // decides which language is chosen.
                selectedLangName = langNames.get(position);
                selectedLangId = langIds.get(position);
                try {
                    // The price is taken from languageList at the same position; with no
                    // languageList, only the language name and id change.
                    if (languageList != null) {
                        JSONObject obj = languageList.getJSONObject(position);
                        AppLog.logError("_____getJSONObject______", languageList.getJSONObject(position).toString() + "________________");
                        // Both branches write the same formatted price to appnintem_money and
                        // differ only in the wording of the summary line.
                        if (StringUtils.isNotEmpty(courseLangId)) {
                            String testText = userName + " " + getString(R.string.Pricetag)
                                    + " " + StringUtils.formatPrice(obj.getString("price"))
                                    + " " + getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(StringUtils.formatPrice(obj.getString("price")));
                            ((TextView) findViewById(R.id.appnintem_money)).setText(StringUtils.formatPrice(obj.getString("price")));
                            priceText.setText(testText);

                        } else {
                            String testText = getString(R.string.Lessadsfdonfdfdfee)
                                    + " " + StringUtils.formatPrice(obj.getString("price")) + " " + getString(R.string.RMB)
                                    + " " + AppUtils.formatUsdWithApprox(StringUtils.formatPrice(obj.getString("price")));
                            ((TextView) findViewById(R.id.appnintem_money)).setText(StringUtils.formatPrice(obj.getString("price")));
                            priceText.setText(testText);
                        }

                        ((TextView) findViewById(R.id.text_mny_typs)).setText(AppUtils.formatUsdWithApprox(((TextView) findViewById(R.id.appnintem_money)).getText().toString()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        ((TextView) findViewById(R.id.learning_r_viev_xx)).setText(getString(R.string.Invite) + " " + userName + " " + getString(R.string.Toteachyou));
        ((TextView) findViewById(R.id.learning_r_viev_jx)).setText(getString(R.string.practicewith) + " " + userName + " " + getString(R.string.Practicetogether));
        // The range is split over two lines, the start time then the end time, each passed through
        // StringUtils.formatTime.
        String timeText = getString(R.string.frosm) + " " + StringUtils.formatTime(beginTime) + "\n" + getString(R.string.reach) + " " + StringUtils.formatTime(endTime);
        ((TextView) findViewById(R.id.alerdialg_text)).setText(timeText);
        // The view is hidden, but its text is still set, so it is ready if the view is shown.
        findViewById(R.id.alerdialg_textsss).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.alerdialg_textsss)).setText(userName + " " + getString(R.string.Availablesss));

        // Both mode options are routed to onClick below.
        findViewById(R.id.learning_view).setOnClickListener(this);
        findViewById(R.id.learning_r_view).setOnClickListener(this);
        // The confirm button runs through checkPhoneBinding before any booking check.
        findViewById(R.id.queren).setOnClickListener(this);
    }


    /**
     * Switches between learning mode (true) and practice mode (false): it swaps the yellow
     * highlight between the two options, clears and rebuilds the parallel language lists from the
     * source for that mode, and gives the spinner a new adapter.
     */
    public void switchLearningMode(boolean isLearningMode) {
        isLearning = isLearningMode;
        if (isLearningMode) {
            ((TextView) findViewById(R.id.learning_r_viev_xx)).setTextColor(getResources().getColor(R.color.yellow));
            findViewById(R.id.learning_r_viev_xxv).setBackgroundResource(R.color.yellow);
            // With a course id, the practice label's colour and the learning_r_viev_jy row are
            // left as they are.
            if (!StringUtils.isNotEmpty(courseId)) {
                ((TextView) findViewById(R.id.learning_r_viev_jx)).setTextColor(getResources().getColor(R.color.text_color));
            }
            findViewById(R.id.learning_r_viev_jxv).setBackgroundResource(R.color.white);
            if (!StringUtils.isNotEmpty(courseId)) {
                findViewById(R.id.learning_r_viev_jy).setVisibility(View.VISIBLE);
            }

            // Cleared before refilling, so switching modes repeatedly does not duplicate entries.
            langNames.clear();
            langIds.clear();
            // A null languageList is checked in the loop condition, which gives an empty list and
            // an empty spinner instead of an error.
            for (int i = 0; languageList != null && i < languageList.length(); i++) {
                try {
                    JSONObject obj = languageList.getJSONObject(i);
                    langNames.add(obj.getString("langName"));
                    langIds.add(obj.getString("langId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // Learning mode always hides the free-of-charge label, which practice mode shows.
            findViewById(R.id.Costfreeofcharge).setVisibility(View.GONE);
            // A course whose language is taught keeps the price line hidden, as
            // TeachingInfoLoader shows the course cost instead.
            if (!langIds.contains(courseLangId)) {
                priceText.setVisibility(View.VISIBLE);
            }

            ArrayAdapter<String> langNameArrayAdapter = new ArrayAdapter<>(AppointmentUserActivity.this, R.layout.simple_spinner_item, langNames);
            fieldSpinner.setAdapter(langNameArrayAdapter);

            // The loop has no break, so if the course language id appears more than once, the last
            // match is selected.
            if (StringUtils.isNotEmpty(courseLangId)) {
                for (int i=0;i<langNames.size();i++) {
                    String lang = langIds.get(i);
                    if (courseLangId.equals(lang)) {
                        fieldSpinner.setSelection(i);
                    }
                }
            }
        } else {
            // Practice mode is free, so the price line is hidden and the free-of-charge label is
            // shown in its place.
            priceText.setVisibility(View.GONE);

            ((TextView) findViewById(R.id.learning_r_viev_xx)).setTextColor(getResources().getColor(R.color.text_color));
            findViewById(R.id.learning_r_viev_xxv).setBackgroundResource(R.color.white);
            ((TextView) findViewById(R.id.learning_r_viev_jx)).setTextColor(getResources().getColor(R.color.yellow));
            findViewById(R.id.learning_r_viev_jxv).setBackgroundResource(R.color.yellow);
            findViewById(R.id.learning_r_viev_jy).setVisibility(View.GONE);

            findViewById(R.id.Costfreeofcharge).setVisibility(View.VISIBLE);

            langNames.clear();
            langIds.clear();
            // Practice mode lists only the languages in commonLangs, which onClick checks is
            // non-empty before calling this method.
            for (int i = 0; i < commonLangs.size(); i++) {
                JSONObject obj = commonLangs.get(i);

                try {
                    langNames.add(obj.getString("langName"));
                    langIds.add(obj.getString("langId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ArrayAdapter<String> langNameArrayAdapter = new ArrayAdapter<>(AppointmentUserActivity.this, R.layout.simple_spinner_item, langNames);
            fieldSpinner.setAdapter(langNameArrayAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.learning_view:
                switchLearningMode(true);
                break;
            case R.id.learning_r_view:
                // Practice mode is entered only when commonLangs is non-empty; otherwise a dialog
                // explains that there are no common languages, and its button goes to
                // AppointmentUserDismissListener.
                if (commonLangs.size() > 0) {
                    switchLearningMode(false);
                } else {
                    String text = getString(R.string.Youand) + " " + userName + " " + getString(R.string.havenolearninglanguagesincommon);
                    final AlertDialog ad = new AlertDialog.Builder(AppointmentUserActivity.this).create();
                    ad.setCanceledOnTouchOutside(false);
                    ad.show();
                    Window window = ad.getWindow();

                    window.setContentView(R.layout.alertdialog_activity);
                    TextView testView = (TextView) window.findViewById(R.id.alerdialg_text);
                    AppHelper.setTextAndWindowChild(testView, text, window, R.id.quxiaos, View.GONE);

                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new AppointmentUserDismissListener(AppointmentUserActivity.this, ad));
                }
                break;
            case R.id.queren:
                // The Handler is created on the UI thread, so handleMessage, and the dialogs or
                // activity start it leads to, run on that thread.
                checkPhoneBinding(new Handler() {

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Booking continues only on message 100; any other result from
                        // checkPhoneBinding stops here.
                        if (msg.what == 100) {
                            // Goes through the static check, with this activity, so the
                            // already-sent sid test runs before goToBooking.
                            AppointmentUserActivity.checkInvitation(AppointmentUserActivity.this);
                        }
                    }
                });

                break;
        }
    }
}
