/*
 * Lists chat rooms the user may want to join, grouped under a language heading. onCreate flattens
 * NewdynamicActivity.groupList into items. Each entry there holds a "name", an "id" and a JSON
 * array string "groups", and each group becomes one row with the entry's name and id plus the
 * group's avatar, name and id. The adapter shows a heading only on the first of several adjacent
 * rows with the same name. Tapping a row opens GroupDataActivity for that group. Buttons open chat
 * creation, switch to a social tab, or open profile and language settings, and an empty list shows
 * a tip instead.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class InterestChatActivity extends BaseActivity {

    public MyListView listView;

    /**
     * Rows from one groupList entry are added next to each other, which the heading logic in
     * getView relies on.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        items.clear();
        if (NewdynamicActivity.groupList != null) {

            items.clear();

            for (int i = 0; i < NewdynamicActivity.groupList.size(); i++) {

                HashMap<String, Object> item = NewdynamicActivity.groupList.get(i);
                // A JSONException abandons only the current entry: rows already added for it stay,
                // and later entries are still read. For example, if the second of three groups
                // lacks "avatar", only the first row of that entry is kept.
                try {

                    // The groups arrive as a JSON string and are parsed again here.
                    JSONArray jsonArray = new JSONArray(item.get("groups").toString());

                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        HashMap<String, Object> hashMap = new HashMap<>();

                        // The parent's name is copied onto every row so the adapter can compare
                        // neighbouring rows to decide where headings go.
                        hashMap.put("name", item.get("name").toString());
                        hashMap.put("id", item.get("id").toString());
                        hashMap.put("avatar", jsonObject.getString("avatar").toString());
                        hashMap.put("tname", jsonObject.getString("name").toString());
                        hashMap.put("chatid", jsonObject.getString("id").toString());

                        items.add(hashMap);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The layout is set only after items is built, so the adapter attached below already sees
        // every row.
        setContentView(R.layout.activity_interest_chat);

        listView = (MyListView) findViewById(R.id.interest_list_view);
        setTitle(R.string.Youmaybeinterestedinachatroom);

        findViewById(R.id.intern_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, so the creation screen takes its place instead of stacking
                // above it.
                InterestChatActivity.this.finish();
                startActivity(new Intent(InterestChatActivity.this, CreateChatsActivity.class));
            }
        });

        findViewById(R.id.inter_findoutmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestChatActivity.this.finish();
                // Uses the static tab hosts directly, so MainActivity and SocialActivity must
                // already have set them. This selects main tab 3 and then social tab 2.
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(2);
            }
        });

        findViewById(R.id.mylanguageskills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestChatActivity.this.startActivity(new Intent(InterestChatActivity.this, EditInformationActivity.class));
            }
        });

        findViewById(R.id.mylanguageskillss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestChatActivity.this.startActivity(new Intent(InterestChatActivity.this, SetLanguageActivity.class));
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // pos indexes items directly, and the group's avatar, name and id are passed on as
                // extras.
                HashMap<String, Object> item= items.get(pos);

                Intent intent = new Intent(InterestChatActivity.this, GroupDataActivity.class);
                intent.putExtra("avatar", item.get("avatar").toString());
                intent.putExtra("name", item.get("tname").toString());
                intent.putExtra("id", item.get("chatid").toString());
                startActivity(intent);
            }
        });

        listView.setAdapter(new InterestChatAdapter());

        // With no rows, the layout's tip area is shown with a hint to create a room or change
        // language skills.
        if(items.size()==0){
            findViewById(R.id.interser_chats).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.interes_tpis)).setText(R.string.Youcanreateachatroommodifyyourlanguageskills);
            findViewById(R.id.interes_tpis).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Adapter
     */

    public class InterestChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View messageView = view;

            if (messageView == null) {
                messageView = LayoutInflater.from(InterestChatActivity.this).inflate(R.layout.interest_item_layout, null);
            }

            HashMap<String, Object> item = items.get(i);

            TextView titleLabel = (TextView) messageView.findViewById(R.id.interest_item_title);
            TextView nameLabel = (TextView) messageView.findViewById(R.id.chat_name_one);

            titleLabel.setText(getString(R.string.Learninglanguage) + "：" + item.get("name").toString());
            nameLabel.setText(item.get("tname").toString());

            // This is reset to visible first because a recycled view may still have its heading
            // hidden from an earlier row.
            titleLabel.setVisibility(View.VISIBLE);

            // The heading is hidden when the row above has the same name. For names French,
            // French, German, headings show on rows 0 and 2 and are hidden on row 1.
            if (i > 0) {
                if (items.get(i - 1).get("name").toString().equals(item.get("name").toString())) {
                    titleLabel.setVisibility(View.GONE);
                } else {
                    titleLabel.setVisibility(View.VISIBLE);
                }
            }

            final ImageView avatarImageView = (ImageView) messageView.findViewById(R.id.chat_icon_one);
            String avatar = item.get("avatar").toString();

            // An empty avatar URL loads the local chan_icons drawable instead.
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(InterestChatActivity.this).load(avatar).into(avatarImageView);
            } else {
                Glide.with(InterestChatActivity.this).load(R.drawable.chan_icons).into(avatarImageView);
            }

            return messageView;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking: the page ends here and starts again in onResume, under the same
        // name.
        MobclickAgent.onPageEnd( "InterestChatActivity" );
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "InterestChatActivity" );
        MobclickAgent.onResume(this);
    }
}
