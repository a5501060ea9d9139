/*
 * Click handler that opens EditorHobbyActivity from the hobby screen with a plain startActivity
 * call, passing no extras and expecting no result back.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorHobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;

public class HobbyEditClickListener  implements View.OnClickListener {
    public final HobbyActivity activity;

    public HobbyEditClickListener(HobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, EditorHobbyActivity.class);
        activity.startActivity(intent);
    }
}
