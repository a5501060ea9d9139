/*
 * Shows a paged, ranked list of users from RemoteApi.getContributeCard, always with the type
 * "150DaysScore" and filtered by three language ids held in static fields. onCreateView wires the
 * views and loads page 1. Swipe-to-refresh reloads page 1, reaching the end of the list asks for
 * the next page, and the filter button opens HotSelectUserActivity; its result, handled in
 * onActivityResult, stores new ids and names and reloads page 1. Every response goes through
 * selectHotUser's onResult, which merges it into userList, numbers the entries with rank() and
 * refreshes the adapter, which holds that same list instance.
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

public class HotUserFragment extends BaseTalkActivity {

    public List<JSONObject> userList = new ArrayList<>();
    /**
     * Static, so the chosen filter ids outlive this instance and are shared by all instances;
     * initLanText treats an empty id as not set.
     */
    public static String xueId ="", jiaoId = "", muyuId ="";
    public static String xueName ="", jiaoName = "", muyuName ="";
    /**
     * Raw JSON from the last filter result, kept so the filter button can send the current choices
     * back to HotSelectUserActivity; it stays empty until a result arrives in this instance.
     */
    public String json ="";
    public HotUserAdapter userAdapter;
    /**
     * pageNo is the page to request next and is overwritten by the pageNo in each response;
     * pageSize is sent to the API as a string.
     */
    public int pageNo = 1, pageSize = 20;
    public TextView xue,jiao,muyu,nocontent;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 5656 carries a selection; any other result, including a cancel, leaves
        // the filters unchanged.
        if (resultCode == 5656){
            json = data.getStringExtra("json");
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each getString throws if its key is missing; ids assigned before the failing key
                // keep their new values, and no reload happens.
                xueId = jsonObject.getString("str_lanid_xue");
                muyuId = jsonObject.getString("str_lanid_muyu");
                jiaoId = jsonObject.getString("str_lanid_jiao");

                xueName = jsonObject.getString("str_lanid_xue_name");
                jiaoName = jsonObject.getString("str_lanid_jiao_name");
                muyuName = jsonObject.getString("str_lanid_muyu_name");

                initLanText();
                // Resetting to page 1 makes onResult clear the old list instead of appending to
                // it.
                pageNo = 1;
                selectHotUser("150DaysScore", "" + pageSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    public final void selectHotUser(final String type, final String pageSize) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Runs off the UI thread, and pageNo is read when the request is built, so callers
                // set it before calling.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getContributeCard(type +"","" + pageNo+"", pageSize,jiaoId,xueId,muyuId);
                // A failed request emits null instead of the data string.
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object data) {
                String value = (String) data;
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    // The server's page number replaces the local one, so a load-more that
                    // incremented pageNo ends up at whatever page the server reports.
                    pageNo = jsonObject.getInt("pageNo");
                    // Page 1 starts a fresh list. The user's own score entry, when present, goes
                    // first and switches the adapter into rankMode, which rank() uses to leave
                    // that entry unnumbered; if the key is absent, getString throws and the catch
                    // skips the rest of this update.
                    if (pageNo == 1){
                        userList.clear();
                        if (StringUtils.isNotEmpty(jsonObject.getString("myScoreDetail"))){
                            userList.add(jsonObject.getJSONObject("myScoreDetail"));
                            userAdapter.rankMode= true;
                        }else {
                            userAdapter.rankMode= false;
                        }
                    }
                    for (int i = 0 ; i < jsonArray.length(); i ++){
                        userList.add(jsonArray.getJSONObject(i));
                    }
                    // Re-ranks the whole accumulated list, not just the new page, so ties across a
                    // page boundary share one rank.
                    rank();
                    // The empty view replaces the list only when nothing, not even the user's own
                    // entry, is present.
                    if (userList.size() == 0){
                        nocontent.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }else {
                        nocontent.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    if (pageNo == 1 ){
                        recyclerView.setAdapter(userAdapter);
                    }
                    recyclerView.notifyMoreFinish(true);
                    userAdapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }.start2();

    }


    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout swiprefresh_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frament_hot_user, container, false);

        swiprefresh_layout = (SwipeRefreshLayout)view.findViewById(R.id.swiprefresh_layout);
        recyclerView = (LoadMoreRecyclerView) view.findViewById(R.id.recycler_v);
        xue = (TextView) view.findViewById(R.id.key1);
        jiao = (TextView) view.findViewById(R.id.key2);
        muyu = (TextView) view.findViewById(R.id.key3);
        nocontent = (TextView) view.findViewById(R.id.dynamic_shar_item_titless);

        // The adapter holds the same userList instance, so changes made in onResult and rank()
        // reach it after notifyDataSetChanged.
        userAdapter = new HotUserAdapter(getContext(),userList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();
        recyclerView.notifyMoreFinish(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so selectHotUser asks for the next page; onResult
                // then replaces it with the page the server returns.
                pageNo ++;
                selectHotUser("150DaysScore", "" + pageSize);
            }
        });

        swiprefresh_layout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
        swiprefresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, not after the reload finishes.
                swiprefresh_layout.setRefreshing(false);
                pageNo = 1;
                selectHotUser("150DaysScore", "" + pageSize);
            }
        });


        view.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HotSelectUserActivity.class);
                // Only a selection made in this instance is forwarded; the static ids alone are
                // not sent.
                if (StringUtils.isNotEmpty(json)){
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        intent.putExtra("str_lanid_xue",jsonObject.getString("str_lanid_xue"));
                        intent.putExtra("str_lanid_xue_name",jsonObject.getString("str_lanid_xue_name"));
                        intent.putExtra("str_lanid_jiao",jsonObject.getString("str_lanid_jiao"));
                        intent.putExtra("str_lanid_jiao_name",jsonObject.getString("str_lanid_jiao_name"));
                        intent.putExtra("str_lanid_muyu",jsonObject.getString("str_lanid_muyu"));
                        intent.putExtra("str_lanid_muyu_name",jsonObject.getString("str_lanid_muyu_name"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // onActivityResult does not check request code 54; only result code 5656 matters
                // there.
                startActivityForResult(intent, 54);
            }
        });

        // Labels are set before the first load so they show any filters kept in the static fields
        // by an earlier instance.
        initLanText();
        pageNo = 1;
        selectHotUser("150DaysScore", "" + pageSize);
        return view;
    }

    /**
     * Sets a "rank" string on each entry in place. Equal score strings share the previous entry's
     * rank; otherwise the rank is the 1-based position among ranked entries. For scores 90, 90, 80
     * the ranks are 1, 1, 3. Scores are compared as strings, so "90" and "90.0" count as
     * different. Needs userAdapter to exist already.
     */
    public void rank(){
        List<JSONObject> left = new ArrayList<>();

        if (userList.size() > 0){
            // In rankMode, index 0 is the user's own entry and is copied without a rank, so
            // positions shift by one and index i gets rank i.
            if (userAdapter.rankMode){
                left.add(userList.get(0));
                for (int i = 1; i < userList.size(); i++){
                    JSONObject jsonObject = userList.get(i);
                    try {
                        if (i == 1) {
                            jsonObject.put("rank","1");
                        }else {
                            JSONObject oldJsonObj = userList.get(i-1);
                            if (oldJsonObj.getString("score").equals(jsonObject.getString("score"))){
                                jsonObject.put("rank",oldJsonObj.getString("rank"));
                            }else {
                                jsonObject.put("rank",i+"");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    left.add(jsonObject);
                }
            }else {
                // Without the own entry, index i gets rank i + 1.
                for (int i = 0; i < userList.size(); i++) {
                    JSONObject jsonObject = userList.get(i);
                    try {
                        if(i == 0) {
                            jsonObject.put("rank","1");
                        }else {
                            JSONObject oldJsonObj = userList.get(i - 1);
                            if (oldJsonObj.getString("score").equals(jsonObject.getString("score"))) {
                                jsonObject.put("rank", oldJsonObj.getString("rank"));
                            } else {
                                jsonObject.put("rank", (i+1) + "");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    left.add(jsonObject);
                }
            }

        }

        // userList is refilled from left in the same order, keeping the list instance the adapter
        // holds.
        userList.clear();
        for(int i = 0 ;i < left.size();i ++){
            userList.add(left.get(i));
        }
    }


    /**
     * Shows each filter label as a prefix plus the chosen name when its id is set and hides it
     * otherwise. When all three ids are empty, the first label instead shows R.string.notfiltered
     * and the other two stay hidden.
     */
    public final void initLanText() {
        if (StringUtils.isNotEmpty(xueId)){
            xue.setVisibility(View.VISIBLE);
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.learns)), xueName, xue);
        }else {
            xue.setText(R.string.notfiltered);
            xue.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(jiaoId)){
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.tutors)), jiaoName, jiao);
            jiao.setVisibility(View.VISIBLE);
        }else {
            jiao.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(muyuId)){
            muyu.setVisibility(View.VISIBLE);
            AppHelper.appendAndSetText(new StringBuilder().append(getString(R.string.Mothertongues)), muyuName, muyu);
        }else {
            muyu.setVisibility(View.GONE);
        }

        // The concatenation is empty only when all three ids are empty, e.g. "" + "" + "" gives
        // "", which selects the unfiltered display.
        String isFilter =  xueId + jiaoId + muyuId;
        if (!StringUtils.isNotEmpty(isFilter)){
            xue.setText(R.string.notfiltered);
            xue.setVisibility(View.VISIBLE);
            jiao.setVisibility(View.GONE);
            muyu.setVisibility(View.GONE);
        }

    }
}
