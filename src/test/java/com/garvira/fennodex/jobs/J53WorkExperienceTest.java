package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.AddWorkActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.SelectTopActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J53: add a work experience, which the work list shows on return, and a hobby topic beside the one chosen before. */
public class J53WorkExperienceTest extends AppTest {

    @Test
    public void addWorkExperience() throws Exception {
        String[] finn = newAccount("Finn");
        MainActivity main = logIn(finn[0], finn[1]);

        // The work entry of the member's profile page (ProfileFragment).
        ActivityController<WorkListActivity> list = Robolectric.buildActivity(WorkListActivity.class,
                new Intent(main, WorkListActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        list.get().findViewById(R.id.title_layout_save).performClick();
        list.pause();
        AddWorkActivity add = next(AddWorkActivity.class);
        add.titleEdit.setText("Harbour Language School");
        add.workEdit.setText("Teaching evening classes");
        add.findViewById(R.id.title_layout_save).performClick();
        waitFor("the saved experience", add::isFinishing);

        JSONArray kept = server.members.get(finn[2]).getJSONArray("workExperiences");
        assertEquals(1, kept.length());
        assertEquals("Harbour Language School", kept.getJSONObject(0).getString("companyName"));
        assertEquals("Teaching evening classes", kept.getJSONObject(0).getString("mainResp"));

        list.resume();
        waitFor("the listed experience", () -> list.get().listView.getAdapter() != null && list.get().listView.getAdapter().getCount() == 1);
        View row = list.get().listView.getAdapter().getView(0, null, list.get().listView);
        String title = ((TextView) row.findViewById(R.id.flow_work_view_title_)).getText().toString();
        assertTrue(title, title.contains("Harbour Language School"));

        // Hobby topics, from the member's own page: one more is added to the one picked before.
        ((NewHomActivity2) main.getLocalActivityManager().getCurrentActivity()).getBinding().avatarImage.performClick();
        next(MycontextActivity.class).findViewById(R.id.huatijiantou).performClick();
        next(HobbyActivity.class).findViewById(R.id.title_layout_image_view).performClick();
        SelectTopActivity select = next(SelectTopActivity.class);
        waitFor("the topics chosen and on offer", () -> select.topicCount == 1 && select.flowLayout.getChildCount() > 0);
        select.flowLayout.getChildAt(0).findViewById(R.id.text_view_layout_s).performClick();
        select.findViewById(R.id.submdsdsdit).performClick();
        waitFor("the added topic", () -> select.topicCount == 2);
        assertEquals(2, server.members.get(finn[2]).getJSONArray("hobbyTopics").length());
    }
}
