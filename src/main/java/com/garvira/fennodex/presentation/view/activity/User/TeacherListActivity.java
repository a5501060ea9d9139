/*
 * Shows a paged, filterable list of teachers and sends taps on a teacher to one of four profile
 * screens. loadTeachers sends the page number, page size and the static filter fields to
 * RemoteApi.getTeacherCard. Its onResult turns each returned teacher into a string map in
 * teachers, which BrowseTeacherListAdapter displays. Swipe-refresh, the top button, a
 * "Doubleclick" broadcast and onResume with needReload false all reset pageNo to 1 and reload.
 * Load-more raises pageNo instead. The adapter reports row taps back through handler, whose code
 * 10 carries a row index.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.databinding.ListRefreshBinding;
import app.fennodex.core.AppLog;
import app.user.relation.CancelTeacherDialogListener;
import app.user.relation.TeacherListClickListener;
import app.user.relation.TeacherListPresenter;
import app.feed.ui.BrowseTeacherListAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.ui.callbacks.ApplyTutorVisibleTask;
import app.ui.callbacks.AuditTeacherTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherListActivity extends BaseActivity<TeacherListPresenter, ListRefreshBinding> {

    /**
     * Rows shown by the adapter, one map per teacher, keyed by the JSON field names copied in
     * onResult. A response with pageNo 1 clears it; other pages append.
     */
    public List<HashMap<String, Object>> teachers = new ArrayList<>();
    public BrowseTeacherListAdapter adapter;
    /**
     * Requested page, 1-based. onResult overwrites it with the pageNo the server echoes back.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * onResume reloads only when this is false and then sets it back to true, so code elsewhere
     * must clear it to force a reload on the next resume.
     */
    public static boolean needReload = true;
    /**
     * The static filter fields are shared by every instance and read on each load. filterTag and
     * motherTongueFilter are sent to the server; filterLabel and motherTongueLabel are only
     * display text.
     */
    public static String filterTag = "";
    public static String filterLabel = "";
    public static String motherTongueLabel = "";
    public static String motherTongueFilter = "";
    public static String levelFilter = "";
    public static String extraFilter = "";
    public static String subjectFilter = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new TeacherListPresenter(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_teacher_list);
        getBinding().setListModel(getViewModel());
        // onResult calls adapter, which is only assigned a few lines below, so the result must not
        // be handled before that assignment.
        loadTeachers();

        adapter = new BrowseTeacherListAdapter(teachers, this,handler);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getBinding().recyclerView.notifyMoreFinish(true);
        getBinding().recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener(){
            @Override
            public void onLoadMore() {
                // Optimistically asks for the next page; if the response reports a different
                // pageNo, that value wins.
                pageNo++;
                loadTeachers();
            }});
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadTeachers();
                // Stops the spinner right after the load is started rather than when onResult
                // runs.
                getBinding().swipeRefreshLayout.setRefreshing(false);
            }
        });
        findViewById(R.id.new_dynamic_S_s).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().recyclerView.scrollToPosition(0);
                pageNo = 1;
                loadTeachers();
            }
        });

        findViewById(R.id.teachaer_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the hide-confirmation text from two string resources joined by a blank
                // line.
                String text = getString(R.string.subinformationmitsuccess) + "\n\n" + getString(R.string.submitsuccpersonaless);
                TeacherListPresenter presenter = getViewModel();
                // The dialog is built on the presenter activity's parent, so this screen has to be
                // embedded in a parent activity for the dialog to have a host.
                AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity.getParent(), R.style.newdialgsss), false);
                Window window = dialog.getWindow();
                window.setContentView(R.layout.alertdialog_activity);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);
                ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
                // Both buttons get the presenter and the dialog. Confirm is relabelled "Hideit"
                // and handled by TeacherListClickListener.
                window.findViewById(R.id.quxiaos).setOnClickListener(new CancelTeacherDialogListener(presenter, dialog));
                ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hideit);
                window.findViewById(R.id.queren).setOnClickListener(new TeacherListClickListener(presenter, dialog));
            }
        });

        findViewById(R.id.Applytobeatutor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请成为老师
                new AuditTeacherTask(TeacherListActivity.this).start2();
            }
        });
    }

    /**
     * Each call starts its own BackgroundTask, and nothing here cancels a request that is still
     * running. Overlapping refreshes and load-mores therefore each apply their own result to
     * teachers.
     */
    public final void loadTeachers() {
        BackgroundTask task = new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber sub) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeacherCard(
                        AppHelper.appendIntAndStringReturn(new StringBuilder(),pageNo,  ""),
                        AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""),
                        filterTag,
                        subjectFilter,
                        levelFilter,
                        motherTongueFilter);
                // Emits the response data as a string, or null when the request is not marked
                // successful.
                sub.onNext(result.success ? result.data.toString() : null);

            }

            @Override
            public void onResult(Object result) {
                String json = (String)result;
                try {
                    JSONObject data = new JSONObject(json);
                    // The server's pageNo decides whether the list is replaced or extended. For
                    // example, after a swipe sets pageNo to 1 a response with pageNo 1 clears
                    // teachers first, while a load-more that asked for 2 and gets pageNo 2
                    // appends.
                    pageNo = data.getInt("pageNo");
                    if (pageNo == 1) teachers.clear();
                    adapter.notifyDataSetChanged();
                    JSONArray teacherArray = data.getJSONArray("datas");

                    // getString throws when a key is missing. The catch then ends the loop, and
                    // maps already added from this page stay in teachers.
                    for (int i = 0; i < teacherArray.length(); i++) {
                        JSONObject teacherObj = teacherArray.getJSONObject(i);

                        AppLog.logError("______toStringtoString_____________",teacherObj.toString());
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("sex", teacherObj.getString("sex"));
                        map.put("second",teacherObj.getString("second"));
                        map.put("audio",teacherObj.getString("audio"));
                        map.put("learnLangs", teacherObj.getString("learnLangs"));
                        map.put("nickname", teacherObj.getString("nickname"));
                        // Prefixing an empty string leaves these values unchanged; they are stored
                        // as strings like the rest.
                        map.put("at", "" + teacherObj.getString("at"));
                        map.put("from", "" + teacherObj.getString("from"));
                        map.put("videoImg", teacherObj.getString("videoImg"));
                        map.put("avatar", "" + teacherObj.getString("avatar"));
                        map.put("coord", "" + teacherObj.getString("coord"));
                        map.put("id", "" + teacherObj.getString("id"));
                        map.put("teachLangs", "" + teacherObj.getString("teachLangs"));
                        map.put("nativeLang", "" + teacherObj.getString("nativeLang"));
                        map.put("prices", teacherObj.getString("prices"));
                        map.put("topics", teacherObj.getString("topics"));
                        // Missing teachingState defaults to "1". The tap handler only treats "2"
                        // as a teacher, so such rows open the non-teacher profile screens.
                        if(teacherObj.has("teachingState")){
                            map.put("teachingState", teacherObj.getString("teachingState"));
                        }else{
                            map.put("teachingState","1");
                        }

                        // Missing onlineState is stored as an empty string so the adapter always
                        // finds the key.
                        if(teacherObj.has("onlineState")){
                            map.put("onlineState", teacherObj.getString("onlineState"));
                        }else{
                            map.put("onlineState","");
                        }

                        map.put("video", teacherObj.getString("video"));
                        map.put("coordTime", teacherObj.getString("coordTime"));
                        teachers.add(map);
                    }
                    // Re-attaching the adapter on the first page makes the RecyclerView rebind
                    // from the top after a reload.
                    if (pageNo==1) {
                        getBinding().recyclerView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    getBinding().recyclerView.notifyMoreFinish(true);
                    // An empty list, for example a filter with no matches on page 1, swaps the
                    // list for emptyView.
                    if (teachers.size()==0) {
                        getBinding().emptyView.setVisibility(View.VISIBLE);
                        getBinding().recyclerView.setVisibility(View.GONE);
                    } else {
                        getBinding().emptyView.setVisibility(View.GONE);
                        getBinding().recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Fewer than four teachers reveals referView, whose click is handled by
                    // onReferthem. Nothing in this class hides it again, even when later pages
                    // make the list longer.
                    if (teachers.size()<4) {
                        getBinding().referView.setVisibility(View.VISIBLE);

                    }

                } catch (JSONException e) {
                    // On a parse failure the rows already in teachers are still shown, and the
                    // load-more footer is released so scrolling can trigger another try.
                    adapter.notifyDataSetChanged();
                    getBinding().recyclerView.notifyMoreFinish(true);
                }

            }

            @Override
            public void onFinished(boolean success) {
                // A failed request (null data throws in onResult) ends the load-more here.
                if (!success) {
                    getBinding().recyclerView.notifyMoreFinish(true);
                }
            }
        };
        task.start2();
    }

    /**
     * Opens the filter screen with request code 1; onSelect does the same.
     */
    public void onMore(View v) {
        startActivityForResult(new Intent(this, ScreeningTeacherActivity.class),1);
    }

    /**
     * Receives messages from the adapter, which was given this handler. Message code 98989899
     * carries a string that is passed to playAudioWithFloatWindow.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());

                    break;
                case 10:
                    // msg.obj is an index into teachers, so it must still be valid after any
                    // reload that cleared the list.
                    int num1 = (int) msg.obj;//第几个老师
                    HashMap<String, Object> teacher = teachers.get(num1);
                    String userId = teacher.get("id").toString();
                    // The choice depends on two checks: whether the row is the logged-in member
                    // and whether teachingState is "2". Own row with "2" opens
                    // MyTeacherContextActivity, own row otherwise opens MycontextActivity. Another
                    // member with "2" opens TeacherHomeActivity, otherwise IntroductionActivity.
                    // Every branch passes the id, avatar and nickname.
                    if (userId.equals(Application.instance2.getMemberId())) {
                        if (teacher.get("teachingState").toString().equals("2")){
                            Intent intent = new Intent(TeacherListActivity.this, MyTeacherContextActivity.class);
                            intent.putExtra("id", userId);
                            AppHelper.putMapValueInIntent(teachers.get(num1), "avatar", intent, "avatar");
                            AppHelper.putMapValueInIntent(teachers.get(num1), "nickname", intent, "nickname");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(TeacherListActivity.this, MycontextActivity.class);
                            intent.putExtra("id", userId);
                            AppHelper.putMapValueInIntent(teachers.get(num1), "avatar", intent, "avatar");
                            AppHelper.putMapValueInIntent(teachers.get(num1), "nickname", intent, "nickname");
                            startActivity(intent);
                        }
                    } else {
                        if (teacher.get("teachingState").toString().equals("2")){
                            Intent intent = new Intent(TeacherListActivity.this, TeacherHomeActivity.class);
                            intent.putExtra("id", userId);
                            AppHelper.putMapValueInIntent(teachers.get(num1), "avatar", intent, "avatar");
                            AppHelper.putMapValueInIntent(teachers.get(num1), "nickname", intent, "nickname");
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(TeacherListActivity.this, IntroductionActivity.class);
                            intent.putExtra("id", userId);
                            AppHelper.putMapValueInIntent(teachers.get(num1), "avatar", intent, "avatar");
                            AppHelper.putMapValueInIntent(teachers.get(num1), "nickname", intent, "nickname");
                            startActivity(intent);
                        }
                    }

                    break;
                default:
                    break;
            }
        }

    };
    @Override
    public void onBroadcastReceived(String action, Serializable data) {
        super.onBroadcastReceived(action, data);
        // A "Doubleclick" broadcast acts like the top button: scroll to the top and reload page 1.
        if (action.equals("Doubleclick")) {
            getBinding().recyclerView.scrollToPosition(0);
            pageNo = 1;
            loadTeachers();
            getBinding().swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void onSelect(View v) {
        Intent intent =new Intent(this, ScreeningTeacherActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the invite screen from the referView prompt.
     */
    public void onReferthem(View v) {
        startActivity(new Intent(this,MySharInvitefriendsActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Filter labels are redrawn and page 1 reloaded only when needReload was cleared;
        // otherwise a resume keeps the current list.
        if (!needReload) {
            needReload = true;
            // With filterTag set, the title reads tutors and filterText shows filterLabel. With it
            // empty, the title reads notfiltered and filterText is hidden.
            if (StringUtils.isNotEmpty(filterTag)) {
                getBinding().filterText.setText(filterLabel);
                getBinding().filterText.setVisibility(View.VISIBLE);
                getBinding().filterTitle.setVisibility(View.VISIBLE);
                getBinding().filterTitle.setText(R.string.tutors);
            } else {
                getBinding().filterTitle.setText(R.string.notfiltered);
                getBinding().filterText.setVisibility(View.GONE);
            }

            //父母语言 进行过滤
            if (StringUtils.isNotEmpty(motherTongueFilter)){
                getBinding().motherTongueText.setVisibility(View.VISIBLE);
                TextView tv = getBinding().motherTongueText;
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.Mothertongues)).append(" "),motherTongueLabel,tv);

                if (!StringUtils.isNotEmpty(filterTag)) {
                    getBinding().filterTitle.setVisibility(View.GONE);
                    getBinding().filterText.setVisibility(View.GONE);
                }
            }else {
                getBinding().motherTongueText.setVisibility(View.GONE);
                getBinding().motherTongueText.setText("");
            }

            // Concatenating the two filters is empty only when both are empty. In that case the
            // title is shown again as notfiltered, undoing any earlier hide.
            if (!StringUtils.isNotEmpty(filterTag+motherTongueFilter)) {
                getBinding().filterTitle.setText(R.string.notfiltered);
                getBinding().filterTitle.setVisibility(View.VISIBLE);
            }
            pageNo = 1;
            loadTeachers();
        }
        // Runs on every resume, reload or not, and also counts filterLabel, so the title falls
        // back to notfiltered only when the tag, its label and the mother-tongue filter are all
        // empty.
        if (!StringUtils.isNotEmpty(filterTag + filterLabel+motherTongueFilter)) {
            getBinding().filterTitle.setText(R.string.notfiltered);
        }
        //判断是不是导师身份
        new ApplyTutorVisibleTask(this).start2();
    }
}
