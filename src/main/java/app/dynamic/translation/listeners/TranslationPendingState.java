/*
 * Shows translation requests in a list with swipe-to-refresh and load-more, one page at a time,
 * from RemoteApi.getTransCard. onCreateView builds the list, the hot strip and the buttons, then
 * loads page 1. The load-more and refresh listeners drive loadTranslations by moving pageNo. Each
 * reply is parsed into maps in items, the list TranslationPostListAdapter displays. onCreateView
 * and onResume set the static noticePending true, and onResume reloads page 1 only when it finds
 * the flag false.
 */
package app.dynamic.translation.listeners;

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
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotTransActivity;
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
import app.api.service.DynamicApi;
import app.dynamic.action.HotStripLoader;
import app.feed.ui.TranslationPostListAdapter;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.presentation.base.BaseTalkActivity;
import rx.Subscriber;

/**
 * The community tab's translations page: the members' translation requests (/trans/card.json)
 * page by page, into the language pendingTranslationId/pendingNoticeId (tLangId) and from
 * QueryConditionsActivity's targetId (sLangId) when they are set, under the strip of hot ones.
 * Static flags shared across translation screens; the delete tasks clear noticePending.
 * Whoever sets the languages sets noticePending to false, and the page reloads from page 1 when
 * it is next resumed.
 */
public class TranslationPendingState  extends BaseTalkActivity {
    /**
     * Sent as the last argument of getTransCard on every page load; it is empty by default.
     */
    public static String pendingTranslationId = "";
    /**
     * Only read in onResume, for the filter label and the filter name text; it never reaches the
     * request.
     */
    public static String pendingNoticeId = "";
    /**
     * Being static, the flag outlives this page, so the delete tasks can clear it while the page
     * is not showing.
     */
    public static boolean noticePending = false;

    static {
        new ArrayList<>();
    }

    /**
     * The adapter holds this same list, so clearing or adding rows here changes what it shows once
     * it is notified.
     */
    public List<HashMap<String, Object>> items = new ArrayList<>();
    public TranslationPostListAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView filterLabel, filterName;
    public View emptyLayout;
    /**
     * pageNo is the page to request next, and each successful reply overwrites it with the
     * server's pageNo. pageSize also decides what is passed to setLoadComplete.
     */
    public int pageNo = 1, pageSize = 10;

