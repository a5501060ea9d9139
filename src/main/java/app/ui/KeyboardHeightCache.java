package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import app.AppConstants;
import app.media.files.App;

public class KeyboardHeightCache {

    public static int cachedHeight;

    /**
     * This is read when the class loads, so App.context must be set before first use.
     */
    public static SharedPreferences preferences = App.context.getSharedPreferences(AppConstants.SP_NAME, Context.MODE_PRIVATE);

    public static int getKeyboardHeight() {
        int height = cachedHeight;
        if (height != 0) {
            return height;
        }
        int result = preferences.getInt(AppConstants.KEYBOARD_HEIGHT, 0);
        // A stored 0 is cached as 0, so the fallback below is recomputed on each call and never
        // saved.
        cachedHeight = result;
        if (result == 0) {
            // nothing stored yet: fall back to two fifths of the screen height
            DisplayMetrics metrics = App.context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int dim = metrics.heightPixels;
            // For example, a screen 1920 px high gives 768.
            result = 2 * dim / 5;
        }
        return result;
    }

    static {
        Context ctx = App.context;
        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
