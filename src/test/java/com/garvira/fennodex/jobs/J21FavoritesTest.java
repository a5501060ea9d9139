package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertFalse;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;
import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;
import com.garvira.fennodex.presentation.view.activity.My.list.UserDynamicActivity;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J21: save one post and hide another from their overflow menus; find them under "me", unsave and unhide them. */
public class J21FavoritesTest extends AppTest {

    static boolean marked(List<JSONObject> marks, String key, String member, String post) {
        return marks.stream().anyMatch(m -> member.equals(m.optString("memberId")) && post.equals(m.optString(key)));
    }

    @Test
    public void saveAndHidePostsThenUndo() throws Exception {
        String[] gus = newAccount("Gus");
        String[] hana = newAccount("Hana");
        String trains = "Trains in Kyoto " + System.nanoTime(), rain = "Rain in Osaka " + System.nanoTime();
        String trainsId = Posts.post(gus, trains), rainId = Posts.post(gus, rain);
        MainActivity main = logIn(hana[0], hana[1]);
        UserDynamicActivity list = Posts.postsOf(main, gus, 2);

        DynamicDetailedActivity detail = Posts.open(list, trains);
        detail.getBinding().messageButton.performClick();
        popup(R.id.more_essay_foussssr).performClick();
        waitFor("the saved post kept", () -> marked(server.feed.favorites, "dynamicId", hana[2], trainsId));

        detail = Posts.open(list, rain);
        detail.getBinding().messageButton.performClick();
        popup(R.id.more_essay_four_hied).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the hidden post kept", () -> marked(server.feed.hidden, "postId", hana[2], rainId));

        MainActivity.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        home.getBinding().avatarImage.performClick();
        MycontextActivity me = next(MycontextActivity.class);

        me.getBinding().moreButton.performClick();
        popup(R.id.more_share_collection).performClick();
        FavoritesActivity saved = next(FavoritesActivity.class);
        waitFor("the saved post listed", () -> texts(saved.getBinding().listView).contains(trains));
        assertFalse(texts(saved.getBinding().listView).contains(rain));
        saved.getBinding().listView.getChildAt(0).findViewById(R.id.ore_icns_basck).performClick();
        popup(R.id.more_essay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the post unsaved", () -> !marked(server.feed.favorites, "dynamicId", hana[2], trainsId));
        waitFor("the list without it", () -> !texts(saved.getBinding().listView).contains(trains));

        me.getBinding().moreButton.performClick();
        popup(R.id.face_bule_iffffconss_heid).performClick();
        HiddenbyyouActivity hidden = next(HiddenbyyouActivity.class);
        waitFor("the hidden post listed", () -> texts(hidden.getBinding().recyclerView).contains(rain));
        hidden.getBinding().recyclerView.getChildAt(0).findViewById(R.id.ore_icns_basck).performClick();
        popup(R.id.more_essay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        waitFor("the post shown again", () -> !marked(server.feed.hidden, "postId", hana[2], rainId));
    }
}
