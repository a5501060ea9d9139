package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SelectTeachLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SelectTeacherActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** J27: the home tab lists the tutors of the learner's language; the tutor filter switches to another language. */
public class J27FindTutorTest extends AppTest {

    @Test
    public void findAndFilterTutors() throws Exception {
        String tag = Long.toString(System.nanoTime(), 36);
        String[] kenji = newAccount("Kenji" + tag);
        String[] claire = newAccount("Claire" + tag);
        tutor(kenji[2], "3", "0");
        tutor(claire[2], "5", "0");
        String[] omar = newAccount("Omar");
        server.members.get(omar[2]).put("learnLangsId", new JSONArray().put("3"));
        MainActivity main = logIn(omar[0], omar[1]);

        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        // The home tab lists the tutors of the language Omar learns.
        waitFor("the Japanese tutor on the home tab", () -> nicknames(home).contains("Kenji" + tag));
        assertTrue(!nicknames(home).contains("Claire" + tag));

        home.getBinding().tabScroll.performClick();
        SelectTeacherActivity filter = next(SelectTeacherActivity.class);
        filter.findViewById(R.id.fasesfsefjiasoshou).performClick();
        SelectTeachLanguageActivity languages = next(SelectTeachLanguageActivity.class);
        waitFor("the taught languages", () -> languages.listView.getAdapter() != null && languages.listView.getAdapter().getCount() > 0);
        ListView list = languages.listView;
        // A name no language has empties the list; clearing the box brings them back.
        languages.searchEdit.setText("Klingon");
        assertEquals(0, list.getAdapter().getCount());
        languages.clearButton.performClick();
        int french = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((JSONObject) list.getAdapter().getItem(i)).getString("_id").equals("5")) {
                french = i;
            }
        }
        assertTrue("French is offered", french >= 0);
        list.performItemClick(list.getAdapter().getView(french, null, list), french, french);
        assertTrue(languages.isFinishing());
        filter.onActivityResult(31, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        waitFor("the count of matching tutors", () -> ((TextView) filter.findViewById(R.id.Resultsdfsdfds)).getText().toString().matches(".* [1-9][0-9]*"));

        filter.findViewById(R.id.fasdsddsdsoshou).performClick();
        assertTrue(filter.isFinishing());
        home.onActivityResult(432, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // (Tutors of other tests stay on the server: only the two made here are looked at.)
        waitFor("the French tutor instead of the Japanese one", () -> nicknames(home).contains("Claire" + tag) && !nicknames(home).contains("Kenji" + tag));
        assertEquals("5", NewHomActivity2.professorId);
    }

    /** A member the operator approved as a tutor of one language. */
    static List<String> nicknames(NewHomActivity2 home) {
        List<String> names = new ArrayList<>();
        for (JSONObject item : home.items) {
            names.add(item.optString("nickname"));
        }
        return names;
    }
}
