/*
 * Wraps one MainActivity reference in a final field; it has no behavior of its own.
 */
package app.main.ui;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
