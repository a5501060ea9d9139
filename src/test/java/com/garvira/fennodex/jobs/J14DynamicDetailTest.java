package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J14: open one's own dynamic from the profile, comment on it, like it and delete two comments in quick succession. */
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

        // Two more comments; then the first two are deleted, the second before the first's reply is back.
        for (String more : new String[]{"Second one", "Third one"}) {
            detail.getBinding().inputEdit.setText(more);
            detail.getBinding().sendButton.performClick();
            waitFor("the comment " + more, () -> texts(detail.getBinding().commentList).contains(more));
        }
        waitFor("the post's comment count", () -> detail.getBinding().signText.getText().toString().equals("3"));
        // Each comment sent reloads the list twice; a screen opened afresh loads it once, so no
        // reload still on its way can bring a deleted comment back.
        detail.onBackPressed();
        list.recyclerView.getChildAt(0).findViewById(R.id.new_dynamic_edit_text_views).performClick();
        DynamicDetailedActivity again = next(DynamicDetailedActivity.class);
        ListView comments = again.getBinding().commentList;
        waitFor("the three comments", () -> texts(comments).contains("Third one"));
        for (String gone : new String[]{"Nice one", "Second one"}) {
            for (int i = 0; i < comments.getChildCount(); i++) {
                if (texts(comments.getChildAt(i)).contains(gone)) {
                    comments.getChildAt(i).findViewById(R.id.dinamicdetailed_context).performLongClick();
                    ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.delete).performClick();
                }
            }
        }
        waitFor("one comment left", () -> again.adapter.getCount() == 1);
        assertEquals(Arrays.asList("Third one"), texts(comments).stream().filter(t -> t.endsWith(" one")).collect(Collectors.toList()));
    }

    @Test
    public void aPostsImageOpensAfterAnotherPostWasOpenedFromIt() throws Exception {
        String[] ada = newAccount("Ada");
        postAs(ada[2], "/dynamic/create.json", "text", "Ada's lake", "images", "ada-lake-at-dawn.jpg");
        postAs(ada[2], "/dynamic/create.json", "text", "Ada's hill", "images", "ada-hill-at-noon.jpg");
        String[] ben = newAccount("Ben");
        UserDynamicActivity list = Posts.postsOf(logIn(ben[0], ben[1]), ada, 2);
        int row = "Ada's lake".equals(list.dynamicList.get(0).get("text")) ? 0 : 1;
        list.recyclerView.scrollToPosition(row);
        waitFor("the lake post in the list", () -> list.recyclerView.findViewHolderForAdapterPosition(row) != null);
        list.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.new_dynamic_edit_text_views).performClick();
        ActivityController<DynamicDetailedActivity> lake = Robolectric.buildActivity(DynamicDetailedActivity.class, nextIntent()).setup();
        View extra = lake.get().getBinding().extraLayout;
        waitFor("the hill among more posts", () -> texts(extra).contains("Ada's hill"));
        lake.get().getBinding().inputEdit.setText("Lovely light");
        lake.get().getBinding().sendButton.performClick();
        waitFor("the comment under the post", () -> texts(lake.get().getBinding().commentList).contains("Lovely light"));
        // the hill post, opened from the lake post's "more posts", then closed again
        for (int i = 0; i < lake.get().getBinding().extraLayout.getChildCount(); i++) {
            if (texts(lake.get().getBinding().extraLayout.getChildAt(i)).contains("Ada's hill")) {
                lake.get().getBinding().extraLayout.getChildAt(i).performClick();
            }
        }
        lake.pause();
        DynamicDetailedActivity hill = next(DynamicDetailedActivity.class);
        waitFor("the hill post", () -> texts(hill.getWindow().getDecorView()).contains("Ada's hill"));
        hill.onBackPressed();
        lake.resume();
        lake.get().getBinding().coverImage.performClick();
        PhotoActivity viewer = next(PhotoActivity.class);
        assertEquals(Arrays.asList("ada-lake-at-dawn.jpg"), viewer.adapter.items.stream().map(m -> m.get("uri")).collect(Collectors.toList()));
    }
}
