/*
 * Click handler that opens CreateTimeActivity, using the act field of the SelectMyTimeLoader it
 * was built with as the launching context.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class CreateTimeFromMyTimeListener implements View.OnClickListener {
    public final SelectMyTimeLoader owner;

    public CreateTimeFromMyTimeListener(SelectMyTimeLoader selectMyTimeLoader) {

        this.owner = selectMyTimeLoader;
    }

    @Override
    public void onClick(View v) {
        // The intent carries no extras.
        owner.act.startActivity(new Intent(owner.act, CreateTimeActivity.class));
    }
}
