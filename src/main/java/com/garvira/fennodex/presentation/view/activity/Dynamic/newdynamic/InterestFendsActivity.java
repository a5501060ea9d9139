/*
 * Lists possible study partners, grouped under a language heading. onCreate flattens
 * NewdynamicActivity.memberList into items. Each entry holds a "name", "type", "id" and a JSON
 * array string "members", and each member becomes one row with the entry's fields plus the
 * member's nickname, avatar and id. The shared interest layout is changed here: the create button
 * is removed and only the first language button stays. Tapping a row opens IntroductionActivity
 * for that member, and tapping an avatar opens ImageActivity with its URL. An empty list shows a
 * tip.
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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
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

public class InterestFendsActivity extends BaseActivity {

    public MyListView listView;

    /**
     * Rows from one memberList entry stay next to each other, which the heading logic in getView
     * relies on.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (NewdynamicActivity.memberList != null) {

            for (int i = 0; i < NewdynamicActivity.memberList.size(); i++) {

                HashMap<String, Object> item = NewdynamicActivity.memberList.get(i);
                // A JSONException stops only the current entry. Members already added from it are
                // kept, and later entries are still read.
                try {
                    JSONArray jsonArray = new JSONArray(item.get("members").toString());

                    for (int j = 0; j < jsonArray.length(); j++) {

                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        HashMap<String, Object> hashMap = new HashMap<>();

                        hashMap.put("name", item.get("name").toString());
                        // The type is copied onto every row because it decides the wording of the
                        // heading in getView.
                        hashMap.put("type", item.get("type").toString());
                        hashMap.put("id", item.get("id").toString());
                        hashMap.put("nickname", jsonObject.getString("nickname").toString());
                        hashMap.put("avatar", jsonObject.getString("avatar").toString());
                        hashMap.put("memberId", jsonObject.getString("id").toString());

                        items.add(hashMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        setContentView(R.layout.activity_interest_chat);

        listView = (MyListView) findViewById(R.id.interest_list_view);
        setTitle(R.string.Youmaybeinterestedinlearningpartner);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                HashMap<String, Object> item = items.get(pos);

                Intent intent = new Intent(InterestFendsActivity.this, IntroductionActivity.class);
                // Only the member's own id is passed on; the entry's language id is not.
                intent.putExtra("id", item.get("memberId").toString());

                startActivity(intent);
            }
        });

        // The layout is shared with the chat screen. The first language button is shown, while the
        // second is made INVISIBLE, so it keeps its space but cannot be seen.
        findViewById(R.id.mylanguageskills).setVisibility(View.VISIBLE);
        findViewById(R.id.mylanguageskillss).setVisibility(View.INVISIBLE);
        findViewById(R.id.mylanguageskills).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Application.currentUser, so a user must be logged in before this button is
                // tapped.
                InterestFendsActivity.this.startActivity(new Intent(InterestFendsActivity.this, SetLanguageActivity.class).putExtra("id",Application.currentUser.getId()));
            }
        });

        // GONE removes the create button and its space from the layout.
        findViewById(R.id.intern_create).setVisibility(View.GONE);

        findViewById(R.id.inter_findoutmore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterestFendsActivity.this.finish();
                MainActivity.tabHost.setCurrentTab(3);
                // Through the static tab hosts, this switches to main tab 3 and then social tab 1,
                // so both activities must already have set them.
                SocialActivity.tabHost.setCurrentTab(1);
            }
        });


        listView.setAdapter(new InterestFriendsAdapter());

        if (items.size() == 0) {
            findViewById(R.id.interser_chats).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.interes_tpis)).setText(R.string.youcanmodifyyourlanguageskillsorsearchastudypartner);
            findViewById(R.id.interes_tpis).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter
     */

    public class InterestFriendsAdapter extends BaseAdapter {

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
                messageView = LayoutInflater.from(InterestFendsActivity.this).inflate(R.layout.interest_item_layout, null);
            }

            final HashMap<String, Object> item = items.get(i);

            final TextView titleLabel = (TextView) messageView.findViewById(R.id.interest_item_title);
            TextView nameLabel = (TextView) messageView.findViewById(R.id.chat_name_one);

            // Type "0" gives the "learn together" heading, and any other value gives the "ask them
            // to teach you" heading. Both headings end with the language name.
            if (item.get("type").equals("0")) {
                titleLabel.setText(getString(R.string.Youcanlearntogether) + "：" + item.get("name").toString());
            } else {
                titleLabel.setText(getString(R.string.Askthemtoteachyou) + "：" + item.get("name").toString());
            }

            nameLabel.setText(item.get("nickname").toString());

            // Reset first so a recycled view does not keep a heading hidden for an earlier row.
            titleLabel.setVisibility(View.VISIBLE);

            // A heading appears only where the name changes from the row above. Names A, A, B show
            // headings on rows 0 and 2.
            if (i > 0) {
                if (items.get(i - 1).get("name").toString().equals(item.get("name").toString())) {
                    titleLabel.setVisibility(View.GONE);
                } else {
                    titleLabel.setVisibility(View.VISIBLE);
                }
            }

            ImageView avatarImageView = (ImageView) messageView.findViewById(R.id.chat_icon_one);
            String avatar = item.get("avatar").toString();

            // An empty avatar URL falls back to the local chan_icons drawable.
            if (StringUtils.isNotEmpty(avatar)) {
                Glide.with(InterestFendsActivity.this).load(avatar).into(avatarImageView);
            } else {
                Glide.with(InterestFendsActivity.this).load(R.drawable.chan_icons).into(avatarImageView);
            }

            // The listener is set again on every bind so a recycled view opens the avatar of its
            // current row, not the row it showed before.
            avatarImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InterestFendsActivity.this, ImageActivity.class);
                    intent.putExtra("key", "2");
                    intent.putExtra("url", item.get("avatar").toString());
                    startActivity(intent);
                }
            });

            return messageView;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Analytics page tracking is paired with onResume under the same page name.
        MobclickAgent.onPageEnd( "InterestFendsActivity" );
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart( "InterestFendsActivity" );
        MobclickAgent.onResume(this);
    }
}
