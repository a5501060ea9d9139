/*
 * Shows a list of named entries loaded through MotherListSubscriber. It keeps the nickname,
 * avatar, openId and type extras from the launching intent. NameListAdapter renders the activity's
 * items list, showing each JSON object's "name" with the row checkbox hidden.
 */
package com.garvira.fennodex.presentation.view.activity.My.bind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.account.bind.MotherListSubscriber;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditMotherActivity extends BaseActivity {
    /**
     * Backing data for NameListAdapter, which reads it on every call. Changes show in the list
     * once the adapter is notified.
     */
    public List<JSONObject> items = new ArrayList<>();
    public ListView listView;
    public String nickname = "";
    public String avatar = "";
    public String openId = "";
    public String type = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_mother);
        nickname = getIntent().getStringExtra("nickname");
        // The extra key is spelled "avater", so the sender must use that same key.
        avatar = getIntent().getStringExtra("avater");
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getStringExtra("type");
        listView = (ListView) findViewById(R.id.professor_recysview);
        setTitle(R.string.tip_invalid_lang);
        // Hides the back button in the title bar.
        findViewById(R.id.title_btn_backs).setVisibility(View.GONE);
        new MotherListSubscriber(this).start2();

    }

    public class NameListAdapter extends BaseAdapter {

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
            // Row ids are positions, so they shift when entries are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled row is reused as it is. New rows are inflated with no parent, so the
                // layout's root parameters are not applied.
                convertView = LayoutInflater.from(EditMotherActivity.this).inflate(R.layout.recyclerview_list_view_item, null);
            }
            JSONObject jsonObject = items.get(position);
            convertView.findViewById(R.id.item_cb).setVisibility(View.GONE);
            try {
                ((TextView) convertView.findViewById(R.id.item_tv)).setText(jsonObject.getString("name"));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
