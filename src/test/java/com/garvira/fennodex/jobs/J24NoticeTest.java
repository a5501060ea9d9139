package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.NotieTeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.LikerListActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import app.feed.ui.NoticeAdapter;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import org.junit.Test;

/** J24: likes of one's post, new followers and answers to one's teaching video arrive as notices from the IM system account; the inbox lists them, opens the followers, the post and the video. */
public class J24NoticeTest extends AppTest {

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
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        ContactActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        NoticeActivity inbox = (NoticeActivity) contact.getLocalActivityManager().getCurrentActivity();
        // Gus and Una like the post and follow Hana on their phones; the IM service's system account tells Hana's app of each
        for (String[] other : new String[][]{gus, una}) {
            postAs(other[2], "/dynamic/like.json", "id", postId);
            postAs(other[2], "/relation/like/createLiker.json", "lid", hana[2]);
        }
        postAs(gus[2], "/dynamic/like.json", "id", postId); // a second like of the same post tells of nothing new
        waitFor("the four notices", () -> inbox.notices.size() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the inbox redraws 1.5 s after it loads
        waitFor("who liked it", () -> texts(inbox.getBinding().recyclerView).stream().filter(t -> t.contains(text)).count() == 2);
        waitFor("who follows", () -> texts(inbox.getBinding().recyclerView).stream()
                .filter(t -> !t.contains(text) && (t.endsWith(" Gus") || t.endsWith(" Una"))).count() == 2);

        row(inbox, "memberLikerChangeNotification").contentLayout.performClick();
        LikerListActivity followers = next(LikerListActivity.class);
        // a follower's row is most of the screen's height: each is looked at where the list scrolls to it
        for (String name : new String[]{"Gus", "Una"}) {
            waitFor("the followers listed", () -> {
                followers.recyclerView.scrollToPosition(name.equals("Gus") ? 0 : 1);
                return followers.likers.size() == 2 && texts(followers.getWindow().getDecorView()).contains(name);
            });
        }

        row(inbox, "dynamicLike").contentLayout.performClick();
        NoticeDynamicDetailedActivity post = next(NoticeDynamicDetailedActivity.class);
        assertEquals(postId, post.getIntent().getStringExtra("id"));
        waitFor("the liked post", () -> texts(post.getWindow().getDecorView()).contains(text));

        // who liked it, from the like count of the post among Hana's own posts on her profile, which her avatar on the post opens
        post.getBinding().avatarView.performClick();
        next(IntroductionActivity.class);
        next(TeacherHomeActivity.class);
        MyTeacherContextActivity profile = next(MyTeacherContextActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("the profile's posts", () -> shown(root, R.id.teafaefwafawfs) != null && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity posts = next(UserDynamicActivity.class);
        waitFor("the post listed", () -> posts.dynamicList.size() == 1);
        waitFor("the like count", () -> shown(posts.recyclerView, R.id.praise_count) != null);
        shown(posts.recyclerView, R.id.praise_count).performClick();
        PraiseCountActivity likers = next(PraiseCountActivity.class);
        waitFor("the likers listed", () -> likers.praiseList.size() == 2
                && texts(likers.getWindow().getDecorView()).containsAll(java.util.List.of("Gus", "Una")));
    }

    @Test
    public void anAnswerToOnesTeachingVideoOpensIt() throws Exception {
        String[] tia = newAccount("Tia");
        String[] gus = newAccount("Gus");
        String video = String.valueOf(server.ids.incrementAndGet());
        server.feed.nodes.put(video, new JSONObject().put("id", video).put("kind", "teaching_video").put("parent", "")
                .put("memberId", tia[2]).put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("subject", "Vowel harmony").put("content", "Front and back vowels").put("langId", "2")
                .put("videoUrl", "http://www.media-app.example/harmony.mp4"));
        MainActivity main = logIn(tia[0], tia[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        ContactActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        NoticeActivity inbox = (NoticeActivity) contact.getLocalActivityManager().getCurrentActivity();
        // Gus answers Tia's teaching video on his phone; the notice opens the video at his answer
        postAs(gus[2], "/teaching_video/answer/create.json", "id", video, "content", "Does it hold in compounds?");
        waitFor("the notice", () -> inbox.notices.size() == 1);
        row(inbox, "newTeachingVideoAnswer").contentLayout.performClick();
        NotieTeacherVideoDetailActivity detail = next(NotieTeacherVideoDetailActivity.class);
        waitFor("the video and the answer", () -> texts(detail.getWindow().getDecorView())
                .containsAll(List.of("Front and back vowels", "Does it hold in compounds?")));
        assertEquals(0, detail.getViewModel().answerIndex);
        long scrolled = System.currentTimeMillis() + 1000;
        waitFor("the list scrolled to the answer", () -> System.currentTimeMillis() > scrolled);

        detail.getBinding().followButton.performClick();
        waitFor("the like kept", () -> server.feed.likes.getOrDefault(video, Set.of()).contains(tia[2]));
        detail.getBinding().avatarImage.performClick();
        assertEquals(tia[2], next(TeacherHomeActivity.class).getIntent().getStringExtra("id"));
        next(MyTeacherContextActivity.class);
    }
}
