package com.garvira.fennodex.presentation.view.activity.timetab;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.main.ui.TranslateActivity;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.timetab.tasks.AgreedConfirmListener;
import app.timetab.tasks.AgreedDismissListener;
import app.timetab.tasks.AgreedDoneTask;
import app.timetab.tasks.ConfirmAgreementClickListener;
import app.timetab.tasks.DismissAgreedDialogClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * The appointment requests of one unit of the timetable (extras "appointments", "begin", "end"):
 * a received request can be accepted, any request declined or withdrawn; the other party is told
 * through a chat message with the updated appointment.
 */
public class AgreedListActivity extends TranslateActivity {
    /** The listed appointments, one map of its JSON fields each. */
    public static List<HashMap> appointmentList = new ArrayList<>();
    /** How far the answered requests have got through the list. */
    public int selectedIndex = 0;
    /** 1 once a request has been accepted: its chat message then leads to the chat. */
    public int highlightIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreed_list);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("begin") + " - " + getIntent().getStringExtra("end"));
        appointmentList.clear();
        try {
            JSONArray array = new JSONArray(getIntent().getStringExtra("appointments"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> map = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, object.get(key));
                }
                appointmentList.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.agreed_list)).setAdapter(new AppointmentAdapter());
    }

    /** Loads the appointment and sends it to peerId as a chat message (AgreedDoneTask). */
    public void loadChatAndOpen(final String peerId, final String appointmentId) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getAppointmentDetail(appointmentId);
                subscriber.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object detail) {
                new AgreedDoneTask(AgreedListActivity.this, peerId, (String) detail).start2();
            }
        }.start2();
    }

    public AlertDialog showConfirmDialog(int text) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        return dialog;
    }

    public class AppointmentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return appointmentList.size();
        }

        @Override
        public Object getItem(int position) {
            return appointmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(AgreedListActivity.this).inflate(R.layout.privateinvitat_layout, null);
            }
            HashMap map = appointmentList.get(position);
            final String id = String.valueOf(map.get("id"));
            // The other party: the receiver of a request I sent, else its sender.
            final boolean sent = String.valueOf(map.get("sid")).equals(Application.instance2.getMemberId());
            final String peerId = String.valueOf(map.get(sent ? "rid" : "sid"));
            ((TextView) convertView.findViewById(R.id.private_invat_name)).setText(String.valueOf(map.get(sent ? "rNickname" : "sNickname")));
            Glide.with(AgreedListActivity.this).load(MediaFiles.toImageUrlSafe(String.valueOf(map.get(sent ? "rAvatar" : "sAvatar"))))
                    .into((ImageView) convertView.findViewById(R.id.private_invat_icon));
            convertView.findViewById(R.id.accept).setVisibility(sent ? View.GONE : View.VISIBLE);
            ((TextView) convertView.findViewById(R.id.declined)).setText(sent ? R.string.withdraw : R.string.declined);
            convertView.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = showConfirmDialog(R.string.Determinetoacceptthisappointment);
                    // The listener accepts its second argument and tells its third.
                    dialog.getWindow().findViewById(R.id.queren).setOnClickListener(new AgreedConfirmListener(AgreedListActivity.this, id, peerId, dialog));
                    dialog.getWindow().findViewById(R.id.quxiaos).setOnClickListener(new AgreedDismissListener(AgreedListActivity.this, dialog));
                }
            });
            convertView.findViewById(R.id.declined).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog dialog = showConfirmDialog(R.string.CancelLesson);
                    // The listener cancels its third argument and tells its second.
                    dialog.getWindow().findViewById(R.id.queren).setOnClickListener(new ConfirmAgreementClickListener(AgreedListActivity.this, peerId, id, dialog));
                    dialog.getWindow().findViewById(R.id.quxiaos).setOnClickListener(new DismissAgreedDialogClickListener(AgreedListActivity.this, dialog));
                }
            });
            return convertView;
        }
    }
}
