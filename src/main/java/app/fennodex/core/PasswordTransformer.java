package app.fennodex.core;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the account, email and phone inputs in lower case as the user types; the text itself is
 * not changed.
 */
public class PasswordTransformer extends ReplacementTransformationMethod {

    public static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    public static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();

    @Override
    protected char[] getOriginal() {
        return UPPER;
    }

    @Override
    protected char[] getReplacement() {
        return LOWER;
    }
}
