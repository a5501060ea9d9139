package app.media.files;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Text helpers: empty checks, money (the server counts in cents), times (the server sends epoch
 * milliseconds as text), week and month names, hints and scrolling.
 */
public class StringUtils {

	static final String[] WEEK_ZH = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	static final String[] WEEK_EN = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	static final String[] MONTH_EN = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov",
			"Dec" };

	// ---- empty checks

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	public static boolean hasText(CharSequence str) {
		return str != null && str.toString().trim().length() > 0;
	}

	public static boolean isNotBlank(CharSequence str) {
		return hasText(str);
	}

	/**
	 * Non-empty and not the text "null" that a JSON null reads as.
	 */
	public static boolean isValid(String str) {
		return isNotEmpty(str) && !"null".equals(str);
	}

	public static boolean isStringValueValid(String str) {
		return isValid(str);
	}

	public static String orEmpty(String str) {
		return str == null ? "" : str;
	}

	public static boolean isNumeric(String str) {
		return isNotEmpty(str) && str.matches("\\d+");
	}

	public static boolean isUrl(String url) {
		return isNotEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
	}

	public static boolean isValidUrl(String url) {
		return isUrl(url) && (url.startsWith("http://") || url.startsWith("https://"));
	}

	public static boolean isValidJson(String json) {
		if (isEmpty(json)) {
			return false;
		}
		try {
			if (json.trim().startsWith("[")) {
				new JSONArray(json);
			} else {
				new JSONObject(json);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isValidImei(String imei) {
		return imei != null && imei.matches("\\d{15}");
	}

	/**
	 * Letters (any script), digits, spaces, '_', '.' and '-' only.
	 */
	public static boolean isValidName(String name) {
		return isNotEmpty(name) && name.matches("[\\p{L}\\p{N}_ .\\-]+");
	}

	// ---- plain text

	public static String normalize(String str) {
		return str == null ? "" : str.trim().toLowerCase();
	}

	public static String formatAccount(String account) {
		return account == null ? "" : account.replace(" ", "");
	}

	public static String encode(String str) {
		try {
			return URLEncoder.encode(orEmpty(str), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	public static String stripCommas(String str) {
		return str == null ? null : str.replace(",", "");
	}

	public static int toInt(String str) {
		return parseVersionCode(str);
	}

	/**
	 * Keeps the digits only, so "1.2.3" gives 123; no digits gives 0.
	 */
	public static int parseVersionCode(String version) {
		String digits = version == null ? "" : version.replaceAll("\\D", "");
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	public static String getLanguage() {
		return AppUtil.getLanguage();
	}

	public static String getClientId() {
		return AppUtil.getDeviceId();
	}

	// ---- money: the server counts in cents, the screens show yuan with two decimals

	static String centsToYuan(String cents) {
		String number = cents == null ? "" : cents.replaceAll("[^0-9.\\-]", "");
		if (number.length() == 0) {
			number = "0";
		}
		return new BigDecimal(number).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	static String yuanToCents(String yuan) {
		String number = yuan == null ? "" : yuan.replaceAll("[^0-9.\\-]", "");
		if (number.length() == 0) {
			number = "0";
		}
		return new BigDecimal(number).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	public static String formatAmount(String cents) {
		return centsToYuan(cents);
	}

	/** A whole number of yuan (the top-up screen's amount) with two decimals, e.g. 10 gives "10.00". */
	public static String formatAmount(int yuan) {
		return centsToYuan(yuanToCents(String.valueOf(yuan)));
	}

	public static String formatMoney(String cents) {
		return centsToYuan(cents);
	}

	public static String formatPrice(String cents) {
		return centsToYuan(cents);
	}

	public static String formatFee(String cents) {
		return centsToYuan(cents);
	}

	public static String formatNumber(String cents) {
		return centsToYuan(cents);
	}

	public static String toText(String cents) {
		return centsToYuan(cents);
	}

	public static String toPriceString(String cents) {
		return centsToYuan(cents);
	}

	public static String normalizePrice(String cents) {
		return centsToYuan(cents);
	}

	public static String normalizeNumber(String cents) {
		return centsToYuan(cents);
	}

	public static String toNumberString(String cents) {
		return centsToYuan(cents);
	}

	public static String sanitizeNumber(String cents) {
		return centsToYuan(cents);
	}

	public static String extractNumber(String cents) {
		return centsToYuan(cents);
	}

	/**
	 * Typed yuan to the cents the server takes, e.g. "15" gives "1500".
	 */
	public static String parseAmount(String yuan) {
		return yuanToCents(yuan);
	}

	public static String toParam(String yuan) {
		return yuanToCents(yuan);
	}

	public static String formatParam(String yuan) {
		return yuanToCents(yuan);
	}

	// ---- times: epoch milliseconds as text

	static boolean isChinese() {
		String lang = AppHelper.buildSdkString(null, "language", "");
		return !hasText(lang) || lang.equals("zh");
	}

	static String format(String millis, String pattern) {
		if (isEmpty(millis)) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
	}

	/**
	 * Short name of the device's default time zone, in its daylight form only while daylight time
	 * is in effect now, e.g. "CET" in winter and "CEST" in summer.
	 */
	public static String currentZoneShortName() {
		TimeZone zone = TimeZone.getDefault();
		return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT);
	}

	public static String formatTime(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String formatDate(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String formatBanTime(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String decodeText(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String formatLessonTime(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String formatDisplayDate(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	public static String formatDateTime(String millis) {
		return format(millis, "yyyy-MM-dd HH:mm:ss");
	}

	public static String formatCreateTime(String millis) {
		return format(millis, "yyyy-MM-dd");
	}

	public static String formatUntilDate(String millis) {
		return format(millis, "yyyy-MM-dd");
	}

	public static String toDateString(String millis) {
		return format(millis, "yyyy-MM-dd");
	}

	/**
	 * The "yyyy-M-dd" day of DateUtils.getNextFiveDates.
	 */
	public static String formatDay(String millis) {
		return format(millis, "yyyy-M-dd");
	}

	public static String toDayKey(String millis) {
		return format(millis, "yyyy-M-dd");
	}

	public static String getDatePart(String millis) {
		return format(millis, "yyyy-M-dd");
	}

	public static String formatInvitationTime(String millis) {
		return format(millis, "MM-dd HH:mm");
	}

	public static String formatChatTime(String millis) {
		return format(millis, "MM-dd HH:mm");
	}

	public static String formatClock(String millis) {
		return format(millis, "HH:mm");
	}

	public static String formatTimeText(String millis) {
		return format(millis, "HH:mm");
	}

	public static String toTimeString(String millis) {
		return format(millis, "HH:mm");
	}

	/**
	 * The "yyyy-M-dd HH:mm:ss" text that DateUtils.formatTimeSinceDate reads.
	 */
	public static String formatTimestamp(String millis) {
		return format(millis, "yyyy-M-dd HH:mm:ss");
	}

	public static String formatTimestamp(long millis) {
		return formatTimestamp(String.valueOf(millis));
	}

	public static String parseTime(String millis) {
		return formatTimestamp(millis);
	}

	public static String toTime(String millis) {
		return formatTimestamp(millis);
	}

	/**
	 * Epoch milliseconds as text; a "yyyy-MM-dd HH:mm:ss" date is converted, digits pass as they
	 * are.
	 */
	public static String toTimestamp(String time) {
		if (isEmpty(time) || time.matches("\\d+")) {
			return time;
		}
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
		} catch (ParseException e) {
			return "";
		}
	}

	public static String getTimeMsgForText(String millis) {
		return AppUtils2.timeAgo(Long.parseLong(millis));
	}

	/**
	 * A "yyyy-MM-dd" day moved by the given number of days.
	 */
	public static String addDays(String day, int days) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(day));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.add(Calendar.DATE, days);
		return sdf.format(c.getTime());
	}

	public static String formatDateOffset(String day, int days) {
		return addDays(day, days);
	}

	// ---- weeks and months

	static int weekIndex(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 0 for Sunday to 6 for Saturday, as text: the blank cells in front of a Sunday-first grid.
	 */
	public static String getWeekIndex(Date date) {
		return String.valueOf(weekIndex(date));
	}

	public static String getWeekdayIndex(Date date) {
		return getWeekIndex(date);
	}

	public static String formatDayNumber(Date date) {
		return getWeekIndex(date);
	}

	public static String dayOfWeek(Date date) {
		return getWeekIndex(date);
	}

	public static String getWeekName(Date date) {
		return isChinese() ? WEEK_ZH[weekIndex(date)] : WEEK_EN[weekIndex(date)];
	}

	public static String formatWeekday(Date date) {
		return getWeekName(date);
	}

	public static String weekdayOf(Date date) {
		return getWeekName(date);
	}

	/**
	 * Month "3" or "03" to "3月" or "Mar".
	 */
	public static String getMonthName(String month) {
		int m = Integer.parseInt(month.trim());
		return isChinese() ? m + "月" : MONTH_EN[m - 1];
	}

	public static String toMonthText(String month) {
		return getMonthName(month);
	}

	public static String formatMonthText(String month) {
		return getMonthName(month);
	}

	/**
	 * Month and day ("03", "05") to "3月05日 " or "Mar 05 "; the space parts it from a week name.
	 */
	public static String formatMonthDay(String month, String day) {
		int m = Integer.parseInt(month.trim());
		return isChinese() ? m + "月" + day + "日 " : MONTH_EN[m - 1] + " " + day + " ";
	}

	// ---- age

	public static Date parseDate(String millis) {
		return isEmpty(millis) ? new Date() : new Date(Long.parseLong(millis.trim()));
	}

	public static Date parseBirthday(String millis) {
		return parseDate(millis);
	}

	public static int calculateAge(Date birthday) {
		Calendar now = Calendar.getInstance();
		Calendar born = Calendar.getInstance();
		born.setTime(birthday);
		int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	public static int calculateAge(String millis) {
		return calculateAge(parseDate(millis));
	}

	public static String formatAge(int age) {
		return String.valueOf(age);
	}

	// ---- durations

	public static String formatTimeUnit(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	/**
	 * Seconds as a voice length: 12 gives 12“, 125 gives 2'05“.
	 */
	public static String formatDuration(int seconds) {
		if (seconds < 60) {
			return seconds + "\u201c";
		}
		return seconds / 60 + "'" + formatTimeUnit(seconds % 60) + "\u201c";
	}

	public static String formatDuration(String seconds) {
		return isEmpty(seconds) ? "" : formatDuration((int) Float.parseFloat(seconds.trim()));
	}

	/**
	 * Milliseconds as hours, e.g. 5400000 gives "1.5".
	 */
	public static String formatDuration(long millis) {
		return new DecimalFormat("0.#").format(millis / 3600000.0);
	}

	public static String formatSeconds(String seconds) {
		return formatDuration(seconds);
	}

	public static String formatSecondsText(String seconds) {
		return formatDuration(seconds);
	}

	public static String formatCount(String seconds) {
		return formatDuration(seconds);
	}

	/**
	 * Minutes as "hh:mm".
	 */
	public static String formatLimitTime(int minutes) {
		return formatTimeUnit(minutes / 60) + ":" + formatTimeUnit(minutes % 60);
	}

	// ---- files

	public static void copyFile(String source, String target) {
		MediaFiles.copyFile(new File(source), new File(target));
	}

	public static String encodeFileBase64(String path) {
		try {
			File file = new File(path);
			byte[] data = new byte[(int) file.length()];
			FileInputStream in = new FileInputStream(file);
			try {
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
			} finally {
				in.close();
			}
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String encodeBase64(String path) {
		return encodeFileBase64(path);
	}

	public static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	// ---- views

	/**
	 * Full-screen dialogs reach under a translucent status bar (API 19 and later), so their title
	 * bar is moved down.
	 */
	public static boolean needsTitlePadding() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean needsTopPadding() {
		return needsTitlePadding();
	}

	public static boolean needsExtraTopPadding() {
		return needsTitlePadding();
	}

	/**
	 * Sets the hint in a smaller size (14sp) than the typed text.
	 */
	public static void setHint(TextView view, String hint) {
		SpannableString text = new SpannableString(hint);
		text.setSpan(new AbsoluteSizeSpan(14, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setHint(new SpannedString(text));
	}

	public static void setHintText(TextView view, String hint) {
		setHint(view, hint);
	}

	public static void setEditHint(TextView view, String hint) {
		setHint(view, hint);
	}

	/**
	 * Measures a list row at the list's width and keeps its height at its position in heights,
	 * padding with 0 up to it, so the list's screen can sum the heights of the rows above a
	 * position.
	 */
	public static void recordRowHeight(List<Integer> heights, int position, View row, ViewGroup parent) {
		while (heights.size() <= position) {
			heights.add(0);
		}
		int widthSpec = parent.getWidth() > 0
				? View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		heights.set(position, row.getMeasuredHeight());
	}

	/**
	 * Scrolls once the pending layout is done, so heights measured just before are in place.
	 */
	public static void scrollTo(final int x, final int y, final ScrollView view) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.scrollTo(x, y);
			}
		});
	}

	public static void scrollToOffset(int x, int y, ScrollView view) {
		scrollTo(x, y, view);
	}

	public static void scrollToY(int x, int y, ScrollView view) {
		scrollTo(x, y, view);
	}

	public static void scrollViewTo(int x, int y, ScrollView view) {
		scrollTo(x, y, view);
	}

	public static void smoothScrollTo(final int x, final int y, final ScrollView view) {
		view.post(new Runnable() {
			@Override
			public void run() {
				view.smoothScrollTo(x, y);
			}
		});
	}
}
