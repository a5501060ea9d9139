package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;

/**
 * Opens the essay composer preset to the activity's current language.
 */
public class EssayPostWithLangListener implements View.OnClickListener {
    public final HotEssayActivity.ItemAdapter item;

    public EssayPostWithLangListener(HotEssayActivity.ItemAdapter item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.activity.startActivity(new Intent(item.activity, Send_Essay_Activity.class).putExtra("lan_name", item.activity.lanName).putExtra("lan_id", item.activity.lanId));
    }
}
