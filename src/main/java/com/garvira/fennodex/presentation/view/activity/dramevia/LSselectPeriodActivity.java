/*
 * Shows the contests, or periods, for the language chosen earlier, taken from the "name" and "id"
 * extras. LoadLanguageHistoryTask gets this activity and fills `periods`, and
 * LSselectPeriodAdapter draws each one with its period, video count and a running or closed label.
 * The "Allss" button opens LSResultsActivity with empty contest fields and the language extras.
 * Tapping a row opens LSlistActivity when videoCount is "0", otherwise LSResultsActivity. Both get
 * the same four extras: contestId, period, languageId and languageName.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.LoadLanguageHistoryTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LSselectPeriodActivity extends BaseActivity {
    /**
     * Filled by LoadLanguageHistoryTask and read by position in both the click handler and the
     * adapter.
     */
    public List<JSONObject> periods = new ArrayList<>();
    public ListView listView;
    public String languageName;
    public String languageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsselect_period);
        languageName = getIntent().getStringExtra("name");
        languageId = getIntent().getStringExtra("id");
        // R.string.Allcontestsfor is a format string, and the language name is filled into its
        // placeholder.
        setTitleText(String.format(getString(R.string.Allcontestsfor), languageName));
        listView = (ListView) findViewById(R.id.langshow_listview);
        findViewById(R.id.Allss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LSselectPeriodActivity.this, LSResultsActivity.class);
                // contestId, period and running are sent as empty strings rather than left out,
                // along with the language extras.
                intent.putExtra("contestId", "");
                intent.putExtra("period", "");
                intent.putExtra("languageId", languageId);
                intent.putExtra("languageName", languageName);
                intent.putExtra("running", "");
                startActivity(intent);
                LSselectPeriodActivity.this.overridePendingTransition(0, 0);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject object = periods.get(position);
                String text_stuas = ((TextView) view.findViewById(R.id.text_stuas)).getText().toString();
                try {
                    // The count is compared as a string, so only the exact text "0" opens
                    // LSlistActivity. For example, "0" opens the list, while "5" or "00" opens
                    // LSResultsActivity.
                    if (object.getString("videoCount").toString().equals("0")) {//==0的时候进入列表
                        Intent intent = new Intent(LSselectPeriodActivity.this, LSlistActivity.class);
                        // If "id" or "period" is missing, the inner catch prints the error and no
                        // activity is started.
                        try {
                            intent.putExtra("contestId", object.getString("id"));
                            intent.putExtra("period", object.getString("period"));
                            intent.putExtra("languageId", languageId);
                            intent.putExtra("languageName", languageName);
                            startActivity(intent);
                            LSselectPeriodActivity.this.overridePendingTransition(0, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(LSselectPeriodActivity.this, LSResultsActivity.class);
                        try {
                            intent.putExtra("contestId", object.getString("id"));
                            intent.putExtra("period", object.getString("period"));
                            intent.putExtra("languageId", languageId);
                            intent.putExtra("languageName", languageName);
                            startActivity(intent);
                            LSselectPeriodActivity.this.overridePendingTransition(0, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        new LoadLanguageHistoryTask(this).execute();

    }

    /**
     * Reads the outer `periods` list on each call and keeps no state of its own.
     */
    public class LSselectPeriodAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return periods.size();
        }


        @Override
        public Object getItem(int position) {
            return periods.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {

                // When convertView is reused, every field below is written again for the new
                // position.
                convertView = LayoutInflater.from(LSselectPeriodActivity.this).inflate(R.layout.ls_select_item_layout, null);
            }


            try {
                JSONObject object = periods.get(position);
                String period = object.getString("period").toString();
                TextView period1 = (TextView) convertView
                        .findViewById(R.id.period);
                period1.setText(period);

                TextView videoCount = (TextView) convertView
                        .findViewById(R.id.videoCount);
                videoCount.setText(object.getString("videoCount").toString());
                long currentTime = System.currentTimeMillis();

                // endTime is read as a string and compared directly with
                // System.currentTimeMillis(), so it is taken as epoch milliseconds. A value equal
                // to now counts as closed. For example, an endTime 60000 ms ahead shows
                // Stillrunning.
                if (Long.parseLong(object.getString("endTime")) > currentTime) {
                    TextView coblur = (TextView) convertView
                            .findViewById(R.id.text_stuas);
                    coblur.setText(R.string.Stillrunning);
                } else {
                    TextView coblurwhite = (TextView) convertView
                            .findViewById(R.id.text_stuas);
                    coblurwhite.setText(R.string.Contestclosed);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }
}
