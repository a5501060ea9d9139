package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.feed.ui.ChatHistoryAdapter;
import app.feed.ui.MsgCategoryAdapter;
import app.helper.AppHelper;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.LishiJilvActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.MsgCategoryActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;

/** J31: messages that came while away show in the conversation list of tab 4 with their unread count; deleted there, the History tab still has them. */
public class J31ConversationsTest extends AppTest {

    @Test
    public void conversationListWithUnreadCounts() throws Exception {
        String[] kai = newAccount("Kai");
        String[] lea = newAccount("Lea");
        // Kai writes twice while Lea is away; the IM service keeps them until she logs in.
        say(kai[2], lea[2], "Are you free on Friday?");
        say(kai[2], lea[2], "We could read the article together");

        MainActivity main = logIn(lea[0], lea[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        MessTabsdActivity messages = (MessTabsdActivity) contact.getLocalActivityManager().getCurrentActivity();
        MsgCategoryActivity recent = (MsgCategoryActivity) messages.getLocalActivityManager().getCurrentActivity();

        TextView badge = (TextView) AppHelper.findTabChildTabView(ContactActivity.tabHost, 0, R.id.num);
        waitFor("the unread count on the message tab", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        RecyclerView list = recent.getBinding().swipeMenuRecycleViews;
        waitFor("Kai's conversation", () -> texts(list).contains("Kai") && texts(list).contains("We could read the article together"));
        assertTrue(texts(list).contains("2"));

        ((MsgCategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(0)).binding.itemLayout.performClick();
        ChatActivity chat = next(ChatActivity.class);
        waitFor("the conversation from its start", () -> {
            chat.listView.setSelection(0);
            return texts(chat.listView).contains("Are you free on Friday?");
        });
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, kai[2]).getUnreadMessageNum());

        // Deleted on the phone, the conversation is still in the server's history, from its start.
        ((MsgCategoryAdapter.CategoryViewHolder) list.findViewHolderForAdapterPosition(0)).binding.deleteButton.performClick();
        waitFor("the conversation gone from the phone", () -> !texts(list).contains("Kai"));
        MessTabsdActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LishiJilvActivity history = (LishiJilvActivity) messages.getLocalActivityManager().getCurrentActivity();
        waitFor("Kai's conversation in the history", () -> texts(history.swipeMenuRecyclerView).contains("Kai")
                && texts(history.swipeMenuRecyclerView).contains("We could read the article together"));
        ((ChatHistoryAdapter.ChatHistoryViewHolder) history.swipeMenuRecyclerView.findViewHolderForAdapterPosition(0)).binding.itemLayout.performClick();
        LishiChatActivity record = next(LishiChatActivity.class);
        waitFor("the kept messages", () -> texts(record.historyListView).contains("Are you free on Friday?"));
    }

    static void say(String from, String to, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.getInstance().sendAs(from, TIMConversationType.C2C, to, message);
    }
}
