/*
 * Opens IntroductionActivity for a tapped contact row, passing the item's tag as the "id" extra
 * and starting it from the owning adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.gallery.ui.ShieldingItem;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class ContactIntroductionClickListener implements View.OnClickListener {

    public final IndexedContactAdapter owner;
    public final ShieldingItem user;

    public ContactIntroductionClickListener(IndexedContactAdapter owner, ShieldingItem user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context both builds and starts the intent.
        Intent intent = new Intent(owner.context, IntroductionActivity.class);
        intent.putExtra("id", user.tag);
        owner.context.startActivity(intent);
    }
}
