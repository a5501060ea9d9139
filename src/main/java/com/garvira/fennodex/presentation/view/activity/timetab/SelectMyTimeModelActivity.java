/*
 * Lists the user's time modes and lets one be made the default. Each onResume and each
 * pull-to-refresh starts SelectMyTimeLoader, and tapping a row starts SelectTimeLoader with that
 * record's recordId. showModeDialog shows a grid of time blocks, and showConfirmDialog shows a
 * text reminder. Confirming either one dismisses it and starts SetDefaultModeTask with the id the
 * dialog was given. ModeAdapter draws rows straight from records, and TimeBlockAdapter draws each
 * block as a start and end time half an hour apart, using formatTime.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.SetDefaultModeTask;
import app.timetab.tasks.SelectMyTimeLoader;
import app.timetab.tasks.SelectTimeLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectMyTimeModelActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * Row positions index this list directly, both in the item click handler and in ModeAdapter,
     * so the adapter's rows must stay in the same order as records.
     */
    public List<JSONObject> records = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activfdfdfdfmy_time_model_lit);
        setTitle(R.string.Choosedsdsapattern);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.asdfagfdgsdgdsf);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh runs the same load as onResume.
                new SelectMyTimeLoader(SelectMyTimeModelActivity.this).execute();
            }
        });

        listView = (ListView) findViewById(R.id.listviewsssf);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used as the records index, which holds because ModeAdapter maps
                // position i to records.get(i).
                JSONObject jsonObject = records.get(i);

                try {
                    String id = jsonObject.getString("recordId");
                    new SelectTimeLoader(SelectMyTimeModelActivity.this, id).execute();
                } catch (JSONException e) {
                    // A record without recordId is only logged, and no task starts.
                    e.printStackTrace();
                }
            }
        });
    }

    /** Formats a millisecond offset within the day as hours and minutes. */
    public static String formatTime(long timeStamp) {
        // d is one hour in milliseconds. h is the whole hours and m the whole minutes left over,
        // so seconds and milliseconds are dropped.
        long d = 60 * 60 * 1000L;
        long h = timeStamp / d;
        long m = (timeStamp - h * d) / (60 * 1000L);

        // Worked cases: 34,200,000 ms gives h 9, m 30 and "9:30"; 32,700,000 gives "9:05";
        // 32,400,000 gives "9:00"; 0 gives "00:00". Hours are neither padded nor wrapped, so
        // 86,400,000 gives "24:00".
        if (m < 10) {
            return m == 0 ? (h == 0 ? "00:00" : h + ":0" + m) : h + ":0" + m;
        } else {
            return h + ":" + m;
        }
    }

    public void showModeDialog(List<JSONObject> list, final String id) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touching outside cannot dismiss the dialog; only its two buttons close it.
        dialog.setCanceledOnTouchOutside(false);
        // show() comes first so the dialog's window exists. Its content is then replaced with the
        // custom layout, and views are looked up through the window, not the activity.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.a_decet_mode_lertdialog_activity);
        final GridView grv = (GridView) window.findViewById(R.id.mygradoviewfsdf);
        // The grid draws the list passed in, not records.
        grv.setAdapter(new TimeBlockAdapter(list));

        window.findViewById(R.id.quxiaos).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) { dialog.dismiss(); }
                });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed first, then the task starts with the id the dialog was
                // opened for.
                new SetDefaultModeTask(SelectMyTimeModelActivity.this, id).execute();
            }
        });
    }

    public void showConfirmDialog(String text, final String id) {
        final AlertDialog dialog =
                new AlertDialog.Builder(SelectMyTimeModelActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        // The layout's title view is made visible explicitly before it gets the reminder text.
        window.findViewById(R.id.alerdialg_title).setVisibility(View.VISIBLE);
        TextView title = (TextView) window.findViewById(R.id.alerdialg_title);
        title.setText(R.string.Reminder);
        TextView message = (TextView) window.findViewById(R.id.alerdialg_text);
        message.setText(text);

        window.findViewById(R.id.quxiaos).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Same confirm action as showModeDialog: both dialogs end in SetDefaultModeTask
                // for the given id.
                new SetDefaultModeTask(SelectMyTimeModelActivity.this, id).execute();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first start, because onResume follows onCreate, so the list loads
        // without a separate call in onCreate.
        new SelectMyTimeLoader(this).execute();
    }

    /**
     * Rows come straight from the outer records list, and getItemId returns the position.
     */
    public class ModeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int i) {
            return records.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, final ViewGroup parent) {
            // Rows are recycled, so both branches below set the triangle's image and visibility,
            // the hidden icon's visibility and the two extra views' visibility.
            if (view == null) {
                view = LayoutInflater.from(SelectMyTimeModelActivity.this).inflate(R.layout.model_item_more, null);
            }

            final JSONObject record = records.get(i);
            try {
                ((TextView) view.findViewById(R.id.DefaultPattern)).setText(record.getString("timeModeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImageView zixun_img_dissmes = (ImageView) view.findViewById(R.id.asdfsafsafsdgdf);
            ImageView actionIcon = (ImageView) view.findViewById(R.id.fasfsaddsdsfgd);
            ImageView hiddenIcon = (ImageView) view.findViewById(R.id.fasfsadfsagdsfgd);

            try {
                // A recordId of "-1" marks a special row. It shows the arrow icon and the two
                // extra views, and keeps the triangle invisible but still taking space.
                if (record.getString("recordId").equals("-1")) {
                    hiddenIcon.setImageResource(R.drawable.wenhao_icon_huise);
                    hiddenIcon.setVisibility(View.GONE);
                    actionIcon.setVisibility(View.VISIBLE);
                    actionIcon.setImageResource(R.drawable.jt_r);
                    zixun_img_dissmes.setImageResource(R.drawable.bule_sanjiao);
                    zixun_img_dissmes.setVisibility(View.INVISIBLE);

                    view.findViewById(R.id.fasfsad333fsagdsfgd).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.adadadagdsfgd).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.fasfsad333fsagdsfgd).setVisibility(View.GONE);
                    view.findViewById(R.id.adadadagdsfgd).setVisibility(View.GONE);
                    zixun_img_dissmes.setVisibility(View.VISIBLE);
                    actionIcon.setImageResource(R.drawable.motedelete);
                    hiddenIcon.setVisibility(View.VISIBLE);
                    hiddenIcon.setImageResource(R.drawable.motedelete);
                    hiddenIcon.setVisibility(View.GONE);
                    // Positions 1 to 6 each get their own triangle image. Any other position
                    // shows none, as a newly inflated row does.
                    if (i == 1) {
                        zixun_img_dissmes.setImageResource(R.drawable.lanse_sanjiao);
                    } else if (i == 2) {
                        zixun_img_dissmes.setImageResource(R.drawable.bule_sanjiao);
                    } else if (i == 3) {
                        zixun_img_dissmes.setImageResource(R.drawable.zise_sanjiao);
                    } else if (i == 4) {
                        zixun_img_dissmes.setImageResource(R.drawable.luse_sanjiao);
                    } else if (i == 5) {
                        zixun_img_dissmes.setImageResource(R.drawable.chengse_sanjiao);
                    } else if (i == 6) {
                        zixun_img_dissmes.setImageResource(R.drawable.huise_sanjiao);
                    } else {
                        zixun_img_dissmes.setImageDrawable(null);
                    }
                }
            } catch (JSONException e) {
                // A record missing a field is logged, and the row is returned in whatever state it
                // had reached.
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Cells for the dialog grid, one per block, drawn from the list given to the constructor
     * rather than from records.
     */
    public class TimeBlockAdapter extends BaseAdapter {

        public List<JSONObject> blocks;

        public TimeBlockAdapter(List<JSONObject> blocks) {
            this.blocks = blocks;
        }

        @Override
        public int getCount() {
            return blocks.size();
        }

        @Override
        public Object getItem(int i) {
            return blocks.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(SelectMyTimeModelActivity.this).inflate(R.layout.e_gradview_tiem_layout, null);
            }
            JSONObject block = blocks.get(i);

            // Every cell gets the off background first, so a recycled cell never keeps the look of
            // another block.
            try {
                ((LinearLayout) view.findViewById(R.id.fasdfsdfsdfds)).setBackground(getResources().getDrawable(R.drawable.rili_btn_off));

                long t1 = block.getLong("timeBlock");
                // The end is fixed at 30 minutes (1,800,000 ms) after the start. For example, a
                // timeBlock of 34,200,000 shows "9:30" and "10:00".
                long t2 = t1 + 30 * 60 * 1000;

                ((TextView) view.findViewById(R.id.texte1111)).setText(formatTime(t1));
                ((TextView) view.findViewById(R.id.texte2222)).setText(formatTime(t2));
            } catch (JSONException e) {
                // A block without timeBlock is logged, and its time texts keep whatever the cell
                // held before.
                e.printStackTrace();
            }
            return view;
        }
    }
}
