package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SelectTeachLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.SelectTeacherActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import app.feed.ui.HomeTeacherAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** J11: the home tab lists tutors; first those of the language one learns, then of the language picked in the filter; a tap opens the tutor. */
public class J11HomeTest extends AppTest {

    static boolean listed(NewHomActivity2 home, String id) {
        return home.items.stream().anyMatch(item -> id.equals(item.optString("id")));
    }

    @Test
    public void homeListsTutorsAndFiltersByLanguage() throws Exception {
        String[] una = newAccount("Una");
        String[] ugo = newAccount("Ugo");
        tutor(una[2], "3", "0");
        tutor(ugo[2], "5", "0");
        String[] ida = newAccount("Ida");
        server.members.get(ida[2]).put("learnLangsId", new JSONArray().put("3").put("5"));
        MainActivity main = logIn(ida[0], ida[1]);
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        // first the tutors of the first language Ida learns
        waitFor("the Japanese tutor on the home tab", () -> listed(home, una[2]) && !listed(home, ugo[2]));
        waitFor("her name shown", () -> texts(home.getBinding().postList).contains("Una"));

        // filter: tutors who teach French
        home.getBinding().tabScroll.performClick();
        SelectTeacherActivity filter = next(SelectTeacherActivity.class);
        filter.findViewById(R.id.fasesfsefjiasoshou).performClick();
        Intent ask = nextIntent();
        SelectTeachLanguageActivity languages = (SelectTeachLanguageActivity) start(ask);
        waitFor("the languages taught", () -> languages.listView.getAdapter() != null && languages.listView.getAdapter().getCount() >= 2);
        ListView list = languages.listView;
        int french = -1;
        View row = null;
        for (int i = 0; i < list.getAdapter().getCount() && french < 0; i++) {
            row = list.getAdapter().getView(i, null, list);
            french = "5".equals(((JSONObject) row.findViewById(R.id.catalog).getTag(R.string.about)).optString("_id")) ? i : -1;
        }
        list.performItemClick(row, french, french);
        assertEquals(3, shadowOf(languages).getResultCode());
        // each picker's result goes back to the screen that asked for it, as the system hands it on
        filter.onActivityResult(31, 3, shadowOf(languages).getResultIntent());
        assertEquals("5", filter.professorId);
        filter.findViewById(R.id.fasdsddsdsoshou).performClick();
        home.onActivityResult(432, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor("only the French tutor listed", () -> listed(home, ugo[2]) && !listed(home, una[2]));

        // open the tutor
        waitFor("Ugo's name shown", () -> texts(home.getBinding().postList).contains("Ugo"));
        int at = home.items.indexOf(home.items.stream().filter(item -> ugo[2].equals(item.optString("id"))).findFirst().get());
        ((HomeTeacherAdapter.TeacherViewHolder) home.getBinding().postList.findViewHolderForAdapterPosition(at)).userItemLayout.performClick();
        Intent open = nextIntent();
        assertEquals(TeacherHomeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ugo[2], open.getStringExtra("id"));
    }
}
