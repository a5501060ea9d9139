/*
 * Shows running contests as a list of JSON objects held in the public items list, which both the
 * row click listener and RunningContestAdapter index by position. onCreate sets the layout, title
 * and click listener, then each onResume starts a new RunningContestsLoadTask with this activity.
 * A tapped row opens a results screen, an entry list or DrameViaTabActivity, passing the contest's
 * fields as string extras.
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
import app.dramevia.ui.RunningContestsLoadTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class lSRunningActivity extends BaseActivity {

    /**
     * Found in onCreate by its layout id and given the click listener there.
     */
    public ListView listView;

    /**
     * Row positions in the ListView are used as indexes into this list, so it must still hold the
     * rendered rows when a row is tapped.
     */
    public  List<JSONObject> items = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_l_srunning);
        setTitle(R.string.DrameViaContestsRunning);
        listView = (ListView) findViewById(R.id.lsruning_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight to items, and the same object supplies both the
                // branch choice and the extras.
                JSONObject item = items.get(position);
                try {
                    // Without "videoCount" the row opens DrameViaTabActivity with no extras;
                    // with it, a count above zero opens the results, and zero or less opens the
                    // entry list.
                    if (item.has("videoCount")) {
                        if(item.getInt("videoCount")>0) {
                            Intent intent = new Intent(lSRunningActivity.this, LSResultsActivity.class);
                            // getString throws JSONException if any of the four keys is missing;
                            // the catch then prints the trace and startActivity is never reached,
                            // so nothing opens.
                            intent.putExtra("contestId", item.getString("contestId"));
                            intent.putExtra("period", item.getString("period"));
                            intent.putExtra("languageId", item.getString("languageId"));
                            intent.putExtra("languageName", item.getString("languageName"));
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(lSRunningActivity.this, LSlistActivity.class);
                            intent.putExtra("contestId", item.getString("contestId"));
                            intent.putExtra("period", item.getString("period"));
                            intent.putExtra("languageId", item.getString("languageId"));
                            intent.putExtra("languageName", item.getString("languageName"));
                            startActivity(intent);
                        }
                    }
                    else {
                        Intent intent = new Intent(lSRunningActivity.this,DrameViaTabActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again on every return from a screen a row
        // opened.
        new RunningContestsLoadTask(this).load();
    }
    /**
     * Reads rows straight from the activity's items list rather than keeping its own copy.
     */
    public class RunningContestAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id follows the row's place in items, not the
            // contest.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is; a new one is inflated only when the ListView
            // passes none. Both text views are set below, so old text does not carry over.
            if (convertView == null)
                convertView = LayoutInflater.from(lSRunningActivity.this).inflate(R.layout.isr_unning_layout, null);

            JSONObject item = items.get(position);

            // A missing languageName leaves the name blank, and the period text is still set.
            try {
                ((TextView)convertView.findViewById(R.id.languageId)).setText(item.optString("languageName"));
                if (item.has("period")) {
                    ((TextView) convertView.findViewById(R.id.period)).setText(getString(R.string.di)+ " " + item.getString("period").toString() + " "+getString(R.string.qi));
                }else {
                    ((TextView) convertView.findViewById(R.id.period)).setText("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }
}
