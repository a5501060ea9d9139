package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.LikerListActivity;

import backend.server.PeopleEndpoints;

import app.feed.ui.NoticeAdapter;
import app.notification.NotificationTask;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;

/** J24: likes of one's post and new followers arrive as notices; the inbox lists them, opens the followers and the post. */
public class J24NoticeTest extends AppTest {

    /** What the push service hands the app when a member likes a post (NotificationTask is its handler). */
    static void likePushed(String[] liker, String postId, String[] author, String text) throws Exception {
        server.feed.likes.computeIfAbsent(postId, id -> ConcurrentHashMap.newKeySet()).add(liker[2]);
        new NotificationTask("dynamicLike", new Date(), new JSONObject().put("from", liker[2]).put("dynamicId", postId)
                .put("text", text).put("avatar", "").put("name", server.members.get(liker[2]).getString("nickname"))
                .put("dynamicCreateId", author[2])).run();
    }

    static NoticeAdapter.NoticeViewHolder row(NoticeActivity inbox, String title) {
        for (int i = 0; i < inbox.notices.size(); i++) {
            if (title.equals(inbox.notices.get(i).getTitle())) {
                inbox.getBinding().recyclerView.scrollToPosition(i);
                int at = i;
                waitFor("the notice's row", () -> inbox.getBinding().recyclerView.findViewHolderForAdapterPosition(at) != null);
                return (NoticeAdapter.NoticeViewHolder) inbox.getBinding().recyclerView.findViewHolderForAdapterPosition(at);
            }
        }
        throw new AssertionError("no notice " + title);
    }

    @Test
    public void likesArriveInTheInbox() throws Exception {
        String[] gus = newAccount("Gus");
        String[] una = newAccount("Una");
        String[] hana = newAccount("Hana");
        String text = "Hana's walk " + System.nanoTime();
        String postId = Posts.post(hana, text);
        MainActivity main = logIn(hana[0], hana[1]);
        likePushed(gus, postId, hana, text);
        likePushed(una, postId, hana, text);
        // Gus and Una also follow Hana; the push names the new followers
        for (String[] follower : new String[][]{gus, una}) {
            PeopleEndpoints.ids(server.members.get(follower[2]), "follows").put(hana[2]);
            PeopleEndpoints.ids(server.members.get(hana[2]), "followers").put(follower[2]);
        }
        new NotificationTask("memberLikerChangeNotification", new Date(), new JSONObject().put("likersCount", "2")
                .put("proccessId", "followers-" + System.nanoTime()).put("mid", hana[2]).put("likers", "Gus, Una")).run();

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        ContactActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        NoticeActivity inbox = (NoticeActivity) contact.getLocalActivityManager().getCurrentActivity();
        waitFor("the three notices", () -> inbox.notices.size() == 3);
        waitFor("who liked it", () -> texts(inbox.getBinding().recyclerView).stream().filter(t -> t.contains(text)).count() == 2);
        waitFor("who follows", () -> texts(inbox.getBinding().recyclerView).stream().anyMatch(t -> t.contains("Gus, Una")));

        row(inbox, "memberLikerChangeNotification").contentLayout.performClick();
        LikerListActivity followers = next(LikerListActivity.class);
        waitFor("the followers listed", () -> texts(followers.getWindow().getDecorView()).containsAll(java.util.List.of("Gus", "Una")));

        row(inbox, "dynamicLike").contentLayout.performClick();
        NoticeDynamicDetailedActivity post = next(NoticeDynamicDetailedActivity.class);
        assertEquals(postId, post.getIntent().getStringExtra("id"));
        waitFor("the liked post", () -> texts(post.getWindow().getDecorView()).contains(text));
    }
}
