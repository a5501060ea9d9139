/*
 * Starts SendTandlation_Activity from the owning TranslationPostListAdapter's activity on each
 * click, with no extras, so the new screen receives nothing from the list.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

public class TranslationOpenListener implements View.OnClickListener {
    private final TranslationPostListAdapter owner;

    public TranslationOpenListener(TranslationPostListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent2 = new Intent(owner.activity, SendTandlation_Activity.class);
        owner.activity.startActivity(intent2);
    }
}
