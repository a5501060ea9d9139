package com.garvira.fennodex.jobs;

import static com.garvira.fennodex.AppTest.next;
import static com.garvira.fennodex.AppTest.openMember;
import static com.garvira.fennodex.AppTest.server;
import static com.garvira.fennodex.AppTest.shown;
import static com.garvira.fennodex.AppTest.texts;
import static com.garvira.fennodex.AppTest.waitFor;

import android.view.View;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONObject;

/** Posts of another member, as the feed jobs' tests need them: kept on the server, and opened from the member's profile. */
final class Posts {

    /** A text dynamic by the member, as the server keeps one posted through /dynamic/create.json; answers its id. */
    static String post(String[] author, String text) throws Exception {
        String id = String.valueOf(server.ids.incrementAndGet());
        server.feed.nodes.put(id, new JSONObject().put("id", id).put("kind", "dynamic").put("parent", "")
                .put("memberId", author[2]).put("createTime", String.valueOf(System.currentTimeMillis())).put("text", text));
        PeopleEndpoints.ids(server.members.get(author[2]), "dynamics").put(id);
        return id;
    }

    /** The member's posts, opened from the member's profile, which the member's row in the square opens. */
    static UserDynamicActivity postsOf(MainActivity main, String[] author, int count) {
        openMember(main, author);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("the profile's posts", () -> shown(root, R.id.teafaefwafawfs) != null && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity list = next(UserDynamicActivity.class);
        waitFor("the list's items", () -> list.dynamicList.size() == count);
        return list;
    }

    /** Opens the post with this text from the list, scrolled to it. */
    static DynamicDetailedActivity open(UserDynamicActivity list, String text) {
        int at = 0;
        while (!text.equals(list.dynamicList.get(at).get("text"))) {
            at++;
        }
        list.recyclerView.scrollToPosition(at);
        int row = at;
        waitFor("the post in the list", () -> list.recyclerView.findViewHolderForAdapterPosition(row) != null
                && texts(list.recyclerView.findViewHolderForAdapterPosition(row).itemView).contains(text));
        list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.new_dynamic_edit_text_views).performClick();
        DynamicDetailedActivity detail = next(DynamicDetailedActivity.class);
        waitFor("the post's text", () -> texts(detail.getWindow().getDecorView()).contains(text));
        return detail;
    }
}
