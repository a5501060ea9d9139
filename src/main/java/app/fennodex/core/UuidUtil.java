/*
 * Builds a random UUID string without dashes by passing its 128 bits through encodeRadix in five
 * groups of 8, 4, 4, 4 and 12 four-bit units, using Radix's digits.
 */
package app.fennodex.core;

import app.media.files.Radix;

import java.util.Random;
import java.util.UUID;

/**
 * UUID生成工具
 * 
 */
public class UuidUtil {

	static {
		new Random();
	}

	/**
	 * 返回一个紧凑的随机UUID字符串（不含“-”）
	 * 
	 * @return UUID
	 */
	public static String randomUuid() {
		UUID uuid = UUID.randomUUID();
		return encodeRadix(uuid.getMostSignificantBits() >> 32, 8)
				+ encodeRadix(uuid.getMostSignificantBits() >> 16, 4)
				+ encodeRadix(uuid.getMostSignificantBits(), 4)
				+ encodeRadix(uuid.getLeastSignificantBits() >> 48, 4)
				+ encodeRadix(uuid.getLeastSignificantBits(), 12);
	}

	/**
	 * 取低 count*4 位并在其上补一个最高位，按 Radix 的进制转换后去掉补上的首位
	 */
	public static String encodeRadix(final long c, final int count) {
		long value = c;
		// For count 4, m is 0xFFFF and the added bit is 0x10000, so c = 0xAB becomes 0x100AB. The
		// leading digit that bit produces is dropped by substring(1), which keeps the group's
		// leading zeros.
		final long m = (1L << (count << 2)) - 1;
		value = m & value;
		value |= m + 1;

		int radix = Radix.maxRadix;
		if (radix < 2 || radix > Radix.maxRadix) {
			radix = 10;
		}
		String result;
		if (radix == 10) {
			result = Long.toString(value);
		} else {
			char[] buf = new char[65];
			int pos = 64;
			boolean negative = value < 0L;
			// 以负数进行计算，避免 Long.MIN_VALUE 溢出
			if (!negative) {
				// Digits are taken from a negative value, so each remainder is zero or negative
				// and, once negated, indexes the digit table.
				value = -value;
			}
			while (value <= -radix) {
				buf[pos] = Radix.digits[(int) -(value % radix)];
				value /= radix;
				pos--;
			}
			buf[pos] = Radix.digits[(int) -value];
			if (negative) {
				pos--;
				buf[pos] = '-';
			}
			result = new String(buf, pos, 65 - pos);
		}
		return result.substring(1);
	}
}
