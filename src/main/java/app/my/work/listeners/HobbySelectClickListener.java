/*
 * Opens SelectTopActivity so the user can choose hobby topics, telling it which screen asked and
 * how many topics are already held.
 */
package app.my.work.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.SelectTopActivity;

public class HobbySelectClickListener  implements View.OnClickListener {
    public final HobbyActivity activity;

    public HobbySelectClickListener(HobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectTopActivity.class);
        intent.putExtra("type", "HobbyActivity");
        intent.putExtra("lab_count", activity.topicCount);
        // Request code 9 is the code HobbyActivity receives in onActivityResult when the picker
        // returns.
        activity.startActivityForResult(intent, 9);
    }
}
