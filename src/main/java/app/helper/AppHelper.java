/*
 * Static one-line helpers that screens call to build strings, fill maps and intents, toggle view
 * visibility, set text and colours, log errors and send one-parameter requests to service
 * interfaces. The class has no fields, so calls share no state and may come in any order.
 * StringBuilder, buffer, map and intent helpers change the caller's object in place rather than
 * copying it. Many helpers read a map value with get(key).toString(), so a missing key throws
 * NullPointerException. Request helpers build a fresh body per call and return the service's
 * HttpResult unchecked.
 */
package app.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.sdk.android.error.ErrorCode;
import com.alibaba.sdk.android.error.ErrorDefine;
import com.huawei.hms.support.log.HMSLog;
import com.mob.tools.network.KVPair;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PNotification;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.tencent.imsdk.log.QLog;
import com.umeng.commonsdk.debug.UMLogUtils;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.api.service.FmreadApi;
import app.api.service.LangMmtApi;
import app.api.service.QaApi;
import app.api.service.TencentGroupApi;
import app.cache.model.AppointmentInfo;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.CharacterParser;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import rx.plugins.RxJavaPlugins;

public class AppHelper {


    /**
     * Adds start and end, multiplies by progress, then adds base: 2, 3, 4, 1 gives (2+3)*4+1 = 21;
     * int arithmetic wraps silently on overflow.
     */
    public static int computeLinearInterpolate(int start, int end, int progress, int base) {
        return (start + end) * progress + base;
    }

    /**
     * Concatenation turns a into decimal text first, so 5 and "px" give "5px", and a null b gives
     * "5null".
     */
    public static String addIntToString(int a, String b) {
        return a + b;
    }

    /**
     * Parses the value's text as a decimal int; a missing key throws NullPointerException and text
     * such as "3.0" throws NumberFormatException.
     */
    public static int parseMapInt(HashMap map, String key) {
        return Integer.parseInt(map.get(key).toString());
    }

    /**
     * An index outside the widget's children makes getChildAt return null, and the findViewById
     * call then throws.
     */
    public static View findTabWidgetChild(TabHost container, int i, int id) {
        return container.getTabWidget().getChildAt(i).findViewById(id);
    }

    /**
     * Integer division truncates toward zero: base 100, length 3, limit 20, divisor 2 gives
     * (100-60)/2 = 20; a divisor of 0 throws ArithmeticException.
     */
    public static int computeRemainder(int length, int limit, int base, int divisor) {
        return (base - length * limit) / divisor;
    }

    /**
     * "Page ", 3, "/" gives "Page 3/"; the builder is returned open so callers can keep appending.
     */
    public static StringBuilder concatStringIntString(String prefix, int number, String suffix) {
        return new StringBuilder().append(prefix).append(number).append(suffix);
    }

    /**
     * Alternates text and numbers in argument order, so "(", 2, ",", 5, ")" gives "(2,5)".
     */
    public static StringBuilder concatMixedFive(String t1, int i1, String t2, int i2, String t3) {
        return new StringBuilder().append(t1).append(i1).append(t2).append(i2).append(t3);
    }

    /**
     * StringBuffer is synchronized, unlike the StringBuilder helpers; the three parts land in the
     * caller's buffer in order.
     */
    public static void appendThreeToBuffer(StringBuffer buffer, String a, String b, String c) {
        buffer.append(a);
        buffer.append(b);
        buffer.append(c);
    }

