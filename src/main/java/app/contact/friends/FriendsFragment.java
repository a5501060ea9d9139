package app.contact.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.IndexedContactAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.media.files.BackgroundTask;
import app.presentation.base.BaseTalkActivity;
import rx.Subscriber;

/**
 * The friends page of the contacts: all friends sorted by the first letter of their nickname,
 * with the letter index beside the list.
 */
public class FriendsFragment extends BaseTalkActivity {
    public PullLoadMoreRecyclerView listView;
    public IndexedContactAdapter adapter;
    public TextView emptyHint;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_fends_layout, container, false);
        listView = (PullLoadMoreRecyclerView) v.findViewById(R.id.fragment_list_rv);
        listView.initView();
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                listView.setPullLoadMoreCompleted();
            }

            @Override
            public void onRefresh() {
                listView.setPullLoadMoreCompleted();
                load();
            }
        });
        emptyHint = (TextView) v.findViewById(R.id.Youhaventollowedanyone);
        v.findViewById(R.id.linear_layout_shar).setVisibility(View.GONE);
        SideBar sideBar = (SideBar) v.findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) v.findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.SectionChangeListener() {
            @Override
            public void onSectionChanged(String letter) {
                int position = adapter == null ? -1 : adapter.findPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    listView.recyclerView.scrollToPosition(position);
                }
            }
        });
        load();
        return v;
    }

    public void load() {
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getFriends();
                if (result.success) {
                    subscriber.onNext(result.data.toString());
                }
            }

            @Override
            public void onResult(String data) {
                try {
                    JSONArray friends = new JSONArray(data);
                    List<ShieldingItem> items = new ArrayList<>();
                    for (int i = 0; i < friends.length(); i++) {
                        JSONObject friend = friends.getJSONObject(i);
                        ShieldingItem item = new ShieldingItem();
                        item.name = friend.getString("nickname");
                        String converted = CharacterParser.instance.convert(item.name);
                        String letter = converted.isEmpty() ? "#" : converted.substring(0, 1).toUpperCase();
                        item.letter = letter.matches("[A-Z]") ? letter : "#";
                        item.path = friend.getString("avatar");
                        item.tag = friend.getString("id");
                        item.note = friend.optString("onlineState");
                        items.add(item);
                    }
                    Collections.sort(items, new SortComparator());
                    emptyHint.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter = new IndexedContactAdapter(getContext(), items);
                    listView.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }
}
