package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

/**
 * Click listener for the Twitter row of the binding screen; a click on it has no effect.
 */
public class EmptyTwitterBindingClickListener implements View.OnClickListener {
    private final BindingActivity activity;

    public EmptyTwitterBindingClickListener(BindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // no-op
    }
}
