/*
 * Shows a paged, filterable list of user cards fetched from the /member/card3.json endpoint, opens
 * a profile when a card is tapped, and offers prompts that send the user to edit parts of their
 * own profile. The filter values live in static fields, so other screens can set them and then
 * clear filterChanged or filterReset; onResume checks those flags, updates the filter chips and
 * reloads from page 1. loadUsers runs the request in a BackgroundTask, and its onResult clears the
 * shared users list for page 1, appends the parsed maps and refreshes the adapter that holds that
 * same list. Load-more raises pageNo before calling loadUsers, and a request that returns no data
 * lowers it again. The adapter is built with the handler field, whose message codes open screens,
 * play audio or open a profile.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditNameActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import android.databinding.DataBindingUtil;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.UserApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.databinding.ProfileInfoBinding;
import app.home.UserListLoader;
import app.home.MatchPresenter;
import app.home.AreaSaver;
import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.LanguageDialogLoader;
import app.ui.callbacks.DismissHomeDialogListener;
import app.ui.callbacks.ShowKnowDialogListener;
import app.feed.ui.UserListAdapter;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserHomeActivity extends BaseActivity<MatchPresenter, ProfileInfoBinding> {



    //筛选条件
    public static String distanceSort = "";
    /**
     * Display texts of the chosen filters, which onResume shows in the chips. Like every static
     * here they last for the whole process and are shared by every instance of this screen.
     */
    public static String learnFilter = "";
    public static String teachFilter = "";
    public static String nativeFilter = "";
    public static String fromFilter = "";
    public static String homeFilter = "";

    /**
     * Ids that loadUsers sends as request parameters, each only when non-empty; keyword is sent
     * under the name "key".
     */
    public static String learnId = "";
    public static String teachId = "";
    public static String nativeId = "";
    public static String fromId = "";
    public static String atId = "";
    public static String keyword = "";
    public static String spareFilter = "";
    public static String atFilter = "";
    public static String tagId = "";
    public static String tagName = "";
    /**
     * False marks a pending change. onResume then rebuilds the chips, reloads page 1 and sets the
     * flag back to true, so each change is applied once.
     */
    public static boolean filterChanged = true;
    /**
     * False makes onResume clear the learn, teach, native, from and home filters, their ids, atId
     * and keyword, then reload page 1 and set the flag back to true. distanceSort, atFilter, tagId
     * and tagName are not cleared.
     */
    public static boolean filterReset = true;

    /**
     * One-based page of the last request. onResult overwrites it with the pageNo the server echoes
     * back. pageSize is sent with every request as 10 rows per page.
     */
    public int pageNo = 1;
    public int pageSize = 10;
    /**
     * Each map is one user card built in onResult. The adapter reads this same list, and handler
     * code 10 looks entries up in it by position.
     */
    public List<HashMap<String, Object>> users = new ArrayList<>();
    public UserListAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, stored by the scroll listener each time the first row is not
     * resting exactly at the top.
     */
    public int lastVisiblePosition;
    /**
     * Latest dialog opened from nameText. showTipDialog dismisses it before showing its own, and
     * the type 3 hometown link dismisses it too.
     */
    public AlertDialog dialog;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before the binding is set up, because setViewModel passes it
        // to the layout on the next lines.
        viewModel = new MatchPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_home);
        getBinding().setViewModel(getViewModel());

        // The adapter holds this same list object, so later changes to users must be followed by
        // notifyDataSetChanged to show.
        adapter = new UserListAdapter(users, UserHomeActivity.this, handler);
        // Kept in a field because the scroll listener reads the first and last visible positions
        // from it.
        layoutManager = new LinearLayoutManager(this);
        getBinding().recyclerList.setLayoutManager(layoutManager);
        getBinding().recyclerList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        getBinding().recyclerList.notifyMoreFinish(true);
        getBinding().recyclerList.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request. A failed request lowers it again.
                pageNo++;
                loadUsers();
            }
        });
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 but loads through UserListLoader, like the
                // first load in onCreate, not through loadUsers. The spinner is stopped at once
                // rather than when the result arrives.
                pageNo = 1;
                MatchPresenter presenter = getViewModel();
                if (presenter == null) {
                    throw new NullPointerException();
                }
                new UserListLoader(presenter).start2();
                getBinding().refreshLayout.setRefreshing(false);
            }
        });
        getBinding().recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int firstVisible;
            public int lastVisible;
            public int visibleCount;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) getBinding().recyclerList.getLayoutManager();
                int firstPosition = layoutManager1.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager1.findViewByPosition(firstPosition);
                // When the first visible child's top edge is exactly at 0, nothing below runs, so
                // nameText, the footer and lastVisiblePosition keep their state.
                if (firstVisiableChildView.getTop() != 0) {
                    // A negative dy means the content moved back toward the start, and nameText
                    // then grows from scale 0 to 1 around its centre in 100 ms. Any other dy, zero
                    // included, shrinks it away in the same way. The visibility checks stop the
                    // animation from restarting on every scroll event.
                    if (dy < 0) {
                        if (getBinding().nameText.getVisibility() == View.GONE) {
                            ScaleAnimation va = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            va.setDuration(100);
                            getBinding().nameText.startAnimation(va);
                            getBinding().nameText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getBinding().nameText.getVisibility() == View.VISIBLE) {
                            ScaleAnimation va = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            va.setDuration(100);
                            getBinding().nameText.startAnimation(va);
                            getBinding().nameText.setVisibility(View.GONE);
                        }
                    }
                    firstVisible = UserHomeActivity.this.layoutManager.findFirstVisibleItemPosition();
                    lastVisible = UserHomeActivity.this.layoutManager.findLastVisibleItemPosition();
                    visibleCount = lastVisible - firstVisible;

                    // With a narrow visible range (for example first 0 and last 3, a difference of
                    // 3), the footer depends on the shousdftiaojian layout in the top child. It is
                    // hidden if any part of that layout can be seen and shown if not. Wider ranges
                    // always show the footer.
                    if (lastVisible - firstVisible <= 3) {
                        LinearLayout layout = (LinearLayout) recyclerView.getChildAt(0).findViewById(R.id.shousdftiaojian);
                        if (layout != null) {
                            Rect rect = new Rect();
                            boolean localVisibleRect = layout.getLocalVisibleRect(rect);
                            if (localVisibleRect) {
                                getBinding().footerLayout.setVisibility(View.GONE);
                            } else {
                                getBinding().footerLayout.setVisibility(View.VISIBLE);
                            }
                            AppLog.logError("_______autoPlayVideo________", rect.top + "_______" + rect.bottom + "_________________ ________" + localVisibleRect + "_____" + lastVisible + "__");
                        }
                    } else {
                        getBinding().footerLayout.setVisibility(View.VISIBLE);
                    }
                    lastVisiblePosition = lastVisible;
                }

            }
        });
        // The first load goes through UserListLoader on the presenter rather than loadUsers. A
        // missing presenter ends onCreate with a NullPointerException.
        MatchPresenter presenter = getViewModel();
        if (presenter == null) {
            throw new NullPointerException();
        }
        new UserListLoader(presenter).start2();


        getBinding().nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = getString(R.string.InforDSddsdddompleted);
                String showTitile = getString(R.string.Reminder);
                // The dialog is built on getParent() and kept in the dialog field so showTipDialog
                // can close it. Touches outside it do not close it.
                dialog = new AlertDialog.Builder(getParent(), R.style.newdialgsss).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_know_select_activity);
                TextView tv = window.findViewById(R.id.dialogknow_context);
                tv.setText(msg);
                // An empty title is hidden with INVISIBLE, which keeps its space in the layout,
                // rather than GONE.
                if (StringUtils.isNotEmpty(showTitile)) {
                    ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(showTitile);
                    ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
                } else ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);

                // Both buttons get listeners built with this activity; the confirm listener also
                // receives the window so it can work on the dialog's views.
                window.findViewById(R.id.cancel).setOnClickListener(new DismissHomeDialogListener(UserHomeActivity.this));
                window.findViewById(R.id.queren).setOnClickListener(new ShowKnowDialogListener(UserHomeActivity.this, window));
            }
        });


    }




    @Override
    public void onPause() {
        super.onPause();
        // The adapter's dataHelper is stopped only once it reports prepared, so pausing before it
        // is ready skips the stop call.
        if (adapter.dataHelper.prepared) {
            adapter.dataHelper.stop();
        }
        // Ends the analytics page and session that onResume starts. The page name must match the
        // one given to onPageStart so the two calls pair up.
        MobclickAgent.onPageEnd("UserHomeActivity"); // 友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserHomeActivity"); // 友盟统计
        MobclickAgent.onResume(this);

        // Runs once per pending filter change. All nine chips are hidden first, then each
        // non-empty filter shows its own chip, and the presenter's page is set to -1 before the
        // reload.
        if (!filterChanged) {
            getViewModel().page = -1;
            getBinding().heightText.setVisibility(View.GONE);
            getBinding().goalText.setVisibility(View.GONE);
            getBinding().interestText.setVisibility(View.GONE);
            getBinding().languageText.setVisibility(View.GONE);
            getBinding().schoolText.setVisibility(View.GONE);
            getBinding().jobText.setVisibility(View.GONE);
            getBinding().cityText.setVisibility(View.GONE);
            getBinding().ageText.setVisibility(View.GONE);
            getBinding().weightText.setVisibility(View.GONE);
            // The joined length is at least 1 exactly when one of the nine strings is non-empty.
            // For example, only keyword "tea" gives length 3, so only interestText is shown. When
            // all are empty, ageText alone shows the not-filtered text.
            if ((distanceSort + learnFilter + teachFilter + nativeFilter + fromFilter + homeFilter + keyword + atFilter + tagName).length() >= 1) {
                if (StringUtils.isNotEmpty(distanceSort)) {
                    // Any value other than "near" is labelled farthest first.
                    if (distanceSort.equals("near")) {
                        getBinding().weightText.setText(getString(R.string.NearestFirst));
                    } else
                        getBinding().weightText.setText(getString(R.string.FarthestFirst));
                    getBinding().weightText.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isNotEmpty(learnFilter)) {
                    getBinding().ageText.setText(getString(R.string.learns) + " " + learnFilter);
                    getBinding().ageText.setVisibility(View.VISIBLE);
                } else getBinding().ageText.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(teachFilter)) {
                    getBinding().cityText.setText(getString(R.string.tutors) + " " + teachFilter);
                    getBinding().cityText.setVisibility(View.VISIBLE);
                } else getBinding().cityText.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(nativeFilter)) {
                    getBinding().jobText.setText(getString(R.string.Mothertongues) + " " + nativeFilter);
                    getBinding().jobText.setVisibility(View.VISIBLE);
                } else getBinding().jobText.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(fromFilter)) {
                    getBinding().schoolText.setText(getString(R.string.from) + " " + fromFilter);
                    getBinding().schoolText.setVisibility(View.VISIBLE);
                } else getBinding().schoolText.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(homeFilter)) {
                    getBinding().languageText.setText(getString(R.string.formhome) + " " + homeFilter);
                    getBinding().languageText.setVisibility(View.VISIBLE);
                } else getBinding().languageText.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(keyword)) {
                    getBinding().interestText.setText(keyword);
                    getBinding().interestText.setVisibility(View.VISIBLE);
                } else getBinding().interestText.setVisibility(View.GONE);

                if (StringUtils.isNotEmpty(atFilter)) {
                    getBinding().goalText.setText(atFilter);
                    getBinding().goalText.setVisibility(View.VISIBLE);
                } else getBinding().goalText.setVisibility(View.GONE);
                // This chip is shown when tagId is non-empty but displays tagName, while the
                // length check above counts tagName.
                if (StringUtils.isNotEmpty(tagId)) {
                    getBinding().heightText.setText(tagName);
                    getBinding().heightText.setVisibility(View.VISIBLE);
                } else getBinding().heightText.setVisibility(View.GONE);
                // The footer is hidden whenever at least one filter is active.
                getBinding().footerLayout.setVisibility(View.GONE);
            } else {
                getBinding().ageText.setVisibility(View.VISIBLE);
                getBinding().ageText.setText(R.string.notfiltered);
                getBinding().interestText.setVisibility(View.GONE);
                getBinding().goalText.setVisibility(View.GONE);
                getBinding().heightText.setVisibility(View.GONE);
                getBinding().languageText.setVisibility(View.GONE);
                getBinding().schoolText.setVisibility(View.GONE);
                getBinding().jobText.setVisibility(View.GONE);
                getBinding().cityText.setVisibility(View.GONE);
            }
            // Reloads from the first page and then marks the change as applied.
            pageNo = 1;
            loadUsers();
            filterChanged = true;
        }
        // Checked after the filterChanged block, so when both flags are false, both blocks run and
        // each one calls loadUsers.
        if (!filterReset) {
            learnFilter = "";
            teachFilter = "";
            nativeFilter = "";
            fromFilter = "";
            homeFilter = "";

            learnId = "";
            teachId = "";
            nativeId = "";
            fromId = "";
            atId = "";
            keyword = "";
            filterReset = true;
            // Only the not-filtered chip is reset here. weightText and heightText keep whatever
            // state they had.
            getBinding().ageText.setVisibility(View.VISIBLE);
            getBinding().ageText.setText(R.string.notfiltered);
            getBinding().goalText.setVisibility(View.GONE);
            getBinding().interestText.setVisibility(View.GONE);
            getBinding().languageText.setVisibility(View.GONE);
            getBinding().schoolText.setVisibility(View.GONE);
            getBinding().jobText.setVisibility(View.GONE);
            getBinding().cityText.setVisibility(View.GONE);
            pageNo = 1;
            loadUsers();
        }
    }


    /**
     * Both onSelect and onMore open ScreeningActivity; onMore starts it for a result with request
     * code 1.
     */
    public void onSelect(View v) {
        Intent intent = new Intent(UserHomeActivity.this, ScreeningActivity.class);
        startActivity(intent);
    }

    public void onMore(View view) {
        Intent intent = new Intent(UserHomeActivity.this, ScreeningActivity.class);
        startActivityForResult(intent,1);
    }

    public void onReferthem(View view) {
        Intent intent = new Intent(UserHomeActivity.this, MySharInvitefriendsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBroadcastReceived(String action, Serializable extra) {
        super.onBroadcastReceived(action, extra);
        // The "Doubleclick" broadcast hides the footer, jumps to the top and reloads page 1
        // through loadUsers. Any other action is handled by the base class only.
        if (action.equals("Doubleclick")) {
            getBinding().footerLayout.setVisibility(View.GONE);
            getBinding().recyclerList.scrollToPosition(0);
            pageNo = 1;
            loadUsers();
            getBinding().refreshLayout.setRefreshing(false);
        }
    }


    /**
     * Code 2345 opens ScreeningActivity, 98989899 passes msg.obj as a string to
     * playAudioWithFloatWindow, and 10 opens a profile. Other codes are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2345:
                    Intent intent = new Intent(UserHomeActivity.this, ScreeningActivity.class);
                    startActivity(intent);
                    break;
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                case 10:
                    // msg.obj must be an Integer position into users. The entry's id decides the
                    // target: the signed-in user's own id opens MycontextActivity, and any other
                    // id opens IntroductionActivity, which also gets avatar and nickname from the
                    // map.
                    int position = (int) msg.obj;
                    String idid = users.get(position).get("id").toString();
                    Log.e("_________idididid____", users.get(position).toString());
                    if (idid.equals(Application.currentUser.getId())) {
                        Intent intent1 = new Intent(UserHomeActivity.this, MycontextActivity.class);
                        intent1.putExtra("id", idid);
                        startActivity(intent1);
                    } else {
                        Intent intent2 = new Intent(UserHomeActivity.this, IntroductionActivity.class);
                        intent2.putExtra("id", idid);
                        AppHelper.putMapValueInIntent(users.get(position), "avatar", intent2, "avatar");
                        AppHelper.putMapValueInIntent(users.get(position), "nickname", intent2, "nickname");
                        startActivity(intent2);
                    }
                    break;
            }
        }
    };

    /**
     * 背景请求
     */
    public void loadUsers() {
        // Fetches the page numbered by pageNo with the current filters. runInBackground hands the
        // raw data string to the subscriber, and onResult parses it and updates the list and
        // views.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String data = null;
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // Inside runInBackground the local pageNo string shadows the field, which is why
                // the field is read through UserHomeActivity.this.
                String pageNo = AppHelper.appendIntAndStringReturn(new StringBuilder(), UserHomeActivity.this.pageNo, "");
                String pageSize = AppHelper.appendIntAndStringReturn(new StringBuilder(), UserHomeActivity.this.pageSize, "");
                // The static filters are copied once here, so changes made to them after this
                // point do not affect this request.
                String _learnId = learnId;
                String _teachId = teachId;
                String _nativeId = nativeId;
                String _fromId = fromId;
                String _atId = atId;
                String _keyword = keyword;
                String _distanceSort = distanceSort;
                String _tagId = tagId;
                // remoteApi is only checked for null; the request itself goes through the UserApi
                // instance from ApiManager.
                if (remoteApi == null) {
                    throw new NullPointerException();
                }
                HttpApi httpApi = ApiManager.getInstance().create(UserApi.class);
                if (httpApi == null) {
                    throw new NullPointerException();
                }
                // tagId is always sent, even when empty, while the other filters are added only
                // when non-empty. The second tagId put below writes the same value again.
                HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
                map.put("tagId", _tagId);
                if (StringUtils.isNotEmpty(_learnId)) {
                    map.put("learnId", _learnId);
                }
                if (StringUtils.isNotEmpty(_teachId)) {
                    map.put("teachId", _teachId);
                }
                if (StringUtils.isNotEmpty(_nativeId)) {
                    map.put("nativeId", _nativeId);
                }
                if (StringUtils.isNotEmpty(_fromId)) {
                    map.put("fromId", _fromId);
                }
                if (StringUtils.isNotEmpty(_atId)) {
                    map.put("atId", _atId);
                }
                if (StringUtils.isNotEmpty(_keyword)) {
                    map.put("key", _keyword);
                }
                if (StringUtils.isNotEmpty(_distanceSort)) {
                    map.put("distanceSort", _distanceSort);
                }
                if (StringUtils.isNotEmpty(_tagId)) {
                    map.put("tagId", _tagId);
                }
                HttpResult result = httpApi.request("/member/card3.json", map);

                // On failure data stays null. onResult then cannot parse it, the exception is
                // caught there, and the page number is lowered again.
                if (result.success) {
                    data = result.data.toString();
                }

                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object param) {
                // In onResult, pageNo refers to the activity field again, not the local string
                // from runInBackground.
                String result = (String) param;
                try {
                    JSONObject object = new JSONObject(result);
                    // The page number echoed by the server replaces the local one. Page 1 means a
                    // fresh list, so the old cards are dropped and the adapter is told at once,
                    // before new rows are added. Any other page, such as 2 after a load-more,
                    // appends to the existing cards.
                    pageNo = object.getInt("pageNo");
                    if (pageNo == 1) users.clear();
                    adapter.notifyDataSetChanged();
                    JSONArray jsonArray = object.getJSONArray("datas");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every listed field except onlineState is required. A missing one throws
                        // JSONException partway through the loop. Entries added before it stay in
                        // the list, and the catch below shows them and ends the load-more.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Log.e("____jsonjsonjson____", jsonObject.toString());
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("sex", jsonObject.getString("sex"));
                        map.put("second", jsonObject.getString("second"));
                        map.put("audio", jsonObject.getString("audio"));
                        map.put("learnLangs", jsonObject.getString("learnLangs"));
                        map.put("nickname", jsonObject.getString("nickname"));
                        map.put("at", jsonObject.getString("at"));
                        if (jsonObject.has("onlineState"))
                            map.put("onlineState", jsonObject.getString("onlineState"));
                        else
                            map.put("onlineState", "");
                        map.put("topics", jsonObject.getString("topics"));
                        map.put("videoImg", jsonObject.getString("videoImg"));
                        map.put("teachLangs", jsonObject.getString("teachLangs"));
                        map.put("from", jsonObject.getString("from"));
                        map.put("avatar", jsonObject.getString("avatar"));
                        map.put("coord", jsonObject.getString("coord"));
                        map.put("liked", jsonObject.getBoolean("liked"));
                        map.put("id", jsonObject.getString("id"));
                        map.put("nativeLang", jsonObject.getString("nativeLang"));
                        map.put("coordTime", jsonObject.getString("coordTime"));
                        map.put("video", jsonObject.getString("video"));
                        // avgStar is read from the nested cooperationAppointmentHistory object,
                        // which must be present for the entry to be added.
                        map.put("avgStar", jsonObject.getJSONObject("cooperationAppointmentHistory").getString("avgStar"));
                        users.add(map);
                    }
                    // On page 1 the same adapter is attached again, so the RecyclerView rebuilds
                    // its rows from the start of the new list.
                    if (pageNo == 1)
                        getBinding().recyclerList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // notifyMoreFinish(true) is called both here and in the catch, so every
                    // request ends the load-more state the same way.
                    getBinding().recyclerList.notifyMoreFinish(true);
                    // An empty list swaps the RecyclerView for infoLayout and also shows the
                    // footer.
                    if (users.size() == 0) {
                        getBinding().infoLayout.setVisibility(View.VISIBLE);
                        getBinding().recyclerList.setVisibility(View.GONE);
                    } else {
                        getBinding().infoLayout.setVisibility(View.GONE);
                        getBinding().recyclerList.setVisibility(View.VISIBLE);
                    }
                    if (users.size() == 0) getBinding().footerLayout.setVisibility(View.VISIBLE);

                } catch (JSONException | NullPointerException e) {
                    AppLog.logError("loadUsers", String.valueOf(e));
                    // Only a null result on a later page is undone. For example, after load-more
                    // raises pageNo to 3, a failed request yields null and pageNo returns to 2, so
                    // the next load-more asks for page 3 again. A non-null reply that fails to
                    // parse keeps the raised number.
                    if (result == null && pageNo > 1) pageNo--;
                    adapter.notifyDataSetChanged();
                    getBinding().recyclerList.notifyMoreFinish(true);
                }

            }
        }.start2();
    }




    public void showTipDialog(String msg, String showTitile, final String type) {
        // The nameText dialog, if one exists, is closed before this prompt is built.
        if (null != dialog) dialog.dismiss();
        final AlertDialog showKnowDialog = AppHelper.showDialog(new AlertDialog.Builder(getParent(), R.style.newdialgsss), false);
        final Window window = showKnowDialog.getWindow();
        window.setContentView(R.layout.dialog_know_select_activity);
        TextView tv = window.findViewById(R.id.dialogknow_context);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        if (StringUtils.isNotEmpty(showTitile)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(showTitile);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
        }
        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKnowDialog.dismiss();
            }
        });
        // type picks both the confirm text and the confirm action: "1" opens
        // LearninglanguageActivity, "2" HobbyActivity, "3" saves a hometown, and "4" opens
        // EditNameActivity. Any other value keeps the default text, and confirm then only closes
        // the dialog.
        if (type.equals("1"))
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.add);
        else if (type.equals("2"))
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.add);
        else if (type.equals("3")) {
            // For type 3 the asdfesfserserf view is shown, and its click starts
            // LanguageDialogLoader with the formhome text. The loader gets a RequestParams whose
            // reset writes the ContactEntry's name into sdfawersdfdsfdsf and stores its userId as
            // that view's tag under R.string.about, where confirm later reads it.
            AppHelper.setWindowChildVisibility(window, R.id.asdfesfserserf, View.VISIBLE, R.id.asdfesfserserf)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            String tip = getString(R.string.formhome);
                            RequestParams params = new RequestParams() {
                                @Override
                                public void reset() {
                                    final ContactEntry element = (ContactEntry) this.params.get("data");
                                    ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).setText(element.name);
                                    ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).setTag(R.string.about, element.userId);
                                }
                            };
                            stopBackgroundServices();
                            new LanguageDialogLoader(UserHomeActivity.this, tip, true, params).start2();
                        }
                    });
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.confirm);
        } else if (type.equals("4")) {
            ((TextView) window.findViewById(R.id.queren))
                    .setText(R.string.updafdffdfte);
        }
        // Confirm always closes the dialog first and then runs the action chosen by type.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKnowDialog.dismiss();
                if (type.equals("1")) {//学习的语言
                    Intent intent = new Intent(UserHomeActivity.this, LearninglanguageActivity.class);
                    startActivity(intent);
                } else if (type.equals("2")) {//兴趣爱好
                    Intent intent = new Intent(UserHomeActivity.this, HobbyActivity.class);
                    startActivity(intent);
                } else if (type.equals("3")) {//家乡
                    // The tag is filled only after a pick has been made in the hometown picker.
                    // Without a pick, confirm saves nothing.
                    Object tag = ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).getTag(R.string.about);
                    if (tag == null) return;
                    String userId = tag.toString();
                    MatchPresenter presenter = getViewModel();
                    if (presenter == null) {
                        throw new NullPointerException();
                    }
                    // Saves the picked userId through the presenter with AreaSaver.
                    new AreaSaver(presenter, userId).start2();
                } else if (type.equals("4")) {//名字
                    Intent intent = new Intent(UserHomeActivity.this, EditNameActivity.class);
                    startActivity(intent);
                }

            }
        });
    }
}
