/*
 * Renders contest ranking entries from a JSON array into a list. When the launching intent carries
 * that array as "json", onCreate copies the related extras into fields and calls populateRanking
 * directly. Otherwise it starts RankingLoadTask with the language id, period and endStatus.
 * populateRanking parses the array into rankings, sets contestClosed from btnStatus and fills the
 * header texts to match. RankingAdapter reads the same list and flag to draw each row, and both
 * click handlers open LSDetailActivity with an entry's "videoId".
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.RankingLoadTask;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

// Shows the ranking while the contest is running and the winners once it is closed.
public class LS_Ranking_Activity extends BaseActivity {

    public MyListView listView;
    public String languageName = "", json = "";
    /**
     * Parsed entries in array order. The adapter, the row click handler and the member search all
     * index into this one list.
     */
    public List<JSONObject> rankings = new ArrayList<>();
    /**
     * Chooses both the header texts and each row's prize label; populateRanking sets it from
     * btnStatus.
     */
    public boolean contestClosed = true;

    public String endTime = "", endStatus = "end", lastStatisticTime = "", period = "", btnStatus = "";

    public void populateRanking() {
        try {
            // A JSONException ends the loop, so entries before a malformed element stay and later
            // ones are dropped; an unparsable array adds none. Entries are appended, and rankings
            // is not cleared here.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject lastUser = array.getJSONObject(i);
                rankings.add(lastUser);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only a non-empty btnStatus other than "ALREADY_CLOSED" marks the contest as running. For
        // example, "ALREADY_CLOSED", null or "" give closed, and any other text gives running.
        if (StringUtils.isNotEmpty(btnStatus)) {
            if (btnStatus.equals("ALREADY_CLOSED")) {
                contestClosed = true;
            } else {
                contestClosed = false;
            }
        } else {
            contestClosed = true;
        }

        // The adapter is attached after parsing, so it sees the full list on its first layout.
        listView = (MyListView) findViewById(R.id.my_listview);
        listView.setAdapter(new RankingAdapter());

        String text_reanking_title = "", this_contest_will = "";
        if (contestClosed) {
            ((TextView) findViewById(R.id.elikestheirvideoshavewhentheco)).setText(R.string.Thelikestheirvideoshavewhenthecontestisclosed);
            text_reanking_title = String.format(getString(R.string.Winnersof), period);
            ((TextView) findViewById(R.id.text_reanking_title)).setText(text_reanking_title);

            // When closed, the end-time line is set only for a non-empty endTime; otherwise the
            // view keeps the layout's text.
            if (StringUtils.isNotEmpty(endTime)) {
                this_contest_will = String.format(getString(R.string.abocontestcontescontextut), StringUtils.formatTime(endTime));
                ((TextView) findViewById(R.id.thiscontestwill)).setText(this_contest_will);
            }


        } else {
            text_reanking_title = String.format(getString(R.string.Youraaaaaaageissetas), period);
            if (StringUtils.isNotEmpty(endTime)) {
                this_contest_will = String.format(getString(R.string.abocontestcontestut), StringUtils.formatTime(endTime));
                // While running, the line joins the "this contest will" text, the formatted last
                // statistic time and the end-time sentence with single spaces. Without
                // lastStatisticTime it is only the end-time sentence, and without endTime nothing
                // is set.
                String thiscontestwill = "";
                if (StringUtils.isNotEmpty(lastStatisticTime)) {
                    String time = StringUtils.formatTime(lastStatisticTime);
                    thiscontestwill = getString(R.string.thiscontestwill) + " " + time;
                    thiscontestwill = AppHelper.concatThreeStringsPlain(thiscontestwill, " ", this_contest_will);
                } else {
                    thiscontestwill = this_contest_will;
                }

                ((TextView) findViewById(R.id.thiscontestwill)).setText(thiscontestwill);
            }

            ((TextView) findViewById(R.id.text_reanking_title)).setText(text_reanking_title);
            ((TextView) findViewById(R.id.elikestheirvideoshavewhentheco)).setText(R.string.Allparticipantshave);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes rankings directly, in the same order as the adapter's getItem.
                // If "videoId" is missing, the detail screen still starts, only without an "id"
                // extra.
                final JSONObject item = rankings.get(position);
                Intent intent = new Intent(LS_Ranking_Activity.this, LSDetailActivity.class);
                try {
                    intent.putExtra("id", item.getString("videoId"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
            }
        });

        // Only while the contest is running, each entry's "memeberId" is compared with the current
        // member id. On a match, MoreLikesMoreMoney is shown and opens that entry's detail with
        // the tag "LSLikesCountWindow". If several entries match, the listener of the last one
        // stays. An entry without the key is passed over through the caught exception.
        if (!contestClosed) {
            for (int i = 0; i < rankings.size(); i++) {
                final JSONObject item = rankings.get(i);
                try {
                    if (item.getString("memeberId").equals(Application.instance2.getMemberId())) {
                        findViewById(R.id.MoreLikesMoreMoney).setVisibility(View.VISIBLE);
                        findViewById(R.id.MoreLikesMoreMoney).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LS_Ranking_Activity.this, LSDetailActivity.class);
                                try {
                                    intent.putExtra("id", item.getString("videoId"));
                                    intent.putExtra("tag", "LSLikesCountWindow");

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                startActivity(intent);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ls__ranking_);
        json = getIntent().getStringExtra("json");
        // An empty or missing "json" means the data still has to be loaded, and the title is not
        // set in that case.
        if (StringUtils.isNotEmpty(json)) {
            languageName = getIntent().getStringExtra("languageName");
            setTitleText(languageName + " " + "Language Show");
            endTime = getIntent().getStringExtra("endTime");
            lastStatisticTime = getIntent().getStringExtra("lastStatisticTime");
            period = getIntent().getStringExtra("period");
            btnStatus = getIntent().getStringExtra("btnStatus");
            populateRanking();
        } else {
            String languageId = getIntent().getStringExtra("languageId");
            period = getIntent().getStringExtra("period");
            languageName = getIntent().getStringExtra("languageName");
            // Passes endStatus, "end" by default, with the language id and period read just above.
            new RankingLoadTask(this, endStatus, languageId, period).start();
        }
    }


    public class RankingAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rankings.size();
        }

        @Override
        public Object getItem(int i) {
            return rankings.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Row views are recycled, so every field below is set or cleared on each call.
            // Otherwise a row would keep the rank, text or visibility of the entry it showed
            // before.
            View v = view;
            if (v == null) {
                LayoutInflater vi;
                vi = LayoutInflater.from(LS_Ranking_Activity.this);
                v = vi.inflate(R.layout.lsranking_item_layout, null);
            }
            final JSONObject item = rankings.get(i);
            AppLog.logError("__________listlist________", item.toString() + "______________________");
            try {
                // An empty rank clears the text. A missing "rank" key is caught here and does not
                // stop the fields below, which are in their own try.
                if (StringUtils.isNotEmpty(item.getString("rank"))) {
                    final TextView index = (TextView) v.findViewById(R.id.text_index);
                    index.setText(item.getString("rank").toString());
                } else {
                    final TextView index = (TextView) v.findViewById(R.id.text_index);
                    index.setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // MediaFiles turns the stored avatar value into an image URL before Glide loads it
                // into the row icon. A missing key here skips the rest of this row's fields.
                final String imgURL = MediaFiles.toImageUrl(item.getString("avatar").toString());
                Glide.with(LS_Ranking_Activity.this).load(imgURL).into((ImageView) v.findViewById(R.id.img_icons_ranking));
                ((TextView) v.findViewById(R.id.ranking_name)).setText(item.getString("nickname"));
                ((TextView) v.findViewById(R.id.ranking_name_praise_count)).setText(item.getString("likeCount"));

                String str_money = item.getString("money");

                // The label names a prize once the contest is closed, and an expected bonus while
                // it runs.
                if (contestClosed) {
                    ((TextView) v.findViewById(R.id.ranking_name_jj)).setText(R.string.Prize);
                } else {
                    ((TextView) v.findViewById(R.id.ranking_name_jj)).setText(R.string.Expectbonuses);
                }

                if (StringUtils.isNotEmpty(str_money)) {
                    v.findViewById(R.id.ranking_name_jj).setVisibility(View.VISIBLE);
                    v.findViewById(R.id.ranking_name_money).setVisibility(View.VISIBLE);
                    String real = item.getString("money");
                    // A bare ".00" is shown as "0.00". The RMB label and a USD approximation
                    // follow, and the approximation is computed from the raw value. For example,
                    // ".00" shows as "0.00", the RMB label, then the approximation of ".00".
                    if (real.equals(".00")) {
                        real = "0.00";
                    }
                    real += " " + getString(R.string.RMB) + " " + AppUtils.formatUsdWithApprox(item.getString("money"));
                    ((TextView) v.findViewById(R.id.ranking_name_money)).setText(real);
                } else {
                    // With no amount, both the label and the amount are hidden, which also resets
                    // a recycled row that showed one.
                    v.findViewById(R.id.ranking_name_jj).setVisibility(View.GONE);
                    v.findViewById(R.id.ranking_name_money).setVisibility(View.GONE);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return v;
        }
    }
}
