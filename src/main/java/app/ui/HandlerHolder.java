/*
 * Holds a Handler bound to the looper of the constructing thread, and a static instance field.
 */
package app.ui;

import android.os.Handler;

public class HandlerHolder {

    public static HandlerHolder instance;

    public Handler handler = new Handler();

}
