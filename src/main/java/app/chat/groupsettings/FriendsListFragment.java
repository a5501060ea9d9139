/*
 * Shows the current group's members as a letter-indexed, pull-to-refresh list with a side letter
 * bar and a share button. onCreateView wires the views and helpers, then starts a FriendsLoader,
 * which stores member JSON in rawItems, turns it into rows through buildFriendItems, sorts them
 * and installs a new IndexedContactAdapter. Touches on the side bar go to a LetterChangeListener
 * that scrolls the list to the touched letter.
 */
package app.chat.groupsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.feed.ui.IndexedContactAdapter;
import app.gallery.ui.ShieldingItem;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsListFragment extends BaseTalkActivity {

    /**
     * Page number sent with each member request; when it is 1 the loader clears rawItems before
     * adding a response, so a refresh replaces the list rather than appending to it.
     */
    public int pageIndex = 1;
    public List<ShieldingItem> friends;

    /**
     * Every member JSON object kept so far; the displayed rows are rebuilt from all of it on each
     * response.
     */
    public List<JSONObject> rawItems = new ArrayList<>();

    public TextView letterOverlay;
    public SortComparator pinyinComparator;
    public CharacterParser pinyinHelper;
    public boolean isLoading;
    public PullLoadMoreRecyclerView listView;
    public IndexedContactAdapter adapter;
    public SideBar sideBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.my_fends_layout, container, false);
        listView = contentView.findViewById(R.id.fragment_list_rv);
        listView.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        listView.setupLayout();
        listView.setOnPullLoadMoreListener(new RefreshListener());

        // The parser and comparator must exist before the loader below delivers a result, because
        // buildFriendItems and the sort read them from this fragment.
        pinyinHelper = CharacterParser.instance;
        pinyinComparator = new SortComparator();

        sideBar = contentView.findViewById(R.id.sidrbar);
        letterOverlay = contentView.findViewById(R.id.dialog);
        sideBar.setTextView(letterOverlay);
        sideBar.setOnTouchingLetterChangedListener(new LetterChangeListener(this));

        // adapter stays null until this first load is applied; LetterChangeListener copes with
        // that by catching the NullPointerException.
        new FriendsLoader(this).start2();
        contentView.findViewById(R.id.linear_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(GroupDataActivity.groupId, GroupDataActivity.groupName, GroupDataActivity.groupDescription, GroupDataActivity.groupAvatar, "group");
            }
        });
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public class RefreshListener implements PullLoadMoreRecyclerView.OnLoadMoreListener {
        @Override
        public void onRefresh() {
            // The loader runs asynchronously, so the spinner stops right away instead of when the
            // new data arrives.
            new FriendsLoader(FriendsListFragment.this).start2();
            listView.finishLoading();
        }

        @Override
        public void onLoadMore() {
            // pageIndex is not advanced here, so pulling up only stops the loading indicator.
            listView.finishLoading();
        }
    }

    /**
     * Each JSON object becomes one row: nickname as name, avatar as path, id as tag, plus an index
     * letter. A JSONException on any item ends the loop and returns the rows built before it.
     */
    public static List buildFriendItems(FriendsListFragment fragment, List list) {
        List<ShieldingItem> itemArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                ShieldingItem item = new ShieldingItem();
                JSONObject jsonObject = (JSONObject) list.get(i);
                item.name = jsonObject.getString("nickname").toString();
                // Example: a pinyin starting with "z" gives "Z", while one starting with a digit
                // or any other non A–Z character gives "#". An empty pinyin makes substring throw,
                // which the JSONException handler does not catch.
                String pinyin = fragment.pinyinHelper.getPinyin(jsonObject.getString("nickname").toString()).substring(0, 1).toUpperCase();
                if (pinyin.matches("[A-Z]")) {
                    item.letter = pinyin.toUpperCase();
                } else {
                    item.letter = "#";
                }
                item.path = jsonObject.getString("avatar").toString();
                item.tag = jsonObject.getString("id").toString();
                itemArrayList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemArrayList;
    }

}
