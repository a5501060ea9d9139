/*
 * Click handler that asks the chat activity to show its notice for the activity's own current
 * conversation id.
 */
package app.chat.menu;

import android.view.View;

 public class ChatActionClickListener implements View.OnClickListener {
     public final ChatInfoLoader owner;

     public ChatActionClickListener(ChatInfoLoader owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(View view) {
         owner.presenter.activity.showNotice(owner.presenter.activity.conversationId);
     }
 }
