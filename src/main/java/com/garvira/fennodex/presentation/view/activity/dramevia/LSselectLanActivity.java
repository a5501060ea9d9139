/*
 * Lists the available languages and routes the user's choice. LoadLanguagesTask gets this activity
 * and fills `languages`, and the click handler reads the same list by row position. The entry
 * whose name equals R.string.nolimit opens LSResultsActivity with no extras. Any other entry opens
 * LSselectPeriodActivity with its "name" and "id". LSselectLanAdapter draws each row as the
 * language name with its checkbox hidden.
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
import app.dramevia.ui.LoadLanguagesTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LSselectLanActivity extends BaseActivity {
    /**
     * Shared by the click handler and the adapter, and indexed by list position, so its order must
     * match the rows shown.
     */
    public List<JSONObject> languages = new ArrayList<>();
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsselect_lan);
        setTitle(R.string.Selectthelanguage);
        listView = (ListView) findViewById(R.id.langshow_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JSONObject object = languages.get(position);
                try {
                    // The server's name is compared with the localized string text, so this branch
                    // is only taken when the two match exactly in the current locale.
                    if (object.getString("name").equals(getString(R.string.nolimit))) {
                        Intent intent = new Intent(LSselectLanActivity.this, LSResultsActivity.class);
                        startActivity(intent);
                        // Passing 0 and 0 turns off the enter and exit animations for this switch.
                        overridePendingTransition(0, 0);
                    } else {
                        startActivity(new Intent(LSselectLanActivity.this, LSselectPeriodActivity.class).putExtra("name", object.getString("name")).putExtra("id", object.getString("id")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        new LoadLanguagesTask(this).execute();
    }

    /**
     * Reads the outer `languages` on every call and keeps no copy, so changes to the list show up
     * after the adapter is notified.
     */
    public class LSselectLanAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return languages.size();
        }


        @Override
        public Object getItem(int position) {
            return languages.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {

                // A view is inflated only when none is recycled. Recycled rows get their text and
                // checkbox state set again below.
                convertView = LayoutInflater.from(LSselectLanActivity.this).inflate(R.layout.recyclerview_list_view_item, null);
            }


            try {
                TextView item_tv = (TextView) convertView
                        .findViewById(R.id.item_tv);
                item_tv.setText(languages.get(position)
                        .getString("name").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The checkbox is hidden on every call, because a recycled row may come from a layout
            // state where it was visible.
            View item_cb = convertView
                    .findViewById(R.id.item_cb);
            item_cb.setVisibility(View.GONE);
            return convertView;
        }

    }
}
