/*
 * Click handler that finishes the MycontextActivity it was built with, closing that screen and
 * returning to the previous one.
 */
package app.profile.language;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

public class MycontextBackListener implements View.OnClickListener {
    public final MycontextActivity activity;
    public MycontextBackListener(MycontextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
