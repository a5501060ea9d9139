/*
 * Course detail screen bound to CourseDetailPresenter through data binding. onCreate builds the
 * presenter, binds the layout to it, reads the course id, clears the static photos list and starts
 * CourseDetailCallback to load the course. The methods that take a View open the teacher list, the
 * course image, the photo pager or translate dialogs, or ask to teach the course. That last path
 * hands handler to the dialog's confirm listener; handler starts TeacherInviteCallback when it
 * gets 99999.
 */
package com.garvira.fennodex.presentation.view.activity.kecheng;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.course.detail.CourseDetailCallback;
import app.course.detail.CourseDetailPresenter;
import app.course.detail.DismissListener;
import app.course.detail.HandlerDismissListener;
import app.course.detail.TeacherInviteCallback;
import app.databinding.InfoBaseBinding;
import app.feed.ui.CourseDetailAdapter;
import app.helper.AppHelper;
import app.home.dynamic.HomePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class KCDetileActivity extends BaseActivity<CourseDetailPresenter, InfoBaseBinding>  {
    /**
     * Static, so it outlives this screen; its size at click time is sent to PhotoActivity as
     * "count".
     */
    public static List<HashMap<String, Object>> photos = new ArrayList<>();
    public CourseDetailAdapter listAdapter;
    public List<JSONObject> items = new ArrayList<>();
    /**
     * Course id from the "id" extra, passed to the teacher list and to the invite request.
     */
    public String courseId = "";
    public void SelcetFnemg(View v) {
        // The presenter's teachers are sent as JSON text; KCTeacherListActivity parses the "list"
        // extra back into a JSONArray.
        startActivity(new Intent(KCDetileActivity.this, KCTeacherListActivity.class).putExtra("list",getViewModel().teachers.toString()).putExtra("id",courseId));
    }
    public void FanyiMidsdsdsdhome(View v){
        // Opens the course image only when the presenter holds a non-empty image URL.
        if (StringUtils.isNotEmpty(getViewModel().courseImage)){
            Intent intent = new Intent(KCDetileActivity.this, ImageActivity.class);
            intent.putExtra("key","2");
            intent.putExtra("url",getViewModel().courseImage);
            startActivity(intent);
        }

    }
    public void FanyiMidsdsdsd(View v){
        // Passes the current text of the bound field to the translate dialog with the flag false.
        showTranslateDialog(false,getBinding().emailText.getText().toString());
    }
    public void FanyiMidsdsdsd1(View v){
        openPhotoPage(1);
    }
    public void FanyiMidsdsdsd2(View v){
        openPhotoPage(2);
    }

    public void FanyiMidsdsdsd3(View v){
        openPhotoPage(3);
    }

    public void FanyiMidsdsdsd4(View v){
        openPhotoPage(4);
    }
    public void Fanyimubiao(View v){
        showTranslateDialog(false,getBinding().languageText.getText().toString());
    }
    public void Fanyirenqun(View v){
        showTranslateDialog(false,getBinding().addressText.getText().toString());
    }
    /**
     * Index and count go as strings, and the "tag" extra names this screen to PhotoActivity.
     */
    public void openPhotoPage(int index){
        Intent intent = new Intent(KCDetileActivity.this, PhotoActivity.class);
        intent.putExtra("tag","KCDetileActivity");
        intent.putExtra("index",index+"");
        intent.putExtra("count",photos.size()+"");
        startActivity(intent);
    }
    public void JiaoKechengsfef(View v){
        // With defaultType "2" a confirm dialog with a custom layout is shown; any other value
        // shows only an info dialog.
        if (HomePresenter.defaultType.equals("2")){
            CourseDetailPresenter presenter = getViewModel();
            String message = getString(R.string.abodsdsdsdsdut);
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.message, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.xiangq_alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Reminder);
            ((TextView) window.findViewById(R.id.alerdialgdsdssdsds_text)).setText(message);
            // Only this button gets handler, the route by which a confirmed request reaches the
            // invite call; quxiao33s just dismisses.
            window.findViewById(R.id.quxiaos).setOnClickListener(new HandlerDismissListener(presenter, handler, dialog));
            window.findViewById(R.id.quxiao33s).setOnClickListener(new DismissListener(presenter, dialog));
        }else {
            showKnowDialog(getString(R.string.about));
        }
    }
    public void AllKechengList(View v){

        startActivity(new Intent(KCDetileActivity.this, CailiaoAllListActivity.class));
    }
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            // 99999 starts the invite request for this screen's course id.
            if (msg.what == 99999){
                new TeacherInviteCallback(getViewModel(), courseId).start2();
            }

        }
    };
    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        // The presenter must exist before the layout is bound so setViewModel receives it.
        viewModel = new CourseDetailPresenter(KCDetileActivity.this);
        binding = android.databinding.DataBindingUtil.setContentView(KCDetileActivity.this, R.layout.activity_kcdetile);
        getBinding().setViewModel(getViewModel());
        courseId = getIntent().getStringExtra("id");

        setTitle(R.string.Coursedetails);


        // The static list is cleared so entries from a previously opened course don't carry over.
        photos.clear();
        listAdapter = new CourseDetailAdapter(KCDetileActivity.this,items);
        listAdapter.notifyDataSetChanged();
        // Starts loading the course detail into the presenter.
        new CourseDetailCallback(getViewModel()).start2();
    }
}
