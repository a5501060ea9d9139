/*
 * Shows the languages a given user is studying. The caller supplies nickname, mid and avatar
 * extras, and the title combines the nickname with a fixed string. onCreate starts
 * LearningLanguagesSubscriber with the member id. It also wires a chat button to M2mMsgActivity
 * and a timetable button to UserTableActivity, and both pass the same member id. LearningAdapter
 * reads the shared learningItems list and shows each entry as one line of text.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.pay.flow.LearningLanguagesSubscriber;

import java.util.ArrayList;
import java.util.List;

public class UserLearningActivity extends BaseActivity {
    public String nickname = "";
    public String memberId = "";
    public MyListView listView;
    /**
     * The adapter reads this list directly on every call, so a redraw shows whatever it holds at
     * that moment.
     */
    public List<String> learningItems = new ArrayList<String>();
    public LearningAdapter learningAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_learning);
        listView = (MyListView)findViewById(R.id.my_proffessor_list);
        nickname = getIntent().getStringExtra("nickname");
        memberId = getIntent().getStringExtra("mid");
        setTitleText(nickname +" "+getString(R.string.Thestudyoflanguage));
        String userId = memberId;
        // Gets this activity and the member id from the "mid" extra.
        LearningLanguagesSubscriber learningLanguagesSubscriber = new LearningLanguagesSubscriber(this, userId);
        learningLanguagesSubscriber.execute();
        findViewById(R.id.chatsss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserLearningActivity.this, M2mMsgActivity.class)
                .putExtra("memberId", memberId));
            }
        });

        findViewById(R.id.me_table).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads nickname and avatar from the launching intent at click time, and forwards
                // them with the member id.
                String nickname = getIntent().getStringExtra("nickname");
                String avatar = getIntent().getStringExtra("avatar");
                startActivity(new Intent(UserLearningActivity.this, UserTableActivity.class)
                        .putExtra("mid", memberId)
                        .putExtra("avatar", avatar)
                        .putExtra("nickname", nickname));
            }
        });

    }

    public class LearningAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return learningItems.size();
        }

        @Override
        public Object getItem(int position) {
            return learningItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list supplies one, and inflates a new one with no
            // parent only when it does not.
            if(convertView == null)
            {
                convertView = LayoutInflater.from(UserLearningActivity.this).inflate(R.layout.learning_item_list_layout,null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text_item);
            textView.setText(learningItems.get(position));
            return convertView;
        }
    }




    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserLearningActivity");
        MobclickAgent.onPause(this);

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserLearningActivity");
        MobclickAgent.onResume(this);

    }

}
