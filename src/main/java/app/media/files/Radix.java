package app.media.files;

/**
 * The digits of the compact id strings: 0-9, a-z, A-Z, so ids are written in base 62.
 */
public class Radix {

    public static final char[] digits = ("0123456789" + "abcdefghijklmnopqrstuvwxyz"
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ").toCharArray();

    public static final int maxRadix = digits.length;
}
