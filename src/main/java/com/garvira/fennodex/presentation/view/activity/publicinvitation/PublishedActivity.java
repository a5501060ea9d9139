/*
 * Shows the invitations the caller hands in and offers to mark a time unit unavailable or to
 * cancel. The JSON array is parsed once in onCreate into items, which the row click and
 * PublishedAdapter both read by position. If the "json" extra is malformed, the exception is
 * caught and the list gets neither its click listener nor its adapter. Setasunavailable and cancel
 * are still wired, because they are set up outside that try block.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.main.ui.TranslateActivity;
import app.invitation.task.UpdateTimetableTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the invitations passed as a JSON array in the "json" extra. Tapping a row opens its
 * detail. The "begin" and "end" extras are the time unit that Setasunavailable confirms.
 */
public class PublishedActivity extends TranslateActivity {
    public MyListView listView;
    /**
     * Filled only in onCreate. The adapter counts and binds straight from this list, so the list
     * must not change without the adapter being told.
     */
    public List<JSONObject> items = new ArrayList<>();
    public String beginDate = "";
    public String endDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("json"));
            for (int i = 0; i < array.length(); i++) {
                items.add(array.getJSONObject(i));
            }
            listView = (MyListView) findViewById(R.id.recycler_v);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position is used directly as an index into items. A row whose
                    // object lacks "id" opens nothing.
                    JSONObject item = items.get(position);
                    try {
                        Intent intent = new Intent(PublishedActivity.this,
                                InvitaionDetailActivity.class);
                        intent.putExtra("id", item.getString("id"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Attached only when the whole array has parsed, after the click listener.
            listView.setAdapter(new PublishedAdapter());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        findViewById(R.id.Setasunavailable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the time unit passed in by the caller, whichever rows have been drawn.
                UpdateTimetableTask task = new UpdateTimetableTask(PublishedActivity.this, getIntent().getStringExtra("begin"),
                        getIntent().getStringExtra("end"));
                task.start2();
            }
        });

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending anything.
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PublishedActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PublishedActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * An inner class, so it reads the activity's items and writes the activity's beginDate and
     * endDate.
     */
    public class PublishedAdapter extends BaseAdapter {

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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates a new one otherwise; the
            // texts below are written onto whichever row is used.
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(PublishedActivity.this).inflate(
                        R.layout.my_all_invitiaon_item_add_view_layout, null);

            }

            JSONObject object = items.get(position);

            try {
                String type = object.getString("type");
                // Only the three known type codes set a label. For example, I_TUTOR shows the
                // ITutor string.
                if (type.equals("SEEK_A_TUTOR")) {
                    ((TextView) view.findViewById(R.id.text_type)).setText(R.string.SeekATutor);
                } else if (type.equals("I_TUTOR")) {
                    ((TextView) view.findViewById(R.id.text_type)).setText(R.string.ITutor);
                } else if (type.equals("PRACTICE_TOGETHER")) {
                    ((TextView) view.findViewById(R.id.text_type)).setText(R.string.Practicetogethers);
                }
                ((TextView) view.findViewById(R.id.text_lan)).setText(object
                        .getString("language"));
                // Each bind sets the activity-wide dates to this row's; Setasunavailable does not read them.
                beginDate = object.getString("begin");
                endDate = object.getString("end");

                ((TextView) view.findViewById(R.id.text_money)).setText(StringUtils.formatFee(object
                        .getString("fee")) + " " + getString(R.string.RMB));

            } catch (JSONException e) {
                // A missing key stops binding at that field, but the row is still made visible and
                // returned.
                e.printStackTrace();
            }
            // Made visible on every bind, including rows whose JSON failed partway.
            view.findViewById(R.id.my_allinti_item_view).setVisibility(View.VISIBLE);

            return view;
        }

    }

}
