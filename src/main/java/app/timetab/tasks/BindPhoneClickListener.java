/*
 * Click handler that opens Bind2Activity with the "type" extra set to "phone", started from the
 * activity held by the CheckBindingTask it was built with.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;

public class BindPhoneClickListener implements View.OnClickListener {
    public final CheckBindingTask task;

    public BindPhoneClickListener(CheckBindingTask holder) {
        this.task = holder;
    }

    @Override
    public void onClick(View view) {
        task.activity.startActivity(new Intent(task.activity, Bind2Activity.class).putExtra("type", "phone"));
    }
}
