/*
 * Attached by ChatInfoLoader to the group chat's checkImage icon; a tap opens GroupDataActivity
 * with the conversation id, the same screen the group avatar opens.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

 public class GroupButtonClickListener implements View.OnClickListener {
     public final ChatInfoLoader owner;

     public GroupButtonClickListener(ChatInfoLoader owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(View v) {
         Intent intent1 = new Intent(owner.presenter.activity, GroupDataActivity.class).putExtra("id", owner.conversationId);
         owner.presenter.activity.startActivity(intent1);
     }
 }
