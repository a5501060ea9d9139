/*
 * Shows a paged leaderboard of scores for the last seven days, optionally filtered by learning,
 * teaching and mother-tongue language. onCreateView wires up the list, pull-to-refresh, load-more
 * and the filter button, then starts the first load. loadScores fetches one page in a
 * BackgroundTask and merges it into dataList; assignRanks then writes a "rank" into each row
 * before the adapter is notified. A new filter comes back from HotSelectUserActivity as JSON under
 * result code 5656, is stored in static fields and triggers a reload from page 1.
 */
package app.hot.trans.score;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.hot.fm.HotSelectUserActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.HotUserAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 近7天积分排行
 */
public class SevenDayScoreFragment extends BaseTalkActivity {

    /**
     * On a page-1 load the first row may be the user's own score, followed by the ranked rows. The
     * same list object is kept for the fragment's whole life.
     */
    public List<JSONObject> dataList = new ArrayList<JSONObject>();
    public LoadMoreRecyclerView recyclerView;
    public HotUserAdapter scoreAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Last filter JSON received from the selection screen; it is empty until the first selection
     * and is used to send the current choice back when the filter button is pressed again.
     */
    public String selectedJson = "";
    /**
     * Page to request; it is set to 1 on refresh and on a filter change, increased by load-more,
     * and replaced by the server's pageNo in each response.
     */
    public int pageNo = 1;
    /**
     * Sent to the server as text, so 20 goes out as "20".
     */
    public int pageSize = 20;
    public TextView learnText;
    public TextView teachText;
    public TextView motherText;
    public TextView emptyText;


