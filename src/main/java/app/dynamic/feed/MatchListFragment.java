/*
 * Shows contest cards in two tabs, In Progress and Closed, that share one load-more RecyclerView
 * whose adapter is swapped per tab. Each tab has its own item list, adapter and page counter;
 * loadInProgress and loadClosed fetch one page filtered by learningIds, take the page number back
 * from the server, clear on page 1 and append otherwise. Pull-to-refresh, double-click broadcasts
 * and filter messages reset the active tab to page 1, while load-more advances its page. Adapter
 * messages arrive on messageHandler, which reloads after filter changes or starts like, translate
 * and audio actions, and a stored flag drives the red dot on the In Progress tab.
 */
package app.dynamic.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.MatchCardAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchListFragment extends BaseTalkActivity implements View.OnClickListener {

    /**
     * Static, so the chosen tab outlives this instance; every reload path branches on it to pick
     * the list, page counter and loader.
     */
    public static boolean inProgressMode = true; // true for In Progress, false for Closed
    public TextViewWithPoint inProgressTab;
    public TextViewWithPoint closedTab;
    public TextView emptyView;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView filterLabel;
    /**
     * Static filter used by both loaders as the last argument of each contest-card request; it
     * starts null, message 21234 sets it from JSON and message 56534 empties it.
     */
    public static String learningIds;
    public static String learningNames;
    public List<JSONObject> inProgressItems = new ArrayList<>();
    public List<JSONObject> closedItems = new ArrayList<>();
    public MatchCardAdapter inProgressAdapter;
    public MatchCardAdapter closedAdapter;
    public View inProgressIndicator;
    public View closedIndicator;
    /**
     * Page counters are 1-based: 1 means start over, load-more increments before fetching, and
     * each response overwrites the counter with its own pageNo.
     */
    public int inProgressPageNo = 1;
    public int inProgressPageSize = 10;
    public int closedPageNo = 1;
    public int closedPageSize = 10;
    /**
     * Static flag checked in onResume: when true it is cleared, the filter label rebuilt and the
     * current tab reloaded from page 1.
     */
    public static boolean needsRefresh = false;

    @Override
    public void handleBroadcast(String action, Serializable serializable) {
        super.handleBroadcast(action, serializable);
        // A double click reloads page 1 of whichever tab is active and stops the refresh spinner
        // straight away.
        if (action.equals("Doubleclick")) {
            if (inProgressMode) {
                inProgressPageNo = 1;
                loadInProgress();
            } else {
                closedPageNo = 1;
                loadClosed();
            }
            swipeRefreshLayout.setRefreshing(false);
        }
        // For a notification whose map type is contestRedPointNotification, "1" is stored under
        // user_info so later tab switches and onResume keep the dot showing.
        if ("notification".equals(action)) {
            String typeValue = ((HashMap) serializable).get("type").toString();
            switch (typeValue) {
                case "contestRedPointNotification":
                    new PrefsStore("user_info").put("contestRedPointNotification", "1");
                    inProgressTab.setRedPoint(true);
                    break;
            }
        }
    }

    /**
     * Both adapters are given this handler in onCreateView, so what they post lands here; every
     * case except 56534 reads a string from msg.obj.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String contestId;
            switch (msg.what) {
                // Clears the filter: the label shows the unfiltered text, both filter strings
                // become empty and the active tab reloads from page 1.
                case 56534:
                    filterLabel.setText(R.string.notfiltered);
                    inProgressPageNo = 1;
                    learningIds = "";
                    learningNames = "";
                    if (inProgressMode) {
                        inProgressPageNo = 1;
                        loadInProgress();
                    } else {
                        closedPageNo = 1;
                        loadClosed();
                    }
                    break;
                // msg.obj must be JSON with string fields ids and names. If ids parses but names
                // is missing, learningIds takes the new value, learningNames keeps the old one,
                // and the reload still runs; the label changes only when names is non-empty.
                case 21234:
                    inProgressPageNo = 1;
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        learningIds = json.getString("ids");
                        learningNames = json.getString("names");
                        if (StringUtils.isNotEmpty(learningNames)) {
                            filterLabel.setText(getString(R.string.practise) + "：" + learningNames);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (inProgressMode) {
                        inProgressPageNo = 1;
                        loadInProgress();
                    } else {
                        closedPageNo = 1;
                        loadClosed();
                    }
                    break;
                case 65463:
                    contestId = msg.obj.toString();
                    // false selects unlikeContest in MatchListLikeTask.
                    new MatchListLikeTask(MatchListFragment.this, false, contestId).start2();
                    break;
                case 6546:
                    contestId = msg.obj.toString();
                    // true selects likeContest in MatchListLikeTask.
                    new MatchListLikeTask(MatchListFragment.this, true, contestId).start2();
                    break;
                case 324324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 98989899:
                    startFloatAudio(msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.languageshoulayout, container, false);

        View more = view.findViewById(R.id.more_icns_bule);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more menu is built fresh on each tap from home_dynamic_dialog_bg_layout,
                // wrapped in a PopupWindow sized to its content.
                LayoutInflater lif = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popView = lif.inflate(R.layout.home_dynamic_dialog_bg_layout, null);

                final PopupWindow dropWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The shared popup layout is adapted with AppHelper calls that set its background
                // and switch rows between visible and gone before the row texts are set for this
                // screen.
                AppHelper.setViewAndChildVisibility(
                        AppHelper.setPopupBackgroundAndVisibility(dropWindow, popView, R.id.mycontext_serr, View.VISIBLE, R.id.home_shielding),
                        View.GONE, popView, R.id.ckground_col, View.VISIBLE);
                ((TextView) AppHelper.setChildVisibility(popView, R.id.home_dynamic_shielding, View.VISIBLE, R.id.mycontext_feedback_shacr))
                        .setText(R.string.MyDrameVia);

                TextView setting = (TextView) popView.findViewById(R.id.mycontext_serr);
                setting.setText(R.string.WinawardbysubmittingReadAloudtext);

                TextView shacr = (TextView) popView.findViewById(R.id.mycontext_feedback);
                shacr.setText(R.string.RulesofReadAloudContest);

                // Each menu row's listener is given dropWindow, as DrameViaClickListener dismisses
                // it after starting its activity; a tap on the popup's own background goes to
                // DismissPopupListener.
                popView.findViewById(R.id.mycontext_feedback_shacr)
                        .setOnClickListener(new DrameViaClickListener(MatchListFragment.this, dropWindow));
                popView.findViewById(R.id.mycontext_serr)
                        .setOnClickListener(new OpenSendMatchListener(MatchListFragment.this, dropWindow));
                popView.findViewById(R.id.mycontext_feedback)
                        .setOnClickListener(new OpenAloudContestListener(MatchListFragment.this, dropWindow));
                popView.setOnClickListener(new DismissPopupListener(MatchListFragment.this, dropWindow));
                // Focusable so the popup takes key input, such as back, while it is shown below
                // the tapped icon.
                dropWindow.setFocusable(true);
                dropWindow.showAsDropDown(v);

            }
        });

        inProgressTab = (TextViewWithPoint) view.findViewById(R.id.Inprogress);
        closedTab = (TextViewWithPoint) view.findViewById(R.id.Closed);
        emptyView = (TextView) view.findViewById(R.id.Nopostsmatchthesearchyet);
        filterLabel = (TextView) view.findViewById(R.id.teacher_type);

        inProgressTab.setOnClickListener(this);
        closedTab.setOnClickListener(this);

        inProgressTab.setText(getString(R.string.Inprogress));
        inProgressTab.setTextColor(getResources().getColor(R.color.startblue_bg));
        closedTab.setText(getString(R.string.Closed));

        // Each tab has its own adapter over its own list; the single RecyclerView starts on the
        // in-progress adapter and is switched by a page-1 result of either loader and by the
        // Closed tab click.
        inProgressAdapter = new MatchCardAdapter(getActivity(), inProgressItems);
        inProgressIndicator = view.findViewById(R.id.matic_view1);
        closedIndicator = view.findViewById(R.id.matic_view2);

        closedAdapter = new MatchCardAdapter(getActivity(), closedItems);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycdssdaaler_v);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(inProgressAdapter);
        inProgressAdapter.handler = messageHandler;
        closedAdapter.handler = messageHandler;
        closedAdapter.pendingRefresh = true;
        inProgressAdapter.notifyDataSetChanged();
        recyclerView.setLoadMoreEnabled(true);
        // Opens the filter screen with request code 89, sending the current names and ids as
        // extras learning and learning_id.
        view.findViewById(R.id.user_title_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QueryConditionsActivity.class);
                intent.putExtra("type", "MatchListActivity");
                intent.putExtra("learning", learningNames);
                intent.putExtra("learning_id", learningIds);
                startActivityForResult(intent, 89);
            }
        });
        // Load-more advances only the active tab's counter, e.g. In Progress on page 2 asks for
        // page 3 with the same filter.
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (inProgressMode) {
                    inProgressPageNo++;
                    loadInProgress();
                } else {
                    closedPageNo++;
                    loadClosed();
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // setRefreshing(false) runs right after the request starts, so the spinner hides before
        // the new page arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (inProgressMode) {
                    inProgressPageNo = 1;
                    loadInProgress();
                } else {
                    closedPageNo = 1;
                    loadClosed();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // The first load is always In Progress, whatever the static inProgressMode holds.
        loadInProgress();
        return view;
    }

    public void loadInProgress() {
        // Each In Progress load writes an empty red-point flag, so the stored "1" from a
        // notification is dropped.
        new PrefsStore("user_info").put("contestRedPointNotification", "");
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Page number and size go out as strings with learningIds as the filter; a failed
                // call passes null on instead of the data.
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).
                        getUnclosedContestCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), inProgressPageNo, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), inProgressPageSize, ""), learningIds);
                String response = httpResult.success ? httpResult.data.toString() : null;
                subscriber.onNext(response);
            }

            @Override
            public void onResult(Object object) {
                String response = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The server's pageNo replaces the local counter. Trace: page 1 clears
                    // inProgressItems and reattaches its adapter; page 3 with 10 items just
                    // appends them after the 20 already held.
                    inProgressPageNo = jsonObject.getInt("pageNo");
                    if (inProgressPageNo == 1) {
                        inProgressItems.clear();
                        recyclerView.setAdapter(inProgressAdapter);
                    }
                    inProgressAdapter.notifyDataSetChanged();
                    JSONArray ja = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < ja.length(); i++) {
                        inProgressItems.add(ja.getJSONObject(i));
                    }
                    // The empty view shows only when the whole list, not just this page, has no
                    // items.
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
                // The raw response is logged after every result, whether parsing worked or not.
                AppHelper.logErrorMessage("_______", response, "__________onNext____");
            }
        }.start2();

    }

    /**
     * Mirrors loadInProgress for closed contests with its own counter, list and adapter, but
     * leaves the red-point flag untouched.
     */
    public void loadClosed() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).
                        getClosedContestCard(AppHelper.appendIntAndStringReturn(new StringBuilder(), closedPageNo, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), closedPageSize, ""), learningIds);
                String response = httpResult.success ? httpResult.data.toString() : null;
                subscriber.onNext(response);
            }

            @Override
            public void onResult(Object object) {
                String response = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    closedPageNo = jsonObject.getInt("pageNo");
                    if (closedPageNo == 1) {
                        closedItems.clear();
                        recyclerView.setAdapter(closedAdapter);
                    }

                    closedAdapter.notifyDataSetChanged();
                    JSONArray ja = jsonObject.getJSONArray("datas");
                    for (int i = 0; i < ja.length(); i++) {
                        closedItems.add(ja.getJSONObject(i));
                    }
                    if (closedItems.size() == 0) {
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
                AppHelper.logErrorMessage("_______", response, "__________onNext____");
            }
        }.start2();
    }

    /**
     * Highlights Closed, reloads it from page 1 and sets the In Progress dot from the stored flag:
     * "1" shows it, any other value or empty hides it.
     */
    @SuppressLint("ResourceAsColor")
    public void showClosedTab() {
        inProgressMode = false;
        inProgressTab.setTextColor(getResources().getColor(R.color.text_color));
        closedTab.setTextColor(getResources().getColor(R.color.startblue_bg));
        inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        closedIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));

        closedPageNo = 1;
        loadClosed();
        String tab = new PrefsStore("user_info").get2("contestRedPointNotification", "").toString();
        if (StringUtils.isNotEmpty(tab)) {
            if (tab.equals("1")) {
                inProgressTab.setRedPoint(true);
            } else {
                inProgressTab.setRedPoint(false);
            }
        } else {
            inProgressTab.setRedPoint(false);
        }
    }

    @SuppressLint("ResourceAsColor")
    public final void showInProgressTab() {
        inProgressMode = true;
        inProgressTab.setTextColor(getResources().getColor(R.color.startblue_bg));
        closedTab.setTextColor(getResources().getColor(R.color.text_color));
        inProgressIndicator.setBackgroundColor(getResources().getColor(R.color.startblue_bg));
        closedIndicator.setBackgroundColor(getResources().getColor(R.color.white));

        inProgressPageNo = 1;
        loadInProgress();
        String tab = new PrefsStore("user_info").get2("contestRedPointNotification", "").toString();
        if (StringUtils.isNotEmpty(tab)) {
            if (tab.equals("1")) {
                inProgressTab.setRedPoint(true);
            } else {
                inProgressTab.setRedPoint(false);
            }
        } else {
            inProgressTab.setRedPoint(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when needsRefresh was set, and clears it first so one request gives one
        // reload. The label shows the practise prefix plus names when ids are set, else the
        // no-limit text, and reselecting the current tab reloads page 1.
        if (needsRefresh) {
            needsRefresh = false;
            if (StringUtils.isNotEmpty(learningIds)) {
                AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.practise)).append("："), learningNames, filterLabel);
            } else {
                filterLabel.setText(getString(R.string.nolimit));
            }
            if (inProgressMode) {
                showInProgressTab();
            } else {
                showClosedTab();
            }
        }
        // The dot is recomputed on every resume from what AppHelper.buildSdkString returns for
        // user_info and contestRedPointNotification: "1" shows it, anything else hides it.
        String tab = AppHelper.buildSdkString("user_info", "contestRedPointNotification", "");
        if (StringUtils.isNotEmpty(tab)) {
            if (tab.equals("1")) {
                inProgressTab.setRedPoint(true);
            } else {
                inProgressTab.setRedPoint(false);
            }
        } else {
            inProgressTab.setRedPoint(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The adapter is set here at once, ahead of the page-1 response that sets it again;
            // the In Progress branch leaves the swap to loadInProgress.
            case R.id.Closed:
                showClosedTab();
                recyclerView.setAdapter(closedAdapter);
                break;
            case R.id.Inprogress:
                showInProgressTab();
                break;
        }
    }
}
