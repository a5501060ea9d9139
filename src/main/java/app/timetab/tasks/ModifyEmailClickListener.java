/*
 * Click handler that opens ModifyEmailActivity, with no extras, from the activity of the
 * CheckBindingTask it was created with. CheckBindingTask attaches it when no email is set.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;

public class ModifyEmailClickListener implements View.OnClickListener {
    public final CheckBindingTask task;

    public ModifyEmailClickListener(CheckBindingTask holder) {
        this.task = holder;
    }

    @Override
    public void onClick(View view) {
        task.activity.startActivity(new Intent(task.activity, ModifyEmailActivity.class));
    }
}
