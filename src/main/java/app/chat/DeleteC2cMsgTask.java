/*
 * Deletes one person-to-person message from local storage and repairs the conversation summary
 * that pointed at it. runInBackground loads the whole conversation through the registered
 * NotificationService and passes it straight to onDataLoaded, never to the subscriber.
 * onDataLoaded moves each matching category's recent-message id to the next message, or deletes
 * the category when at most one message exists. It then deletes the message row and signals the
 * handler with what = 1.
 */
package app.chat;

import android.os.Handler;

import com.j256.ormlite.dao.Dao;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PM2mMsg;
import com.garvira.framework.data.member.model.PMsgCategory;
import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.cache.model.MsgItem;
import app.media.files.BackgroundTask;

import java.sql.SQLException;
import java.util.List;

import rx.Subscriber;

public class DeleteC2cMsgTask extends BackgroundTask<List<MsgItem>> {
    public final String refId;
    public final int msgId;
    public final Handler handler;

    /**
     * The service argument is not kept; the task looks the service up through InstanceRegistry
     * instead.
     */
    public DeleteC2cMsgTask(final NotificationService notificationService, final String refId, final int msgId, final Handler handler) {
        this.refId = refId;
        this.msgId = msgId;
        this.handler = handler;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void runInBackground(Subscriber<? super List<MsgItem>> subscriber) throws Throwable {
        try {
            // Integer.MAX_VALUE loads the whole conversation so the neighbouring message can be
            // found. Any exception is printed and rethrown to the error path, so nothing is deleted.
            List msgList = InstanceRegistry.getInstance(NotificationService.class).listM2mMessages(this.refId, null, Integer.MAX_VALUE, true);
            onDataLoaded(msgList);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void onDataLoaded(List<MsgItem> msgItemList) {
        List<PMsgCategory> pMsgCategories = null;
        try {
            // All categories of the current member are read, highest seq first, then filtered in
            // the loop below.
            pMsgCategories = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class)
                    .queryBuilder()
                    .orderBy("seq", false)
                    .orderBy("opertime", false)
                    .query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < pMsgCategories.size(); i++) {
            PMsgCategory pMsgCategory = pMsgCategories.get(i);

            // Only a category for this conversation whose recent-message id reads the same as
            // msgId, for example "7" for 7, is touched.
            if (pMsgCategory.getRefId().equals(this.refId) && pMsgCategory.getRecentMsgId().toString().equals(this.msgId + "")) {
                // With two or more messages the summary moves to the entry after the deleted one
                // in list order: ids [5, 7, 9] with msgId 7 give 9, while msgId 9, being last,
                // gives 0.
                if (msgItemList.size() > 1) {
                    int recentMsgId = 0;
                    for (int j = 0; j < msgItemList.size(); j++) {
                        MsgItem msgItem = msgItemList.get(j);
                        if (msgItem.id.intValue() == this.msgId && msgItemList.size() - 1 > 0) {
                            if (j + 1 < msgItemList.size()) {
                                recentMsgId = msgItemList.get(j + 1).id;
                            }
                        }
                    }
                    pMsgCategory.setRecentMsgId(recentMsgId + "");
                    try {
                        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class).update(pMsgCategory);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A conversation of at most one message loses its category row entirely.
                    try {
                        Repositories.memberRepository(Application.instance2.getMemberId()).dao(PMsgCategory.class).delete(pMsgCategory);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Dao dao = Repositories.memberRepository(Application.instance2.getMemberId()).dao(PM2mMsg.class);
        try {
            dao.deleteById(msgId);
            // The handler is not signalled if deleteById throws, and the category changes made
            // above stay in place.
            handler.sendEmptyMessage(1);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
