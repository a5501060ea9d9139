/*
 * Opens the earlier-history screen for the current peer when the history hint is tapped, passing
 * the peer id, a start time, the avatar and the nickname. The time comes from the first loaded
 * message, or is an empty string when the list is empty. Nothing happens while the message list is
 * null.
 */
package app.chat.menu;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

import app.chat.message.ChatMessage;

 public class HistoryClickListener implements View.OnClickListener {
     public final HistoryLoader loader;

     public HistoryClickListener(HistoryLoader historyLoader) {
         this.loader = historyLoader;
     }
     @Override
     public void onClick(View v) {
         if (loader.presenter.activity.messages!=null) {
             if (loader.presenter.activity.messages.size() > 0) {
                 ChatMessage historyMsg = loader.presenter.activity.messages.get(0);
                 long historyMsgTime = 0;
                 if (historyMsg != null) {
                     // Multiplied by 1000 and later sent as a decimal string, e.g. 1500 becomes
                     // "1500000"; a null first entry leaves "0". HistoryLoader derives the same
                     // value.
                     historyMsgTime = historyMsg.message.timestamp() * 1000;
                 }
                 Intent intent = new Intent(loader.presenter.activity, LishiChatActivity.class);
                 intent.putExtra("id", this.loader.presenter.currentPeer);
                 intent.putExtra("time", historyMsgTime+"");
                 intent.putExtra("avatar", ChatActivity.peerAvatar);
                 intent.putExtra("nickname", ChatPresenter.nickname);
                 this.loader.presenter.activity.startActivity(intent);
             } else {
                 Intent intent = new Intent(loader.presenter.activity, LishiChatActivity.class);
                 intent.putExtra("id", this.loader.presenter.currentPeer);
                 intent.putExtra("time", "");
                 intent.putExtra("avatar", ChatActivity.peerAvatar);
                 intent.putExtra("nickname", ChatPresenter.nickname);
                 this.loader.presenter.activity.startActivity(intent);
             }
         }
     }
 }
