/*
 * Lists languages or areas for the radio filter, titled by the "type" extra: "lan" or "area".
 * RadioLanguageLoadTask is started with this activity, and RadioLanguageItemClickListener handles
 * row taps. LanguageAdapter reads languageList on each call, so whatever is put in that list
 * appears on the next redraw.
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.radio.listeners.RadioLanguageItemClickListener;
import app.radio.listeners.RadioLanguageLoadTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioSelectLanguageActivity extends BaseActivity {

    public ListView listView;
    public LanguageAdapter languageAdapter;

    /**
     * Holds the "type" extra. "lan" and "area" each choose a title; any other value leaves the
     * default title.
     */
    public String selectType = "";
    public List<JSONObject> languageList = new ArrayList<JSONObject>();

    public class LanguageAdapter extends BaseAdapter {

        public int getCount() {
            return languageList.size();
        }

        public Object getItem(int position) {
            return languageList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is passed; otherwise it inflates the shared row layout with
         * no parent.
         */
        public View getView(int position, View convertView, ViewGroup container) {

            View view = convertView;
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(RadioSelectLanguageActivity.this);
                view = inflater.inflate(R.layout.recyclerview_list_view_item, null);
            }

            final JSONObject item = languageList.get(position);

            // The checkbox in the shared row layout is hidden here, because rows are picked by
            // tapping.
            view.findViewById(R.id.item_cb).setVisibility(View.GONE);

            // Row 0 reads only "name", so it needs no radioCount key. Every other row shows "name
            // (radioCount)"; for example, French with 12 stations gives "French (12)".
            if (position == 0) {
                try {
                    ((TextView) view.findViewById(R.id.item_tv)).setText(item.getString("name"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    ((TextView) view.findViewById(R.id.item_tv)).setText(item.getString("name") + " (" + item.getString("radioCount") + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return view;

        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_select_language);

        selectType = getIntent().getStringExtra("type");
        if (selectType.equals("lan")) {
            setTitle(R.string.Selectthelanguage);
        } else if (selectType.equals("area")) {
            setTitle(R.string.Chooseanarea);
        }

        new RadioLanguageLoadTask(this).execute();

        languageAdapter = new LanguageAdapter();
        listView = (ListView) findViewById(R.id.listvoews);
        listView.setAdapter(languageAdapter);
        listView.setOnItemClickListener(new RadioLanguageItemClickListener(this));

    }
}
