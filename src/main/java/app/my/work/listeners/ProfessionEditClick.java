/*
 * Click listener that opens EditorProfessionalActivity from the interest screen, with no extras
 * and no result requested.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorProfessionalActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;

/*
* Opens the profession editor*/
public class ProfessionEditClick implements View.OnClickListener {
    public final InterestActivity activity;

    public ProfessionEditClick(InterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity serves both as the Context for the Intent and as the starter, so the editor
        // opens on top of it.
        Intent intent = new Intent(activity, EditorProfessionalActivity.class);
        this.activity.startActivity(intent);
    }
}
