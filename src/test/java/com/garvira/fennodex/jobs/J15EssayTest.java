package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J15: write an essay; correct another member's essay, comment on and like the correction. */
public class J15EssayTest extends AppTest {

    @Test
    public void writeAndCorrectEssays() throws Exception {
        String[] jon = newAccount("Jon");
        String[] ida = newAccount("Ida");
        String jonsId = postAs(jon[2], "/article/create2.json", "langId", "2", "subject", "My town",
                "content", "My town have two bridge.").getString("msg");
        MainActivity main = logIn(ida[0], ida[1]);

        // Ida writes an essay from the home screen's "+"; without a subject the app refuses it.
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.more_essay_three).performClick();
        Send_Essay_Activity send = next(Send_Essay_Activity.class);
        send.getBinding().counterText.performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), 0);
        send.send_essay.setText("I goed to the market on saturday.");
        int before = server.feed.nodes.size();
        send.findViewById(R.id.title_layout_save).performClick();
        assertEquals(before, server.feed.nodes.size());
        String subject = "My weekend " + System.nanoTime();
        send.getBinding().titleEdit.setText(subject);
        send.findViewById(R.id.title_layout_save).performClick();
        waitFor("Ida's essay kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> subject.equals(n.optString("subject")) && ida[2].equals(n.optString("memberId"))));

        // From Jon's profile Ida opens his essay and corrects it.
        openMember(main, jon);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("Jon's posts", () -> shown(root, R.id.teafaefwafawfs) != null && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity list = next(UserDynamicActivity.class);
        waitFor("Jon's essay in the list", () -> texts(list.recyclerView).contains("My town"));
        // Tapping the essay's text in the list opens the correction screen.
        list.recyclerView.getChildAt(0).findViewById(R.id.new_dynamic_edit_text_views).performClick();
        NewCorrectingActivity correcting = next(NewCorrectingActivity.class);
        ((EditText) correcting.findViewById(R.id.update_tanslation)).setText("My town has two bridges.");
        correcting.findViewById(R.id.title_layout_save).performClick();
        waitFor("the correction sent", correcting::isFinishing);
        JSONObject revise = server.feed.nodes.values().stream()
                .filter(n -> "My town has two bridges.".equals(n.optString("content"))).findFirst().get();
        assertEquals("article/revise", revise.getString("kind"));
        assertEquals(jonsId, revise.getString("parent"));

        // The correction shows under the essay; Ida opens it, comments on it and likes it.
        list.recyclerView.getChildAt(0).findViewById(R.id.newdynamic_layoutss).performClick();
        EssayContextActivity essay = next(EssayContextActivity.class);
        waitFor("the essay's text", () -> texts(essay.getWindow().getDecorView()).contains("My town have two bridge."));
        waitFor("the correction under the essay", () -> texts(essay.commentList).contains("My town has two bridges."));
        clickItem(essay.commentList, 0);
        EssaymarkingdetailsActivity details = next(EssaymarkingdetailsActivity.class);
        waitFor("the correction's details", () -> texts(details.getWindow().getDecorView()).contains("My town has two bridges."));
        details.dynamicEditText.setText("Thanks, that reads better");
        details.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the comment kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> "Thanks, that reads better".equals(n.optString("comment")) && revise.optString("id").equals(n.optString("parent"))));
        details.likeButton.performClick();
        waitFor("the like kept", () -> server.feed.likes.getOrDefault(revise.optString("id"), java.util.Set.of()).contains(ida[2]));
    }
}
