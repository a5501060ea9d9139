/*
 * Lists a user's chat groups in a plain ListView and opens a group's details on tap. onCreate
 * builds the title from the intent's name and count and attaches the click handler. It then
 * creates an adapter over the shared list and starts GroupListLoadTask with this activity, which
 * works with the public list and adapter fields.
 */
package com.garvira.fennodex.presentation.view.activity.My.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.ChatListAdapter;
import app.list.task.GroupListLoadTask;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupListActivity extends BaseActivity {
    public String id = "";
    public String name = "";
    public String count = "";
    public ListView listView;
    public ChatListAdapter adapter;
    public List<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        count = getIntent().getStringExtra("count");

        // The title is set only when both name and count are non-empty; "-1" gets no special
        // treatment here.
        if (StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(count)){
            setTitleText( name + getString(R.string.Thechatrdssdsdsoom)+"(" + count +")");
        }

        listView = (ListView) findViewById(R.id.fragment_list_rv);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GroupListActivity.this, GroupDataActivity.class);
                HashMap<String, Object> map = list.get(position);
                // The avatar value returned by the first AppHelper call is passed into the second,
                // and the second call's result becomes the "name" extra for the group screen.
                String avatar = AppHelper.putExtraAndGetValue(map,"id", intent, "id", "avatar");
                String groupName = AppHelper.putExtraAndGetMapValue(intent, "avatar", avatar, map, "name");
                intent.putExtra("name", groupName);
                startActivity(intent);
            }
        });
        // The adapter wraps the same list instance that the click handler indexes into.
        adapter = new ChatListAdapter(this, list);

        new GroupListLoadTask(this).execute();
    }

}
