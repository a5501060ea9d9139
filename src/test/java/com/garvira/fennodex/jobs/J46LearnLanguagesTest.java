package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.media.files.PrefsStore;

import java.util.Arrays;

/** J46: choose the languages I learn (at most five); the server keeps them and my list shows them. */
public class J46LearnLanguagesTest extends AppTest {

    @Test
    public void chooseLearnLanguages() throws Exception {
        String[] jon = newAccount("Jon");
        MainActivity main = logIn(jon[0], jon[1]);

        // The home screen's "set your learning languages" prompt opens this list.
        ActivityController<LearninglanguageActivity> mine = Robolectric.buildActivity(LearninglanguageActivity.class,
                new Intent(main, LearninglanguageActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the empty list", () -> mine.get().adapter != null);
        mine.get().findViewById(R.id.learning_lans).performClick();
        LearningActivity pick = next(LearningActivity.class);
        mine.pause();
        waitFor("the languages", () -> pick.listView != null && pick.listView.getAdapter().getCount() == 8);

        ListView list = pick.listView;
        for (int position : new int[]{0, 2, 3, 4, 5, 6}) {
            View row = list.getAdapter().getView(position, null, list);
            list.performItemClick(row, position, position);
        }
        // The sixth language is refused.
        assertEquals(pick.getString(R.string.tip_learning_choosenomorethanfive), ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved choice", pick::isFinishing);
        assertEquals("[\"1\",\"3\",\"4\",\"5\",\"6\"]", server.members.get(jon[2]).getJSONArray("learnLangsId").toString());

        mine.resume();
        waitFor("the listed languages", () -> mine.get().languages.size() == 5);
        assertEquals(Arrays.asList("Chinese", "Japanese", "Korean", "French", "German"), mine.get().languages);
        assertFalse(mine.get().languages.contains("Spanish"));
    }

    @Test
    public void refusedSaveStaysOpen() throws Exception {
        String[] ana = newAccount("Ana");
        MainActivity main = logIn(ana[0], ana[1]);
        LearninglanguageActivity mine = (LearninglanguageActivity) start(new Intent(main, LearninglanguageActivity.class));
        waitFor("the empty list", () -> mine.adapter != null);
        mine.findViewById(R.id.learning_lans).performClick();
        LearningActivity pick = next(LearningActivity.class);
        waitFor("the languages", () -> pick.listView != null && pick.listView.getAdapter().getCount() == 8);
        ListView list = pick.listView;
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        // Her session has ended on the server, so the save is refused: nothing is kept and she can save again.
        server.sessions.values().removeIf(ana[2]::equals);
        pick.findViewById(R.id.title_layout_save).performClick();
        waitFor("the refusal", () -> "Please log in first".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(pick.isFinishing());
        assertTrue(pick.findViewById(R.id.title_layout_save).isClickable());
        assertFalse(pick.progressDialog.isShowing());
        assertEquals("[]", new PrefsStore("user_info").get2("learnLangs", "").toString());
    }
}
