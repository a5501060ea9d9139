/*
 * Click handler that opens TimeModelTableDetileActivity for one row, passing the row index
 * captured at construction.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.TimeModelTableDetileActivity;

public class TimeModelDetailClickListener implements View.OnClickListener {
    public final MyTimeTableLoader owner;
    public final int index;

    public TimeModelDetailClickListener(MyTimeTableLoader myTimeTableLoader, int index) {
        this.owner = myTimeTableLoader;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.act, TimeModelTableDetileActivity.class);
        // The index is sent as a string, so index 3 arrives as the extra "3" and must be parsed
        // back.
        intent.putExtra("index", index + "");
        owner.act.startActivity(intent);
    }
}
