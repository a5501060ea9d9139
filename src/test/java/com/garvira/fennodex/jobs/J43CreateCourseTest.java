package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.ImagesActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCcailiaoListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyKechengActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyShengheActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeachKechengActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeiKaitongKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import app.databinding.CaogaoDetailBinding;
import app.databinding.SendKechengBinding;
import app.feed.ui.CourseImageAdapter;
import app.feed.ui.CourseListAdapter;
import app.feed.ui.MyCourseAdapter;
import app.feed.ui.CoursePhotoGridAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J43: a tutor writes a course with a cover and slides (a missing description is refused), keeps it as a
 * draft, submits the draft, teaches the published course (listed on a fellow tutor's page too) and closes it,
 * after which it is among the courses he does not teach.
 */
public class J43CreateCourseTest extends AppTest {

    /** The gallery the app opens answers with the pictures a person picked there. */
    static void pick(Activity activity, String... paths) {
        Intent gallery = nextIntent();
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select", new ArrayList<>(Arrays.asList(paths))));
    }

    JSONObject courseOf(String memberId) throws Exception {
        for (JSONObject c : server.courses) {
            if (c.getString("memberId").equals(memberId)) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void createPublishTeachAndClose() throws Exception {
        String[] quin = newAccount("Quin");
        tutor(quin[2], "5", "6000");
        MainActivity main = logIn(quin[0], quin[1]);

        // The "my courses" entry of the tutor's own page, shown once his profile says he tutors.
        MyTeacherContextActivity me = myPage(main, MyTeacherContextActivity.class);
        waitFor("the my courses entry", () -> me.contentFragment.myCourseLayout.isShown());
        me.contentFragment.myCourseLayout.performClick();
        MyKechengActivity mine = next(MyKechengActivity.class);
        mine.findViewById(R.id.abodsdsdsdsddsut).performClick();
        SendKechengActivity send = next(SendKechengActivity.class);
        SendKechengBinding form = (SendKechengBinding) send.getBinding();
        waitFor("the slide limit", () -> send.uploadedCount == 30);
        // The course rules show until he ticks "do not show this again" and confirms.
        waitFor("the course rules", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.asdfefsefdsfdsfds) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.asdfefsefdsfdsfds).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        waitFor("the rules tip off", () -> server.account.switches.get(quin[2]).contains("TIPS_CREATE_COURSE_RULE"));

        form.mboundView2.performClick();
        Intent chooseLanguage = nextIntent();
        SelectLearnLanActivity languages = (SelectLearnLanActivity) start(chooseLanguage);
        waitFor("my tutoring languages", () -> languages.myItems.size() == 1);
        ListView taught = languages.myLanguageList;
        taught.performItemClick(taught.getAdapter().getView(0, null, taught), 0, 0);
        shadowOf(send).receiveResult(chooseLanguage, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        assertEquals("French", form.saveText.getText().toString());

        form.mboundView1.performClick();
        pick(send, file("cover.jpg").getAbsolutePath());
        RecyclerView slides = form.recyclerList;
        RecyclerView.ViewHolder add = slides.getAdapter().createViewHolder(slides, 0);
        slides.getAdapter().bindViewHolder(add, 0);
        ((CoursePhotoGridAdapter.GridViewHolder) add).imageView.performClick();
        pick(send, file("slide1.jpg").getAbsolutePath(), file("slide2.jpg").getAbsolutePath());
        assertEquals("2", form.nameLabel.getText().toString());
        // In the slide viewer he deletes both slides one after the other, which leaves only the placeholder; then he picks them again.
        RecyclerView.ViewHolder slide = slides.getAdapter().createViewHolder(slides, 0);
        slides.getAdapter().bindViewHolder(slide, 1);
        ((CoursePhotoGridAdapter.GridViewHolder) slide).imageView.performClick();
        KCcailiaoListActivity list = next(KCcailiaoListActivity.class);
        // A slide he holds to move it is enlarged, and drawn at its own size again once he lets go.
        View held = list.recyclerView.getChildAt(0);
        long down = SystemClock.uptimeMillis();
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.2f, held.getScaleX(), 0.01f);
        list.recyclerView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, held.getScaleX(), 0.01f);
        CourseImageAdapter.CourseImageViewHolder row0 = (CourseImageAdapter.CourseImageViewHolder) list.adapter.createViewHolder(list.recyclerView, 0);
        list.adapter.bindViewHolder(row0, 0);
        row0.icon.performClick();
        ImagesActivity viewer = next(ImagesActivity.class);
        for (int i = 0; i < 2; i++) {
            viewer.findViewById(R.id.title_layout_image_view).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(viewer.isFinishing());
        assertEquals(Arrays.asList(""), SendKechengActivity.selectedFiles);
        ((CoursePhotoGridAdapter.GridViewHolder) add).imageView.performClick();
        pick(send, file("slide1.jpg").getAbsolutePath(), file("slide2.jpg").getAbsolutePath());
        assertEquals("2", form.nameLabel.getText().toString());

        form.emailInput.setText("French for Travellers");
        form.phoneInput.setText("Order food and ask the way");
        form.addressInput.setText("Beginners");
        // Without a description the course is refused.
        form.mboundView6.performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(send.getString(R.string.aboudescriptionprovideprovidet)));
        assertEquals(null, courseOf(quin[2]));

        form.nameInput.setText("Ten short lessons");
        form.mboundView5.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qudseren).performClick();
        waitFor("the kept draft", () -> {
            try {
                return courseOf(quin[2]) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject draft = courseOf(quin[2]);
        assertEquals("DRAFT", draft.getString("status"));
        assertEquals("5", draft.getString("languageId"));
        assertEquals("French for Travellers", draft.getString("courseName"));
        assertEquals("Ten short lessons", draft.getString("courseDescription"));
        assertEquals(2, draft.getString("courseSlides").split(",").length);
        assertTrue(!draft.getString("courseCover").isEmpty());

        // The saved-draft notice leads to my created courses, whose drafts tab lists it.
        waitFor("the saved notice", () -> ShadowDialog.getLatestDialog().findViewById(R.id.alerdialg_textsss) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.alerdialg_textsss).performClick();
        MyCreateKCActivity created = next(MyCreateKCActivity.class);
        waitFor("the listed draft", () -> created.getLocalActivityManager().getCurrentActivity() instanceof MyCreateKClistActivity
                && ((MyCreateKClistActivity) created.getLocalActivityManager().getCurrentActivity()).adapter.courses.size() == 1);
        MyCreateKClistActivity drafts = (MyCreateKClistActivity) created.getLocalActivityManager().getCurrentActivity();
        // Drafts, in review and published: all three tabs are there.
        assertEquals(3, created.getTabHost().getTabWidget().getTabCount());
        assertEquals("French for Travellers", drafts.adapter.courses.get(0).getString("courseName"));

        // The draft is opened and submitted for review.
        CourseListAdapter.CourseViewHolder row = (CourseListAdapter.CourseViewHolder) drafts.adapter.createViewHolder(drafts.recyclerView, 0);
        drafts.adapter.bindViewHolder(row, 0);
        row.binding.leftLayout.performClick();
        CaogaoDetileActivity edit = next(CaogaoDetileActivity.class);
        waitFor("the draft's details", () -> !edit.fileId.isEmpty() && CaogaoDetileActivity.imagePaths.size() == 3);
        // With a new cover and no name the save is refused: the upload progress closes and the refusal shows.
        CaogaoDetailBinding editing = (CaogaoDetailBinding) edit.getBinding();
        editing.imageSelectLayout.performClick();
        pick(edit, file("cover2.jpg").getAbsolutePath());
        editing.thirdEdit.setText("");
        editing.submitDraftView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qudseren).performClick();
        waitFor("the refusal", () -> dialogTexts().contains("Please enter the course name and language"));
        assertFalse(edit.progressDialog3.isShowing());
        editing.thirdEdit.setText("French for Travellers");
        editing.submitView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.qudseren).performClick();
        waitFor("the course in review", () -> draft.optString("status").equals("REVIEW"));
        // Nobody reviews courses here: the server publishes it, and its writer teaches it.
        server.courseEndpoints.approve(draft.getString("id"));
        // My created courses list it as published, and the emptied review list leaves that list as it was.
        created.getTabHost().setCurrentTab(2);
        MyShengheActivity published = (MyShengheActivity) created.getLocalActivityManager().getActivity("namws");
        waitFor("the published course", () -> published.itemList.size() == 1);
        created.getTabHost().setCurrentTab(1);
        MyShengheActivity inReview = (MyShengheActivity) created.getLocalActivityManager().getActivity("ends");
        waitFor("the empty review list", () -> inReview.recyclerView.getVisibility() == View.GONE);
        assertEquals(1, published.adapter.getItemCount());

        // Rita, another French tutor, teaches it too: her profile's course entry lists it under French.
        String[] rita = newAccount("Rita");
        tutor(rita[2], "5", "6000");
        assertTrue(postAs(rita[2], "/course/courseTeachingApply.json", "courseId", draft.getString("id")).getJSONObject("msg").getBoolean("inserted"));
        openMember(main, rita);
        TeacherHomeActivity ritasPage = next(TeacherHomeActivity.class);
        waitFor("Rita's course", () -> ritasPage.introFragment != null && ritasPage.introFragment.totalCourseSize == 1);
        ritasPage.introFragment.courseEntryLayout.performClick();
        TeachKechengActivity ritasCourses = next(TeachKechengActivity.class);
        waitFor("the French tab", () -> TeachKechengActivity.tabHost.getTabWidget().getTabCount() == 1);
        assertEquals("French(1)", firstTab(ritasCourses, TeachKechengActivity.tabHost));
        TeacherKechengListActivity frenchTab = (TeacherKechengListActivity) ritasCourses.getLocalActivityManager().getCurrentActivity();
        waitFor("the course in it", () -> frenchTab.courseList.size() == 1);
        assertEquals("French for Travellers", frenchTab.courseList.get(0).getString("courseName"));

        // Courses I teach lists it; withdrawing from it there closes it for me.
        mine.findViewById(R.id.CoursesIteach).performClick();
        MyJiaoKCActivity teaching = next(MyJiaoKCActivity.class);
        waitFor("the course I teach", () -> teaching.adapter.items.size() == 1);
        MyCourseAdapter.MyCourseViewHolder taughtRow = (MyCourseAdapter.MyCourseViewHolder) teaching.adapter.createViewHolder(teaching.recyclerView, 0);
        teaching.adapter.bindViewHolder(taughtRow, 0);
        assertEquals("French for Travellers", taughtRow.binding.topText.getText().toString());
        taughtRow.binding.executePendingBindings();
        taughtRow.binding.bottomText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(teaching.getString(R.string.Widddddthdraw)));
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiaos).performClick();
        waitFor("the closed course", () -> !draft.optJSONArray("teachers").toString().contains(quin[2]) && teaching.adapter.items.isEmpty());

        // Closed for him, it is among the courses of his languages that he does not teach.
        mine.findViewById(R.id.abodsdsdsdssdsut).performClick();
        WeiKaitongKCActivity untaught = next(WeiKaitongKCActivity.class);
        waitFor("the French tab", () -> WeiKaitongKCActivity.tabHost.getTabWidget().getTabCount() == 1);
        assertTrue(firstTab(untaught, WeiKaitongKCActivity.tabHost).startsWith("French("));
        WeikaitongListActivity french = (WeikaitongListActivity) untaught.getLocalActivityManager().getCurrentActivity();
        waitFor("the course in it", () -> french.courseList.stream().anyMatch(c -> c.optString("id").equals(draft.optString("id"))));
    }

    /** The label of the first tab as the screen draws it, highlighted as the current one. */
    static String firstTab(Activity screen, TabHost tabs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView label = tabs.getTabWidget().getChildTabViewAt(0).findViewById(R.id.tab_item_text);
        assertEquals(screen.getResources().getColor(R.color.Lightbluedsdsdsd), label.getCurrentTextColor());
        return label.getText().toString();
    }
}
