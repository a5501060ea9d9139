/*
 * Turns timestamps and date strings into display text for an Android app: epoch-millisecond
 * strings, pattern-formatted dates, localized "time left" and "time since" phrases, a clock-style
 * countdown, labels for the next five days and a week range. Every method is static, creates its
 * own SimpleDateFormat per call and reads the current time from the device clock, so two calls a
 * moment apart can give different results. The day-list methods share the "yyyy-M-dd" layout and
 * feed parseToMillis to get midnight timestamps. Unit words come from string resources via
 * App.instance, and the language choice comes from AppHelper.buildSdkString.
 */
package app.media.files;

import android.annotation.SuppressLint;
import android.util.Log;

import app.helper.AppHelper;

import com.garvira.framework.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formatters below are built with the device default locale, except the US ones in
 * formatWeekRange.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
	/**
	 * Fourteen digits with no separators, four for the year and two each for month, day, hour,
	 * minute and second.
	 */
	public static String compactPattern = "yyyyMMddHHmmss";

	static {
		new SimpleDateFormat(compactPattern);
	}

	/**
	 * Returns epoch milliseconds as a decimal string, read in the default time zone; throws
	 * ParseException when the text does not match. Numeric fields separated by hyphens also accept
	 * one-digit months, which getDayStartTimestamps relies on.
	 */
	public static String parseToMillis(String times) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = sdf.parse(times);
		return String.valueOf(d.getTime());
	}

	/**
	 * A null date yields null rather than an exception; the pattern is applied as given.
	 */
	public static String formatDate(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);

		return sdf.format(date);
	}

	/**
	 * 
	 * @param date1
	 *            时间日期
	 * @return 与当前时间的差值
	 */
	public static String formatTimeSinceDate(String date1) {
		// Splits the gap between the parsed date and now into days, hours and minutes. The gap is
		// date minus now, so only future dates give text. Java division truncates toward zero, so
		// past dates make every part zero or negative and return an empty string. If parsing
		// fails, diff stays 0 and the result is also empty.
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-dd HH:mm:ss");
		Date date2 = null;
		long diff = 0;
		try {
			date2 = simpleDateFormat.parse(date1);
			diff = date2.getTime() - date.getTime();
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		Log.e("______formatTime_______", (date2 != null ? date2.getTime() : 0) + "______" + diff + "_____" + date.getTime());

		// Unit sizes in milliseconds: 1,000 per second, 60,000 per minute, 3,600,000 per hour,
		// 86,400,000 per day.
		Long millis = Long.valueOf(1000);

		Long minute = Integer.valueOf(60).longValue() * millis;

		Long hour = Integer.valueOf(60).longValue() * minute;

		Long day = Integer.valueOf(24).longValue() * hour;

		// 设置差别
		long days = diff / day;
		// Each unit takes what is left after the larger ones; diff 90,061,000 gives 1 day, 1 hour,
		// 1 minute, 1 second.
		long hours = (diff - days * day) / hour;
		long minutes = (diff - days * day - hours * hour) / minute;
		Long seconds = (diff - days * day - hours * hour - minutes * minute) / millis;

		StringBuffer sb = new StringBuffer();
		// Only positive parts are written, so a gap of exactly two hours shows the hour part
		// alone. Seconds never appear.
		if (days > 0) {
			sb.append(AppHelper.concatLongAndString(days, " ").append(App.instance.getString(R.string.dayss)).append(" ")
					.toString());
		}
		if (hours > 0) {
			sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houes)).append(" ")
					.toString());
		}
		if (minutes > 0) {
			if (days > 0 || hours > 0) {
				sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.points))
						.toString());
			} else {
				sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.points))
						.toString());
			}
		}

		return sb.toString();
	}

	/**
	 * Same breakdown as formatTimeSinceDate, but the target is an epoch-millisecond string.
	 * Long.parseLong throws NumberFormatException on non-numeric text. A target already passed
	 * gives an empty string.
	 */
	public static String formatCountdown(String time) {
		Date date = new Date();
		long diff = 0;
		diff = Long.parseLong(time) - date.getTime();

		Long millis = Long.valueOf(1000);

		Long minute = Integer.valueOf(60).longValue() * millis;

		Long hour = Integer.valueOf(60).longValue() * minute;

		Long day = Integer.valueOf(24).longValue() * hour;

		// 设置差别
		long days = diff / day;
		long hours = (diff - days * day) / hour;
		long minutes = (diff - days * day - hours * hour) / minute;
		Long seconds = (diff - days * day - hours * hour - minutes * minute) / millis;

		StringBuffer sb = new StringBuffer();
		if (days > 0) {
			sb.append(AppHelper.concatLongAndString(days, " ").append(App.instance.getString(R.string.dayss)).append(" ")
					.toString());
		}
		if (hours > 0) {
			sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houes)).append(" ")
					.toString());
		}
		if (minutes > 0) {
			if (days > 0 || hours > 0) {
				sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.points))
						.toString());
			} else {
				sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.points))
						.toString());
			}
		}

		return sb.toString();
	}

	/**
	 * Picks singular or plural unit resources by count. With exactly one day left it shows the day
	 * and the hour count, even a zero hour count, and drops minutes. With more days it shows days
	 * and hours, folding minutes into one decimal of hours. Under a day it shows hours, then
	 * minutes with min or mins. A passed target gives an empty string.
	 */
	public static String formatCountdownVerbose(String time) {
		Date date = new Date();
		long diff = 0;
		diff = Long.parseLong(time) - date.getTime();

		Long millis = Long.valueOf(1000);

		Long minute = Integer.valueOf(60).longValue() * millis;

		Long hour = Integer.valueOf(60).longValue() * minute;

		Long day = Integer.valueOf(24).longValue() * hour;

		// 设置差别
		Long days = diff / day;
		// Boxed Longs here are unboxed for the comparisons with 1 and 0 below.
		Long hours = (diff - days * day) / hour;
		Long minutes = (diff - days * day - hours * hour) / minute;
		Long seconds = (diff - days * day - hours * hour - minutes * minute) / millis;

		StringBuffer sb = new StringBuffer();

		if (days > 0) {
			if (days == 1) {
				sb.append(AppHelper.concatLongAndString(days, " ").append(App.instance.getString(R.string.daysss)).append(" ")
						.toString());
				if (hours == 1) {
					sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houess))
							.append(" ").toString());
				} else {
					sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houesss))
							.append(" ").toString());
				}
			} else {
				sb.append(AppHelper.concatLongAndString(days, " ").append(App.instance.getString(R.string.dayssss)).append(" ")
						.toString());
				if (hours == 1) {
					if (minutes > 0) {
						// With more than one day left, minutes fold into decimal hours: 5 hours 30
						// minutes gives 5.5. The "0.0" pattern keeps the integer digit, so 0 hours 30
						// minutes prints "0.5", and rounding can lift 5 h 59 m to "6.0".
						float f = hours + ((float) minutes / 60);
						DecimalFormat decimalFormat = new DecimalFormat("0.0");
						String p = decimalFormat.format(f);// format 返回的是字符串

						sb.append(p + " " + App.instance.getString(R.string.houess) + " ");
					} else {
						sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houess))
								.append(" ").toString());
					}
				} else {
					if (minutes > 0) {
						float f = hours + ((float) minutes / 60);
						DecimalFormat decimalFormat = new DecimalFormat("0.0");
						String p = decimalFormat.format(f);// format 返回的是字符串
						sb.append(p + " " + App.instance.getString(R.string.houesss) + " ");
					} else {
						sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houesss))
								.append(" ").toString());
					}
				}
			}
		} else {
			// Less than a full day remains, so minutes keep their own words instead of decimal
			// hours.
			if (hours > 0) {
				if (hours == 1) {
					sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houess))
							.append(" ").toString());
					if (minutes > 0) {
						if (minutes == 1) {
							sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.min))
									.toString());
						} else {
							sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.mins))
									.toString());
						}
					}
				} else {
					sb.append(AppHelper.concatLongAndString(hours, " ").append(App.instance.getString(R.string.houesss))
							.append(" ").toString());
					if (minutes > 0) {
						if (minutes == 1) {
							sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.min))
									.toString());
						} else {
							sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.mins))
									.toString());
						}
					}
				}
			} else {
				if (minutes > 0) {
					if (minutes == 1) {
						sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.min))
								.toString());
					} else {
						sb.append(AppHelper.concatLongAndString(minutes, " ").append(App.instance.getString(R.string.mins))
								.toString());
					}
				}
			}
		}

		Log.e("____________adfdgfg___", days + "___" + hours + "________" + minutes + "__________");
		return sb.toString();
	}

	/**
	 * Formats the time left as "HH:MM:SS:mmm" when the target is in the future, otherwise returns
	 * an empty string. Hours are the remainder after whole days, so 26 hours left shows "02". For
	 * diff 3,723,004 the parts are 1 h, 2 m, 3 s, 4 ms, giving "01:02:03:004".
	 */
	public static String formatClock(String date1) {
		Date date = new Date();
		long diff = 0;
		diff = Long.parseLong(date1) - date.getTime();

		StringBuffer sb = new StringBuffer();
		if (diff > 0) {

			Long millis = Long.valueOf(1000);

			Long minute = Integer.valueOf(60).longValue() * millis;

			Long hour = Integer.valueOf(60).longValue() * minute;

			Long day = Integer.valueOf(24).longValue() * hour;

			// 设置差别
			Long days = diff / day;
			Long hours = (diff - days * day) / hour;
			Long minutes = (diff - days * day - hours * hour) / minute;
			Long seconds = (diff - days * day - hours * hour - minutes * minute) / millis;
			// Whatever is left after whole seconds, from 0 to 999.
			Long milliseconds = diff - days * day - hours * hour - minutes * minute - seconds * millis;

			if (hours > 0) {
				// Values of 10 and up print as they are; smaller ones get a leading zero to keep
				// two digits.
				if (hours > 9) {
					sb.append(hours + ":");

				} else {
					sb.append("0" + hours + ":");

				}
			} else {
				sb.append("00:");

			}
			if (minutes > 0) {
				if (minutes > 9) {
					sb.append(minutes + ":");

				} else {
					sb.append("0" + minutes + ":");

				}
			} else {
				sb.append("00:");
			}

			if (seconds > 0) {
				if (seconds > 9) {
					sb.append(seconds + ":");
				} else {
					sb.append("0" + seconds + ":");
				}
			} else {

				sb.append("00" + ":");

			}
			// Milliseconds pad to three digits: 42 becomes "042", 5 becomes "005", 0 becomes
			// "000".
			if (milliseconds > 0) {
				if (milliseconds >= 100) {
					sb.append("" + milliseconds);
				} else if (milliseconds > 9 && milliseconds < 100) {
					sb.append("0" + milliseconds);
				} else {
					sb.append("00" + milliseconds);
				}
			} else {

				sb.append("000");

			}

		}

		return sb.toString();
	}

	/**
	 * 
	 * @return 返回含日期字符串的列表，当日及其后4天
	 */
	public static List<String> getNextFiveDates() {
		// Always five entries: today and the next four days. Calendar.add rolls over month and
		// year ends. "M" leaves the month unpadded while "dd" keeps two day digits.
		List<String> dates = new ArrayList<>();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
		dates.add(sdf.format(c.getTime()));
		for (int i = 0; i < 4; i++) {
			c.add(Calendar.DATE, 1);
			dates.add(sdf.format(c.getTime()));
		}
		return dates;

	}

	/**
	 * 
	 * @return 返回当日及其后4天的显示字符串列表
	 */
	public static List<String> getDayLabels() {
		// Labels line up with getNextFiveDates by index: index 0 uses the Today resource, index 1
		// the Tomorrowss resource, and the rest show month and day.
		List<String> dates = new ArrayList<>();

		String s = "";
		List<String> dateList = getNextFiveDates();
		for (int i = 0; i < dateList.size(); i++) {
			String str = dateList.get(i);
			if (i == 0) {
				s = App.instance.getString(R.string.Today);
			} else if (i == 1) {
				s = App.instance.getString(R.string.Tomorrowss);
			} else {
				// Dropping the first five characters removes the four-digit year and its hyphen,
				// leaving "M-dd". Splitting on "-" puts the month at index 0 and the zero-padded
				// day at index 1.
				String ss = str.substring(5, str.length());
				String[] monthDay = ss.split("-");

				// An empty language value or "zh" uses the month and dayr resources. Any other
				// value uses an English month abbreviation followed by the day, such as "Mar 05".
				String lang = AppHelper.buildSdkString(null, "language", "");
				boolean hasLang = StringUtils.hasText(lang);
				if (hasLang) {
					if (lang.equals("zh")) {
						s = monthDay[0] + App.instance.getString(R.string.month) + monthDay[1] + App.instance.getString(R.string.dayr);
					} else {
						if (monthDay[0].equals("1")) {
							s = AppHelper.newBuilderFrom("Jan ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("2")) {
							s = AppHelper.newBuilderFrom("Feb ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("3")) {
							s = AppHelper.newBuilderFrom("Mar ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("4")) {
							s = AppHelper.newBuilderFrom("Apr ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("5")) {
							s = AppHelper.newBuilderFrom("May ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("6")) {
							s = AppHelper.newBuilderFrom("Jun ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("7")) {
							s = AppHelper.newBuilderFrom("Jul ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("8")) {
							s = AppHelper.newBuilderFrom("Aug ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("9")) {
							s = AppHelper.newBuilderFrom("Sep ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("10")) {
							s = AppHelper.newBuilderFrom("Oct ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("11")) {
							s = AppHelper.newBuilderFrom("Nov ").append(monthDay[1]).toString();
						} else if (monthDay[0].equals("12")) {
							s = AppHelper.newBuilderFrom("Dec ").append(monthDay[1]).toString();
						}
					}
				} else {
					s = monthDay[0] + App.instance.getString(R.string.month) + monthDay[1] + App.instance.getString(R.string.dayr);
				}
			}
			Log.e("____log_____", s);
			dates.add(s);

		}

		return dates;
	}

	/**
	 * 
	 * @param days
	 *            天数
	 * @return 返回当日及其后days天零点的时间戳列表
	 */
	public static List<String> getDayStartTimestamps(int days) {
		// Returns days + 1 strings, each the epoch millisecond of local midnight, starting with
		// today. Dates whose parse fails are left out after printing the trace, so the list can be
		// shorter.
		List<String> dates = new ArrayList<>();
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-dd");
		dates.add(sdf.format(c.getTime()));
		for (int i = 0; i < days; i++) {
			c.add(Calendar.DATE, 1);
			dates.add(sdf.format(c.getTime()));
		}

		List<String> dayStartMillis = new ArrayList<>();

		// Today's midnight comes from a fresh Calendar here, so the loop below starts at index 1
		// of dates.
		Calendar c1 = Calendar.getInstance();
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-M-dd");

		String date1 = sdf1.format(c1.getTime()) + " 00:00:00";
		try {
			dayStartMillis.add("" + parseToMillis(date1));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		for (int i = 1; i < dates.size(); i++) {
			try {
				dayStartMillis.add(parseToMillis(dates.get(i) + " 00:00:00"));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		return dayStartMillis;
	}

	public static String formatMonthDayTime(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(date);
	}

	/**
	 * 格式化当前时间周域
	 * 
	 * @return
	 */
	public static String formatWeekRange(int range) {
		// The Chinese layout is used when the language value is empty or equals "zh". Any other
		// non-empty value switches to US English month abbreviations.
		String lang = AppHelper.buildSdkString(null, "language", "");
		boolean isChinese = StringUtils.hasText(lang);
		if (isChinese) {
			if (lang.equals("zh")) {
				isChinese = true;
			} else {
				isChinese = false;
			}
		} else {
			isChinese = true;
		}
		if (isChinese) {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("M月dd日");
			// Moves the calendar to Monday of the current week, where the week is bounded by
			// Calendar's locale-dependent first day. "today" holds that Monday, not the current
			// date.
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String today = sdf.format(calendar.getTime());
			// The start is range days before that Monday. With range 6 the text reads from the
			// Tuesday one week back to the Monday.
			calendar.add(Calendar.DATE, -range);
			String weekRangeBegin = new SimpleDateFormat("M月dd日").format(calendar.getTime());
			String b = weekRangeBegin.substring(0, weekRangeBegin.indexOf("月"));
			String t = today.substring(0, today.indexOf("月"));
			// When both ends share a month, the end keeps only its day, as in "M月dd日~dd日". The cut
			// index comes from the start string, which matches because the month text is
			// identical. Only month text is compared, not the year.
			if (t.equals(b)) {
				weekRangeBegin = AppHelper.concatTwoStrings(weekRangeBegin, "~").append(today.substring(weekRangeBegin.indexOf("月") + 1, today.length()))
						.toString();
			} else {
				weekRangeBegin = AppHelper.concatThreeStringsPlain(weekRangeBegin, "~", today);
			}
			return weekRangeBegin;
		} else {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("MMM dd", Locale.US);
			calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			String today = sdf.format(calendar.getTime());
			calendar.add(Calendar.DATE, -range);
			String weekRangeBegin = new SimpleDateFormat("MMM dd", Locale.US).format(calendar.getTime());

			// The English layout "MMM dd" splits at the space, so the month is the three-letter
			// prefix and the same-month case gives "MMM dd~dd".
			String b = weekRangeBegin.substring(0, weekRangeBegin.indexOf(" "));
			String t = today.substring(0, today.indexOf(" "));
			if (t.equals(b)) {
				weekRangeBegin = AppHelper.concatTwoStrings(weekRangeBegin, "~")
						.append(today.substring(weekRangeBegin.indexOf(" ") + 1, today.length())).toString();
			} else {
				weekRangeBegin = AppHelper.concatThreeStringsPlain(weekRangeBegin, "~", today);
			}
			return weekRangeBegin;
		}
	}

	/**
	 * True only when more than 86,400,000 ms have passed since sp. Exactly one day, or a future
	 * sp, returns false.
	 */
	public static boolean isExpired(Date sp) {
		Date d = new Date();
		Log.e("_____isExpired____", d.getTime() + "_____" + sp.getTime() + "_____" + (d.getTime() - sp.getTime()));
		return (d.getTime() - sp.getTime() > 1 * 1000 * 60 * 60 * 24);
	}
}