    /** Receives the rows' voice (98989899, its address) and translate (3943, the text) requests. */
    public Handler handler = new Handler() {
        // Runs on the looper of the thread that built this object. msg.obj must be non-null, since
        // both branches call toString on it.
        public void handleMessage(Message msg) {
            if (msg.what == 98989899) {
                startFloatAudio(msg.obj.toString());
            } else if (msg.what == 3943) {
                showTranslateDialog(false, msg.obj.toString());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_page, container, false);
        adapter = new TranslationPostListAdapter(items, getActivity());
        // Giving the adapter this handler lets its rows send the messages handled above.
        adapter.handler = handler;
        // The "avatar" value from the "user_info" preferences, with "" as the default passed to
        // get2, becomes the adapter's icon address.
        adapter.iconUrl = MediaFiles.toImageUrlSafe(new PrefsStore("user_info").get2("avatar", "").toString());
        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recycler_v);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiprefresh_layout);
        filterLabel = (TextView) root.findViewById(R.id.tiaojian);
        filterName = (TextView) root.findViewById(R.id.chat_home_key);
        emptyLayout = root.findViewById(R.id.dynamic_shar_item_titless);
        ((TextView) root.findViewById(R.id.nopostschsear)).setText(R.string.Iwanttobethefirstmembertopublishwritre);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is advanced before the request, and the pageNo in the reply then replaces
                // it.
                pageNo++;
                loadTranslations();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes a successful reply clear items first, so a refresh replaces
                // the list instead of appending to it.
                pageNo = 1;
                loadTranslations();
            }
        });
        // One listener serves both the new-post button and the empty-state view, so each opens
        // SendTandlation_Activity.
        View.OnClickListener ask = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SendTandlation_Activity.class));
            }
        };
        root.findViewById(R.id.new_dynamic_S).setOnClickListener(ask);
        emptyLayout.setOnClickListener(ask);
        root.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), QueryConditionsActivity.class).putExtra("type", "traslation"));
            }
        });
        // The hot strip loads separately through HotStripLoader from /trans/elite.json and does
        // not depend on the list's requests.
        new HotStripLoader(getActivity(), root, DynamicApi.class, "/trans/elite.json", TranslationContextActivity.class,
                HotTransActivity.class, R.string.ThemostpopularTranslationspostsTop).start2();
        // Set before the first load so the onResume that follows onCreateView finds it true and
        // does not load page 1 a second time.
        noticePending = true;
        loadTranslations();
        return root;
    }

    /** Page pageNo in the chosen languages; page 1 replaces the list, later pages append to it. */
    public void loadTranslations() {
        // The filter screen keeps the original language's id when its name is cleared.
        final String sLangId = StringUtils.isNotEmpty(QueryConditionsActivity.targetName) ? QueryConditionsActivity.targetId : "";
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // pageNo and pendingTranslationId are read when the background work runs, not when
                // the task is built.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTransCard(pageNo, pageSize, "", sLangId, pendingTranslationId));
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                refreshLayout.setRefreshing(false);
                // A failed request leaves items and pageNo unchanged and passes false to
                // setLoadComplete.
                if (!result.success) {
                    recyclerView.setLoadComplete(false);
                    return;
                }
                try {
                    JSONObject page = new JSONObject(result.data.toString());
                    pageNo = page.getInt("pageNo");
                    // The server's page number, not the requested one, decides this: a reply with
                    // pageNo 1 clears items, and any other page appends.
                    if (pageNo == 1) {
                        items.clear();
                    }
                    JSONArray datas = page.getJSONArray("datas");
                    // The keys and types HotTransActivity stores for TranslationPostListAdapter.
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject object = datas.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        // getString throws for any missing key and ends parsing. Rows already
                        // added stay in items, notifyDataSetChanged is skipped, and the catch
                        // passes true to setLoadComplete.
                        for (String key : new String[]{"id", "createTime", "lastComment", "nickname", "subject", "content", "avatar",
                                "sLangId", "sLangName", "tLangId", "tLangName", "mid"}) {
                            map.put(key, object.getString(key));
                        }
                        map.put("likers", object.getInt("likers"));
                        map.put("trans", object.getInt("trans"));
                        map.put("liked", object.getBoolean("liked"));
                        // optBoolean gives false when "isFavorite" is absent, whereas "likers",
                        // "trans" and "liked" must be present.
                        map.put("isFavorite", object.optBoolean("isFavorite"));
                        // shareCount is set only when present, so code reading these maps must
                        // allow it to be missing.
                        if (object.has("shareCount")) {
                            map.put("shareCount", object.getString("shareCount"));
                        }
                        // An images text such as "[]", 2 characters long, is stored as the string
                        // "[]". Text longer than 5 characters is stored as a JSONArray, so the
                        // value's type differs between rows.
                        map.put("images", object.getString("images").length() > 5 ? object.getJSONArray("images") : "[]");
                        items.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    // With pageSize 10, a full page of 10 rows passes true, and a short page of 7
                    // passes false.
                    recyclerView.setLoadComplete(datas.length() >= pageSize);
                    // The empty-state view depends on the whole list after this page, not on
                    // whether this page alone was empty.
                    emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    recyclerView.setLoadComplete(true);
                }
            }
        }.start2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A false flag, as the delete tasks leave it, reloads page 1. The flag is set true first,
        // so later resumes skip the reload until it is cleared again.
        if (!noticePending) {
            noticePending = true;
            pageNo = 1;
            loadTranslations();
        }
        // A non-empty pendingNoticeId selects the learns label. Otherwise the notfiltered label is
        // shown, and filterName is still set to pendingNoticeId.
        filterLabel.setText(StringUtils.isNotEmpty(pendingNoticeId) ? R.string.learns : R.string.notfiltered);
        filterName.setText(pendingNoticeId);
    }
}
