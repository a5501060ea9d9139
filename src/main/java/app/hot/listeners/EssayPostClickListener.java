/*
 * Opens the essay composer from the hot-essay screen with no language preset, starting it from the
 * given activity.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;

public class EssayPostClickListener implements View.OnClickListener {
    public final HotEssayActivity item;

    public EssayPostClickListener(HotEssayActivity item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.startActivity(new Intent(item, Send_Essay_Activity.class));
    }
}
