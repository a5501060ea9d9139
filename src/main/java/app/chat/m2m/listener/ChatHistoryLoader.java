/*
 * Loads earlier chat messages when the message list is overscrolled at its top. When the
 * overscroll decor asks whether the list is at its start and the loader is idle, it starts a
 * background query keyed by the oldest shown message's id. On success it prepends the results to
 * the activity's adapter, and an empty result marks history as used up.
 */
package app.chat.m2m.listener;

import android.widget.AbsListView;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

import app.databinding.ListEditBinding2;
import app.chat.presenter.M2mChatPresenter;
import app.feed.ui.M2mMessageAdapter;
import app.feed.ui.M2mMessageAdapter.ChatMessage;
import app.media.files.BackgroundTask;

import java.util.List;

import rx.Subscriber;
import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;

/**
 * Prepends older messages to the adapter when super.isInAbsoluteStart() returns true.
 */
public class ChatHistoryLoader extends AbsListViewOverScrollDecorAdapter {
    public final M2mMsgActivity activity;
    // 0 = idle, 1 = loading, 2 = no older messages left
    public int loadState = 0;

    public ChatHistoryLoader(M2mMsgActivity activity, AbsListView listView) {
        super(listView);
        this.activity = activity;
    }

    @Override
    public boolean isInAbsoluteStart() {
        boolean ok = super.isInAbsoluteStart();
        // A top position counts as the start only once history is used up, which lets the
        // overscroll effect run; while idle or loading, false is returned.
        if (ok && loadState == 2) {
            return true;
        }
        if (ok && loadState != 2 && loadState == 0) {
            loadState = 1;
            final M2mMessageAdapter adapter = activity.messageAdapter;
            // With no messages yet the id is null, and the query receives that null.
            ChatMessage oldest = (adapter.messages != null && adapter.messages.size() > 0) ? adapter.messages.get(0) : null;
            final Integer oldestId = oldest != null ? oldest.id : null;
            BackgroundTask<Void> bgTaskA = new BackgroundTask<Void>() {
                @Override
                public void runInBackground(Subscriber<? super Void> cv) throws Throwable {
                    List<ChatMessage> o = activity.getViewModel().queryMessages((Integer) attributes.get("id"));
                    attributes.put("list", o);
                }

                @Override
                public void onSuccess2() {
                    final List<ChatMessage> list = (List<ChatMessage>) attributes.get("list");
                    if (list.size() > 0) {
                        // recordPicture runs over the batch from last to first before it is
                        // inserted.
                        for (int i = list.size(); --i >= 0; ) {
                            activity.recordPicture(list.get(i));
                        }
                        // Transcript mode is turned off so that inserting at the top does not jump
                        // to the bottom. Example: with 20 rows loaded, the former first message
                        // moves to index 20 and selection 19 keeps the view beside it.
                        activity.getBinding().listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                        M2mMessageAdapter currentAdapter = activity.messageAdapter;
                        currentAdapter.messages.addAll(0, list);
                        currentAdapter.notifyDataSetChanged();
                        activity.getBinding().listView.setSelection(list.size() - 1);
                        loadState = 0;
                    } else {
                        loadState = 2;
                    }
                }
            };
            bgTaskA.attributes.put("id", oldestId);
            bgTaskA.start2();
        }
        return false;
    }
    
}
