/*
 * onCreateView builds the list and wires its controls. Swipe refresh loads page 1, load more loads
 * the next page, and the write button and the empty layout both open Send_Essay_Activity. The
 * filter button opens QueryConditionsActivity. loadEssays runs a BackgroundTask whose onResult
 * turns each JSON row into a HashMap in items, which HotEssayAdapter holds. pageNo serves both as
 * the page requested and, after each response, as the page number the server reports.
 */
package app.dynamic.action;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.hot.HotEssayActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.feed.ui.HotEssayAdapter;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import rx.Subscriber;

/**
 * The community tab's essays page: the members' essays (/article/card.json) page by page, in the
 * language currentPageId/currentSubject when one is set, under the strip of hot essays.
 * State lives in static fields, so it is shared by all instances for the life of the process.
 */
public class ReadMeState extends BaseTalkActivity {

    /**
     * Starts as true; the strings below start empty. Whoever sets the language sets it to false,
     * and the page reloads from page 1 when it is next resumed.
     */
    public static boolean isEnabled = true;

    /**
     * Sent as the language argument of queryArticles; the empty string is passed through
     * unchanged.
     */
    public static String currentPageId = "";

    /**
     * Shown in filterName on each resume. A non-empty value switches filterLabel to the learns
     * text, and an empty one to notfiltered.
     */
    public static String currentSubject = "";

    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public HotEssayAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView filterLabel, filterName;
    public View emptyLayout;
    /**
     * pageSize is also the test for a full page, which decides the flag passed to finishLoadMore.
     */
    public int pageNo = 1, pageSize = 10;

    /** Receives the rows' translate requests (32545, the text in msg.obj). */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 32545) {
                showTranslateDialog(false, msg.obj.toString());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_page, container, false);
        // The adapter gets the fragment's handler so its rows can send translate requests back
        // here.
        adapter = new HotEssayAdapter(items, getActivity());
        adapter.handler = handler;
        // The avatar path from the "user_info" preferences, with "" as the default, is turned into
        // a URL once, when the view is created.
        adapter.avatarUrl = MediaFiles.toImageUrlSafe(new PrefsStore("user_info").get("avatar", "").toString());
        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recycler_v);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiprefresh_layout);
        filterLabel = (TextView) root.findViewById(R.id.tiaojian);
        filterName = (TextView) root.findViewById(R.id.chat_home_key);
        emptyLayout = root.findViewById(R.id.dynamic_shar_item_titless);
        ((TextView) root.findViewById(R.id.nopostschsear)).setText(R.string.Iwanttobethefirstmembertopublishwrite);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, so loadEssays asks for the next page.
                // Example: after page 1, the next load asks for 2.
                pageNo++;
                loadEssays();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1. The list is cleared only when the page-1 response arrives, so
                // old rows stay visible during the refresh.
                pageNo = 1;
                loadEssays();
            }
        });
        View.OnClickListener write = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), Send_Essay_Activity.class));
            }
        };
        root.findViewById(R.id.new_dynamic_S).setOnClickListener(write);
        emptyLayout.setOnClickListener(write);
        root.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), QueryConditionsActivity.class).putExtra("type", "article"));
            }
        });
        // Loads the hot essays strip from /article/elite.json with its title string, and names the
        // classes to open for an essay and for the full hot list.
        new HotStripLoader(getActivity(), root, ArticleApi.class, "/article/elite.json", EssayContextActivity.class,
                HotEssayActivity.class, R.string.ThemostpopularWritingspostsTop).start2();
        // Set before the first load, so the onResume that follows view creation does not start a
        // second page-1 load.
        isEnabled = true;
        loadEssays();
        return root;
    }

    /** Page pageNo in the language currentPageId; page 1 replaces the list, later pages append to it. */
    public void loadEssays() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // queryArticles sends its arguments as pageNo, pageSize, id and langId.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).queryArticles(pageNo + "", pageSize + "", "", currentPageId));
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                // The refresh spinner stops on every result, successful or not.
                refreshLayout.setRefreshing(false);
                if (!result.success) {
                    recyclerView.finishLoadMore(false);
                    return;
                }
                try {
                    JSONObject page = new JSONObject(result.data.toString());
                    // The server's page number replaces the local one. When it is 1, the list is
                    // emptied just before this page's rows are added.
                    pageNo = page.getInt("pageNo");
                    if (pageNo == 1) {
                        items.clear();
                    }
                    JSONArray datas = page.getJSONArray("datas");
                    // The keys HotEssayActivity stores for HotEssayAdapter, all as text but the flags.
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject object = datas.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        // getString turns numbers into text. A missing key throws, and the catch
                        // below then skips the rest of this page.
                        for (String key : new String[]{"id", "content", "createTime", "lastComment", "revisers", "nickname", "images",
                                "avatar", "likers", "subject", "langName", "langId", "mid", "comments"}) {
                            map.put(key, object.getString(key));
                        }
                        if (object.has("shareCount")) {
                            map.put("shareCount", object.getString("shareCount"));
                        }
                        // optBoolean yields false when isFavorite is absent, while liked is read
                        // with getBoolean and must be present.
                        map.put("isFavorite", object.optBoolean("isFavorite"));
                        map.put("liked", object.getBoolean("liked"));
                        items.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    // A full page passes true and a short one false. With pageSize 10, 10 rows
                    // give true and 7 give false.
                    recyclerView.finishLoadMore(datas.length() >= pageSize);
                    // The empty layout shows only when no rows at all are held after this page,
                    // not when only this page is empty.
                    emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // A parse error ends the load with true passed to finishLoadMore.
                    recyclerView.finishLoadMore(true);
                }
            }
        }.start2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isEnabled false means the language filter was changed elsewhere. The flag is reset
        // first, so only one reload runs from page 1.
        if (!isEnabled) {
            isEnabled = true;
            pageNo = 1;
            loadEssays();
        }
        // Labels are refreshed on every resume, whether or not a reload ran.
        filterLabel.setText(StringUtils.isNotEmpty(currentSubject) ? R.string.learns : R.string.notfiltered);
        filterName.setText(currentSubject);
    }
}
