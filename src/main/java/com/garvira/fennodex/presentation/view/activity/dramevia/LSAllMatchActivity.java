/*
 * Lists every entry of one language-show contest period and marks the current member's own entry.
 * onCreate reads the contest extras, fills the header, wires the click listeners and then calls
 * loadMatches once. loadMatches fetches in a BackgroundTask. In onResult it refills jsonObjects,
 * updates the entry count and sets the adapter on the ListView again. In this class jsonObjects is
 * created once and only cleared and refilled, so the ParticipantListAdapter built in onCreate was
 * handed the same List instance that later loads fill.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.AllMatchItemClickListener;
import app.dramevia.ui.AllMatchLikesClickListener;
import app.dramevia.ui.AllMatchSortToggleListener;
import app.dramevia.ui.DefaultResultsClickListener;
import app.dramevia.ui.ResultsClickListener;
import app.feed.ui.ParticipantListAdapter;
import app.fennodex.core.AppUtils2;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class LSAllMatchActivity extends BaseActivity {

    public String id = "";
    public String period = "";
    /**
     * Sort filter sent with each load; it starts at "updateFirst".
     */
    public String languageIdFilter = "updateFirst";
    public String languageId = "";
    public String languageName = "";
    public String contestId = "";
    public ListView listView;
    public ParticipantListAdapter adapter;
    /**
     * Backing list for the adapter; loadMatches empties and refills this instance rather than
     * assigning a new one.
     */
    public List<JSONObject> jsonObjects = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lsall_match);
        id = getIntent().getStringExtra("id");
        period = getIntent().getStringExtra("period");
        languageId = getIntent().getStringExtra("languageId");
        languageName = getIntent().getStringExtra("languageName");
        contestId = getIntent().getStringExtra("contestId");
        // A missing languageName extra is concatenated as the text "null".
        setTitleText(languageName+" LANGUAGE SHOW");
        ((TextView)findViewById(R.id.text_lan_name)).setText(languageName+" LANGUAGE SHOW");
        ((TextView)findViewById(R.id.text_lan_period)).setText(period+" "+getString(R.string.qi));

        findViewById(R.id.text_lan_period).setOnClickListener(new ResultsClickListener(this));
        findViewById(R.id.text_lan_name).setOnClickListener(new DefaultResultsClickListener(this));

        listView = (ListView)findViewById(R.id.lsall_listview);
        adapter = new ParticipantListAdapter(this,jsonObjects);
        listView.setOnItemClickListener(new AllMatchItemClickListener(this));

        // Requests page "1" with a page size of Integer.MAX_VALUE, sent as the string
        // "2147483647".
        loadMatches(id,"1",String.valueOf(Integer.MAX_VALUE),languageId,period,languageIdFilter);
        findViewById(R.id.Updatedfirst).setOnClickListener(new AllMatchSortToggleListener(this));
    }

    /**
     * The entry-list load of loadMatches; the likes button's listener reaches this activity
     * through it.
     */
    public class MatchAdapter extends BackgroundTask {
        public final LSAllMatchActivity activity = LSAllMatchActivity.this;
    }

    /**
     * The parameters are final because the anonymous task below captures them.
     */
    public void loadMatches(final String id,final String pageNumber,final String pageSize,final String languageId,final String period,final String languageIdFilter){
        new MatchAdapter() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The trailing "1" is a fixed extra argument. The whole HttpResult, failures
                // included, is passed on through onNext, and onResult checks success.
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getOtherVideoPage(id,pageNumber,pageSize,languageId,period,languageIdFilter,"1");
                subscriber.onNext(result);
            }
            @Override
            public void onResult(Object outcome) {
                HttpResult result = (HttpResult)outcome;
                // On failure the list, count and adapter stay as they were, and the server's data
                // is shown as a toast.
                if(result.success){
                    try {
                        JSONObject jsonObject = new JSONObject(result.data.toString());
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // Clearing happens only after "datas" has parsed, so a body without that
                        // array leaves the previous list intact. A JSONException inside the loop
                        // leaves the list partly filled.
                        jsonObjects.clear();
                        // The likes button is hidden first and shown again only if some entry
                        // belongs to the current member.
                        findViewById(R.id.MoreLikesMoreMoney).setVisibility(View.GONE);
                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject json = jsonArray.getJSONObject(i);
                            // Each matching entry replaces the button's listener, so with two
                            // matches the later entry wins. Here this is the MatchAdapter task,
                            // not the activity.
                            if(json.getString("memberId").equals(Application.instance2.getMemberId())){
                                findViewById(R.id.MoreLikesMoreMoney).setVisibility(View.VISIBLE);
                                findViewById(R.id.MoreLikesMoreMoney).setOnClickListener(new AllMatchLikesClickListener(this,json));
                            }
                            // Every entry is listed, including the member's own.
                            jsonObjects.add(json);
                        }
                        ((TextView)findViewById(R.id.other_text_count)).setText(
                                getString(R.string.Allentries)+" ( "+jsonObjects.size()+" )"
                        );
                        // Setting the adapter after the refill makes the ListView read the new
                        // contents. With an empty "datas" array the count reads "( 0 )" and the
                        // list is empty.
                        listView.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    AppUtils2.showLongToastText(result.data.toString());
                }
            }
        }.start2();
    }
}
