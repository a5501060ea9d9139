/*
 * Empties the search field of SelectLableActivity when clicked by setting its text to an empty
 * string. It touches no other view or state.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.SelectLableActivity;

public class SelectLabelClearListener implements View.OnClickListener {

    public final SelectLableActivity activity;

    public SelectLabelClearListener(SelectLableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
