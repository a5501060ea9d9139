/*
 * Click handler whose onClick does nothing, so a view given it reacts to taps with no effect.
 */
package app.pay.flow;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.OtherTopsActivity;

public class NoOpClickListener implements View.OnClickListener {
    public final OtherTopsActivity activity;

    public NoOpClickListener(OtherTopsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
