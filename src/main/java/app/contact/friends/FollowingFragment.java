/*
 * Shows the accounts the user follows as a letter-indexed list with pull-to-refresh. onCreateView
 * sets up the views and starts a FollowingLoadTask. That task fills items, turns them into rows
 * with buildContactItems, sorts them and installs a new IndexedContactAdapter.
 * LetterChangeListener scrolls that adapter's list to a tapped side-bar letter, and
 * RefreshListener starts a fresh load.
 */
package app.contact.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.SideBar;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import app.feed.ui.IndexedContactAdapter;
import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FollowingFragment extends BaseTalkActivity {
	public PullLoadMoreRecyclerView pLRReView;
	/**
	 * Page number sent by FollowingLoadTask. It is overwritten with the pageNo the server reports,
	 * and a value of 1 makes the task clear items before adding rows.
	 */
	public int pageNo = 1;
	/**
	 * One map per followed user, with avatar, id, summary, nickname and onlineState keys. Rows
	 * build up across loads, and cList is rebuilt from all of them after each load.
	 */
	public List<HashMap<String, Object>> items = new ArrayList<>();
	public IndexedContactAdapter cAdapter;
	public SideBar sideBar;
	public TextView dialog;
	public CharacterParser ch;
	public SortComparator pingyinComparator = null;
	public List<ShieldingItem> cList;
	public TextView emptyHint;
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
		View v = inflater.inflate(R.layout.my_fends_layout, container, false);
		pLRReView = (PullLoadMoreRecyclerView)v.findViewById(R.id.fragment_list_rv);
		pLRReView.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on,R.color.yellow_off,R.color.yellow_on);
		pLRReView.initView();

		pLRReView.setOnPullLoadMoreListener(new RefreshListener());
		emptyHint = (TextView)v.findViewById(R.id.Youhaventollowedanyone);

		v.findViewById(R.id.linear_layout_shar).setVisibility(View.GONE);
		ch = CharacterParser.instance;
		pingyinComparator = new SortComparator();
		sideBar = (SideBar)v.findViewById(R.id.sidrbar);
		dialog = (TextView)v.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new LetterChangeListener(this));
		// The first load starts only after emptyHint, ch and pingyinComparator are assigned,
		// because the task's onSuccess reads all three.
		new FollowingLoadTask(this).start2();
		v.findViewById(R.id.linear_layout_shar).setVisibility(View.GONE);
		return v;
	}

	public FollowingFragment() {
		// Opens the introduction page of the friend whose list position arrives in the message
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// The position indexes items, so it must be below items.size(), or get throws
					// IndexOutOfBoundsException.
					int position = (int)msg.obj;
					Intent intent = new Intent(getActivity(), IntroductionActivity.class);
					AppHelper.putMapValueInIntent(items.get(position), "id", intent, "id");
					AppHelper.putMapValueInIntent(items.get(position), "avatar", intent, "avatar");
					AppHelper.putMapValueInIntent(items.get(position), "nickname", intent, "nickname");
					startActivity(intent);
				}
			}
		};
	}

	/**
	 * Every map must hold nickname, avatar, id and onlineState, because a missing key makes
	 * toString throw NullPointerException; fragment2 only supplies the character parser.
	 */
	public static List buildContactItems(FollowingFragment fragment2, List<HashMap<String, Object>> data) {
		List<ShieldingItem> cList = new ArrayList<>();

		for (int i = 0; i < data.size(); i++) {
			ShieldingItem item = new ShieldingItem();
			HashMap<String, Object> map = data.get(i);
			item.name = map.get("nickname").toString();
			String pinyin = AppHelper.getUpperSubstring(map, "nickname", fragment2.ch, 0, 1);
			// Only a single capital A to Z becomes the section letter: a returned "K" gives "K",
			// while "7" gives "#".
			if (pinyin.matches("[A-Z]")) {
				item.letter = pinyin.toUpperCase();
			} else {
				item.letter = "#";
			}
			item.path = map.get("avatar").toString();
			item.tag = map.get("id").toString();
			item.note = map.get("onlineState").toString();
			cList.add(item);
		}
		return cList;
	}

	/**
	 * Load-more only ends the indicator and fetches nothing. Refresh ends it and starts a new
	 * load, which replaces items when the server reports page 1.
	 */
	public class RefreshListener implements PullLoadMoreRecyclerView.OnLoadMoreListener{
		@Override
		public void onLoadMore() {
			pLRReView.setPullLoadMoreCompleted();
		}

		@Override
		public void onRefresh() {
			pLRReView.setPullLoadMoreCompleted();
			new FollowingLoadTask(FollowingFragment.this).start2();
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
