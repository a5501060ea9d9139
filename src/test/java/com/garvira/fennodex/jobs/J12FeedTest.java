package com.garvira.fennodex.jobs;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** J12: the community tab's first page shows the teaching videos the server holds. */
public class J12FeedTest extends AppTest {

    @Test
    public void communityTabShowsPostsTheServerHolds() throws Exception {
        String[] tutor = newAccount("Gus");
        String[] hana = newAccount("Hana");
        String subject = "Ordering coffee " + System.nanoTime();
        String id = String.valueOf(server.ids.incrementAndGet());
        server.feed.nodes.put(id, new JSONObject().put("id", id).put("kind", "teaching_video").put("parent", "")
                .put("memberId", tutor[2]).put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("subject", subject).put("content", "Three phrases for a cafe").put("langId", "2"));

        MainActivity main = logIn(hana[0], hana[1]);
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        DynamicMainActivity feed = (DynamicMainActivity) main.getLocalActivityManager().getCurrentActivity();
        waitFor("the tutor's video on the first page", () -> texts(feed.getWindow().getDecorView()).contains(subject));
    }
}
