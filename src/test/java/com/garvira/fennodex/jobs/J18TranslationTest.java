package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J18: ask for a translation; translate another member's text and critique the translation. */
public class J18TranslationTest extends AppTest {

    @Test
    public void askTranslateAndCritique() throws Exception {
        String[] mia = newAccount("Mia");
        String[] noa = newAccount("Noa");
        String miasId = postAs(mia[2], "/trans/create.json", "subject", "A sign at the station",
                "content", "Mind the gap", "sLangId", "2", "tLangId", "1").getString("msg");
        MainActivity main = logIn(noa[0], noa[1]);

        // Noa asks for a translation from the home screen's "+"; the same language on both sides is refused.
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.more_essay).performClick();
        SendTandlation_Activity send = next(SendTandlation_Activity.class);
        pickLanguage(send.getBinding().hintText, 0);
        pickLanguage(send.getBinding().countText, 0);
        String subject = "Menu words " + System.nanoTime();
        send.getBinding().titleEdit.setText(subject);
        send.getBinding().contentEdit.setText("Kahvi ja pulla");
        int before = server.feed.nodes.size();
        send.saveButton.performClick();
        assertEquals(before, server.feed.nodes.size());
        pickLanguage(send.getBinding().countText, 1);
        send.saveButton.performClick();
        waitFor("Noa's request kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> subject.equals(n.optString("subject")) && "trans".equals(n.optString("kind"))));

        // From Mia's profile Noa opens her request and translates it.
        openMember(main, mia);
        TeacherHomeActivity profile = next(TeacherHomeActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("Mia's posts", () -> shown(root, R.id.teafaefwafawfs) != null && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity list = next(UserDynamicActivity.class);
        waitFor("Mia's request in the list", () -> texts(list.recyclerView).contains("Mind the gap"));
        list.recyclerView.getChildAt(0).findViewById(R.id.new_dynamic_edit_text_views).performClick();
        UpdateTanslationActivity translate = next(UpdateTanslationActivity.class);
        translate.translationInput.setText("Varo rakoa");
        translate.findViewById(R.id.title_layout_save).performClick();
        waitFor("the translation sent", translate::isFinishing);
        JSONObject kept = server.feed.nodes.values().stream().filter(n -> "Varo rakoa".equals(n.optString("content"))).findFirst().get();
        assertEquals("trans/translated", kept.getString("kind"));
        assertEquals(miasId, kept.getString("parent"));

        // The translation is listed under the request; Noa opens it and critiques it.
        list.recyclerView.getChildAt(0).findViewById(R.id.newdynamic_layoutss).performClick();
        TranslationContextActivity request = next(TranslationContextActivity.class);
        waitFor("the translation under the request", () -> texts(request.mainListView).contains("Varo rakoa"));
        clickItem(request.mainListView, 0);
        TranslationcriticismActivity critique = next(TranslationcriticismActivity.class);
        critique.inputEditText.setText("Rako is right, but a sign says Varokaa");
        critique.findViewById(R.id.dynamic_sends).performClick();
        waitFor("the critique kept", () -> server.feed.nodes.values().stream()
                .anyMatch(n -> n.optString("comment").startsWith("Rako is right") && kept.optString("id").equals(n.optString("parent"))));

        // A long press on the commenter's name puts the mention at the cursor, the space straight after it.
        waitFor("the critique listed", () -> texts(critique.commentListView).contains("Noa"));
        critique.inputEditText.setText("Nice work");
        critique.inputEditText.setSelection(5);
        shown(critique.commentListView, R.id.read_me_commtens_adpter_item_name).performLongClick();
        waitFor("the mention", () -> critique.inputEditText.getText().toString().contains("@Noa"));
        assertEquals("Nice @Noa work", critique.inputEditText.getText().toString());
    }

    @Test
    public void aRequestActsOnItselfAfterAnotherWasOpenedFromIt() throws Exception {
        String[] ida = newAccount("Ida");
        String lake = postAs(ida[2], "/trans/create.json", "subject", "Lake sign", "content", "No swimming",
                "images", "ida-lake-sign.jpg", "sLangId", "2", "tLangId", "1").getString("msg");
        postAs(ida[2], "/trans/create.json", "subject", "Hill sign", "content", "Keep to the path",
                "images", "ida-hill-sign.jpg", "sLangId", "2", "tLangId", "1");
        String[] ole = newAccount("Ole");
        UserDynamicActivity list = Posts.postsOf(logIn(ole[0], ole[1]), ida, 2);
        int row = lake.equals(String.valueOf(list.dynamicList.get(0).get("id"))) ? 0 : 1;
        list.recyclerView.scrollToPosition(row);
        waitFor("the lake sign in the list", () -> list.recyclerView.findViewHolderForAdapterPosition(row) != null);
        list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.newdynamic_layoutss).performClick();
        ActivityController<TranslationContextActivity> first = Robolectric.buildActivity(TranslationContextActivity.class, nextIntent()).setup();
        TranslationContextActivity request = first.get();
        waitFor("the lake sign and the hill sign below it", () -> request.contentImage.getVisibility() == View.VISIBLE
                && texts(request.moreListView).contains("Keep to the path"));
        // the hill sign, opened from the lake sign's "more", then closed again
        for (int i = 0; i < request.moreListView.getChildCount(); i++) {
            if (texts(request.moreListView.getChildAt(i)).contains("Keep to the path")) {
                request.moreListView.getChildAt(i).findViewById(R.id.read_me_adpter_layout).performClick();
            }
        }
        first.pause();
        TranslationContextActivity other = next(TranslationContextActivity.class);
        waitFor("the hill sign", () -> other.contentImage.getVisibility() == View.VISIBLE);
        other.onBackPressed();
        first.resume();
        request.findViewById(R.id.read_me_submit).performClick();
        assertEquals(lake, nextIntent().getStringExtra("id"));
        request.contentImage.performClick();
        PhotoActivity viewer = next(PhotoActivity.class);
        assertEquals(Arrays.asList("ida-lake-sign.jpg"), viewer.adapter.items.stream().map(m -> m.get("uri")).collect(Collectors.toList()));
    }

    static void pickLanguage(View label, int position) {
        label.performClick();
        waitFor("the language list", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview) != null);
        clickItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.professor_recysview), position);
    }
}
