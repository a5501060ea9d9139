/*
 * Shows a paged, filterable list of posts that swipe-refresh, load-more and a "Doubleclick"
 * broadcast can reload. Each page is fetched through getFmReadPage and parsed into maps in a
 * static list that the adapter renders. The adapter sends message codes back to this class's
 * handler, which opens confirmation dialogs or starts favorite, unfavorite, hide and delete
 * requests. Filter ids and names are static, so they outlive the instance, and onResume reloads
 * page 1 when refreshPending is false.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ReadMeFeedAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import app.fennodex.core.AppLog;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * The screen that owns the post list, its filter labels and the handler that the adapter reports
 * to.
 */
public class ReadMeFragment extends BaseTalkActivity {

	public LoadMoreRecyclerView recyclerView;

	/**
	 * The adapter is built over this same list, so loadPosts must clear or append here and then
	 * call notifyDataSetChanged. Being static, it is shared by every instance.
	 */
	public static List<HashMap<String, Object>> dynamicList = new ArrayList<HashMap<String, Object>>();
	public ReadMeFeedAdapter adapter;


	public LinearLayout questionLayout, emptyLayout;
	public ImageView avatarView;
	public SwipeRefreshLayout refreshLayout;
	/**
	 * pageNo is the page to request next, and the server's reply overwrites it; pageSize is fixed
	 * at 10 rows.
	 */
	public int pageNo = 1, pageSize = 10;
	/**
	 * Receives the codes that the adapter sends through adapter.handler and turns them into
	 * dialogs, requests or list reloads.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 98989899:
					// The message object is the audio source, passed on as text.
					startFloatAudio(msg.obj.toString());
					break;
				case 2454:// 翻译
					showTranslateDialog(false, msg.obj.toString());
					break;

				// Asks before a delete; case 99999 later deletes whatever id is stored in
				// pendingId here.
				case 23: {
					String deleteMsg = getString(R.string.Sureyouwanttodeletethiscontact);
					Handler dialogHandler = ReadMeFragment.this.handler;
					AlertDialog deleteDialog = AppHelper.showDialog(new AlertDialog.Builder(getContext()), false);
					Window window = deleteDialog.getWindow();
					window.setContentView(R.layout.alertdialog_activity);
					((TextView) window.findViewById(R.id.alerdialg_text)).setText(deleteMsg);
					window.findViewById(R.id.quxiaos).setOnClickListener(
							new DismissAndNotifyClickListener(ReadMeFragment.this, deleteDialog, dialogHandler));
					window.findViewById(R.id.queren).setOnClickListener(
							new DismissHandlerClickListener(ReadMeFragment.this, deleteDialog, dialogHandler));
					// The id is stored after the dialog is built and is replaced by each later
					// message with this code.
					pendingId = msg.obj.toString();

					break;
				}
				// Unfavorites the post in the JSON's id and index fields; a bad or missing field
				// only prints a trace and starts no request.
				case 973534:
					if (msg.obj != null) {
						try {
							JSONObject json = new JSONObject(msg.obj.toString());
							new UnmarkFavoriteAtPositionRequest(ReadMeFragment.this, json.getString("id").toString(), json
									.getString("index")).start2();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					break;
				// Like the case above, but it also passes the JSON's type field and marks the post
				// as a favorite.
				case 97545665:
					if (msg.obj != null) {
						try {
							JSONObject json = new JSONObject(msg.obj.toString());
							new MarkFavoriteAtPositionRequest(ReadMeFragment.this, json.getString("id").toString(), json
									.getString("type").toString(), json.getString("index")).start2();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					break;
				case 21234: // 选条件发布
					// Resets to page 1 so the filtered result replaces the list instead of being
					// added to it.
					pageNo =1;
					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						filterIds = json.getString("ids");
						filterNames = json.getString("names");
						// The labels change only when names are not empty, but the ids are stored
						// either way.
						if (StringUtils.isNotEmpty(filterNames)) { tiaojian.setText(R.string.learns);
						chat_home_key.setText(filterNames); }
					} catch (JSONException e) { e.printStackTrace(); }
					// Runs even when the JSON could not be parsed, and then uses whatever filter
					// was set before.
					loadPosts(); break;
				case 56534:// 取消条件筛选
					tiaojian.setText(R.string.notfiltered);
					chat_home_key.setText("");
					pageNo = 1;
					filterIds = "";
					filterNames = "";
					loadPosts();
					break;
				// Builds the hide confirmation: msg.obj is the post id and arg1 is its row
				// position, both handed to the confirm listener.
				case 412545: {
					String hideMsg = getString(R.string.Suretohidethispost) + "\n\n"
							+ getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);
					String postId = msg.obj.toString();
					int position = msg.arg1;
					android.support.v7.app.AlertDialog hideDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
					hideDialog.setCanceledOnTouchOutside(false);
					hideDialog.show();
					Window window = hideDialog.getWindow();
					window.setContentView(R.layout.alertdialog_activity);
					((TextView) window.findViewById(R.id.alerdialg_text)).setText(hideMsg);
					((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
					window.findViewById(R.id.quxiaos).setOnClickListener(
							new DismissDialogClickListener(ReadMeFragment.this, hideDialog));
					window.findViewById(R.id.queren).setOnClickListener(
							new ReadMeListHideConfirmListener(ReadMeFragment.this, postId, position, hideDialog));
					break;
				}
				case 99999:
					// Uses the id that case 23 stored; before any case 23 it is still the empty
					// string.
					new CommentDeleteTask(ReadMeFragment.this, pendingId).start2();
					break;
			}
		}
	};
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void handleBroadcast(String action, Serializable data) {
		super.handleBroadcast(action, data);
		// Other actions only reach the base class; this one scrolls to the top and reloads the
		// first page.
		if (action.equals("Doubleclick")) {
			recyclerView.scrollToPosition(0);
			pageNo = 1;
			loadPosts();
		}
	}
	/**
	 * Id of the item awaiting deletion, set by case 23 and read by case 99999.
	 */
	public String pendingId = "";
	/**
	 * The post page load; the listeners it creates reach this fragment through it.
	 */
	public abstract class Header extends BackgroundTask {
		public final ReadMeFragment fragment = ReadMeFragment.this;
	}

