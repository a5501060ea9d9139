/*
 * Loads older group messages when the list is pulled past its top, through the over-scroll decor
 * adapter's start check. isInAbsoluteStart starts a BackgroundTask that calls fetchMessages with
 * the id of the first loaded message. On success the task prepends the returned page to the
 * adapter and keeps the view near where it was. loadState gates the work, so only one fetch runs
 * at a time and none runs after an empty page.
 */
package app.chat.m2m.listener;

import android.widget.AbsListView;
import android.widget.ListView;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.chat.presenter.GroupChatController;
import app.databinding.GrpMsgLayoutBinding;
import app.feed.ui.GroupChatMessageAdapter;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import java.util.List;

import rx.Subscriber;
import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;

public class GrpMsgHistoryLoader extends AbsListViewOverScrollDecorAdapter {

    public final GrpMsgActivity activity;
    /**
     * 0 means idle, 1 a fetch in flight and 2 no more history. It is set to 1 before the task
     * starts, back to 0 after a non-empty page, and to 2 after an empty one.
     */
    public int loadState = 0;

    public GrpMsgHistoryLoader(GrpMsgActivity grpMsgActivity, AbsListView view) {
        super(view);
        this.activity = grpMsgActivity;
    }

    @Override
    public boolean isInAbsoluteStart() {
        if (super.isInAbsoluteStart()) {
            // Nothing more to load
            if (loadState == 2) {
                return true;
            }
            if (loadState == 0) {
                loadState = 1;
                final GroupChatMessageAdapter messageAdapter = activity.messageAdapter;
                Integer id = null;
                // With no messages loaded yet, id stays null and fetchMessages receives null.
                GroupChatMessageAdapter.ChatMessage msg = messageAdapter.messages != null && messageAdapter.messages.size() > 0 ? messageAdapter.messages.get(0) : null;
                if (msg != null) {
                    id = msg.id;
                }

                BackgroundTask<Void> task = new BackgroundTask<Void>() {
                    @Override
                    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {

                        // The id travels through the task's attributes map, filled before start2,
                        // and the list is left there for onSuccess2 to pick up.
                        List<GroupChatMessageAdapter.ChatMessage> list = activity.getViewModel().fetchMessages((Integer) attributes.get("id"));
                        AppLog.logError("_____427_______", list.size() + "____");
                        attributes.put("list", list);
                    }

                    @Override
                    public void onSuccess2() {
                        List<GroupChatMessageAdapter.ChatMessage> list = (List<GroupChatMessageAdapter.ChatMessage>) attributes.get("list");
                        if (list.size() > 0) {
                            // Walks the page from its last element to its first, so
                            // addPictureToList sees the messages in reverse order.
                            for (int i = list.size(); --i >= 0; ) {
                                activity.addPictureToList(list.get(i));
                            }

                            // Transcript mode is turned off so that inserting rows at the top does
                            // not make the list auto-scroll to the bottom.
                            activity.getBinding().messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                            activity.messageAdapter.messages.addAll(0, list);
                            activity.messageAdapter.notifyDataSetChanged();
                            // Example: a page of 20 messages sets the selection to index 19, the
                            // last new row, so the message that was on top before sits just below
                            // it.
                            activity.getBinding().messageList.setSelection(list.size() - 1);
                            loadState = 0;
                        } else {
                            loadState = 2;
                        }
                    }
                };
                task.attributes.put("id", id);
                task.start2();

            }
        }
        // Returns false while a fetch is running or when the list is not at its top, so the
        // over-scroll effect appears only once history is exhausted.
        return false;
    }
}
