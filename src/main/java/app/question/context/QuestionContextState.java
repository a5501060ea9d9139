/*
 * onCreateView builds the page and wires a LoadMoreRecyclerView and a SwipeRefreshLayout to one
 * loader, loadQuestions. The loader fetches page pageNo through getQaCard and turns each entry
 * into a HashMap row for HotQuestionAdapter. Load-more advances pageNo, while pull-to-refresh and
 * onResume with enabled false reset it to 1. The page number echoed back by the server then
 * decides whether the list is replaced or appended to. The hot strip is started once per view
 * creation, alongside the first load.
 */
package app.question.context;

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
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;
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
import app.api.service.QaApi;
import app.dynamic.action.HotStripLoader;
import app.feed.ui.HotQuestionAdapter;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import rx.Subscriber;

/**
 * The community tab's questions page: the members' questions (/qa/card.json) page by page, in the
 * language lastId/lastTitle when one is set, under the strip of hot questions.
 * Its static fields are shared by every instance and every screen that reads them: whoever sets
 * the language sets enabled to false, and the page reloads from page 1 when it is next resumed.
 */
public class QuestionContextState extends app.presentation.base.BaseTalkActivity {
    /**
     * Sent as getQaCard's last argument on every load.
     */
    public static String lastId;
    /**
     * While false, the next onResume reloads page 1 and sets it back to true.
     */
    public static boolean enabled;
    /**
     * Shown in filterName; when it is non-empty, filterLabel switches to the learns string.
     */
    public static String lastTitle;

    static {
        QuestionContextState.enabled = true;
        QuestionContextState.lastId = "";
        QuestionContextState.lastTitle = "";
    }

    public List<HashMap<String, Object>> items = new ArrayList<>();
    public HotQuestionAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView filterLabel, filterName;
    public View emptyLayout;
    /**
     * pageNo is the page requested next and, after a successful load, the page the server
     * reported. pageSize is both the request size and the full-page test.
     */
    public int pageNo = 1, pageSize = 10;

    /** Receives the rows' translate requests (3434, the text in msg.obj). */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 3434) {
                // Other what values are ignored; msg.obj must be non-null for this call.
                showTranslateDialog(false, msg.obj.toString());
            }
        }
    };

    public QuestionContextState() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_page, container, false);
        // The adapter holds the same items list, so loadQuestions only changes items and then
        // calls notifyDataSetChanged.
        adapter = new HotQuestionAdapter(items, getActivity());
        adapter.handler = handler;
        // The rows' header avatar comes from the saved user_info "avatar", which defaults to
        // empty.
        adapter.headerUrl = MediaFiles.toImageUrlSafe(new PrefsStore("user_info").get("avatar", "").toString());
        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recycler_v);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swiprefresh_layout);
        filterLabel = (TextView) root.findViewById(R.id.tiaojian);
        filterName = (TextView) root.findViewById(R.id.chat_home_key);
        emptyLayout = root.findViewById(R.id.dynamic_shar_item_titless);
        ((TextView) root.findViewById(R.id.nopostschsear)).setText(R.string.Iwanttobethefirstmembertopublish);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more and refresh share loadQuestions and differ only in the pageNo they set
                // first.
                pageNo++;
                loadQuestions();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                loadQuestions();
            }
        });
        // One listener serves both the new-question button and the empty-list placeholder.
        View.OnClickListener ask = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SendQuestionActivity.class));
            }
        };
        root.findViewById(R.id.new_dynamic_S).setOnClickListener(ask);
        emptyLayout.setOnClickListener(ask);
        root.findViewById(R.id.select_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), QueryConditionsActivity.class).putExtra("type", "qa"));
            }
        });
        // The hot-question strip loads separately from the card list and is not given items.
        new HotStripLoader(getActivity(), root, QaApi.class, "/qa/elite.json", QuestionContextActivity.class,
                HotQAActivity.class, R.string.ThemostpopularpostsTop).start2();
        // enabled is set true before the first load, so a filter change made earlier does not
        // cause a second reload on the first onResume.
        enabled = true;
        loadQuestions();
        return root;
    }

    /** Page pageNo in the language lastId; page 1 replaces the list, later pages append to it. */
    public void loadQuestions() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getQaCard(pageNo + "", pageSize + "", "", lastId));
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                // The spinner is stopped on every result, success or failure.
                refreshLayout.setRefreshing(false);
                if (!result.success) {
                    // On failure the list and pageNo are left as they were.
                    recyclerView.finishLoadMore(false);
                    return;
                }
                try {
                    JSONObject page = new JSONObject(result.data.toString());
                    // The page number echoed by the server, not the one requested, decides whether
                    // the list is cleared: only page 1 replaces it.
                    pageNo = page.getInt("pageNo");
                    if (pageNo == 1) {
                        items.clear();
                    }
                    JSONArray datas = page.getJSONArray("datas");
                    // The keys and types HotQAActivity stores for HotQuestionAdapter.
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject object = datas.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        // All nine keys must be present. getString throws on a missing one, and
                        // the catch then skips the rest of the page and the notify call, though
                        // rows already added stay in items.
                        for (String key : new String[]{"id", "content", "createTime", "lastComment", "nickname", "subject", "langIds", "mid", "avatar"}) {
                            map.put(key, object.getString(key));
                        }
                        map.put("likers", object.getInt("likers"));
                        map.put("answers", object.getInt("answers"));
                        map.put("liked", object.getBoolean("liked"));
                        // isFavorite defaults to false when absent, and shareCount is stored only
                        // when present.
                        map.put("isFavorite", object.optBoolean("isFavorite"));
                        if (object.has("shareCount")) {
                            map.put("shareCount", object.getString("shareCount"));
                        }
                        // Text of five characters or fewer stands for no entries and is stored as
                        // the string "[]". Longer text is kept as a JSONArray, so readers must
                        // accept both types.
                        map.put("langNames", object.getString("langNames").length() > 5 ? object.getJSONArray("langNames") : "[]");
                        map.put("images", object.getString("images").length() > 5 ? object.getJSONArray("images") : "[]");
                        items.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    // finishLoadMore gets true only for a full page: 10 rows of 10 gives true, 7
                    // gives false.
                    recyclerView.finishLoadMore(datas.length() >= pageSize);
                    emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    // A parse error still ends the load-more state, passing true.
                    recyclerView.finishLoadMore(true);
                }
            }
        }.start2();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload happens once per change of enabled, since it is set back to true here first.
        if (!enabled) {
            enabled = true;
            pageNo = 1;
            loadQuestions();
        }
        // Example: a lastTitle of "" shows notfiltered with an empty name, and any non-empty title
        // shows learns next to that title.
        filterLabel.setText(StringUtils.isNotEmpty(lastTitle) ? R.string.learns : R.string.notfiltered);
        filterName.setText(lastTitle);
    }
}
