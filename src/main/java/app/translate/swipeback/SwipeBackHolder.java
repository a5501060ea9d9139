/*
 * Holds an activity together with the SwipeBackLayout that is later filled in and used for it.
 */
package app.translate.swipeback;

import android.app.Activity;

import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackHolder
{
    public Activity activity;
    public SwipeBackLayout swipeBackLayout;

    public SwipeBackHolder(Activity activity)
    {
        this.activity = activity;
    }
}