    public static StringBuilder concatTwoStrings(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Both ids are resolved under root and take View.VISIBLE, INVISIBLE or GONE; an id not found
     * returns null and the call throws.
     */
    public static void setTwoChildVisibilities(View root, int v1, int i1, int v2, int i2) {
        root.findViewById(v1).setVisibility(i1);
        root.findViewById(v2).setVisibility(i2);
    }

    /**
     * Only the action is set, so the intent is implicit and the system matches a receiver by that
     * action.
     */
    public static Intent createActionIntent(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        return intent;
    }

    /**
     * Capacity only presizes the buffer, which still grows past it; a negative capacity throws
     * NegativeArraySizeException.
     */
    public static StringBuilder buildStringBuilder(int capacity, String text) {
        return new StringBuilder(capacity).append(text);
    }

    public static StringBuilder newBuilderFrom(String text) {
        return new StringBuilder().append(text);
    }

    /**
     * Resolves the resource through the activity's current configuration; an unknown resId throws
     * Resources.NotFoundException.
     */
    public static void appendActivityString(Activity ctx, int resId, StringBuilder builder, String suffix) {
        builder.append(ctx.getString(resId));
        builder.append(suffix);
    }

    /**
     * Float math, e.g. 5, 2, 10, 0.5 gives (5-2)*10+0.5 = 30.5; NaN or infinity in any argument
     * carries through.
     */
    public static float computeScaledSum(float first, float second, float total, float scale) {
        return (first - second) * total + scale;
    }

    /**
     * The text comes from a string resource id, not a literal, and only one child of root is
     * changed.
     */
    public static void setTextAndChildVisibility(TextView field, int textRes, View root, int v1, int visibility) {
        field.setText(textRes);
        root.findViewById(v1).setVisibility(visibility);
    }

    /**
     * A null exception message is appended as "null"; the whole builder, including earlier
     * contents, is logged at error level.
     */
    public static void logSecureError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        Log.e(tag, builder.toString());
    }

    /**
     * Replaces any earlier value stored under key.
     */
    public static void putNotificationId(PNotification notification, HashMap map, String key) {
        map.put(key, notification.getId());
    }

    /**
     * The ints are autoboxed, so readers get Integer values back, not strings.
     */
    public static void putTwoIntsInMap(int min, HashMap map, String keyMin, int max, String keyMax) {
        map.put(keyMin, min);
        map.put(keyMax, max);
    }

    /**
     * Paging ints go in first and the string pair last, so if key equals a paging key the string
     * wins.
     */
    public static void putPageParams(int pageNo, HashMap map, String pageNoKey, int pageSize, String pageSizeKey, String key, String value) {
        putTwoIntsInMap(pageNo, map, pageNoKey, pageSize, pageSizeKey);
        map.put(key, value);
    }

    /**
     * Side effect: stamps the notification's opertime with the current time. The JSON holds only
     * the two given pairs, none of the notification's fields, and a key2 equal to key1 overwrites
     * value1.
     */
    public static JSONObject buildNotificationJson(PNotification notification, String key1, String value1, String key2, String value2) throws JSONException {
        notification.setOpertime(new Date());
        JSONObject object = new JSONObject();
        object.put(key1, value1);
        object.put(key2, value2);
        return object;
    }


    /**
     * Arguments map in order to If_onlic, Pf_type and Read; content is stored as its compact JSON
     * text, e.g. {"a":"b"}.
     */
    public static void fillNotificationFields(PNotification notification, String type, String status, String flag, JSONObject content) {
        notification.setIf_onlic(type);
        notification.setPf_type(status);
        notification.setRead(flag);
        notification.setMsg(content.toString());
    }


    /**
     * Message and throwable are joined with no separator and only the throwable's toString is
     * logged, not its stack trace.
     */
    public static void logThrowable(String message, Throwable t, String tag) {
        Log.e(tag, message + t);
    }

    public static void logErrorMessage(String header, String detail, String tag) {
        Log.e(tag, header + detail);
    }




    /**
     * The builder keeps the suffix after the text is set, so later appends build on it.
     */
    public static void appendAndSetText(StringBuilder buf, String suffix, TextView view) {
        buf.append(suffix);
        view.setText(buf.toString());
    }



    /**
     * A missing key throws NullPointerException rather than giving false; only present values
     * reach StringUtils.isValid.
     */
    public static boolean isMapValueValid(HashMap map, String key) {
        return StringUtils.isValid(map.get(key).toString());
    }

    /**
     * The concatenation yields a String, so setText shows it as text rather than reading an int
     * resource id: 3 and " items" show "3 items".
     */
    public static void setTextFromIntAndString(int value, String suffix, TextView target) {
        target.setText(value + suffix);
    }

    public static String concatStringAndInt(String prefix, int number) {
        return prefix + number;
    }

