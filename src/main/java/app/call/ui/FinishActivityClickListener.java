/*
 * Finishes the dialog activity held by the given LoadMenuTask on click; LoadMenuTask wires it to
 * Knowthe.
 */
package app.call.ui;

import android.view.View;

public class FinishActivityClickListener implements View.OnClickListener {
    public final LoadMenuTask holder;

    public FinishActivityClickListener(LoadMenuTask holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.finish();
    }
}
