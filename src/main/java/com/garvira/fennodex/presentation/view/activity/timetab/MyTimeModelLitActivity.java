/*
 * Lists time modes and handles their edit and delete actions. Each resume and each
 * swipe-to-refresh calls loadDefaultMode. It posts to getMyDefaultMode.json on a background task,
 * stores the parsed reply in defaultMode, then starts MyTimeModelListLoader. TimeModelAdapter
 * draws the modes list. A row whose recordId is "-1" gets an info layout that opens
 * MyTimeModelTableActivity; other rows get edit and delete icons and a colored triangle. Deleting
 * goes through showDeleteDialog, whose confirm button posts message 99999 with the recordId to
 * deleteHandler, which runs MyTimeModelDeleteTask.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MarqueeText;

import app.helper.AppHelper;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.AppointmentApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.MyTimeModelListLoader;
import app.timetab.tasks.MyTimeModelDeleteTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MyTimeModelLitActivity extends BaseActivity {
    /**
     * Backing list for TimeModelAdapter. The adapter reads it by position on every getCount,
     * getItem and getView call rather than keeping its own copy.
     */
    public List<JSONObject> modes = new ArrayList<>();
    /**
     * Parsed data of the last successful getMyDefaultMode.json reply. A failed request or
     * unparsable data leaves the previous value in place.
     */
    public JSONObject defaultMode;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Compared with a row's recordId in the edit and delete click handlers. Starts as an empty
     * string.
     */
    public String defaultRecordId = "";
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_time_model_lit);
        this.setTitle(R.string.Myschedulefdmodel);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.asdfagfdgsdgdsf);
        refreshLayout.setColorSchemeResources(R.color.yellow_off,
                R.color.yellow_on, R.color.yellow_off,
                R.color.yellow_on);
        // A pull-down runs the same reload path as onResume: the default mode first, then the list
        // loader.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDefaultMode();
            }
        });
        listView = (ListView) this.findViewById(R.id.listviewsssf);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static flag set by EditKechengModelActivity makes this screen close once on return,
        // and the flag is cleared so it fires only once. finish() does not leave onResume, so
        // loadDefaultMode below still runs.
        if(EditKechengModelActivity.editMode){
            EditKechengModelActivity.editMode=false;
            finish();
        }
        loadDefaultMode();
    }

    public void loadDefaultMode() {
        (new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult r;
                // Holds the lock on the registry's RemoteApi instance while the API is fetched and
                // called. Other code synchronizing on that same instance waits until the request
                // returns.
                synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
                    AppointmentApi appointmentApi = ApiManager.getInstance().getApi(AppointmentApi.class);
                    if (appointmentApi == null) {
                        // throw null raises a NullPointerException, so with no AppointmentApi the
                        // background work ends without calling onNext.
                        throw null;
                    }
                    r = appointmentApi.postResult("/appointment/timetable/getMyDefaultMode.json", new HashMap<>());
                }
                subscriber.onNext(r);
            }

            @Override
            public void onResult(Object t) {
                HttpResult r = (HttpResult) t;
                if (r.success) {
                    try {
                        // r.data is turned into a string and parsed again, so defaultMode is a
                        // separate JSONObject. On a JSONException the trace is printed and
                        // defaultMode keeps its old value.
                        defaultMode = new JSONObject(r.data.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppLog.logError("______onNextonNextonNext_______________", r.data.toString() + "_____");
                }
                // Started on every result, whether or not r.success was true, so a failed
                // default-mode request does not stop the list loader.
                new MyTimeModelListLoader(MyTimeModelLitActivity.this).start2();
            }
        }).start2();
    }

    /**
     * Draws one row per entry in modes. Row views are reused by the ListView, so each branch below
     * sets again every visibility and image it depends on.
     */
    public class TimeModelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return modes.size();
        }

        @Override
        public Object getItem(int position) {
            return modes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MyTimeModelLitActivity.this).inflate(R.layout.model_item_more, null);
            }
            // Final so the click listeners created below capture this row's mode and not a later
            // position's.
            final JSONObject mode = modes.get(position);
            try {
                TextView txt = (TextView) convertView.findViewById(R.id.DefaultPattern);
                // Sets the mode name first. The "-1" branch below overwrites it with a fixed
                // string resource.
                txt.setText(mode.getString("timeModeName"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            final ImageView colorsanj = (ImageView) convertView.findViewById(R.id.asdfsafsafsdgdf);
            final ImageView moraskos = (ImageView) convertView.findViewById(R.id.fasfsaddsdsfgd);
            final ImageView moraskosw = (ImageView) convertView.findViewById(R.id.fasfsadfsagdsfgd);
            try {
                // A recordId of "-1" selects the info layout: delete icon and triangle hidden,
                // arrow and marquee text shown, fixed title. Any other id gets edit and delete
                // icons and a position-colored triangle.
                if (mode.getString("recordId").equals("-1")) {
                    final MarqueeText shamsd = (MarqueeText) convertView.findViewById(R.id.adadadagdsfgd);
                    shamsd.setText(R.string.fromondaythroughSunday);
                    moraskosw.setImageResource(R.drawable.wenhao_icon_huise);
                    moraskosw.setVisibility(View.GONE);
                    moraskos.setVisibility(View.VISIBLE);
                    moraskos.setImageResource(R.drawable.jt_r);
                    colorsanj.setImageResource(R.drawable.bule_sanjiao);
                    colorsanj.setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.fasfsad333fsagdsfgd).setVisibility(View.VISIBLE);
                    convertView.findViewById(R.id.adadadagdsfgd).setVisibility(View.VISIBLE);
                    TextView txt = (TextView) convertView.findViewById(R.id.DefaultPattern);
                    txt.setText(R.string.abfadfagfdgdhfghout);
                    moraskosw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyTimeModelLitActivity.this, ShenMeMorshiActivity.class));
                        }
                    });//默认模式注释
                    convertView.findViewById(R.id.fasfsad333fsagdsfgd).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyTimeModelLitActivity.this, WhatMyTimeModelActivity.class));
                        }
                    });
                    // Tapping the row body passes this mode's full JSON as the "json" extra to
                    // MyTimeModelTableActivity.
                    convertView.findViewById(R.id.fasdfasgfdgdsgdfgsdfgds).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MyTimeModelLitActivity.this, MyTimeModelTableActivity.class).putExtra("json", mode.toString()));
                        }
                    });
                } else {
                    // Clears and hides the marquee text and the extra view that the same view may
                    // still show from an earlier "-1" row.
                    final MarqueeText shamsd = (MarqueeText) convertView.findViewById(R.id.adadadagdsfgd);
                    shamsd.setText("");
                    convertView.findViewById(R.id.fasfsad333fsagdsfgd).setVisibility(View.GONE);
                    convertView.findViewById(R.id.adadadagdsfgd).setVisibility(View.GONE);
                    colorsanj.setVisibility(View.VISIBLE);
                    moraskos.setVisibility(View.VISIBLE);
                    moraskos.setImageResource(R.drawable.motedeedite);
                    moraskosw.setVisibility(View.VISIBLE);
                    moraskosw.setImageResource(R.drawable.motedelete);
                    moraskosw.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // All three paths open the same confirm dialog with this row's
                                // recordId, so the defaultRecordId comparison does not change the
                                // outcome. A missing recordId throws and is only printed.
                                if (!StringUtils.isNotEmpty(defaultRecordId)) {
                                    showDeleteDialog(getString(R.string.aboudeletet), deleteHandler, mode.getString("recordId"));
                                } else {
                                    if (mode.getString("recordId").equals(defaultRecordId)) {
                                        showDeleteDialog(getString(R.string.aboudeletet), deleteHandler, mode.getString("recordId"));
                                    } else {
                                        showDeleteDialog(getString(R.string.aboudeletet), deleteHandler, mode.getString("recordId"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });//删除
                    moraskos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every path starts EditMyModelTimeActivity with this row's JSON in
                            // the "json" extra.
                            if (StringUtils.isNotEmpty(defaultRecordId)) {
                                try {
                                    if (mode.getString("recordId").equals(defaultRecordId)) {
                                        startActivity(new Intent(MyTimeModelLitActivity.this, EditMyModelTimeActivity.class).putExtra("json", mode.toString()));
                                    } else {
                                        startActivity(new Intent(MyTimeModelLitActivity.this, EditMyModelTimeActivity.class).putExtra("json", mode.toString()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                startActivity(new Intent(MyTimeModelLitActivity.this, EditMyModelTimeActivity.class).putExtra("json", mode.toString()));
                            }
                        }
                    });
                    // Positions 1 to 6 each get their own triangle image; every other position
                    // shows none, as a newly inflated row does.
                    if (position == 1) {
                        colorsanj.setImageResource(R.drawable.lanse_sanjiao);
                    } else if (position == 2) {
                        colorsanj.setImageResource(R.drawable.bule_sanjiao);
                    } else if (position == 3) {
                        colorsanj.setImageResource(R.drawable.zise_sanjiao);
                    } else if (position == 4) {
                        colorsanj.setImageResource(R.drawable.luse_sanjiao);
                    } else if (position == 5) {
                        colorsanj.setImageResource(R.drawable.chengse_sanjiao);
                    } else if (position == 6) {
                        colorsanj.setImageResource(R.drawable.huise_sanjiao);
                    } else {
                        colorsanj.setImageDrawable(null);
                    }
                    // Replaces any body listener the view kept from an earlier "-1" row, so
                    // tapping the body of an ordinary mode does nothing.
                    convertView.findViewById(R.id.fasdfasgfdgdsgdfgsdfgds).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                }
            } catch (JSONException e) {
                // A mode without recordId throws at the first getString. The row is then returned
                // with its name set and the other views as the reused view left them.
                e.printStackTrace();
            }
            return convertView;
        }
    }

    /**
     * Created with the looper of the thread that constructs the activity, the main thread, so
     * MyTimeModelDeleteTask is started there.
     */
    public Handler deleteHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 99999 is the confirm code sent by showDeleteDialog. The 99998 sent by its cancel
                // button matches no case and is dropped.
                case 99999:
                    // obj holds the recordId string that showDeleteDialog put into the message.
                    String recordId = msg.obj.toString();

                    new MyTimeModelDeleteTask(MyTimeModelLitActivity.this, recordId).start2();
                    break;
            }

        }
    };

    /**
     * Opens a custom confirm dialog titled with title. Only the confirm button passes recordId on
     * to handler; cancel just dismisses it.
     */
    public void showDeleteDialog(String title, final Handler handler, final String recordId) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this, R.style.newdialgsss).create();
        // Touching outside does not close the dialog. The back key still can, and then no message
        // is sent.
        dialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window content is set, so the layout placed by AppHelper
        // is not replaced by the dialog's own content on first show.
        dialog.show();
        android.view.Window window = dialog.getWindow();
        android.widget.TextView textView = (android.widget.TextView) AppHelper.setContentViewAndVisibility(window,
                R.layout.alertdialog_del_activity, R.id.adsfgfdsgshghgdfh, View.VISIBLE, R.id.alerdialg_text);

        textView.setText(title);

        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sent with no recordId. deleteHandler has no case for 99998.
                handler.sendEmptyMessage(99998);
            }
        });

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // obtainMessage ties the message to handler. The recordId travels in obj and is
                // read back by handleMessage with toString.
                android.os.Message message = handler.obtainMessage();
                message.what = 99999;
                message.obj = recordId;
                handler.sendMessage(message);
            }
        });
    }


}
