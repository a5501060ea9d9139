package app.contact.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ChatListAdapter;
import app.media.files.BackgroundTask;
import app.presentation.base.BaseTalkActivity;
import rx.Subscriber;

/**
 * The chat-room page of the contacts: the groups the member joined; a tap opens the group's data.
 */
public class GroupChatListFragment extends BaseTalkActivity {
    public ListView listView;
    public List<HashMap<String, Object>> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_group_list, container, false);
        listView = (ListView) v.findViewById(R.id.fragment_list_rv);
        listView.setAdapter(new ChatListAdapter(getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HashMap<String, Object> group = list.get(position);
                Intent intent = new Intent(getContext(), GroupDataActivity.class);
                intent.putExtra("id", group.get("id").toString());
                intent.putExtra("avatar", group.get("avatar").toString());
                intent.putExtra("name", group.get("name").toString());
                startActivity(intent);
            }
        });
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMyJoinedGroups();
                if (result.success) {
                    subscriber.onNext(result.data.toString());
                }
            }

            @Override
            public void onResult(String data) {
                try {
                    JSONArray groups = new JSONArray(data);
                    list.clear();
                    for (int i = 0; i < groups.length(); i++) {
                        JSONObject group = groups.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("count", group.getString("count"));
                        map.put("avatar", group.getString("faceUrl"));
                        map.put("id", group.getString("id"));
                        map.put("name", group.getString("name"));
                        list.add(map);
                    }
                    ((ChatListAdapter) listView.getAdapter()).notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start2();
        return v;
    }
}
