package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

/**
 * Second click listener for the binding screen; a click on it has no effect.
 */
public class EmptyBindingClickListener2 implements View.OnClickListener {
    private final BindingActivity activity;

    public EmptyBindingClickListener2(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
