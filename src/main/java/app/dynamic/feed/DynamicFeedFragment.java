package app.dynamic.feed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicMainActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.DynamicFeedAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 社区动态页（Fragment）：合并的动态列表，下拉刷新、上拉加载更多，和发布菜单; DynamicMainActivity's page 0
 */
public class DynamicFeedFragment extends Fragment {
    public List<HashMap<String, Object>> dataList = new ArrayList<>();
    public DynamicFeedAdapter adapter;
    public LoadMoreRecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public int pageNumber = 1;
    public int pageSize = 10;
    /** Whether the publish menu offers the read-aloud contest and the language show (ShowFlagsLoader). */
    public boolean readingShown;
    public boolean languageShown;

    /** Holds this fragment for DelayedMessageThread, which asks for the scroll to the top. */
    public static class DelayHolder {
        public final DynamicFeedFragment fragment;

        public DelayHolder(DynamicFeedFragment fragment) {
            this.fragment = fragment;
        }
    }

    /** The pages of DynamicMainActivity that the rows' title icons and links ask for, in page order. */
    public static final List<Integer> PAGE_CODES = Arrays.asList(33322333, 555555, 2222222, 1111111, 3333333, 44444444);

    /**
     * Receives the rows' actions from the adapter (delete, save, unsave), 575757 (back to top) and
     * the page codes.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (PAGE_CODES.contains(msg.what)) {
                    DynamicMainActivity.viewPager.setCurrentItem(PAGE_CODES.indexOf(msg.what));
                } else if (msg.what == 575757) {
                    recyclerView.scrollToPosition(0);
                } else if (msg.what == 98989898) {
                    int position = (int) msg.obj;
                    HashMap<String, Object> item = dataList.get(position);
                    new DeleteItemTask(DynamicFeedFragment.this, item.get("dynamictype").toString(), item.get("id").toString(), position).start2();
                } else if (msg.what == 97545665 && msg.obj != null) {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    new SaveFavoriteTask(DynamicFeedFragment.this, object.getString("id"), object.getString("type"), object.getString("index")).start2();
                } else if (msg.what == 973534 && msg.obj != null) {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    new RemoveFavoriteTask(DynamicFeedFragment.this, object.getString("id"), object.getString("index")).start2();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        refreshLayout = new SwipeRefreshLayout(getActivity());
        recyclerView = new LoadMoreRecyclerView(getActivity());
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DynamicFeedAdapter(getActivity(), dataList, messageHandler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNumber++;
                loadPage();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNumber = 1;
                loadPage();
            }
        });
        new ShowFlagsLoader(this).start2();
        loadPage();
        return refreshLayout;
    }

    /** Loads page pageNumber of the merged feed; every field of a row goes into its map as sent. */
    public void loadPage() {
        final int requestedPage = pageNumber;
        new BackgroundTask<HttpResult>() {
            @Override
            public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getMergedDynamicPage(requestedPage + "", pageSize + ""));
            }

            @Override
            public void onResult(HttpResult result) {
                refreshLayout.setRefreshing(false);
                if (!result.success) {
                    recyclerView.notifyMoreFinish(false);
                    return;
                }
                try {
                    JSONObject body = new JSONObject(result.data.toString());
                    JSONArray rows = body.getJSONArray("datas");
                    if (requestedPage == 1) {
                        dataList.clear();
                    }
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            map.put(key, row.get(key));
                        }
                        dataList.add(map);
                    }
                    adapter.notifyDataSetChanged();
                    recyclerView.notifyMoreFinish(rows.length() >= pageSize);
                    if (requestedPage == 1) {
                        new DelayedMessageThread(new DelayHolder(DynamicFeedFragment.this)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recyclerView.notifyMoreFinish(false);
                }
            }
        }.start2();
    }

    /** The publish menu: the kinds of post, and what a learner or a tutor can also start. */
    public void showPublishDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.newdialgsss).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.home_new_dynamic_dialog_layout);
        window.findViewById(R.id.mycontext_manan_view).setVisibility(View.VISIBLE);
        window.findViewById(R.id.essayontextcivity_view_0).setVisibility(View.VISIBLE);
        if ("1".equals(NewdynamicPresenter.showShielding)) {
            window.findViewById(R.id.mycontext_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.mycontext_languae_show2).setOnClickListener(new ConfirmDialogClickListener(this, dialog));
        } else if ("2".equals(NewdynamicPresenter.showShielding)) {
            window.findViewById(R.id.mycontext_languae_show1).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show1).setVisibility(View.VISIBLE);
            window.findViewById(R.id.mycontext_languae_show1).setOnClickListener(new InviteClickListener(this, dialog));
            window.findViewById(R.id.mycontext_languae_show11).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show12).setVisibility(View.VISIBLE);
            window.findViewById(R.id.mycontext_languae_show11).setOnClickListener(new SendVideoClickListener(this, dialog));
        }
        window.findViewById(R.id.mycontext_manan_view).setOnClickListener(new InvitationClickListener(this, dialog));
        window.findViewById(R.id.mycontext_set).setOnClickListener(new SendDynamicClickListener(this, dialog));
        window.findViewById(R.id.mycontext_feedback).setOnClickListener(new SendQuestionClickListener(this, dialog));
        window.findViewById(R.id.more_essay).setOnClickListener(new SendTranslationClickListener(this, dialog));
        window.findViewById(R.id.more_essay_three).setOnClickListener(new SendEssayClickListener(this, dialog));
        window.findViewById(R.id.more_essay_four).setOnClickListener(new SendReadClickListener(this, dialog));
        if (readingShown) {
            window.findViewById(R.id.mycontext_reading_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_reading_show).setVisibility(View.VISIBLE);
        }
        if (languageShown) {
            window.findViewById(R.id.mycontext_languae_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show).setVisibility(View.VISIBLE);
        }
        window.findViewById(R.id.mycontext_reading_show).setOnClickListener(new MatchFragmentClickListener(this, dialog));
        window.findViewById(R.id.mycontext_languae_show).setOnClickListener(new LSRunningClickListener(this, dialog));
    }

    public void showBindPhoneDialog(Handler handler, JSONObject object) {
        ((BaseActivity) getActivity()).showBindPhoneDialog(handler, object);
    }
}