	/**
	 * Each call starts one request for the current pageNo and filterIds. Callers must set pageNo
	 * before calling: 1 to refresh, or one higher to load more.
	 */
	public void loadPosts() {
		new Header() {
			@Override
			public void runInBackground(Subscriber subscriber) throws Throwable {
				HttpResult ret = InstanceRegistry.get(RemoteApi.class).getFmReadPage(pageNo, pageSize, "", filterIds, "");
				subscriber.onNext(ret);
			}

			@Override
			public void onResult(Object result) {
				HttpResult ret = (HttpResult) result;
				if (ret.success) {
					try {
						JSONObject jobj = new JSONObject(ret.data.toString());
						AppLog.logError("___271______", jobj.toString() + "_");
						// The server echoes the page it returned, and only page 1 clears the old
						// rows first.
						pageNo = jobj.getInt("pageNo");
						if (pageNo == 1) {
							dynamicList.clear();
						}

						JSONArray array = jobj.getJSONArray("datas");
						for (int i = 0; i < array.length(); i++) {
							HashMap<String, Object> item = new HashMap<String, Object>();
							JSONObject info = array.getJSONObject(i);
							// These reads throw JSONException if a key is missing, which stops the
							// loop, so a page keeps only the rows parsed before the bad item.
							item.put("createTime", info.getString("createTime"));
							item.put("lastComment", info.getString("lastComment"));
							item.put("likers", info.getInt("likers"));
							item.put("text", info.getString("text"));
							item.put("second", info.getInt("second"));
							item.put("nickname", info.getString("nickname"));
							item.put("subject", info.getString("subject"));
							item.put("liked", info.getBoolean("liked"));
							item.put("avatar", info.getString("avatar"));
							item.put("id", info.getString("id"));
							item.put("record", info.getString("record"));
							item.put("recordCount", info.getString("recordCount"));
                            item.put("followers", info.getInt("followers"));
                            item.put("langName", info.getString("langName"));
							// shareCount and isFavorite are optional in the reply and default to
							// "" and false.
							if (info.has("shareCount")) {
								item.put("shareCount", info.getString("shareCount"));
							} else {
								item.put("shareCount", "");
							}
							if (info.has("isFavorite")) {
								item.put("isFavorite", info.getBoolean("isFavorite"));
							} else {
								item.put("isFavorite", false);
							}

							item.put("images", info.getJSONArray("images"));
							item.put("langId", info.getString("langId"));
							item.put("memberId", info.getString("memberId"));

							dynamicList.add(item);
						}


						// On page 1 the adapter is attached again, which resets the list to the
						// top of the new data.
						if (pageNo == 1) {
							recyclerView.setAdapter(adapter);
						}
						refreshLayout.setRefreshing(false);
						recyclerView.setLoadMoreEnabled(true);
						adapter.notifyDataSetChanged();

						// The empty view appears only when no rows exist at all, not when a later
						// page comes back empty.
						if (dynamicList.size() > 0) {
							emptyLayout.setVisibility(View.GONE);
						} else {

							emptyLayout.setVisibility(View.VISIBLE);
							if (StringUtils.isNotEmpty(filterNames)) {
								// Example: with a screen width of 1080 px, the filter names are
								// drawn at 1080 / 18 = 60 px.
								int px = CommonUtils.getScreenWidth() / 18;
								ColorStateList sls = ColorStateList.valueOf(0xff3a7ab3);
								String viewstr = getString(R.string.Iwanttobethefirstmembertopublishfrm) + " " + filterNames + " " + getString(R.string.postforlearning);
								SpannableStringBuilder builder = new SpannableStringBuilder(viewstr);
								if (StringUtils.isNotEmpty(viewstr)) {
									// Example: for "X ab Y" with names "ab" and suffix "Y",
									// indexOf("Y") is 5, so the span runs from 5 - 2 - 2 = 1 to 5
									// and covers " ab " with its spaces.
									builder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, px, sls, null), viewstr.indexOf(getString(R.string.postforlearning)) - filterNames.length()-2, viewstr.indexOf(getString(R.string.postforlearning)), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								} nopostsch.setText(builder);
								nopostsch.setOnClickListener(new ReadMeSendExtrasClickListener(this));
							}

							emptyLayout.setOnClickListener(new NoticeReadMeWriteClickListener(this));
						}
					} catch (JSONException e) {
						// On a parse failure load-more is re-enabled, the refresh indicator stops
						// and the rows added so far are shown.
						refreshLayout.setRefreshing(false);
						recyclerView.setLoadMoreEnabled(true);
						adapter.notifyDataSetChanged();
					}
				} else {
					StringBuilder b = new StringBuilder();
					AppHelper.logAppendedObject(ret.data, b, "");
					refreshLayout.setRefreshing(false);
					recyclerView.setLoadMoreEnabled(true);
					// Undoes the load-more increment, so the next scroll asks for the same page
					// again; for example, a failed page 3 leaves pageNo at 2.
					if (pageNo > 1) {
						pageNo--;
					}
					// These four message codes open the login screen; other failures do
					// nothing more.
					if (ret.message.toString().equals("0000001") || ret.message.toString().equals("0000002")
							|| ret.message.toString().equals("0000003") || ret.message.toString().equals("0000004")) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}

				}
			}
		}.start2();
	}

	public TextView nopostsch, tiaojian, chat_home_key;

	/**
	 * Static filter state, kept across instances: names feed the labels and empty-view text, and
	 * ids go to every page request.
	 */
	public static String filterNames = "";
	public static String filterIds = "";
	/**
	 * Other code clears this to make onResume reload; onResume sets it back to true.
	 */
	public static boolean refreshPending = true;
	public boolean visible;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View root = inflater.inflate(R.layout.activity_read_me, container, false);
		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiprefresh_layout);
		tiaojian =((TextView) root.findViewById(R.id.tiaojian));
		adapter = new ReadMeFeedAdapter(dynamicList, getActivity());
		nopostsch = ((TextView) root.findViewById(R.id.nopostschsear));
		// Routes every message the adapter posts to the handler above.
		adapter.handler = handler;
		recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recycldasfadfder_v);
		recyclerView.setAdapter(adapter);
		avatarView = (ImageView) root.findViewById(R.id.essay_item_icon);
		chat_home_key = ((TextView) root.findViewById(R.id.chat_home_key));
		questionLayout = (LinearLayout) root.findViewById(R.id.select_question);
		emptyLayout = (LinearLayout) root.findViewById(R.id.dynamic_shar_item_titless);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setLoadMoreEnabled(true);
		root.findViewById(R.id.dynaimic_shat_item_view).setBackgroundResource(R.drawable.remote_recording_transition);
		((AnimationDrawable) root.findViewById(R.id.dynaimic_shat_item_view).getBackground()).start();
		// The counter goes up before the request, and a failed load takes it back down.
		recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo++;
				loadPosts();
			}
		});
		refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off,
				R.color.yellow_on);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageNo = 1;
				loadPosts();
			}
		});
		root.findViewById(R.id.newreadynamic_S).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(getContext(), SendReadActivity.class);
				startActivity(it);
			}
		});
		root.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent it = new Intent(getContext(), QueryConditionsActivity.class);
				it.putExtra("type", "fmr");
				startActivity(it);
			}
		});

		// Starts before the first loadPosts call; the two are separate background tasks.
		new DynamicListLoader(this).start2();

		// The stored avatar, if any, is shown in the header and given to the adapter, and the rows
		// are redrawn.
		String imgUrl = new PrefsStore("user_info").get2("avatar", "").toString();
		if (StringUtils.isNotEmpty(imgUrl)) {
			String avatarPath = MediaFiles.toImageUrlSafe(imgUrl);
			Glide.with(getContext()).load(avatarPath).into(avatarView);
			adapter.imgUrl = avatarPath;
			adapter.notifyDataSetChanged();
		}
		chat_home_key.setText(filterNames);
		loadPosts();

		// Shows the new-post button with a 100 ms scale-in while scrolling up and hides it with a
		// scale-out while scrolling down.
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				LinearLayoutManager linearManager = (LinearLayoutManager) ReadMeFragment.this.recyclerView
						.getLayoutManager();
				View itemView = linearManager.findViewByPosition(linearManager.findFirstVisibleItemPosition());
				// Nothing happens while the first visible row sits exactly at the top or no row is
				// laid out.
				if (itemView == null || itemView.getTop() == 0) {
				} else {
					if (dy < 0) {
						if (root.findViewById(R.id.newreadynamic_S).getVisibility() == View.GONE) {
							ScaleAnimation scaleAnim = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
									Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
							scaleAnim.setDuration(100);
							root.findViewById(R.id.newreadynamic_S).startAnimation(scaleAnim);
							root.findViewById(R.id.newreadynamic_S).setVisibility(View.VISIBLE);
						}
					} else {
						if (root.findViewById(R.id.newreadynamic_S).getVisibility() == View.VISIBLE) {
							ScaleAnimation scaleAnim = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
									Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
							scaleAnim.setDuration(100);
							root.findViewById(R.id.newreadynamic_S).startAnimation(scaleAnim);
							root.findViewById(R.id.newreadynamic_S).setVisibility(View.GONE);
						}
					}
				}
			}
		});
		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter's player is stopped only when PhotoActivity is not visible and the player is
		// prepared.
		if (!PhotoActivity.isVisible ) {
			if(adapter.player.prepared)
			adapter.player.stop();
		}

	}

    @Override
	public void onResume() {
		super.onResume();
		visible = true;
		// A false flag means another screen asked for a reload, so the list restarts at page 1
		// with the current filter.
		if (!refreshPending) {
			refreshPending = true;
			pageNo = 1;
			chat_home_key.setText(filterNames);
			loadPosts(); }
		// Names one character or shorter show the unfiltered label, and longer names show the
		// filtered one.
		if(filterNames.length() > 1) {tiaojian.setText(R.string.learns);}
		else tiaojian.setText(R.string.notfiltered);

	}

}
