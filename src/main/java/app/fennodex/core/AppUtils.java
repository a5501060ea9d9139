/*
 * Static helpers used across screens. They reset the search and filter state that several
 * activities keep in static fields, rate-limit vibration, strip HTML, convert dp to pixels, format
 * coin amounts as USD text and show a floating "+1" popup. The three coin formatters all divide by
 * NewdynamicPresenter.textScale and differ only in how they treat a zero scale, a non-positive
 * amount and empty input. The vibrator and the popup are created on first use and kept in static
 * fields. Vibration also stores its last time in the "user_info" preferences. Several helpers read
 * Application.instance2, so it must be set before they are called.
 */
package app.fennodex.core;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.helper.AppHelper;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.question.context.QuestionContextState;
import ui.dialog.FloatingTextPopup;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.garvira.fennodex.presentation.view.activity.User.TeacherListActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;
import com.garvira.fennodex.presentation.view.activity.radio.SelectRadioActivity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * One popup shared by every showTipPopup call, created with the application context on first
     * use and restyled on each call.
     */
    public static FloatingTextPopup tipPopup;

    /**
     * Looked up from the system service on the first vibration that actually fires, then reused.
     */
    public static Vibrator vibrator;

    static {
        new HashMap<>();
    }

    /**
     * Returns the static filter, keyword and id fields of several screens to "" or false, and
     * empties NewdynamicActivity's three lists. Those lists must already exist or clear() fails.
     */
    public static void resetFilters() {
        QueryConditionsActivity.targetName = "";
        QueryConditionsActivity.targetId = "";

        ReadMeFragment.filterIds = "";
        ReadMeFragment.filterNames = "";
        ReadMeState.currentPageId = "";
        ReadMeState.currentSubject = "";
        TranslationPendingState.pendingTranslationId = "";
        TranslationPendingState.pendingNoticeId = "";
        TeacherListActivity.levelFilter = "";
        TeacherListActivity.filterTag = "";
        TeacherListActivity.extraFilter = "";
        TeacherListActivity.filterLabel = "";
        TeacherListActivity.motherTongueLabel = "";
        TeacherListActivity.motherTongueFilter = "";
        TeacherListActivity.subjectFilter = "";

        UserHomeActivity.distanceSort = "";
        UserHomeActivity.learnFilter = "";
        UserHomeActivity.nativeFilter = "";
        UserHomeActivity.fromFilter = "";
        UserHomeActivity.homeFilter = "";
        UserHomeActivity.teachId = "";
        UserHomeActivity.learnId = "";
        UserHomeActivity.nativeId = "";
        UserHomeActivity.fromId = "";
        UserHomeActivity.teachFilter = "";
        UserHomeActivity.atId = "";
        UserHomeActivity.keyword = "";
        UserHomeActivity.spareFilter = "";
        UserHomeActivity.atFilter = "";

        QuestionContextState.lastId = "";
        QuestionContextState.lastTitle = "";

        NewdynamicActivity.photoList.clear();
        NewdynamicActivity.groupList.clear();
        NewdynamicActivity.memberList.clear();

        SelectRadioActivity.areaId = "";
        SelectRadioActivity.areaName = "";
        SelectRadioActivity.languageId = "";
        SelectRadioActivity.languageName = "";
        SelectRadioActivity.keyword = "";
        SelectRadioActivity.submitted = false;

        InvitaionListActivity.langId = "";
        InvitaionListActivity.langName = "";
        InvitaionListActivity.filterChanged = false;

        NewHomActivity2.filterKeyword = "";
        NewHomActivity2.filterLanguage = "";
        NewHomActivity2.filterArea = "";
        NewHomActivity2.filterType = "";
    }

    /**
     * 5秒内不重复震动
     */
    public static void vibrate(long milliseconds) {
        // The last vibration time is kept in whole seconds under "Vibrationtime". With nothing
        // stored, the device vibrates at once and the time is recorded. Otherwise it vibrates only
        // if at least 5 seconds have passed, and the stored time is rewritten only when it does,
        // so skipped calls don't extend the wait.
        try {
            String tt = new PrefsStore("user_info").get2("Vibrationtime", "").toString();
            if (StringUtils.isNotEmpty(tt)) {
                long now = new Date().getTime() / 1000;
                long old = Long.parseLong(tt);
                // Example: stored 1000 and now 1004 gives 4, so there is no vibration and 1000
                // stays stored. At 1005 the difference is 5, so it vibrates and stores 1005.
                if ((now - old) >= 5) {
                    Log.e("____震动__________当前时间___", now + "__________________上次时间___" + old);
                    new PrefsStore("user_info").put("Vibrationtime", now);
                    if (vibrator == null) {
                        vibrator = (Vibrator) Application.instance2.getSystemService(Context.VIBRATOR_SERVICE);
                    }
                    vibrator.vibrate(milliseconds);
                }
            } else {
                new PrefsStore("user_info").put("Vibrationtime", new Date().getTime() / 1000);
                if (vibrator == null) {
                    vibrator = (Vibrator) Application.instance2.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(milliseconds);
            }
        } catch (ClassCastException ex) {
            // A ClassCastException skips the vibration for this call and stores the current
            // seconds as a String, so later calls can read it as text.
            new PrefsStore("user_info").put("Vibrationtime", new Date().getTime() / 1000 + "");
        }
    }

    /**
     * 利用正则表达式去除字符串中的HTML代码
     */
    public static String stripHtml(String inputString) {
        // Script and style blocks are removed whole, contents included, and case-insensitively,
        // even with spaces inside the tags. Every other tag is then removed unless it is an image
        // tag.
        String htmlStr = inputString; //含html标签的字符串
        String textStr = "";
        java.util.regex.Pattern p_script;
        java.util.regex.Matcher m_script;
        java.util.regex.Pattern p_style;
        java.util.regex.Matcher m_style;
        java.util.regex.Pattern p_html;
        java.util.regex.Matcher m_html;

        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; //定义script的正则表达式{或<script[^>]*?>[\\s\\S]*?<\\/script> }
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; //定义style的正则表达式{或<style[^>]*?>[\\s\\S]*?<\\/style> }
            String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
            p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); //过滤script标签
            p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); //过滤style标签
            p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            m_html = p_html.matcher(htmlStr);
            while (m_html.find()) {
                System.out.println("找到索引位置:" + m_html.start() + "," + m_html.end());
                String de = m_html.group();
                System.out.println("输出待处理字符串:" + de);
                if (de.indexOf("img") != -1 && de.indexOf("http") == -1) {
                    System.out.println("不处理");
                } else {
                    System.out.println("处理");
                    htmlStr = htmlStr.replace(de, "");
                }
            }
            textStr = htmlStr;
        } catch (Exception e) {
            // Any exception, such as a null input rejected by Pattern.matcher, is logged, and the
            // method then returns "" because textStr is never assigned.
            System.err.println(AppHelper.newBuilderFrom("Html2Text: ").append(e.getMessage()).toString());
        }
        return textStr;//返回文本字符串
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
     */
    public static int dpToPx(float dpValue) {
        final float scale = Application.instance2.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * A zero textScale yields an empty string before the coin is parsed. Empty or non-positive
     * coins show "( 0 USD )" built from the USD string resource. A coin that is not a number
     * throws from Float.parseFloat.
     */
    public static String formatUsdConverted(String coin) {
        if (NewdynamicPresenter.textScale == 0) {
            return "";
        }
        boolean f = StringUtils.isNotEmpty(coin);
        if (f) {
            float s = Float.parseFloat(coin);
            // The quotient is rounded half-up to 2 places and printed through floatValue, so
            // trailing zeros drop: coin "250" with textScale 100 gives 2.5 and shows "( 2.5 USD
            // )".
            return s > 0 ? "( " + new BigDecimal(s / NewdynamicPresenter.textScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + " " + Application.instance2.getString(R.string.USD) + " )" :
                    AppHelper.newBuilderFrom("( 0 ").append(Application.instance2.getString(R.string.USD)).append(" )").toString();
        } else {
            return AppHelper.newBuilderFrom("( 0 ").append(Application.instance2.getString(R.string.USD)).append(" )").toString();
        }
    }

    /**
     * Same conversion as formatUsdConverted, but as bare text. A zero textScale shows "0.00".
     */
    public static String formatUsdAmount(String coin) {
        // Unlike formatUsdConverted, a positive result comes out as the float's own text, so 2.50
        // prints as "2.5", while every zero or empty case prints the literal "0.00".
        boolean f = StringUtils.isNotEmpty(coin);
        if (f) {
            float s = Float.parseFloat(coin);
            return s > 0 && NewdynamicPresenter.textScale != 0 ? new BigDecimal(s / NewdynamicPresenter.textScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "" : "0.00";
        } else {
            return "0.00";
        }
    }

    /**
     * This variant checks that textScale is positive. A positive coin with a positive scale shows
     * "( ≈2.5 USD )" for "250" and 100. A positive coin with a scale of zero or less shows the raw
     * coin text, as "( 250 USD )". Empty or non-positive coins show "( 0.00 USD )".
     */
    public static String formatUsdWithApprox(String coin) {
        boolean f = StringUtils.isNotEmpty(coin);
        if (f) {
            float s = Float.parseFloat(coin);
            return s > 0 ? NewdynamicPresenter.textScale > 0 ? "( " + "\u2248" + new BigDecimal(s / NewdynamicPresenter.textScale).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + " " + Application.instance2.getString(R.string.USD) + " )" :
                    AppHelper.newBuilderFrom("( ").append(coin).append(" ").append(Application.instance2.getString(R.string.USD)).append(" )").toString() :
                    AppHelper.newBuilderFrom("( 0.00 ").append(Application.instance2.getString(R.string.USD)).append(" )").toString();
        } else {
            return AppHelper.newBuilderFrom("( 0.00 ").append(Application.instance2.getString(R.string.USD)).append(" )").toString();
        }
    }

    /**
     * Sets the shared popup to show "+1" at 18dp on a transparent background, sized to the
     * measured text. It shows and animates the popup only when it isn't already visible, so a
     * repeat call while it shows only restyles it.
     */
    public static void showTipPopup(final View anchorView) {
        if (tipPopup == null) {
            tipPopup = new FloatingTextPopup(Application.instance2);
        }
        FloatingTextPopup popup = tipPopup;
        if (TextUtils.isEmpty("+1")) {
            throw new IllegalArgumentException("text cannot be null.");
        }
        popup.text = "+1";
        popup.textView.setText("+1");
        popup.textView.setBackgroundDrawable(new ColorDrawable(0));
        int width = (int) popup.textView.getPaint().measureText("+1");
        popup.setWidth(width);
        int extraHeight = popup.extraHeight;
        TextView textView = popup.textView;
        textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The width is capped at the measured text width. The height is the measured text height
        // plus the popup's extraHeight.
        popup.setHeight(textView.getMeasuredHeight() + extraHeight);
        tipPopup.textSize = 18;
        tipPopup.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        if (!tipPopup.isShowing()) {
            // show the popup centred just above the anchor
            int offsetY = -anchorView.getHeight() - tipPopup.getHeight();
            // Example: an anchor 100 wide and 40 high with a popup 30 wide and 50 high gives an x
            // offset of 50 - 15 = 35 and a y offset of -40 - 50 = -90. This lifts the popup from
            // below the anchor to just above it.
            tipPopup.showAsDropDown(anchorView, anchorView.getWidth() / 2 - tipPopup.getWidth() / 2, offsetY);
            // A fresh animation is built when none exists yet or when the animating flag is set,
            // and the flag is cleared before the animation starts.
            if (tipPopup.animationSet == null || tipPopup.animating) {
                tipPopup.animationSet = tipPopup.createAnimation();
                tipPopup.animating = false;
            }
            tipPopup.textView.startAnimation(tipPopup.animationSet);
        }
    }

}
