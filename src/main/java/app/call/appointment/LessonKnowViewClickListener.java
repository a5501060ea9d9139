package app.call.appointment;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvira.fennodex.R;

/**
 * Ticks or unticks the "don't remind me" box of the class-start dialog; autoPlay is true while it is
 * unticked.
 */
public class LessonKnowViewClickListener implements View.OnClickListener {
    public final LessonCallController activity;
    public final Window window;

    public LessonKnowViewClickListener(LessonCallController activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.autoPlay = !activity.autoPlay;
        ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(activity.autoPlay ? R.drawable.weigouxuan : R.drawable.yigouxuan);
    }
}
