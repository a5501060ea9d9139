/*
 * Attached by ChatInfoLoader to the group chat avatar; a tap starts GroupDataActivity from the
 * chat activity with the loader's conversation id as the "id" extra.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

 public class GroupAvatarClickListener implements View.OnClickListener {
     public final ChatInfoLoader owner;

     public GroupAvatarClickListener(ChatInfoLoader owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(View view) {
         Intent intent1 = new Intent(owner.presenter.activity, GroupDataActivity.class).putExtra("id", owner.conversationId);
         owner.presenter.activity.startActivity(intent1);
     }
 }
