package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserTeachViewActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserXiangceActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** J28: from the square, open another member's profile (she also tutors), then her album, posts and teaching videos. */
public class J28ViewProfileTest extends AppTest {

    @Test
    public void viewAnotherMembersProfile() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        String[] nora = newAccount("Nora" + tag);
        JSONObject member = server.members.get(nora[2]);
        for (String summary : new String[]{"Lake at dawn", "Market day"}) {
            server.me.photos.add(0, new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("memberId", nora[2])
                    .put("uri", "p.jpg").put("summary", summary).put("createTime", String.valueOf(System.currentTimeMillis()))
                    .put("likeCount", "0").put("browses", "0").put("likers", new JSONArray()));
        }
        for (String text : new String[]{"First week in Lyon", "Practising my French"}) {
            String id = String.valueOf(server.ids.incrementAndGet());
            server.feed.nodes.put(id, new JSONObject().put("id", id).put("kind", "dynamic").put("parent", "")
                    .put("memberId", nora[2]).put("createTime", String.valueOf(System.currentTimeMillis())).put("text", text)
                    .put("images", new JSONArray()));
            PeopleEndpoints.ids(member, "dynamics").put(id);
        }
        // Nora also tutors French and has two teaching videos.
        tutor(nora[2], "5", "0");
        for (String subject : new String[]{"French vowels", "Ordering in a cafe"}) {
            String id = String.valueOf(server.ids.incrementAndGet());
            server.feed.nodes.put(id, new JSONObject().put("id", id).put("kind", "teaching_video").put("parent", "")
                    .put("memberId", nora[2]).put("createTime", String.valueOf(System.currentTimeMillis())).put("subject", subject)
                    .put("content", subject).put("langId", "5"));
            PeopleEndpoints.ids(member, "teachingVideos").put(id);
        }
        String[] paul = newAccount("Paul");
        MainActivity main = logIn(paul[0], paul[1]);

        // Nora's card in the square opens her profile.
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        SocialActivity social = (SocialActivity) main.getLocalActivityManager().getCurrentActivity();
        UserHomeActivity square = (UserHomeActivity) social.getLocalActivityManager().getCurrentActivity();
        waitFor("Nora in the square", () -> position(square, "Nora" + tag) >= 0);
        RecyclerView list = square.getBinding().recyclerList;
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, position(square, "Nora" + tag));
        card.itemView.findViewById(R.id.home_user_item_layoutss).performClick();
        next(IntroductionActivity.class);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        waitFor("the album and post counts", () -> profile.introFragment != null && profile.introFragment.visitorCountText != null
                && profile.introFragment.visitorCountText.getText().toString().endsWith("(2)")
                && profile.introFragment.postCountText.getText().toString().endsWith("(2)")
                && profile.introFragment.courseCountSummary.getText().toString().endsWith("(2)"));

        profile.introFragment.albumContainer.performClick();
        UserXiangceActivity album = next(UserXiangceActivity.class);
        waitFor("her two photos", () -> summaries(UserXiangceActivity.photoList, "summary").size() == 2);
        assertTrue(summaries(UserXiangceActivity.photoList, "summary").containsAll(List.of("Lake at dawn", "Market day")));
        album.finish();

        // The pager may rebuild the profile's rows (each rebuild reloads the counts), so each row is tapped once it has its action.
        waitFor("the posts row", () -> profile.introFragment.tagsContainer.hasOnClickListeners());
        profile.introFragment.tagsContainer.performClick();
        UserDynamicActivity posts = next(UserDynamicActivity.class);
        waitFor("her two posts", () -> summaries(posts.dynamicList, "text").containsAll(List.of("Practising my French", "First week in Lyon")));
        posts.finish();

        waitFor("the teaching videos row", () -> profile.introFragment.teachingInfoContainer.hasOnClickListeners());
        profile.introFragment.teachingInfoContainer.performClick();
        UserTeachViewActivity videos = next(UserTeachViewActivity.class);
        waitFor("her two teaching videos", () -> videos.dataList.size() == 2);
        assertTrue(videos.dataList.toString(), videos.dataList.toString().contains("French vowels"));
    }

    static int position(UserHomeActivity square, String nickname) {
        for (int i = 0; i < square.users.size(); i++) {
            if (nickname.equals(square.users.get(i).get("nickname"))) {
                return i;
            }
        }
        return -1;
    }

    static List<Object> summaries(List<HashMap<String, Object>> rows, String key) {
        List<Object> values = new ArrayList<>();
        for (HashMap<String, Object> row : rows) {
            values.add(row.get(key));
        }
        return values;
    }
}
