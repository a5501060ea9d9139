/*
 * Builds ids and digests: toRadixString formats fixed-width slices of a long, randomUuid joins
 * five such slices from a random UUID, and md5 gives an uppercase hex MD5 digest of a UTF-8
 * string.
 */
package app.media.files;

import java.util.Random;
import java.util.UUID;

public class IdGenerator {

    public static char[] hexChars;

    static {
        new Random();
        hexChars = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
    }

    // Formats the low 4 * digits bits of value in Radix.maxRadix, keeping leading zeros.
    public static String toRadixString(long value, int digits) {
        // Setting the bit just above the kept bits forces a leading 1 digit, so leading zeros
        // survive formatting; substring(1) at the end drops that 1 again.
        final long negMask0 = 1L << (4 * digits);
        value &= (negMask0 - 1);
        long negMask = negMask0 | value;

        int radix = Radix.maxRadix;
        // A radix outside 2 to Radix.maxRadix falls back to decimal.
        if (radix < 2 || radix > Radix.maxRadix) {
            radix = 10;
        }

        String radixString;
        if (radix == 10) {
            radixString = Long.toString(negMask);
        } else {
            int charPos = 64;
            char di[] = new char[65];

            // Digits are taken from the negative value, so even Long.MIN_VALUE, which has no
            // positive counterpart, is formatted without overflow.
            boolean negative = negMask < 0;
            if (!negative) {
                negMask = -negMask;
            }
            while (negMask <= -radix) {
                di[charPos] = Radix.digits[(int) (-(negMask % radix))];
                negMask /= radix;
                charPos--;
            }
            di[charPos] = Radix.digits[(int) (-negMask)];

            if (negative) {
                charPos--;
                di[charPos] = '-';
            }

            radixString = new String(di, charPos, 65 - charPos);
        }

        return radixString.substring(1);
    }

    /**
     * Returns 32 uppercase hex characters for the MD5 of str's UTF-8 bytes, or null if hashing
     * fails.
     */
    public static final String md5(String str) {
        try {
            byte[] bts;

            bts = str.getBytes("utf-8");

            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            md.update(bts);
            bts = md.digest();

            int j = bts.length;
            char[] chs = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = bts[i];
                // The shift runs before the mask, so 0xF keeps the high four bits and drops the
                // sign extension; byte 0xA7 gives 'A' then '7'.
                chs[k++] = hexChars[byte0 >>> 4 & 0xF];
                chs[k++] = hexChars[byte0 & 0xF];
            }

            return new String(chs);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an id from the bits of a random UUID, each part formatted by toRadixString.
     */
    public static String randomUuid() {
        UUID uuid = UUID.randomUUID();
        // The slice widths 8, 4, 4, 4 and 12 follow the UUID text layout, and the parts are joined
        // with no separators.
        String uuidString = toRadixString(uuid.getMostSignificantBits() >> 32, 8) +
                toRadixString(uuid.getMostSignificantBits() >> 16, 4) +
                toRadixString(uuid.getMostSignificantBits(), 4) +
                toRadixString(uuid.getLeastSignificantBits() >> 48, 4) +
                toRadixString(uuid.getLeastSignificantBits(), 12);
        return uuidString;
    }
}
