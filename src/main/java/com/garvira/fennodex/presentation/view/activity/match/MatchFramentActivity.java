/*
 * Shows read-aloud contest cards in two tabs, in progress and closed, over one shared
 * LoadMoreRecyclerView. Each tab has its own adapter, item list and page counter. The flag
 * showInProgress sends load-more, refresh, resume and filter reloads to either loadInProgressData
 * or loadClosedData. Each loader fetches a page in a BackgroundTask, appends the returned JSON
 * items, and clears the list when the server reports page 1. The filter lives in the static
 * learningIds and learningNames, which both loaders send; handler messages change it, and onResume
 * applies it when refreshOnResume is set. A popup menu opens related screens.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.MyDrameViaActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.feed.MatchLikeTask;
import app.feed.ui.MatchCardAdapter;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchFramentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * filterText shows the active filter label; emptyView is shared by both tabs and is toggled
     * after each load from the size of the list just loaded.
     */
    public TextView filterText, inProgressTab, closedTab, emptyView;
    /**
     * One adapter per tab, and only one is attached to recyclerView at a time; it is swapped by a
     * tab click and by page-1 responses.
     */
    public MatchCardAdapter inProgressAdapter, closedAdapter;

    public LoadMoreRecyclerView recyclerView;

    /**
     * These lists are handed to the adapters once and are only cleared or appended to, never
     * replaced.
     */
    public List<JSONObject> inProgressItems = new ArrayList<>(), closedItems = new ArrayList<>();
    /**
     * page and pageSize belong to the in-progress tab, page2 and pageSize2 to the closed tab;
     * after every parsed response the matching counter is overwritten with the server's pageNo.
     */
    public int page = 1, pageSize = 10;
    public int page2 = 1, pageSize2 = 10;

    /**
     * Selected tab, true for in progress; load-more, refresh, onResume and the filter messages
     * read it to pick a loader.
     */
    public boolean showInProgress = true;
    public FloatingActionButton fab;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View inProgressIndicator, closedIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_frament);
        setTitle(R.string.ReadAloudContest);
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.more_whit);
        // The title-bar image opens the same menu popup as the floating button.
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuPopup(view);
            }
        });

        inProgressTab = findViewById(R.id.Inprogress);
        closedTab = findViewById(R.id.Closed);
        emptyView = findViewById(R.id.Nopostsmatchthesearchyet);
        filterText = findViewById(R.id.teacher_type);

        fab = findViewById(R.id.new_dynamic_S);
        fab.setOnClickListener(this);
        inProgressTab.setOnClickListener(this);
        closedTab.setOnClickListener(this);


        inProgressAdapter = new MatchCardAdapter(this, inProgressItems);
        inProgressIndicator = findViewById(R.id.matic_view1);
        closedIndicator = findViewById(R.id.matic_view2);
        closedAdapter = new MatchCardAdapter(this, closedItems);
        recyclerView = findViewById(R.id.recycler_v);
        swipeRefreshLayout = findViewById(R.id.swiprefresh_layout);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(inProgressAdapter);
        // Both adapters post card actions to this activity's handler, so both tabs share one set
        // of message codes.
        inProgressAdapter.handler = handler;
        closedAdapter.handler = handler;
        closedAdapter.pendingRefresh = true;
        inProgressAdapter.notifyDataSetChanged();
        recyclerView.setLoadMoreEnabled(true);

        // Tapping the filter header starts QueryConditionsActivity with request code 89, passing
        // the current names and ids as extras.
        findViewById(R.id.user_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MatchFramentActivity.this, QueryConditionsActivity.class);
                intent.putExtra("type", "MatchListActivity");
                intent.putExtra("learning", learningNames);
                intent.putExtra("learning_id", learningIds);
                startActivityForResult(intent, 89);
            }
        });
        // Load-more increments the visible tab's counter before loading, and the response's pageNo
        // then replaces it: for example, page 2 becomes 3, and a reply with pageNo 3 has its datas
        // appended.
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                if (showInProgress) {
                    page++;
                    loadInProgressData();
                } else {
                    page2++;
                    loadClosedData();
                }
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // Refresh resets the visible tab to page 1, so the response clears that tab's list. The
        // spinner is hidden right after the request starts, not when it returns.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (showInProgress) {
                    page = 1;
                    loadInProgressData();
                } else {
                    page2 = 1;
                    loadClosedData();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The first load is for the in-progress tab, matching the adapter attached above.
        loadInProgressData();
    }

    @Override
    public void onClick(View view) {
        // Tab clicks recolour the tab text and underline, reset that tab's counter and reload. The
        // closed tab attaches closedAdapter at once; the in-progress adapter is attached again
        // only when the page-1 response reattaches it.
        switch (view.getId()) {
            case R.id.new_dynamic_S:
                showMenuPopup(view);
                break;
            case R.id.Inprogress:
                showInProgress = true;
                inProgressTab.setTextColor(getResources().getColor(R.color.startblue_bg));
                closedTab.setTextColor(getResources().getColor(R.color.text_color));
                inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                closedIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                page = 1;
                loadInProgressData();
                break;
            case R.id.Closed:
                showInProgress = false;
                inProgressTab.setTextColor(getResources().getColor(R.color.text_color));
                closedTab.setTextColor(getResources().getColor(R.color.startblue_bg));
                inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.white));
                closedIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
                page2 = 1;
                loadClosedData();
                recyclerView.setAdapter(closedAdapter);
                break;
        }
    }

    public void loadClosedData() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Runs in the background task: sends page2 and pageSize2, formatted through
                // AppHelper, with the filter ids. It passes the response data as a string to
                // onResult, or null when success is false.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getClosedContestCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), page2, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize2, ""), learningIds);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object carry) {
                String result = (String) carry;
                try {

                    // The response's pageNo is stored in page2 and decides whether this is a first
                    // page. On page 1 the list is cleared and the adapter is re-attached.
                    JSONObject data = new JSONObject(result);
                    page2 = data.getInt("pageNo");
                    if (page2 == 1) {
                        closedItems.clear();
                        recyclerView.setAdapter(closedAdapter);
                    }
                    closedAdapter.notifyDataSetChanged();
                    // Each object in datas is appended, so later pages extend the list: ten items
                    // from page 1 plus ten from page 2 give twenty.
                    JSONArray items = data.getJSONArray("datas");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject astroProfile = items.getJSONObject(i);
                        closedItems.add(astroProfile);
                    }

                    // The empty view reflects the whole accumulated list, not this page, so an
                    // empty later page keeps the list visible.
                    if (closedItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Load-more is switched on again after every successful parse.
                    recyclerView.setLoadMoreEnabled(true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The raw response is logged whether or not JSON parsing threw.
                AppHelper.logErrorMessage("_______", result, "__________onNext____");

            }
        }.start2();
    }

    /**
     * Same flow as loadClosedData for the in-progress tab, using page, pageSize, inProgressItems
     * and getUnclosedContestCard.
     */
    public void loadInProgressData() {

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {


                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUnclosedContestCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, ""), learningIds);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object carry) {
                String result = (String) carry;
                try {

                    JSONObject data = new JSONObject(result);
                    // The server's pageNo overrides the local counter. A value of 1 clears
                    // inProgressItems and reattaches inProgressAdapter, which is how a switch back
                    // to this tab restores its adapter.
                    page = data.getInt("pageNo");
                    if (page == 1) {
                        inProgressItems.clear();
                        recyclerView.setAdapter(inProgressAdapter);
                    }
                    inProgressAdapter.notifyDataSetChanged();
                    JSONArray items = data.getJSONArray("datas");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject astroProfile = items.getJSONObject(i);
                        inProgressItems.add(astroProfile);
                    }

                    if (inProgressItems.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setLoadMoreEnabled(true);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppHelper.logErrorMessage("_______", result, "__________onNext____");
            }
        }.start2();
    }

    /**
     * Static, so these outlive any one instance. refreshOnResume asks for one reload on the next
     * onResume, and learningIds, null until a filter is set, is sent with both requests.
     */
    public static boolean refreshOnResume;
    public static String learningIds, learningNames;
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set yields a single reload. The
        // label is rebuilt from the static filter, falling back to the no-limit text when the ids
        // are empty.
        if (refreshOnResume) {
            refreshOnResume = false;
            if (StringUtils.isNotEmpty(learningIds)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："), learningNames, filterText);
            } else {
                filterText.setText(getString(R.string.nolimit));
            }
            if(showInProgress) {
                page = 1;
                loadInProgressData();
            }else {
                page2 = 1;
                loadClosedData();
            }
        }
    }

    /**
     * Receives card actions from both adapters as well as filter messages. 98989899 plays audio,
     * 6546 and 65463 start MatchLikeTask with true or false, 324324 opens the translate dialog,
     * 21234 applies a filter and 56534 clears it. Every case except 56534 reads msg.obj through
     * toString.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                case 6546:
                    new MatchLikeTask(MatchFramentActivity.this,true,msg.obj.toString()).start2();
                    break;
                case 65463:
                    new MatchLikeTask(MatchFramentActivity.this,false,msg.obj.toString()).start2();
                    break;

                case 324324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 21234:
                    // 21234 expects msg.obj to be JSON holding ids and names. The label changes
                    // only when names is non-empty, and the current tab is reloaded from its first
                    // page even when parsing fails.
                    page = 1;
                    try {
                        JSONObject data = new JSONObject(msg.obj.toString());
                        learningIds = data.getString("ids");
                        learningNames = data.getString("names");
                        if (StringUtils.isNotEmpty(learningNames)) {
                            filterText.setText(getString(R.string.practise) + "：" + learningNames);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(showInProgress) {
                        page = 1;
                        loadInProgressData();
                    }else {
                        page2 = 1;
                        loadClosedData();
                    }
                    break;
                case 56534:
                    // Clearing sets both filter fields to empty strings rather than null, then
                    // reloads the current tab from its first page.
                    filterText.setText(R.string.notfiltered);
                    page = 1;
                    learningIds = "";
                    learningNames = "";
                    if(showInProgress) {
                        page = 1;
                        loadInProgressData();
                    }else {
                        page2 = 1;
                        loadClosedData();
                    }
                    break;
            }
        }
    };


    /**
     * A wrap-content popup anchored below the tapped view. Its three entries open
     * MyDrameViaActivity, SendMatchActivity and AloudContestActivity, and each dismisses the popup
     * after starting its screen; a tap on the popup's root view also dismisses it.
     */
    public void showMenuPopup(View mView) {
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 创建一个PopupWindow对象
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup,  popupView, R.id.mycontext_serr, View.VISIBLE, R.id.home_shielding), View.GONE, popupView, R.id.ckground_col, View.VISIBLE);
        ((TextView) AppHelper.setChildVisibility(popupView, R.id.home_dynamic_shielding, View.VISIBLE, R.id.mycontext_feedback_shacr)).setText(R.string.MyDrameVia);
        ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText(R.string.WinawardbysubmittingReadAloudtext);
        ((TextView) popupView.findViewById(R.id.mycontext_feedback)).setText(R.string.RulesofReadAloudContest);

        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MatchFramentActivity.this, MyDrameViaActivity.class);
                startActivity(intent);
                popup.dismiss(); //pop出来的窗口点击就要关闭掉的方法
            }
        });
        popupView.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MatchFramentActivity.this, SendMatchActivity.class);
                startActivity(intent);
                popup.dismiss(); //pop出来的窗口点击就要关闭掉的方法
            }
        });
        popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MatchFramentActivity.this, AloudContestActivity.class);
                startActivity(intent);
                popup.dismiss(); //pop出来的窗口点击就要关闭掉的方法
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });//点击外部关闭窗口

        popup.setFocusable(true);
        popup.showAsDropDown(mView);
    }

    //展示小菜单
    public void showMyDrameViaPopup(View mView) {
        // Full-screen variant with one entry, which opens MyDrameViaActivity. It drops 30 pixels
        // below mView and closes on a tap on its root view.
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = mLayoutInflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 创建一个PopupWindow对象
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popup,  popupView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, popupView, R.id.ckground_col_chatr, View.GONE);
        ((TextView)  popupView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.MyDrameVia);

        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MatchFramentActivity.this, MyDrameViaActivity.class));
                popup.dismiss();
            }
        });
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        popup.setFocusable(true);
        popup.showAsDropDown(mView, 0, 30);
    }
}
