/*
 * Shows a paged list of evaluations for one user and one language, with pull-to-refresh and
 * load-more. onCreateView reads the "param" argument as an index into
 * MyEvaluationActivity.languageList and "userid" as the user, then loads the first page. A refresh
 * resets pageOffset to 0 and each load-more adds 10 before calling loadEvaluations. That method
 * posts start, limit, mid and langId to "/lang/mmt/teach/list.json", and its result handler
 * replaces or extends the shared evaluations list that EvaluationAdapter binds. onResume reloads
 * the first page after CommentdetailsActivity.enabled has been cleared.
 */
package app.pay.flow;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.LangMmtApi;
import app.presentation.base.BaseTalkActivity;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.MyEvaluationActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class EvaluationListFragment extends BaseTalkActivity {


    /**
     * Shown in place of the refresh layout when evaluations is empty after a successful load.
     */
    public TextView emptyView;
    public EvaluationAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public LoadMoreRecyclerView recyclerView;
    /**
     * Index into MyEvaluationActivity.languageList; the "langId" of that entry goes into every
     * request. It is set from the "param" argument.
     */
    public int langIndex = 0;
    /**
     * Row offset of the next request. It is 0 for the first page and rises by 10 with each
     * load-more, giving 0, 10, 20 and so on.
     */
    public int pageOffset = 0;
    public String userId = "";
    /**
     * Sent as "limit". Load-more adds a literal 10 rather than this field, so pages line up only
     * while this field stays 10.
     */
    public int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.language_fm_layout, container, false);
        if (getArguments() != null) {
            String temp = getArguments().getString("param");
            userId = getArguments().getString("userid");
            // A missing "param" turns into the string "null" through the concatenation, and
            // parseInt then throws.
            langIndex = Integer.parseInt(temp + "");
        }
        adapter = new EvaluationAdapter();
        emptyView = root.findViewById(R.id.tipis);
        refreshLayout = root.findViewById(R.id.swiprefresh_layout);
        recyclerView = root.findViewById(R.id.recycler_v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // This is enabled again by every successful result in loadEvaluations.
        recyclerView.setAutoLoadMoreEnable(true);
        recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The offset is advanced before the call, because loadEvaluations captures
                // pageOffset when it starts.
                pageOffset = pageOffset + 10;
                try {
                    loadEvaluations(userId, MyEvaluationActivity.languageList.get(langIndex).getString("langId").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageOffset = 0;
                try {
                    loadEvaluations(userId, MyEvaluationActivity.languageList.get(langIndex).getString("langId").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The spinner is hidden as soon as the request is started, not when its result
                // arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        // The first load catches any Exception, so an out-of-range langIndex is printed here. The
        // two listeners above catch only JSONException.
        try {
            loadEvaluations(userId, MyEvaluationActivity.languageList.get(langIndex).getString("langId").toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return root;
    }
    /**
     * Rows bound by EvaluationAdapter. They are cleared by a first-page result and appended to by
     * later pages.
     */
    public List<JSONObject> evaluations = new ArrayList<>();
    /**
     * The request and the result handler both use the value of pageOffset captured at call time.
     */
    public void loadEvaluations(final String userId, final String langId) {
        // Example: a load-more at offset 10 followed by a refresh. The load-more request still
        // sends start 10 and appends its rows, while the refresh request sends 0 and clears the
        // list.
        final int offset = pageOffset;
        new BackgroundTask<HttpResult>() {
            @Override
            public void runInBackground(Subscriber<? super HttpResult> subsr) throws Throwable {
                RemoteApi remoteApi=InstanceRegistry.getInstance(RemoteApi.class);
                // The offset and page size are converted through AppHelper into the strings sent
                // as "start" and "limit".
                String start = AppHelper.appendIntAndStringReturn(new StringBuilder(), offset, "");
                String limit = AppHelper.appendIntAndStringReturn(new StringBuilder(), pageSize, "");
                HttpResult output;
                // The request is built and sent while holding the lock of the shared RemoteApi
                // instance, so it does not overlap other code that synchronizes on that same
                // instance.
                synchronized (remoteApi) {
                    HttpApi api = ApiManager.getInstance().create(LangMmtApi.class);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("start", start);
                    params.put("limit", limit);
                    params.put("mid", userId);
                    params.put("langId", langId);
                    output = api.request("/lang/mmt/teach/list.json", params);
                }
                subsr.onNext(output);
            }

            @Override
            public void onResult(HttpResult output) {
                // A failed reply changes nothing: the list, the views and the load-more state stay
                // as they were.
                if(output.success){
                    // Load-more is enabled again on every successful reply, including one that
                    // brings no rows.
                    recyclerView.setAutoLoadMoreEnable(true);
                    try {
                        JSONArray array =new JSONArray(output.data.toString());
                        // Only a first-page result clears the list; the adapter is then attached
                        // again to the RecyclerView.
                        if (offset == 0) {//加载第一页，清空数据
                            evaluations.clear();
                            recyclerView.setAdapter(adapter);
                        }
                        // Rows whose "stars" is empty are dropped, so a page of 10 can add fewer
                        // than 10 rows. A row with no "stars" key throws and ends the page. Rows
                        // added before it remain, but notifyDataSetChanged and the visibility
                        // update are skipped.
                        for (int i =0; i<array.length(); i++) {
                            if(StringUtils.isNotEmpty(array.getJSONObject(i).getString("stars")))
                                evaluations.add(array.getJSONObject(i));
                        }
                        adapter.notifyDataSetChanged();
                        // The list and the empty tip swap visibility based on the whole
                        // accumulated list, not only on this page.
                        if (evaluations.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start2();
    }


    /**
     * Binds the outer evaluations list to rows. The fragment field gives CommentClickListener
     * access to the outer fragment's context.
     */
    public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder> {
        public final EvaluationListFragment fragment = EvaluationListFragment.this;

        @Override
        public int getItemCount() {
            return evaluations.size();
        }

        @Override
        public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(EvaluationViewHolder holder, int position) {
            final JSONObject comment = evaluations.get(position);
            // Each getString below throws on a missing key. The catch blocks print the error and
            // leave the holder's remaining views with whatever they already held.
            try {
                holder.nicknameText.setText(comment.getString("sNickname"));
                holder.timeText.setText(StringUtils.formatTime(comment.getString("createTime")));
                String stars = comment.getString("stars");
                // This field shows the formatted "second" value, not the stars. A "second" that
                // does not parse as an int ends the bind like a missing key.
                holder.starsText.setText(StringUtils.formatDuration(Integer.parseInt(comment.getString("second"))));
                // The rating and the comment text are set only when "stars" is non-empty. A
                // "stars" value that is not a number throws NumberFormatException, which is caught
                // below.
                if(StringUtils.isNotEmpty(stars)) {
                    holder.ratingBar.setRating(Float.parseFloat(stars));
                    holder.commentText.setText(comment.getString("scomment"));
                }

                // The reply section is shown only when "rcomment" is non-empty. Its avatar falls
                // back to the chan_icons drawable when the converted URL is empty.
                if(StringUtils.isNotEmpty(comment.getString("rcomment"))) {
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    String userAvatar = MediaFiles.toImageUrlSafe(comment.getString("rAvatar"));
                    if(StringUtils.isNotEmpty(userAvatar))
                        Glide.with(getContext()).load(userAvatar).into(holder.replyAvatar);
                    else
                        Glide.with(getContext()).load(R.drawable.chan_icons).into(holder.replyAvatar);
                    holder.replyText.setText(comment.getString("rcomment"));
                } else {
                    holder.replyLayout.setVisibility(View.GONE);
                }

                // The sender avatar has no fallback drawable: when the URL is empty, a null String
                // model is passed to Glide.
                String userAvatar = MediaFiles.toImageUrlSafe(comment.getString("sAvatar"));
                    if (StringUtils.isNotEmpty(userAvatar))
                        Glide.with(getContext()).load(userAvatar).into(holder.senderAvatar);
                    else
                        Glide.with(getContext()).load((String) null).into(holder.senderAvatar);
                // The click target is the transaction layout, and the listener keeps this row's
                // comment so it can read the comment's "id".
                holder.transactionLayout.setOnClickListener(new CommentClickListener(this, comment));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        /**
         * Rows are inflated from language_fm_list_item_layout into the parent without attaching
         * them to it.
         */
        public EvaluationViewHolder inflateViewHolder(ViewGroup container) {
            View view = AppHelper.inflateLayout(container, R.layout.language_fm_list_item_layout,container,false);
            return new EvaluationViewHolder(view);
        }



        public class EvaluationViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout transactionLayout;
            public LinearLayout replyLayout;
            public TextView starsText;
            public TextView nicknameText;
            public TextView timeText;
            public ImageView senderAvatar;
            public ImageView replyAvatar;
            public TextView replyText;
            public RatingBar ratingBar;
            public TextView commentText;

            /**
             * Each view is looked up once per holder, so onBindViewHolder only sets values.
             */
            public EvaluationViewHolder(View itemView) {
                super(itemView);
                transactionLayout = itemView.findViewById(R.id.transation_linear);
                starsText = itemView.findViewById(R.id.stars);
                nicknameText = itemView.findViewById(R.id.sNickname);
                timeText = itemView.findViewById(R.id.createTime);
                senderAvatar = itemView.findViewById(R.id.sAvatar);
                ratingBar = itemView.findViewById(R.id.ratingbar_Indicator);
                commentText = itemView.findViewById(R.id.scomment);
                replyLayout = itemView.findViewById(R.id.rcomment_layout);
                replyAvatar = itemView.findViewById(R.id.rAvatar);
                replyText = itemView.findViewById(R.id.rcomment);
            }
        }
    }

    /**
     * Reloads from the first page only while CommentdetailsActivity.enabled is false. It then
     * sets the flag, so it reloads once each time the flag is cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommentdetailsActivity.enabled == false) {
            CommentdetailsActivity.enabled = true;
            // The offset is reset before the call, so the request captures 0 and its result
            // replaces the list instead of appending to it.
            pageOffset = 0;
            try {
                loadEvaluations(userId, MyEvaluationActivity.languageList.get(langIndex).getString("langId").toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
