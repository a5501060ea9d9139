/*
 * Shows a course's details to a teacher through data binding to a TeacherCourseDetailPresenter.
 * onCreate reads the course id and creator member id from the intent. It starts
 * TeacherInfoSubscriber only when a creator id is present, and it always starts
 * TeacherCourseDetailSubscriber. The public methods that take a View handle taps: they open the
 * translate dialog for the intro, goal or audience text, the photo viewer at a given index, the
 * full course image, the creator's timetable, the materials list or the student list.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import app.databinding.CourseDetailBinding;
import app.course.detail.TeacherCourseDetailPresenter;
import app.course.detail.TeacherCourseDetailSubscriber;
import app.course.detail.TeacherInfoSubscriber;
import app.feed.ui.CourseDetailAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherKCdetileActivity extends BaseActivity<TeacherCourseDetailPresenter,CourseDetailBinding> {

    /**
     * This list is handed to the CourseDetailAdapter created in onCreate, which works over the
     * same list instance.
     */
    public List<JSONObject> courseItems = new ArrayList<>();
    public CourseDetailAdapter listAdapter;

    /**
     * Both fields come from intent extras in onCreate and can be null if an extra is absent.
     */
    public String courseId = "";
    public String creatorMemberId = "";

    public TeacherKCdetileActivity() {
        new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
    }

    public void AllKechengList(View v) {
        startActivity(new Intent(this, CailiaoAllListActivity.class));
    }

    public void FanyiMidsdsdsd(View v) {
        // Passes the text currently shown in introText, so the translation covers whatever the
        // binding last displayed.
        showTranslateDialog(false, getBinding().introText.getText().toString());
    }

    public void FanyiMidsdsdsd1(View v) {
        openPhoto(1);
    }

    public void FanyiMidsdsdsd2(View v) {
        openPhoto(2);
    }

    public void FanyiMidsdsdsd3(View v) {
        openPhoto(3);
    }

    public void FanyiMidsdsdsd4(View v) {
        openPhoto(4);
    }

    public void FanyiMidsdsdsdhome(View view) {
        // The image is opened only when the presenter has a non-empty courseImageUrl; otherwise
        // the tap does nothing.
        if (StringUtils.isNotEmpty(getViewModel().courseImageUrl)) {
            Intent intent = new Intent(TeacherKCdetileActivity.this, ImageActivity.class);
            intent.putExtra("key", "2");
            intent.putExtra("url", getViewModel().courseImageUrl);
            startActivity(intent);
        }
    }

    public void Fanyimubiao(View v) {
        showTranslateDialog(false, getBinding().goalText.getText().toString());
    }

    public void Fanyirenqun(View v) {
        showTranslateDialog(false, getBinding().audienceText.getText().toString());
    }

    /**
     * Index and count are passed as strings. The count comes from the static
     * KCDetileActivity.photos list, not from this screen. For example, openPhoto(3) with four
     * photos sends index "3" and count "4".
     */
    public void openPhoto(int currentIndex) {
        Intent intent = new Intent(TeacherKCdetileActivity.this, PhotoActivity.class);
        intent.putExtra("tag", "KCDetileActivity");
        intent.putExtra("index", "" + currentIndex);
        intent.putExtra("count", "" + KCDetileActivity.photos.size());
        startActivity(intent);
    }

    public void OnsenInfoefssf(View v) {
        // Sends the creator id and course id from the intent, plus nickname and avatar from the
        // presenter, which are empty until the teacher info has loaded.
        Intent intent = new Intent(TeacherKCdetileActivity.this, UserTableActivity.class);
        intent.putExtra("mid", creatorMemberId);
        intent.putExtra("nickname", getViewModel().nickname);
        intent.putExtra("avatar", getViewModel().avatar);
        intent.putExtra("kechengid", courseId);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_kcdetile);

        // The presenter must exist before the binding is created, because getViewModel() is passed
        // to setViewModel two lines below.
        viewModel = new TeacherCourseDetailPresenter(this);
        // DataBindingUtil.setContentView inflates the layout again and replaces the plain
        // setContentView above, so the bound hierarchy is what stays on screen.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_teacher_kcdetile);
        getBinding().setViewModel(getViewModel());

        courseId = getIntent().getStringExtra("id");
        creatorMemberId = getIntent().getStringExtra("courseCreatorMemmberId");

        // Teacher info is requested only when a creator id was passed; otherwise only the generic
        // course-details title is set.
        if (StringUtils.isNotEmpty(creatorMemberId)) {
            TeacherCourseDetailPresenter presenter = getViewModel();
            String memberId = creatorMemberId;
            Log.e("_______loadInitData______", "___________1_________");
            new TeacherInfoSubscriber(presenter, memberId).start2();
        } else {
            setTitle(R.string.Coursedetails);
        }
        listAdapter = new CourseDetailAdapter(this, courseItems);
        listAdapter.notifyDataSetChanged();

        // The "in common" text is filled with the fixed value "1", and the list of common users is
        // cleared before the text is set.
        String common = String.format(getString(R.string.Sdsdsdsdsdssincommonwith), "1");
        getBinding().commonUsersLayout.removeAllViews();
        getBinding().commonCountText.setText(common);
        new TeacherCourseDetailSubscriber(getViewModel()).start2();
    }

    public void sdfesfe(View v) {
        // Reuses the incoming intent, so the "id" and "courseCreatorMemmberId" extras carry over
        // to the student list.
        Intent intent = getIntent();
        intent.setClass(this, KCXueshengListActivity.class);
        startActivity(intent);
    }

}
