package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J14: open one's own dynamic from the profile, comment on it and like it. */
public class J14DynamicDetailTest extends AppTest {

    @Test
    public void commentOnAndLikeADynamic() throws Exception {
        String[] finn = newAccount("Finn");
        MainActivity main = logIn(finn[0], finn[1]);
        String text = "Finn's first post " + System.nanoTime();
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().followText.performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.mycontext_set).performClick();
        SendDynamicActivity send = next(SendDynamicActivity.class);
        send.getBinding().editText.setText(text);
        send.saveButton.performClick();
        waitFor("the dynamic to be posted", send::isFinishing);

        home.getBinding().avatarImage.performClick();
        MycontextActivity profile = next(MycontextActivity.class);
        View root = profile.getWindow().getDecorView();
        waitFor("the profile's posts", () -> shown(root, R.id.teafaefwafawfs) != null
                && shown(root, R.id.teafaefwafawfs).hasOnClickListeners());
        shown(root, R.id.teafaefwafawfs).performClick();
        UserDynamicActivity list = next(UserDynamicActivity.class);
        waitFor("the list's items", () -> list.dynamicList.size() == 1);
        waitFor("the post in the list", () -> texts(list.recyclerView).contains(text));
        list.recyclerView.getChildAt(0).findViewById(R.id.new_dynamic_edit_text_views).performClick();
        DynamicDetailedActivity detail = next(DynamicDetailedActivity.class);
        waitFor("the post's text", () -> texts(detail.getWindow().getDecorView()).contains(text));

        detail.getBinding().inputEdit.setText("Nice one");
        detail.getBinding().sendButton.performClick();
        waitFor("the comment under the post", () -> texts(detail.getBinding().commentList).contains("Nice one"));
        detail.getBinding().followButton.performClick();
        waitFor("the like kept", () -> server.feed.likes.values().stream().anyMatch(s -> s.contains(finn[2])));
        JSONObject comment = server.feed.nodes.values().stream()
                .filter(n -> "Nice one".equals(n.optString("comment"))).findFirst().get();
        assertEquals("dynamic/comment", comment.getString("kind"));
    }
}
