package app.call.appointment;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garvira.fennodex.R;

/**
 * Ticks or unticks the "don't remind me" box of the class-start dialog; connected is true while it is
 * unticked.
 */
public class KnowViewClickListener implements View.OnClickListener {
    public final CallController activity;
    public final Window window;

    public KnowViewClickListener(CallController activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        activity.connected = !activity.connected;
        ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(activity.connected ? R.drawable.weigouxuan : R.drawable.yigouxuan);
    }
}