    /**
     * The filter ids and names are static, so they are shared by every instance of this class and
     * outlast a single fragment; an empty id means that language is not filtered.
     */
    public static String learnLanId = "";
    public static String teachLanId = "";
    public static String motherLanId = "";
    public static String learnLanName = "";
    public static String teachLanName = "";
    public static String motherLanName = "";
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. FinishSelectUserClickListener
        // sets 5656, and its JSON always carries all six keys, empty when a language is unset.
        if (resultCode == 5656) {
            selectedJson = data.getStringExtra("json");
            try {
                JSONObject jsonObject = new JSONObject(selectedJson);
                learnLanId = jsonObject.getString("str_lanid_xue");
                motherLanId = jsonObject.getString("str_lanid_muyu");
                teachLanId = jsonObject.getString("str_lanid_jiao");
                learnLanName = jsonObject.getString("str_lanid_xue_name");
                teachLanName = jsonObject.getString("str_lanid_jiao_name");
                motherLanName = jsonObject.getString("str_lanid_muyu_name");
                updateFilterLabels();
                // Resetting to page 1 makes the response replace dataList instead of appending to
                // it.
                pageNo = 1;
                loadScores("7DaysScore",pageSize+"");

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Fetches one page for the given category and the current filters and merges it into dataList.
     * Inside this method, the String parameter pageSize hides the int field of the same name.
     * pageNo is read when the background work runs, not when loadScores is called.
     */
    public final void loadScores(String category, String pageSize) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Arguments go in the order category, page, page size, then the teach, learn and
                // mother ids.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getContributeCard(AppHelper.appendTwoStringsReturn(new StringBuilder(), category, ""),
                        AppHelper.appendIntAndStringReturn(new StringBuilder(), pageNo, ""), pageSize,teachLanId,learnLanId,motherLanId);
                // A failed request passes null in place of the data text.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object o) {
                try {
                    JSONObject rootObject = new JSONObject((String) o);
                    // The response must carry a "datas" array of rows, the "pageNo" that was
                    // served and, on page 1, a "myScoreDetail" value. Any missing key throws and
                    // skips the whole update.
                    JSONArray datas = rootObject.getJSONArray("datas");
                    recyclerView.setLoadMoreEnabled(true);
                    // The server's page number replaces the local counter, so the next load-more
                    // asks for the page after the one actually served.
                    pageNo = rootObject.getInt("pageNo");
                    // A first page starts a new list; later pages are appended below the existing
                    // rows.
                    if (pageNo == 1) {
                        dataList.clear();
                        // getString turns an object value into its JSON text, so this check tells
                        // a real score object apart from an empty value.
                        String myScore = rootObject.getString("myScoreDetail");
                        if (StringUtils.isNotEmpty(myScore)) {
                            JSONObject jsonObject = rootObject.getJSONObject("myScoreDetail");
                            dataList.add(jsonObject);
                            // rankMode tells assignRanks to leave the first row, the user's own
                            // score, out of the ranking.
                            scoreAdapter.rankMode = true;
                        } else {
                            scoreAdapter.rankMode = false;
                        }
                    }
                    for (int i = 0; i < datas.length(); i++) {
                        dataList.add(datas.getJSONObject(i));
                    }
                    // Ranks are recomputed over the whole list after every page, so tied scores
                    // that span a page boundary still share a rank.
                    assignRanks();
                    // With rankMode on, the list is never empty after page 1, because the
                    // own-score row is always there.
                    if (dataList.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Only a first page re-attaches the adapter; appended pages rely on
                    // notifyDataSetChanged alone.
                    if (pageNo == 1) {
                        recyclerView.setAdapter(scoreAdapter);
                    }
                    scoreAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_hot_user, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        learnText = (TextView) view.findViewById(R.id.key1);
        teachText = (TextView) view.findViewById(R.id.key2);
        motherText = (TextView) view.findViewById(R.id.key3);
        emptyText = (TextView) view.findViewById(R.id.dynamic_shar_item_titless);

        // The adapter keeps dataList itself; later loads mutate that list and then call
        // notifyDataSetChanged().
        scoreAdapter = new HotUserAdapter(getContext(), dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(scoreAdapter);
        scoreAdapter.notifyDataSetChanged();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // The counter is advanced before the load so the request asks for the next page;
                // the response then sets pageNo to the page the server served.
                pageNo = pageNo + 1;
                loadScores("7DaysScore",pageSize+"");
            }
        });
        //监听
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1, so the response clears the list and rebuilds it, including the
                // own-score row.
                pageNo = 1;
                loadScores("7DaysScore",pageSize+"");
                // The spinner is hidden right after the load starts, not when onResult runs.
                refreshLayout.setRefreshing(false);
            }
        });
        view.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HotSelectUserActivity.class);
                // The previous choice is passed back as six separate extras with the same keys as
                // the result JSON; on the first open selectedJson is empty and no extras are sent.
                if (StringUtils.isNotEmpty(selectedJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(selectedJson);
                        intent.putExtra("str_lanid_xue", jsonObject.getString("str_lanid_xue"));
                        intent.putExtra("str_lanid_xue_name", jsonObject.getString("str_lanid_xue_name"));
                        intent.putExtra("str_lanid_jiao", jsonObject.getString("str_lanid_jiao"));
                        intent.putExtra("str_lanid_jiao_name", jsonObject.getString("str_lanid_jiao_name"));
                        intent.putExtra("str_lanid_muyu", jsonObject.getString("str_lanid_muyu"));
                        intent.putExtra("str_lanid_muyu_name", jsonObject.getString("str_lanid_muyu_name"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The answer arrives in onActivityResult above, which acts on result code 5656
                // whatever the request code.
                startActivityForResult(intent, 54);
            }
        });
        // The first load uses page 1 and whatever static filters are already set.
        loadScores("7DaysScore",pageSize+"");
        // Labels come from the static filters, which may hold a choice made before this view was
        // created.
        updateFilterLabels();
        return view;
    }

    /**
     * 计算名次：分数相同则名次相同；首项为自己的积分时不参与排名
     */
    public void assignRanks() {
        // Competition ranking over the "score" strings: scores 90, 90, 80 get ranks 1, 1, 3,
        // because a new score takes its position rather than the next free number. With rankMode
        // on, the own row at index 0 is skipped, so list index i becomes rank i.
        List<JSONObject> rankedList = new ArrayList<JSONObject>();
        if (dataList.size() > 0) {
            if (scoreAdapter.rankMode) {
                // The own-score row is copied as it is and gets no rank.
                rankedList.add(dataList.get(0));
                for (int i = 1; i < dataList.size(); i++) {
                    JSONObject current = dataList.get(i);
                    try {
                        // In this mode index 1 is the top-ranked row; comparing it with index 0
                        // would compare it against the own score.
                        if (i == 1) {
                            current.put("rank", "1");
                        } else {
                            JSONObject prev = dataList.get(i - 1);
                            // Scores are compared as strings, so a shared rank needs identical
                            // text; "90" and "90.0" count as different.
                            if (prev.getString("score").equals(current.getString("score"))) {
                                current.put("rank", prev.getString("rank"));
                            } else {
                                // Rows me, 90, 90, 80 give index 3 the rank "3", while the two 90s
                                // share "1".
                                current.put("rank", "" + i);
                            }
                        }
                    } catch (JSONException e) {
                        // A row with a missing score or rank is still kept; only its rank is not
                        // updated.
                        e.printStackTrace();
                    }
                    rankedList.add(current);
                }
            } else {
                for (int i = 0; i < dataList.size(); i++) {
                    JSONObject current = dataList.get(i);
                    try {
                        if (i == 0) {
                            current.put("rank", "1");
                        } else {
                            JSONObject prev = dataList.get(i - 1);
                            if (prev.getString("score").equals(current.getString("score"))) {
                                current.put("rank", prev.getString("rank"));
                            } else {
                                // Without an own row, index i is rank i + 1: scores 90, 90, 80 at
                                // indexes 0, 1, 2 get ranks 1, 1, 3.
                                current.put("rank", "" + (i + 1));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    rankedList.add(current);
                }
            }
        }
        // dataList is refilled in place rather than replaced, because the adapter holds this list
        // object; the rows are the same objects, now with ranks.
        dataList.clear();
        for(int i = 0;i<rankedList.size();i++){
            dataList.add(rankedList.get(i));
        }
    }

    /**
     * Shows one label for each language filter that has an id, built from its prefix string plus
     * the stored name, and hides the others. When all three ids are empty, the learning label is
     * reused to show the not-filtered text.
     */
    public final void updateFilterLabels() {
        if (StringUtils.isNotEmpty(learnLanId)) {
            learnText.setVisibility(View.VISIBLE);
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.learns)), learnLanName, learnText);
        } else {
            learnText.setText(R.string.notfiltered);
            learnText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(teachLanId)) {
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.tutors)), teachLanName, teachText);
            teachText.setVisibility(View.VISIBLE);
        } else {
            teachText.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(motherLanId)) {
            motherText.setVisibility(View.VISIBLE);
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.Mothertongues)), motherLanName, motherText);
        } else {
            motherText.setVisibility(View.GONE);
        }
        // The ids start as "" and are only set through getString, which returns no null, so the
        // joined text is empty only when all three ids are empty.
        if (!StringUtils.isNotEmpty(learnLanId + teachLanId + motherLanId)) {
            learnText.setText(R.string.notfiltered);
            learnText.setVisibility(View.VISIBLE);
            teachText.setVisibility(View.GONE);
            motherText.setVisibility(View.GONE);
        }
    }
}
