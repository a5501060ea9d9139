/*
 * Click handler that opens CreateTimeActivity from the activity held by the MyTimeModelListLoader
 * that created it.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.CreateTimeActivity;

public class CreateTimeClickListener implements View.OnClickListener {
    /**
     * The loader is kept instead of the activity; its activity field supplies the launching
     * context.
     */
    public final MyTimeModelListLoader owner;

    public CreateTimeClickListener(MyTimeModelListLoader myTimeModelListLoader) {
        this.owner = myTimeModelListLoader;
    }

    @Override
    public void onClick(View view) {
        owner.activity.startActivity(new Intent(owner.activity, CreateTimeActivity.class));
    }
}
