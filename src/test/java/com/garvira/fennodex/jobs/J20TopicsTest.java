package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.server.PeopleEndpoints;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.EditMyTopActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;

import app.databinding.ActivityTeacherHomeBinding;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONArray;
import org.junit.Test;

/** J20: a new member picks the topics to talk about when the app asks; members who share one match. */
public class J20TopicsTest extends AppTest {

    @Test
    public void pickTopicsAndMatch() throws Exception {
        String[] ola = newAccount("Ola");
        // A profile takes messages only from a member who tutors (the app refuses once it has a learner's).
        tutor(ola[2], "2", "0");
        String[] pia = newAccount("Pia");
        // Pia is new and has picked no topics yet.
        server.members.get(pia[2]).put("hobbyTopics", new JSONArray());
        JSONArray offered = postAs(ola[2], "/member/topics_recommend.json", "pageNo", "1", "pageSize", "50")
                .getJSONObject("msg").getJSONArray("datas");
        for (int i = 0; i < offered.length(); i++) {
            if (offered.getJSONObject(i).getString("englishText").equals("Music")) {
                postAs(ola[2], "/member/topics_insert.json", "tagsId", offered.getJSONObject(i).getString("id"));
            }
        }
        MainActivity main = logIn(pia[0], pia[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().avatarImage.performClick();
        MycontextActivity profile = next(MycontextActivity.class);
        EditMyTopActivity topics = next(EditMyTopActivity.class);
        waitFor("the topics offered", () -> texts(topics.flowProfession).contains("Music"));

        topics.findViewById(R.id.submdsdsdit).performClick();
        assertEquals(0, PeopleEndpoints.ids(server.members.get(pia[2]), "hobbyTopics").length());
        chip(topics.flowProfession, "Music").performClick();
        chip(topics.flowProfession, "Travel").performClick();
        topics.findViewById(R.id.submdsdsdit).performClick();
        waitFor("the topics kept", () -> {
            try {
                return PeopleEndpoints.ids(server.members.get(pia[2]), "hobbyTopics").length() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONArray kept = PeopleEndpoints.ids(server.members.get(pia[2]), "hobbyTopics");
        assertEquals(true, kept.toString().contains("Music") && kept.toString().contains("Travel"));

        // Ola likes music too: in a chat with her the app offers the interest they share.
        openMember(main, ola);
        TeacherHomeActivity olas = next(TeacherHomeActivity.class);
        waitFor("Ola's profile", () -> "2".equals(olas.getViewModel().teacherType));
        ((ActivityTeacherHomeBinding) olas.getBinding()).sendMessageText.performClick();
        next(M2mMsgActivity.class);
        ChatActivity chat = next(ChatActivity.class);
        waitFor("the interests compared", () -> chat.getViewModel().blockInfo != null);
        assertEquals(View.VISIBLE, chat.getBinding().photoImage.getVisibility());
    }

    static View chip(View flow, String text) {
        android.view.ViewGroup group = (android.view.ViewGroup) flow;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i).findViewById(R.id.text_view_layout_s);
            }
        }
        throw new AssertionError("no chip " + text);
    }
}
