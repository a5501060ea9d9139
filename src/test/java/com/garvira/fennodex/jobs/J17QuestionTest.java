package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J17: ask a question; answer another member's question and comment on the answer. */
public class J17QuestionTest extends AppTest {

    @Test
    public void askAnswerAndComment() throws Exception {
        String[] kai = newAccount("Kai");
        String[] lea = newAccount("Lea");
        String kaisId = postAs(kai[2], "/qa/create.json", "langIds[]", "2", "subject", "How do I say cheers?",
                "content", "At a dinner with friends.").getString("msg");
        MainActivity main = logIn(lea[0], lea[1]);

        // Lea asks from the home screen's "+"; a subject under five characters is refused.
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.mycontext_feedback).performClick();
        SendQuestionActivity ask = next(SendQuestionActivity.class);
        ask.findViewById(R.id.liner_layout).performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), 0);
        ask.contentEdit.setText("Is it the same word in every region?");
        ask.titleEdit.setText("Tea?");
        int before = server.feed.nodes.size();
        ask.findViewById(R.id.title_layout_save).performClick();
        assertEquals(before, server.feed.nodes.size());
        String subject = "What does sisu mean " + System.nanoTime();
        ask.titleEdit.setText(subject);
        ask.findViewById(R.id.title_layout_save).performClick();
        waitFor("Lea's question kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> subject.equals(n.optString("subject")) && "qa".equals(n.optString("kind"))));

        // From Kai's profile Lea opens his question and answers it.
        openMember(main, kai);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("Kai's posts", () -> shown(root, R.id.teafaefwafawfs) != null && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity list = next(UserDynamicActivity.class);
        waitFor("Kai's question in the list", () -> texts(list.recyclerView).contains("How do I say cheers?"));
        list.recyclerView.getChildAt(0).findViewById(R.id.newdynamic_layoutss).performClick();
        QuestionContextActivity question = next(QuestionContextActivity.class);
        waitFor("the question's text", () -> texts(question.getWindow().getDecorView()).contains("At a dinner with friends."));
        question.findViewById(R.id.read_me_submit).performClick();
        AnswerActivity answer = next(AnswerActivity.class);
        answer.editText.setText("Kippis!");
        answer.findViewById(R.id.title_layout_save).performClick();
        waitFor("the answer sent", answer::isFinishing);
        JSONObject kept = server.feed.nodes.values().stream().filter(n -> "Kippis!".equals(n.optString("content"))).findFirst().get();
        assertEquals("qa/answer", kept.getString("kind"));
        assertEquals(kaisId, kept.getString("parent"));

        // The answer is listed under the question; Lea comments on it.
        list.recyclerView.getChildAt(0).findViewById(R.id.newdynamic_layoutss).performClick();
        QuestionContextActivity again = next(QuestionContextActivity.class);
        waitFor("the answer under the question", () -> texts(again.answerListView).contains("Kippis!"));
        clickItem(again.answerListView, 0);
        QuestionCommentsActivity comments = next(QuestionCommentsActivity.class);
        comments.commentEditText.setText("Also skål in Swedish");
        comments.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the comment kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> "Also skål in Swedish".equals(n.optString("comment")) && kept.optString("id").equals(n.optString("parent"))));
        waitFor("the comment shown", () -> texts(comments.getWindow().getDecorView()).contains("Also skål in Swedish"));

        // Lea likes the answer and at once taps again (before any reload): the second tap takes it back.
        waitFor("the answer's like button", comments.praiseButton::hasOnClickListeners);
        comments.praiseButton.performClick();
        assertEquals("1", comments.likeCountView.getText().toString());
        comments.praiseButton.performClick();
        assertEquals("", comments.likeCountView.getText().toString());
    }
}
