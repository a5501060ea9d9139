/*
 * Attached by ChatInfoLoader to the one-to-one chat avatar; a tap starts IntroductionActivity from
 * the chat activity with the loader's conversation id as the "id" extra.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

 public class IntroductionClickListener implements View.OnClickListener {
     public final ChatInfoLoader owner;

     public IntroductionClickListener(ChatInfoLoader owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(View v) {
         Intent intents = new Intent(owner.presenter.activity, IntroductionActivity.class).putExtra("id", owner.conversationId);
         owner.presenter.activity.startActivity(intents);
     }
 }
