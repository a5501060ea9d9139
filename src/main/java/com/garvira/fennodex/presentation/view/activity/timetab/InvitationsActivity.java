/*
 * Lists the invitations passed as a JSON array string in the "jsar" extra and reports the largest
 * fee among them. onCreate walks the array once, keeping each object in invitations for
 * InvitationAdapter, tracking the highest fee and writing each item's begin-to-end span to the
 * same text view. Only after the loop does it set the fee message and attach the adapter and
 * InvitationItemClickListener. An empty or missing extra leaves both texts and the list unset.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.timetab.tasks.InvitationItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationsActivity extends BaseActivity {
    public MyListView listView;
    /**
     * Filled once in onCreate, in array order; each entry is read for "fee", "begin", "end",
     * "rAvatar", "rNickname" and "langName".
     */
    public List<JSONObject> invitations = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitations);
        String messageInfo = getIntent().getStringExtra("jsar");
        if (StringUtils.isNotEmpty(messageInfo)) {
            // Highest fee among the invitations
            int jiageM = 0;
            try {
                JSONArray jsonArray = new JSONArray(messageInfo);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // fee must be a whole number as text for Integer.parseInt. Example: fees
                    // "120", "80" and "200" leave jiageM at 200; because it starts at 0, an array
                    // holding only negative fees reports 0.
                    int fee = Integer.parseInt(object.getString("fee"));
                    if (fee > jiageM) {
                        jiageM = fee;
                    }
                    invitations.add(object);
                    // Each pass overwrites alerdialg_text, so the view ends up showing the span of
                    // the last invitation read.
                    String text = getString(R.string.frosm) + " " + StringUtils.formatDateTime(object.getString("begin")) + "\n" + getString(R.string.reach) + " " + StringUtils.formatDateTime(object.getString("end"));
                    ((TextView) findViewById(R.id.alerdialg_text)).setText(text);
                }
            } catch (JSONException e) {
                // A JSONException stops the loop; invitations read before it stay in the list and
                // in the maximum.
                e.printStackTrace();
            }
            ((TextView) findViewById(R.id.frozen_text)).setText(getString(R.string.Uptonowforthistimunityoualreadyhave) + " " + StringUtils.formatMoney(jiageM + "") + " " + getString(R.string.CNYfeeofallthetutoringlessoninvitationsyousent));
            listView =(MyListView) findViewById(R.id.invitaions_list);
            // The adapter reads invitations directly, so it is attached only after the list is
            // complete.
            listView.setAdapter(new InvitationAdapter());
            listView.setOnItemClickListener(new InvitationItemClickListener(InvitationsActivity.this));
        }
    }

    public class InvitationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return invitations.size();
        }

        @Override
        public Object getItem(int position) {
            return invitations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(InvitationsActivity.this).inflate(R.layout.invitaion_list_item_layout, null);
            }
            JSONObject object = invitations.get(position);
            try {
                // rAvatar is turned into a URL by MediaFiles.toImageUrl. An empty result clears
                // the icon, so a reused row does not keep another invitee's picture.
                String ll = MediaFiles.toImageUrl(object.getString("rAvatar").toString());
                ImageView icon = (ImageView) convertView.findViewById(R.id.invitaions_img_icon);
                if (StringUtils.isNotEmpty(ll)) {
                    Glide.with(InvitationsActivity.this).load(ll).into(icon);
                } else {
                    icon.setImageDrawable(null);
                }
                ((TextView) convertView.findViewById(R.id.invitaion_names)).setText(object.getString("rNickname"));
                ((TextView) convertView.findViewById(R.id.invitaion_lan)).setText(getString(R.string.Tutorme) + " " + object.getString("langName"));
                ((TextView) convertView.findViewById(R.id.invitaion_fee)).setText(StringUtils.formatMoney(object.getString("fee").toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }


}
