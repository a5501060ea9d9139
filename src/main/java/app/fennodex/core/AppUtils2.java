/*
 * Collects static helpers used across the app: MQTT topic checks and exception creation,
 * notification, camera, receiver and network checks, device identifier lookups, keyboard and toast
 * shortcuts, array-aware value printing, time labels, URL extraction and IM logout. Most UI and
 * resource helpers reach Android through the static Application.instance2 context, so that context
 * must be set before they run. getOuid needs sdkReady to be true and must run off the main thread.
 * The two time formatters share one cascade of day boundaries and call toMonthAbbreviation in
 * their non-debug branches.
 */
package app.fennodex.core;

import android.support.v4.app.NotificationManagerCompat;

import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.media.files.ChatConstants;
import app.fennodex.im.LogoutCallback;
import app.util.CommonUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.tencent.imsdk.TIMManager;

import com.heytap.openid.sdk.OpenIDHelper;
import com.vivo.identifier.IdentifierIdClient;
import com.vivo.identifier.IdentifierIdObserver;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils2 {

    /**
     * Starts false; getOuid throws a RuntimeException until a caller sets this to true.
     */
    public static boolean sdkReady = false;
    public static boolean loggingEnabled;
    public static Method cachedMethod;

    // Validates an MQTT topic; wildcards are only accepted when wildcardAllowed is set.
    public static void validateTopicName(String topic, boolean wildcardAllowed) throws IllegalStateException, IllegalArgumentException {
        // Only the non-wildcard branch sets this; the wildcard branch throws or returns on its
        // own.
        boolean hasWildcard = false;

        // Length is counted in UTF-8 bytes, not chars, so a 3-char topic with one accented letter
        // counts as 4.
        int byteLength;
        try {
            byteLength = topic.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime must support UTF-8, so this only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }

        // Allowed range is 1 to 65535 bytes inclusive; an empty topic fails here before any
        // wildcard check, and a null topic fails earlier at getBytes with a NullPointerException.
        if (byteLength < 1 || byteLength > 65535) {
            throw new IllegalArgumentException(String.format("Invalid topic length, should be in range[%d, %d]!", new Integer(1), new Integer(65535)));
        }

        // Filter mode: wildcards may appear, but only in valid positions.
        if (wildcardAllowed) {
            String[] wildcardTopics = {"#", "+"};
            boolean isWildcardOnly = false;
            // The loop leaves isWildcardOnly true when the whole topic is exactly "#" or "+",
            // which are accepted as they stand.
            for (int i = 0; i < 2; i++) {
                isWildcardOnly = isWildcardOnly || wildcardTopics[i].equals(topic);
            }
            if (isWildcardOnly) {
                return;
            }

            // Counts non-overlapping "#" by moving index past each hit; "a/#/#" gives 2. The
            // isEmpty("#") test is always false, so only the topic check matters.
            int hashCount = 0;
            if (!isEmpty(topic) && !isEmpty("#")) {
                int index = 0;

                while (true) {
                    int found = topic.toString().indexOf("#".toString(), index);
                    if (found == -1) {
                        break;
                    }

                    ++hashCount;
                    index = found + "#".length();
                }
            }

            // Passes with at most one "#" that, if present, closes the topic as "/#": "a/#"
            // passes, while "a#", "a/#/b" and "a/#/#" all reach the throw below.
            if (hashCount <= 1 && (!topic.contains("#") || topic.endsWith("/#"))) {
                char singleLevel = "+".charAt(0);
                char separator = "/".charAt(0);
                char[] chars = topic.toCharArray();
                int charCount = chars.length;

                // Each "+" must sit between separators or at a string edge, with '\0' standing for
                // the edge: "a/+/b" and "+/b" pass, "a+/b" fails because the previous char is 'a'.
                for (int i = 0; i < charCount; ++i) {
                    char previous = i - 1 >= 0 ? chars[i - 1] : '\0';
                    char next = i + 1 < charCount ? chars[i + 1] : '\0';

                    if (chars[i] == singleLevel && (previous != separator && previous != '\0' || next != separator && next != '\0')) {
                        throw new IllegalArgumentException(String.format("Invalid usage of single-level wildcard in topic string '%s'!", topic));
                    }
                }

            } else {
                throw new IllegalArgumentException("Invalid usage of multi-level wildcard in topic string: " + topic);
            }
        } else {
            // Topic-name mode: any "#" or "+" anywhere rejects the topic.
            char[] wildcards = "#+".toCharArray();
            if (!isEmpty(topic) && wildcards != null && wildcards.length != 0) {
                int topicLength = topic.length();
                int wildcardCount = wildcards.length;
                int lastTopicIndex = topicLength - 1;
                int lastWildcardIndex = wildcardCount - 1;

                search:
                for (int i = 0; i < topicLength; i++) {
                    char current = topic.charAt(i);

                    for (int j = 0; j < wildcardCount; j++) {
                        // Neither '#' nor '+' is a high surrogate, so the surrogate clause always
                        // holds and the first wildcard found sets the flag; the labelled break
                        // then ends both loops.
                        if (wildcards[j] == current && (!Character.isHighSurrogate(current) || j == lastWildcardIndex || i < lastTopicIndex && wildcards[j + 1] == topic.charAt(i + 1))) {
                            hasWildcard = true;
                            break search;
                        }
                    }
                }
            }

            if (hasWildcard) {
                throw new IllegalArgumentException("The topic name MUST NOT contain any wildcard characters (#+)");
            }
        }
    }

    /**
     * These fields are static, so without this reset their values survive across instances of
     * UserHomeActivity; every one is set to the empty string rather than null.
     */
    public static void clearUserHomeStatics()
    {
        UserHomeActivity.learnId = "";
        UserHomeActivity.teachId = "";
        UserHomeActivity.nativeId = "";
        UserHomeActivity.fromId = "";
        UserHomeActivity.atId = "";
        UserHomeActivity.learnFilter = "";
        UserHomeActivity.teachFilter = "";
        UserHomeActivity.nativeFilter = "";
        UserHomeActivity.fromFilter = "";
        UserHomeActivity.homeFilter = "";
        UserHomeActivity.keyword = "";
    }

    public static boolean isNotificationEnabled(Context context) {
        boolean enabled = true;
        // From API 24 on, the answer comes only from
        // NotificationManagerCompat.areNotificationsEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                enabled = manager.areNotificationsEnabled();
            } else {
                AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
                ApplicationInfo appInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                try {
                    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                    String methodName = "checkOpNoThrow";
                    Class<?>[] parameterTypes = new Class<?>[]{Integer.TYPE, Integer.TYPE, String.class};
                    int mode = (Integer) appOpsClass.getMethod(methodName, parameterTypes).invoke(appOps, (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class), uid, packageName);
                    if (mode != AppOpsManager.MODE_ALLOWED) {
                        enabled = false;
                    }
                } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
                }
            }
            return enabled;
        }

        // Below API 24 the hidden checkOpNoThrow method and OP_POST_NOTIFICATION field are reached
        // by reflection. Any mode other than MODE_ALLOWED counts as disabled. If the reflective
        // lookup fails, the default of true is kept.
        AppOpsManager appOps = (AppOpsManager) context.getSystemService("appops");
        ApplicationInfo appInfo = context.getApplicationInfo();
        String packageName = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            String methodName = "checkOpNoThrow";
            Class<?>[] parameterTypes = new Class<?>[]{Integer.TYPE, Integer.TYPE, String.class};
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored;
            // checkOpNoThrow returns a mode code instead of throwing on denial.
            int mode = (Integer) appOpsClass.getMethod(methodName, parameterTypes).invoke(appOps, (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class), uid, packageName);
            if (mode != AppOpsManager.MODE_ALLOWED) {
                enabled = false;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | RuntimeException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
        }

        return enabled;
    }

    // Reads the cached OAID and registers a content observer for later updates.
    public static String getOaid(Context context) {
        // A null client makes the method throw, since throwing null raises a NullPointerException.
        IdentifierIdClient client = IdentifierIdClient.getInstance(context);
        String oaid = null;
        if (client == null) {
            throw null;
        } else {
            // When the id is not supported, null is returned without any lookup.
            if (IdentifierIdClient.sIsSupported) {
                // sOAID is static and shared by every caller, so a value cached by an earlier
                // query or observer update is returned at once.
                oaid = IdentifierIdClient.sOAID;
                // With no cached value, this calls client.queryId(0, null), registers the observer
                // only the first time, and then reads sOAID again. The result can still be null.
                if (oaid == null) {
                    client.queryId(0, null);
                    // The observer is created and registered once per process, because
                    // sOAIDObserver stays non-null after the first time.
                    if (IdentifierIdClient.sOAIDObserver == null) {
                        Context clientContext = IdentifierIdClient.sContext;
                        IdentifierIdClient.sOAIDObserver = new IdentifierIdObserver(IdentifierIdClient.sInstance, 0, null);
                        // Passing true for notifyForDescendants also reports changes under child
                        // URIs of this provider path.
                        clientContext.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true, IdentifierIdClient.sOAIDObserver);
                    }

                    // Read again because queryId may have filled the static cache.
                    oaid = IdentifierIdClient.sOAID;
                }
            }

            return oaid;
        }
    }

    // Binds the open id service if needed (waiting up to 3 seconds) and reads the OUID.
    public static String getOuid(Context context) {
        if (!sdkReady) {
            throw new RuntimeException("SDK Need Init First!");
        } else {
            OpenIDHelper helper = OpenIDHelper.INSTANCE;
            Context appContext = context.getApplicationContext();
            // Locking the shared helper means only one caller at a time can bind and wait; others
            // block here until it finishes.
            synchronized (helper) {
                String ouid = "";
                // The bind wait below can block for up to 3 seconds, and this check keeps that off
                // the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Cannot run on MainThread");
                }

                // A null service means no binding yet, so this path binds first; the else branch
                // reuses the existing binding.
                if (helper.service == null) {
                    Intent intent = new Intent();
                    // The explicit component makes the intent reach exactly this service instead
                    // of any matching one.
                    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // The wait ends when helper.lock is notified or after 3000 ms. An interrupt is
                    // only logged, and the method carries on.
                    if (appContext.bindService(intent, helper.connection, Context.BIND_AUTO_CREATE)) {
                        // wait needs the lock's monitor, or it throws
                        // IllegalMonitorStateException. It releases only helper.lock, so the outer
                        // lock on helper stays held during the wait.
                        synchronized (helper.lock) {
                            try {
                                helper.lock.wait(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // If helper.service is still null after the wait, because the bind was refused or
                    // timed out, the empty string is returned instead of throwing.
                    if (helper.service == null) {
                        return ouid;
                    }

                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Whatever getId returns is passed back as is; a RemoteException is logged
                        // and the empty string is returned instead.
                        ouid = helper.getId(appContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return ouid;
                    }
                } else {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ouid = helper.getId(appContext, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        return ouid;
                    }
                }

                return ouid;
            }
        }
    }

    /**
     * True when the package manager resolves at least one receiver for the intent; flags of 0 add
     * no extra match options, and a null or empty list gives false.
     */
    public static boolean hasBroadcastReceiver(Context context, Intent intent) {
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        boolean found;
        if (receivers != null && receivers.size() > 0) {
            found = true;
        } else {
            found = false;
        }

        return found;
    }

    /**
     * facing is compared with CameraInfo.facing values such as CAMERA_FACING_FRONT. Below
     * Gingerbread false is returned, since the per-camera info API starts at that level.
     */
    public static boolean hasCameraFacing(int facing) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return false;
        } else {
            int cameraCount = Camera.getNumberOfCameras();
            // One CameraInfo is refilled by each getCameraInfo call, and the loop returns at the
            // first camera whose facing matches.
            Camera.CameraInfo info = new Camera.CameraInfo();

            for (int i = 0; i < cameraCount; ++i) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Hides the soft keyboard for the window that holds editText, using the input method service
     * from the application context; flags of 0 add no options.
     */
    public static void hideKeyboard(EditText editText) {
        ((InputMethodManager)Application.instance2
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);

    }

    /**
     * Does the same as hideKeyboard.
     */
    public static void hideKeyboardFromView(EditText editText) {
        ((InputMethodManager)Application.instance2
                .getSystemService("input_method"))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Reason codes 4 and 5 produce MqttSecurityException; every other code produces a plain
     * MqttException carrying that code.
     */
    public static org.eclipse.paho.client.mqttv3.MqttException createMessageOfType(int type) {
        return type == 4 || type == 5 ? new org.eclipse.paho.client.mqttv3.MqttSecurityException(type) : new org.eclipse.paho.client.mqttv3.MqttException(type);
    }

    // Appends a value, printing arrays element by element and guarding against self-referencing arrays.
    public static void appendValue(StringBuilder builder, Object value, Map<Object[], Object> seen) {
        // Null values print as the literal text "null" instead of throwing.
        if (value == null) {
            builder.append("null");
        } else if (!value.getClass().isArray()) {
            // A toString that throws is logged and replaced by a placeholder, so one bad element
            // does not abort the whole message.
            try {
                builder.append(value.toString());
            } catch (Throwable e) {
                android.util.Log.e("SLF4J", "Failed toString() invocation on an object of type [" + value.getClass().getName() + "]", e);
                builder.append("[FAILED toString()]");
            }
        } else {
            int length;
            // Each primitive array type needs its own branch, because none can be cast to
            // Object[]. All of them print "[a, b, c]" with ", " only between elements, so int[]{1,
            // 2, 3} gives "[1, 2, 3]" and an empty array gives "[]".
            if (value instanceof boolean[]) {
                boolean[] values = (boolean[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof byte[]) {
                byte[] values = (byte[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof char[]) {
                char[] values = (char[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof short[]) {
                short[] values = (short[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof int[]) {
                int[] values = (int[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof long[]) {
                long[] values = (long[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof float[]) {
                float[] values = (float[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else if (value instanceof double[]) {
                double[] values = (double[])value;
                builder.append('[');
                length = values.length;

                for (int i = 0; i < length; ++i) {
                    builder.append(values[i]);
                    if (i != length - 1) {
                        builder.append(", ");
                    }
                }

                builder.append(']');
            } else {
                // Object arrays recurse per element, and seen holds the arrays on the current
                // nesting path. An array a with a[0] == a prints "[[...]]": the outer call adds a
                // to seen, and the inner call finds it and writes "..." instead of recursing.
                Object[] values = (Object[])value;
                builder.append('[');
                if (!seen.containsKey(values)) {
                    seen.put(values, null);
                    length = values.length;

                    for (int i = 0; i < length; ++i) {
                        appendValue(builder, values[i], seen);
                        if (i != length - 1) {
                            builder.append(", ");
                        }
                    }

                    // Removal after the children means only nesting inside itself triggers "...";
                    // the same array listed twice side by side prints in full both times.
                    seen.remove(values);
                } else {
                    builder.append("...");
                }

                builder.append(']');
            }
        }

    }

    /**
     * Takes Unix seconds, scaled to milliseconds below; 0 returns the empty string instead of a
     * label.
     */
    public static String formatSecondsTime(long seconds) {
        if (seconds == 0L) {
            return "";
        } else {
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(seconds * 1000L);
            Date time = target.getTime();
            // boundary starts at midnight today in the default time zone.
            Calendar boundary = Calendar.getInstance();
            boundary.set(Calendar.HOUR_OF_DAY, 0);
            boundary.set(Calendar.MINUTE, 0);
            boundary.set(Calendar.SECOND, 0);
            boundary.set(Calendar.MILLISECOND, 0);
            String result;
            SimpleDateFormat format;
            // before is strict, so a time after midnight today prints as "HH:mm", such as "14:05",
            // while exactly midnight falls through to the yesterday check.
            if (boundary.before(target)) {
                format = new SimpleDateFormat("HH:mm");
                result = format.format(time);
            } else {
                // boundary becomes midnight yesterday, and times after it get the localized
                // yesterday label before the clock time.
                boundary.add(Calendar.DATE, -1);
                String value = "HH:mm";
                String label;
                if (boundary.before(target)) {
                    format = new SimpleDateFormat(value);
                    label = Application.instance2.getResources()
                            .getString(R.string.time_yesterday);
                    result = label + " " + format.format(time);
                } else {
                    // Sets day 1 and January in boundary's current year. On January 1 that year is
                    // already last year, because boundary was moved back to December 31.
                    boundary.set(Calendar.DATE, 1);
                    boundary.set(Calendar.MONTH, Calendar.JANUARY);
                    if (boundary.before(target)) {
                        // In debug mode the pattern becomes month, localized month suffix, day,
                        // localized day suffix, then " HH:mm".
                        if (ChatConstants.debugEnabled) {
                            StringBuilder pattern = new StringBuilder();
                            pattern.append('M');
                            Resources resources = Application.instance2.getResources();
                            pattern.append(resources.getString(R.string.time_month));
                            pattern.append("d");
                            value = Application.instance2.getResources()
                                    .getString(R.string.time_day);
                            pattern.append(value);
                            pattern.append(" HH:mm");
                            format = new SimpleDateFormat(pattern.toString());
                            result = format.format(time);
                        } else {
                            // "M" is unpadded so the month text matches toMonthAbbreviation's keys
                            // "1" to "12". The date and clock parts are split apart and rebuilt as
                            // "Mar 07, <year> 09:30".
                            String formatted = (new SimpleDateFormat("yyyy-M-dd HH:mm")).format(time);
                            String[] parts = formatted.split(" ");
                            label = parts[1];
                            formatted = parts[0];
                            String[] dateParts = formatted.split("-");
                            formatted = dateParts[0];
                            result = toMonthAbbreviation(dateParts[1]);
                            result = result + " " + dateParts[2] + ", " + formatted + " " + label;
                        }
                    } else if (ChatConstants.debugEnabled) {
                        StringBuilder pattern = new StringBuilder();
                        pattern.append("yyyy");
                        Resources resources = Application.instance2.getResources();
                        pattern.append(resources.getString(R.string.time_year));
                        pattern.append("MM");
                        pattern.append(Application.instance2.getResources().getString(R.string.time_month));
                        pattern.append("dd");
                        pattern.append(Application.instance2.getResources().getString(R.string.time_day));
                        pattern.append(" HH:mm");
                        result = (new SimpleDateFormat(pattern.toString())).format(time);
                    } else {
                        String formatted = (new SimpleDateFormat("yyyy-M-dd HH:mm")).format(time);
                        String[] parts = formatted.split(" ");
                        String clock = parts[1];
                        formatted = parts[0];
                        String[] dateParts = formatted.split("-");
                        formatted = dateParts[0];
                        result = toMonthAbbreviation(dateParts[1]);
                        result = result + " " + dateParts[2] + ", " + formatted + " " + clock;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Runs the same cascade as formatSecondsTime, but the input is already in milliseconds; 0
     * again returns the empty string.
     */
    public static String formatMillisTime(long millis) {
        if (millis == 0L) {
            return "";
        } else {
            Calendar target = Calendar.getInstance();
            target.setTimeInMillis(millis);
            Date time = target.getTime();
            Calendar boundary = Calendar.getInstance();
            boundary.set(Calendar.HOUR_OF_DAY, 0);
            boundary.set(Calendar.MINUTE, 0);
            boundary.set(Calendar.SECOND, 0);
            boundary.set(Calendar.MILLISECOND, 0);
            String result;
            SimpleDateFormat format;
            if (boundary.before(target)) {
                format = new SimpleDateFormat("HH:mm");
                result = format.format(time);
            } else {
                boundary.add(Calendar.DATE, -1);
                String value = "HH:mm";
                String label;
                if (boundary.before(target)) {
                    format = new SimpleDateFormat(value);
                    label = Application.instance2.getResources()
                            .getString(R.string.time_yesterday);
                    result = label + " " + format.format(time);
                } else {
                    boundary.set(Calendar.DATE, 1);
                    boundary.set(Calendar.MONTH, Calendar.JANUARY);
                    if (boundary.before(target)) {
                        // Debug mode builds the localized month and day pattern with the clock
                        // time appended.
                        if (ChatConstants.debugEnabled) {
                            StringBuilder pattern = new StringBuilder();
                            pattern.append('M');
                            Resources resources = Application.instance2.getResources();
                            pattern.append(resources.getString(R.string.time_month));
                            pattern.append("d");
                            value = Application.instance2.getResources()
                                    .getString(R.string.time_day);
                            pattern.append(value);
                            pattern.append(" HH:mm");
                            format = new SimpleDateFormat(pattern.toString());
                            result = format.format(time);
                        } else {
                            // Unpadded month, as in formatSecondsTime, so the abbreviation lookup
                            // finds it.
                            String formatted = (new SimpleDateFormat("yyyy-M-dd HH:mm")).format(time);
                            String[] parts = formatted.split(" ");
                            label = parts[1];
                            formatted = parts[0];
                            String[] dateParts = formatted.split("-");
                            formatted = dateParts[0];
                            result = toMonthAbbreviation(dateParts[1]);
                            result = result + " " + dateParts[2] + ", " + formatted + " " + label;
                        }
                    } else if (ChatConstants.debugEnabled) {
                        StringBuilder pattern = new StringBuilder();
                        pattern.append("yyyy");
                        Resources resources = Application.instance2.getResources();
                        pattern.append(resources.getString(R.string.time_year));
                        pattern.append("MM");
                        pattern.append(Application.instance2.getResources().getString(R.string.time_month));
                        pattern.append("dd");
                        pattern.append(Application.instance2.getResources().getString(R.string.time_day));
                        pattern.append(" HH:mm");
                        result = (new SimpleDateFormat(pattern.toString())).format(time);
                    } else {
                        String formatted = (new SimpleDateFormat("yyyy-M-dd HH:mm")).format(time);
                        String[] parts = formatted.split(" ");
                        String clock = parts[1];
                        formatted = parts[0];
                        String[] dateParts = formatted.split("-");
                        formatted = dateParts[0];
                        result = toMonthAbbreviation(dateParts[1]);
                        result = result + " " + dateParts[2] + ", " + formatted + " " + clock;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Only the exact strings "1" to "12" match; padded or out-of-range input such as "01" or "13"
     * returns the empty string, and null throws a NullPointerException.
     */
    public static String toMonthAbbreviation(String month)
    {
            if (month.equals("1"))
            {
                return "Jan";
            } else if (month.equals("2")) {
                return "Feb";
            } else if (month.equals("3")) {
                return "Mar";
            } else if (month.equals("4")) {
                return "Apr";
            } else if (month.equals("5")) {
                return "May";
            } else if (month.equals("6")) {
                return "Jun";
            } else if (month.equals("7")) {
                return "Jul";
            } else if (month.equals("8")) {
                return "Aug";
            } else if (month.equals("9")) {
                return "Sep";
            } else if (month.equals("10")) {
                return "Oct";
            } else if (month.equals("11")) {
                return "Nov";
            } else if (month.equals("12")) {
                return "Dec";

            }

        return "";
    }
    
    public static String timeAgo(Long timestamp){


        // Both times are formatted to whole seconds and parsed back, so sub-second parts drop
        // before subtraction. A null timestamp fails at unboxing here, outside the try, and throws
        // rather than returning the empty string.
        String createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(timestamp));
        String prefix = "";
        Date date = new Date();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        time = prefix + time;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String retStr = "";
        try {
            Date begin = format.parse(time);
            Date end = format.parse(createTime);
            // Positive when the timestamp is in the past.
            long between = (begin.getTime() - end.getTime());// Difference value of two time
            // Splits the gap into whole days, then leftover hours, minutes and seconds: 5,400,000
            // ms gives day 0, hour 1, min 30, s 0, so the result is "1" followed by the hourago
            // string.
            long day = between / (24 * 60 * 60 * 1000);
            long hour = (between / (60 * 60 * 1000) - day * 24);
            long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (between / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
            // A gap of a day or more shows the full "yyyy-MM-dd HH:mm:ss" creation time instead of
            // a relative label.
            if(day >= 1)
            {
                retStr = createTime;
            }
            else
            {
                if(hour>0)
                {
                    retStr = hour+ Application.instance2.getString(R.string.hourago);
                }
                else
                {
                    if(min>0)
                    {
                        retStr = min+Application.instance2.getString(R.string.minago);
                    }
                    else
                    {
                        // Under a minute but at least one second gives the now string. The same
                        // second, or a future timestamp whose parts are all zero or negative,
                        // gives the empty string.
                        if (s>0){
                            retStr = Application.instance2.getString(R.string.now);
                        }
                        else
                        {
                            retStr = "";
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Parse failures yield the empty string rather than propagating.
            return "";
        }
        return retStr;
    }
    
    
    
    public static ArrayList<String> extractUrls(final String input) {
        final ArrayList<String> result = new ArrayList<String>();

        final Pattern pattern = Pattern
                .compile("(?:^|[\\W])(|((ht|f)tp(s?):\\/\\/)|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                                + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
                        Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        final Matcher matcher = pattern.matcher(input);
 
        while (matcher.find()) {
            final String url = input.substring(matcher.start(1), matcher.end());
 

            // A match ending in "." is dropped entirely, not trimmed, so "a.com." yields nothing.
            // A single trailing comma is removed; a null input throws at matcher.
            if (!url.endsWith(".")) {
                if (url.endsWith(",")) {
                    result.add(url.substring(0, url.length() - 1));
                } else {
                    result.add(url);
                }
            }
        }
 
        return result;
    }
 

    /**
     * Class.forName also initializes the class when found. Only ClassNotFoundException maps to
     * false; linkage errors still propagate.
     */
    public static boolean classExists(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
    
	public static boolean isNetworkConnected() {
        // True only when an active network exists and reports connected through both isConnected
        // and a CONNECTED state; a missing service or no active network gives false.
        ConnectivityManager cm = (ConnectivityManager) Application.instance2.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isEmpty(CharSequence str) {
        // A null sequence counts as empty, so callers need no separate null check.
        return str == null || str.length() == 0;
    }
    
    /**
     * The push account is unbound before the IM logout, whose result goes to a new LogoutCallback.
     */
    public static void logoutIm() {
        CommonUtils.unbindPushAccount();
        TIMManager.getInstance().logout(new LogoutCallback());
    }
    
    /**
     * Requests the keyboard for editText with SHOW_FORCED, then also calls toggleSoftInput with
     * SHOW_FORCED and HIDE_IMPLICIT_ONLY through the application context's input method service.
     */
    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) Application.instance2.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    
    /**
     * Does the same as showKeyboard.
     */
    public static void showSoftKeyboard(EditText edit){
        InputMethodManager imm = (InputMethodManager) Application.instance2.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit,InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    
    /**
     * Each call builds and starts a new UnreadMsgCountTask, so repeated calls start more than one.
     */
    public static void startHelper(){
        new UnreadMsgCountTask().start();
    }
    /**
     * The int is passed to the resource-id overload of makeText, so it must be a string resource
     * id; the toast uses the application context and the long duration.
     */
    public static void showLongToast(int msg) {
        Toast.makeText(Application.instance2, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the given text as a long toast using the application context.
     */
    public static void showLongToastText(String msg) {
        Toast.makeText(Application.instance2, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Same as showLongToast: id must name a string resource.
     */
    public static void showLongToastRes(int id) {
        Toast.makeText(Application.instance2, id, Toast.LENGTH_LONG).show();
    }

    /**
     * Accepts any CharSequence, so styled text keeps its spans in the toast.
     */
    public static void showLongToastCharSequence(CharSequence msg) {
        Toast.makeText(Application.instance2, msg, Toast.LENGTH_LONG).show();
    }

}
