package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.TouristHomeListActivity;

import app.databinding.TouristHomeListBinding;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7: a visitor reads the community feed and a post without an account; liking it asks for a login. */
public class J07GuestTest extends AppTest {

    @Test
    public void visitorBrowsesAndIsAskedToLogIn() throws Exception {
        String[] ida = newAccount("Ida");
        String first = "Where do you practise listening? " + System.nanoTime();
        String second = "My first week of Finnish " + System.nanoTime();
        for (String text : new String[]{first, second}) {
            String id = String.valueOf(server.ids.incrementAndGet());
            server.feed.nodes.put(id, new JSONObject().put("id", id).put("kind", "dynamic").put("parent", "")
                    .put("memberId", ida[2]).put("createTime", String.valueOf(System.currentTimeMillis()))
                    .put("text", text).put("images", new JSONArray()).put("audio", "").put("audioSecond", ""));
        }
        int visits = server.account.visits.size();

        throughIntro().getBinding().firstButton.performClick();
        TouristHomeListActivity home = next(TouristHomeListActivity.class);
        View screen = home.getWindow().getDecorView();
        // The newest post comes first.
        waitFor("the newest post on the guest feed", () -> texts(screen).contains(second));
        assertEquals(first, home.items.get(1).getString("text"));
        waitFor("the visit to be recorded", () -> server.account.visits.size() > visits);

        // The login icon asks first; declining keeps the visitor on the feed.
        ((TouristHomeListBinding) home.getBinding()).loginIconLeft.performClick();
        assertTrue(dialogTexts().contains(home.getString(R.string.Mebershipisrequiredforthisfeature)));
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView list = home.getBinding().listView;
        list.scrollToPosition(1);
        waitFor("the older post's row", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.newdynamic_layoutss).performClick();
        TouristDynamicDetailedActivity detail = next(TouristDynamicDetailedActivity.class);
        waitFor("the post's text", () -> texts(detail.getWindow().getDecorView()).contains(first));
        assertFalse(texts(detail.getWindow().getDecorView()).contains(second));

        detail.getBinding().button1.performClick();
        next(LoginActivity.class);
    }
}