    /**
     * The end index is length plus offset, so offset should be zero or negative: "abcdef", -2, 1
     * gives substring(1, 4) = "bcd"; out-of-range indexes throw StringIndexOutOfBoundsException.
     */
    public static String substringFromStart(String source, int offset, int start) {
        return source.substring(start, source.length() + offset);
    }

    public static void setViewAndChildVisibility(View target, int visibility, View root, int child, int childVisibility) {
        target.setVisibility(visibility);
        root.findViewById(child).setVisibility(childVisibility);
    }

    /**
     * Tag, code, domain and messagePrefix are joined without separators into the message, and
     * level is QLog.e's first argument.
     */
    public static void logQError(String tag, int code, String domain, String messagePrefix, String level) {
        QLog.e(level, tag + code + domain + messagePrefix);
    }

    /**
     * An empty field or any non-digit text throws NumberFormatException.
     */
    public static int parseViewInt(TextView source) {
        return Integer.parseInt(source.getText().toString());
    }

    /**
     * Creates, configures, then shows, since the touch-outside setting applies to the created
     * dialog; must run on the UI thread.
     */
    public static AlertDialog showDialog(AlertDialog.Builder builder, boolean cancelable) {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * setContentView must come first, because the later lookups search the newly set layout.
     */
    public static View setContentViewAndVisibility(Window window, int layoutRes, int viewId, int visibility, int childId) {
        window.setContentView(layoutRes);
        window.findViewById(viewId).setVisibility(visibility);
        return window.findViewById(childId);
    }

    public static void setTextFromStringAndInt(String text, int number, TextView view) {
        view.setText(text + number);
    }

    public static String concatStringAndLong(String text, long number) {
        return text + number;
    }

    /**
     * The buffer keeps the appended value after logging.
     */
    public static void appendIntAndLog(StringBuilder buf, int value, String tag) {
        buf.append(value);
        Log.e(tag, buf.toString());
    }

    public static StringBuilder concatIntAndString(int number, String text) {
        return new StringBuilder().append(number).append(text);
    }

    /**
     * Only type and createtime are set; other fields keep their defaults until
     * fillNotificationFields or other setters run.
     */
    public static PNotification createNotification(String typeValue, Date time) {
        PNotification notification = new PNotification();
        notification.setType(typeValue);
        notification.setCreatetime(time);
        return notification;
    }

    /**
     * Result order is resource text, then prefix, then suffix.
     */
    public static void appendAppResourceAndStrings(Application app, int resId, StringBuilder buf, String prefix, String suffix) {
        buf.append(app.getString(resId));
        buf.append(prefix);
        buf.append(suffix);
    }

    /**
     * The text reaches StringUtils.isValid untrimmed.
     */
    public static boolean isEditTextValid(EditText input) {
        return StringUtils.isValid(input.getText().toString());
    }

    public static String concatWithSeparator(String a, int num, String b) {
        return a + num + b;
    }

    /**
     * Returns the builder's full text, including anything it held before this call.
     */
    public static String appendResourceAndStrings(Context ctx, int resId, StringBuilder buf, String prefix, String suffix) {
        buf.append(ctx.getString(resId));
        buf.append(prefix);
        buf.append(suffix);
        return buf.toString();
    }

    /**
     * "abcdef", 1, 2 gives substring(2, 5) = "cde"; an end below startEnd throws
     * StringIndexOutOfBoundsException.
     */
    public static String substringFromEnd(String text, int offsetFromEnd, int startEnd) {
        return text.substring(startEnd, text.length() - offsetFromEnd);
    }

    /**
     * If key is missing nothing changes, but if only lookup is missing the label has already been
     * updated when the exception is thrown.
     */
    public static String setViewTextAndGetValue(HashMap map, String key, TextView label, String lookup) {
        label.setText(map.get(key).toString());
        return map.get(lookup).toString();
    }

    /**
     * trim drops leading and trailing characters up to U+0020, so an all-space field gives an
     * empty string.
     */
    public static String getTrimmedText(EditText input) {
        return input.getText().toString().trim();
    }

    /**
     * Reflects the file system only at call time; the file can appear or vanish right after.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * getPositionDescription describes the parser's current position, so call it before the parser
     * advances.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder buf, String suffix) {
        buf.append(parser.getPositionDescription());
        buf.append(suffix);
        return buf.toString();
    }

    public static void appendTextViewContent(TextView source, StringBuilder buf, String suffix) {
        buf.append(source.getText().toString());
        buf.append(suffix);
    }

    /**
     * A null info.location is appended as "null".
     */
    public static void appendResourceAndField(Context ctx, int resId, StringBuilder buf, String separator, AppointmentInfo info) {
        buf.append(ctx.getString(resId));
        buf.append(separator).append(info.location);
    }

    public static void setMapValueToView(HashMap map, String key, TextView label) {
        label.setText(map.get(key).toString());
    }

    public static String appendResourceString(Context ctx, int resId, StringBuilder buf) {
        buf.append(ctx.getString(resId));
        return buf.toString();
    }

    /**
     * Opens a PrefsStore by name on each call and writes one key.
     */
    public static void sendSdkMessage(String store, String key, String value) {
        new PrefsStore(store).put(key, value);
    }

    /**
     * Reads key with the given default and returns its toString.
     */
    public static String buildSdkString(String storeName, String key, String defaultValue) {
        return new PrefsStore(storeName).get(key, defaultValue).toString();
    }

    public static String concatStringAndThrowable(String text, Throwable throwable) {
        return text + throwable;
    }

    /**
     * The extra is added before returnKey is read, so a missing returnKey throws after the intent
     * was already changed.
     */
    public static String putExtraAndGetValue(HashMap map, String key, Intent intent, String extraKey, String returnKey) {
        intent.putExtra(extraKey, map.get(key).toString());
        return map.get(returnKey).toString();
    }

    /**
     * Returns another child of the same parent, or null when returnId is not found.
     */
    public static View setChildVisibility(View parent, int childId, int visibility, int returnId) {
        parent.findViewById(childId).setVisibility(visibility);
        return parent.findViewById(returnId);
    }

    /**
     * Takes start to end of the converted text in upper case: a conversion "abc" with 0 and 1
     * gives "A". An empty result returns "" before substring runs, but a result shorter than end
     * throws StringIndexOutOfBoundsException.
     */
    public static String getUpperSubstring(HashMap map,
                                           String field,
                                           CharacterParser parser,
                                           int start,
                                           int end) {
        String converted = parser.convert(map.get(field).toString());
        return converted.isEmpty() ? "" : converted.substring(start, end).toUpperCase();
    }


    /**
     * The model is created through the repository's DAO first, so a SQLException leaves no map;
     * the map then holds keyToLookup as a plain string under keyName.
     */
    public static HashMap saveNotificationAndCreateMap(Application app,
                                                       Class dtoClass,
                                                       PNotification model,
                                                       String keyName,
                                                       String keyToLookup) throws SQLException {
        Repositories.memberRepository(app.getAppName()).dao(dtoClass).create(model);

        HashMap map = new HashMap();
        map.put(keyName, keyToLookup);
        return map;
    }


    /**
     * Returns the intent that putExtra changed, so calls can be chained.
     */
    public static Intent putMapValueInIntent(HashMap map, String key, Intent intent, String extraKey) {
        return intent.putExtra(extraKey, map.get(key).toString());
    }

    public static String concatWithResultObject(String value, android.support.v4.app.Fragment item, String end) {
        return value + item + end;
    }

    public static HashMap createSingleEntryMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Length counts UTF-16 chars of the resolved string: 4 chars with increment 2 gives 6.
     */
    public static int getStringLengthPlus(Context ctx, int resId, int increment) {
        return ctx.getString(resId).length() + increment;
    }

    /**
     * The view shows the builder's whole contents, including text appended before this call.
     */
    public static void appendIntAndSetText(StringBuilder buf, int value, String suffix, TextView view) {
        buf.append(value);
        buf.append(suffix);
        view.setText(buf.toString());
    }

    /**
     * Index is size plus offset, so offsetFromEnd must be negative: size 5 with -1 returns index
     * 4; 0 or below -size throws IndexOutOfBoundsException.
     */
    public static Object getListItemFromEnd(ArrayList list, int offsetFromEnd) {
        return list.get(list.size() + offsetFromEnd);
    }



    /**
     * The stored value's text, or the default when absent, goes through MediaFiles.toImageUrlSafe.
     */
    public static String getEncodedSdkValue(PrefsStore store, String key, String defaultValue) {
        return MediaFiles.toImageUrlSafe(store.get(key, defaultValue).toString());
    }

    public static String appendIntAndStringReturn(StringBuilder buffer, int value, String text) {
        buffer.append(value);
        buffer.append(text);
        return buffer.toString();
    }

    /**
     * Appends UMLogUtils.makeUrl's result for url and returns the builder's full text.
     */
    public static String appendMakeUrl(String url, StringBuilder buf) {
        buf.append(UMLogUtils.makeUrl(url));
        return buf.toString();
    }

    /**
     * Logs under the fixed tag "AppHelper"; a null obj throws since toString is called directly.
     */
    public static void logAppendedObject(Object obj, StringBuilder buf, String suffix) {
        buf.append(obj.toString()).append(suffix);
        AppLog.logError("AppHelper", buf.toString());
    }

    public static void appendThreeStrings(StringBuilder buf, String first, String second, String third) {
        buf.append(first).append(second).append(third);
    }

    public static void appendFourStrings(StringBuilder buf, String s1, String s2, String s3, String s4) {
        buf.append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder concatFourStrings(String a, String b, String c, String d) {
        return new StringBuilder().append(a).append(b).append(c).append(d);
    }

    /**
     * Order is a, prefix, b, suffix: 1, "-", 9, "" gives "1-9".
     */
    public static void appendFourValues(StringBuilder buffer, int a, String prefix, int b, String suffix) {
        buffer.append(a).append(prefix).append(b).append(suffix);
    }

    /**
     * If a1 equals a2 the map ends with one entry holding v2.
     */
    public static HashMap createTwoEntryMap(String a1, String v1, String a2, String v2) {
        HashMap map = new HashMap();
        map.put(a1, v1);
        map.put(a2, v2);
        return map;
    }

    /**
     * Unlike appending to an empty builder, a null a throws NullPointerException in this
     * constructor.
     */
    public static StringBuilder newBuilderWithString(String a, String b) {
        return new StringBuilder(a).append(b);
    }

    /**
     * Shows info.city in target and separately returns info.token passed through
     * MediaFiles.toImageUrlSafe.
     */
    public static String bindTextField(AppointmentInfo source, TextView target) {
        target.setText(source.city);
        return MediaFiles.toImageUrlSafe(source.token);
    }

    /**
     * Each call sends a new empty body, so requests never share parameters.
     */
    public static HttpResult postEmptyRequest(AccountApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        return service.request(endpoint, body);
    }

    /**
     * This and the one-parameter helpers below put a single entry in a fresh body and return
     * request's HttpResult; any exception propagates.
     */
    public static HttpResult postSingleParamToTencentGroup(String key, String value, TencentGroupApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        body.put(key, value);
        return service.request(endpoint, body);
    }

    public static HttpResult postSingleParamToFmread(String key, String value, FmreadApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        body.put(key, value);
        return service.request(endpoint, body);
    }

    public static HttpResult postSingleParamToLangMmt(String key, String value, LangMmtApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        body.put(key, value);
        return service.request(endpoint, body);
    }

    public static HttpResult postSingleParamToAccount(String key, String value, AccountApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        body.put(key, value);
        return service.request(endpoint, body);
    }

    public static HttpResult postSingleParamToQa(String key, String value, QaApi service, String endpoint) throws Exception {
        HashMap body = new HashMap();
        body.put(key, value);
        return service.request(endpoint, body);
    }



    /**
     * Resolves colorRes against the activity's resources, applies it to target, then returns the
     * activity's binding; the other bind helpers repeat this for their activity types.
     */
    public static ViewDataBinding bindTeacherHomeActivity(TeacherHomeActivity activity, int colorRes, TextView target) {
        target.setTextColor(activity.getResources().getColor(colorRes));
        return activity.getBinding();
    }

    /**
     * Searches the tab indicator view at index i, from getChildTabViewAt, instead of the widget's
     * raw child.
     */
    public static View findTabChildTabView(TabHost container, int i, int id) {
        return container.getTabWidget().getChildTabViewAt(i).findViewById(id);
    }

    public static ViewDataBinding bindMycontextActivity(MycontextActivity activity, int colorRes, TextView target) {
        target.setTextColor(activity.getResources().getColor(colorRes));
        return activity.getBinding();
    }

    public static ViewDataBinding bindEditInformationActivity(EditInformationActivity activity, int colorRes, TextView target) {
        target.setTextColor(activity.getResources().getColor(colorRes));
        return activity.getBinding();
    }

    /**
     * Sets a new BitmapDrawable as the popup background, then changes one child of root and
     * returns another.
     */
    public static View setPopupBackgroundAndVisibility(PopupWindow target, View root, int viewId, int visibility, int childId) {
        target.setBackgroundDrawable(new BitmapDrawable());
        root.findViewById(viewId).setVisibility(visibility);
        return root.findViewById(childId);
    }

    /**
     * The span runs from start to info.city's length; the argument named end is passed as
     * setSpan's flags.
     */
    public static void setSpanForText(AppointmentInfo info, SpannableStringBuilder ssb, TextAppearanceSpan span, int start, int end) {
        ssb.setSpan(span, start, info.city.length(), end);
    }

    public static StringBuilder concatLongAndString(Long a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * Inflates with parent's context; when def is true the view is attached to root and root is
     * returned.
     */
    public static View inflateLayout(ViewGroup parent, int layoutRes, ViewGroup root, boolean def) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, def);
    }

    /**
     * The end is shifted by offset: a city of length 4 with offset 3 ends at 7, which must not
     * exceed ssb's length or setSpan throws.
     */
    public static void setSpanWithOffset(AppointmentInfo info, int offset, SpannableStringBuilder ssb, TextAppearanceSpan span, int start, int end) {
        ssb.setSpan(span, start, info.city.length() + offset, end);
    }

    public static ViewDataBinding bindTeacherContextActivity(MyTeacherContextActivity activity, int colorRes, TextView target) {
        target.setTextColor(activity.getResources().getColor(colorRes));
        return activity.getBinding();
    }

    public static void setTextConcat(String left, String right, TextView target) {
        target.setText(left + right);
    }

    /**
     * Appends a leading space, then the view, adapter, layout manager and context as toString
     * values with labels; null parts show as "null".
     */
    public static String appendRecyclerLabel(RecyclerView recyclerView, StringBuilder buf) {
        buf.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return buf.toString();
    }

    /**
     * i1 and i2 are stored as Integer under k1 and k2, while k3 maps to the string k4.
     */
    public static void putThreeEntriesInMap(int i1, HashMap map, String k1, int i2, String k2, String k3, String k4) {
        map.put(k1, i1);
        map.put(k2, i2);
        map.put(k3, k4);
    }

    /**
     * message is HMSLog.i's first argument and tag joined with code is the second.
     */
    public static void logHmsInfo(String tag, int code, String message) {
        HMSLog.i(message, tag + code);
    }

    /**
     * ArrayList's toString renders items in brackets, so "ids" and [1, 2] give "ids[1, 2]".
     */
    public static String concatStringAndList(String str, ArrayList items) {
        return str + items;
    }

    public static StringBuilder concatThreeStrings(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static String concatStringAndObject(String str, Object obj) {
        return str + obj;
    }

    public static String appendTwoStringsReturn(StringBuilder buffer, String a, String b) {
        buffer.append(a).append(b);
        return buffer.toString();
    }


    public static String appendThreeStringsReturn(StringBuilder buffer, String a, String b, String c) {
        buffer.append(a).append(b).append(c);
        return buffer.toString();
    }


    public static String concatFiveStringsPlain(String one, String two, String three, String four, String five) {
        return one + two + three + four + five;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThreeStringsPlain(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFourStringsPlain(String one, String two, String three, String four) {
        return one + two + three + four;
    }

    /**
     * Chains defineSdkError, msg and solution on the builder from define, then builds the
     * ErrorCode.
     */
    public static ErrorCode buildSdkError(ErrorDefine define, String errorKey, String message, String hint) {
        return define.defineSdkError(errorKey).msg(message).solution(hint).build();
    }

    /**
     * Returns another view from the same window; lookups find views only after the window's
     * content is set.
     */
    public static View setWindowChildVisibility(Window window, int viewId, int visibility, int childId) {
        window.findViewById(viewId).setVisibility(visibility);
        return window.findViewById(childId);
    }

    public static void setViewAndWindowVisibility(View target, int visibility, Window window, int id, int windowVisibility) {
        target.setVisibility(visibility);
        window.findViewById(id).setVisibility(windowVisibility);
    }

    public static void setTextAndWindowVisibility(TextView target, int resId, Window window, int id, int windowVisibility) {
        target.setText(resId);
        window.findViewById(id).setVisibility(windowVisibility);
    }

    public static void setTextAndWindowChild(TextView target, String text, Window window, int id, int visibility) {
        target.setText(text);
        window.findViewById(id).setVisibility(visibility);
    }

    public static void setWindowTwoVisibilities(Window window, int id, int visibility, int childId, int childVisibility) {
        window.findViewById(id).setVisibility(visibility);
        window.findViewById(childId).setVisibility(childVisibility);
    }

    public static void logErrorWithException(String message, Exception exception, String tag) {
        Log.e(tag, message + exception);
    }

    /**
     * Goes through AppLog.logError rather than android.util.Log.
     */
    public static void logAppMessage(String message, String second, String tag) {
        AppLog.logError(tag, message + second);
    }

    /**
     * message is the log tag and secondary is attached, so only secondary's stack trace is logged;
     * primary contributes its toString.
     */
    public static void logPushException(Exception primary, StringBuilder buffer, String message, Exception secondary) {
        buffer.append(primary.toString());
        Log.e(message, buffer.toString(), secondary);
    }

    /**
     * Shows the character count, not the text: 12 chars and "/140" gives "12/140".
     */
    public static void appendSequenceLengthAndSetText(CharSequence chars, StringBuilder buffer, String suffix, TextView target) {
        buffer.append(chars.length());
        buffer.append(suffix);
        target.setText(buffer.toString());
    }

    /**
     * Duplicates are kept, since ArrayList does not check existing entries.
     */
    public static void addKVPairToList(String key, String value, ArrayList list) {
        list.add(new KVPair(key, value));
    }

    public static void appendWithChar(StringBuilder buffer, String text, char separator, String suffix) {
        buffer.append(text);
        buffer.append(separator);
        buffer.append(suffix);
    }

    /**
     * The extra is the buffer's full text, with value then key appended to whatever it held.
     */
    public static void appendAndPutExtra(StringBuilder buffer, int value, String key, Intent intent, String extraKey) {
        buffer.append(value);
        buffer.append(key);
        intent.putExtra(extraKey, buffer.toString());
    }

    public static String appendAppString(Application app, int resId, StringBuilder buffer) {
        buffer.append(app.getString(resId));
        return buffer.toString();
    }

    /**
     * A missing key throws NullPointerException before the conversion.
     */
    public static String getEncodedMapValue(HashMap map, String key) {
        return MediaFiles.toImageUrlSafe(map.get(key).toString());
    }

    /**
     * The returned builder is new and empty, unrelated to the intent.
     */
    public static StringBuilder putExtraAndNewBuilder(Intent intent, String key, String value) {
        intent.putExtra(key, value);
        return new StringBuilder();
    }

    public static StringBuilder concatFiveStrings(String one, String two, String three, String four, String five) {
        return new StringBuilder().append(one).append(two).append(three).append(four).append(five);
    }

    /**
     * The extra is added before the map is read, so a missing key throws after the intent was
     * changed.
     */
    public static String putExtraAndGetMapValue(Intent intent, String extraKey, String extraValue, HashMap map, String key) {
        intent.putExtra(extraKey, extraValue);
        return map.get(key).toString();
    }

    public static Intent putMapValueAndReturnIntent(HashMap map, String key, Intent intent, String extraKey) {
        return intent.putExtra(extraKey, map.get(key).toString());
    }

    /**
     * A null uri gives text followed by "null".
     */
    public static String concatStringAndUri(String text, Uri uri) {
        return text + uri;
    }

    // Hands the error to RxJava's global error handler.
    public static void handleRxError(Throwable throwable) {
        RxJavaPlugins.getInstance().getErrorHandler().handleError(throwable);
    }


}
