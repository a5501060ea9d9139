/*
 * Lists the posts the user has hidden and lets them open or unhide one. onCreate builds the
 * presenter, the binding and a HiddenPostsAdapter over the shared items list, and attaches
 * load-more and pull-to-refresh listeners. onResume starts HidePostListTask each time the screen
 * comes back. Row actions arrive as messages on handler, which is given to the adapter. One code
 * opens a detail screen chosen by postType, one starts RemoveHiddenPostTask for a row, and one
 * forwards a string to playAudioWithFloatWindow.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.umeng.analytics.MobclickAgent;

import app.databinding.RecyclerRefreshBinding2;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.HiddenLoadMoreListener;
import app.account.action.HiddenRefreshListener;
import app.feed.ui.HiddenPostsAdapter;
import app.share.task.list.HiddenPostPresenter;
import app.share.task.list.HidePostListTask;
import app.share.task.list.RemoveHiddenPostTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HiddenbyyouActivity extends BaseActivity<HiddenPostPresenter, RecyclerRefreshBinding2> {

    public int page = 1;
    public int pageSize = 10;
    /**
     * The adapter is built over this same list, so positions carried by handler messages are
     * looked up here.
     */
    public List<JSONObject> items = new ArrayList<>();
    public HiddenPostsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything reads getViewModel, including the task started in onResume.
        this.viewModel = new HiddenPostPresenter(this);
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_hiddenbyyou);
        RecyclerRefreshBinding2 binding = getBinding();
        HiddenPostPresenter viewModel = getViewModel();
        setTitle(R.string.Hiddenbyyou);
        adapter = new HiddenPostsAdapter(this, items);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(adapter);

        // The handler field is initialized when the activity is constructed, before onCreate, so
        // the adapter receives a non-null handler here.
        adapter.handler = handler;
        getBinding().recyclerView.setLoadMoreEnabled(true);

        getBinding().recyclerView.setLoadMoreListener(new HiddenLoadMoreListener(this));
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        getBinding().refreshLayout.setOnRefreshListener(new HiddenRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HiddenbyyouActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HiddenPostPresenter viewModel = getViewModel();
        // Runs on every resume, not only the first, so the list is requested again after returning
        // from a detail screen.
        new HidePostListTask(viewModel).start2();
        MobclickAgent.onPageStart("HiddenbyyouActivity");
        MobclickAgent.onResume(this);
    }


    /**
     * Only three what codes are handled; any other message is ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int messageWhat = msg.what;
            switch (messageWhat) {
                case 324234:
                    // The row position arrives as text in obj. Example: an item
                    // {"postType":"qa","postInfo":{"id":"42"}} opens QuestionContextActivity with
                    // id "42". An unlisted postType opens nothing, and a missing key throws
                    // JSONException, which is logged. Every type except "dynamic" also passes
                    // "types" naming this screen.
                    int postion = Integer.parseInt(msg.obj.toString());
                    JSONObject Jsonpostion = items.get(postion);
                    try {
                        JSONObject item1 = Jsonpostion.getJSONObject("postInfo");
                        String option = Jsonpostion.getString("postType");
                        String id = item1.getString("id");
                        if (option.equals("article")) {
                            Intent intent = new Intent(HiddenbyyouActivity.this, EssayContextActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("types", "HiddenbyyouActivity");
                            startActivity(intent);
                        } else if (option.equals("dynamic")) {
                            Intent intent = new Intent(HiddenbyyouActivity.this, DynamicDetailedActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else if (option.equals("translation")) {
                            Intent intent = new Intent(HiddenbyyouActivity.this, TranslationContextActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("types", "HiddenbyyouActivity");
                            startActivity(intent);
                        } else if (option.equals("fmr")) {
                            Intent intent = new Intent(HiddenbyyouActivity.this, ReadMeContextActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("types", "HiddenbyyouActivity");
                            startActivity(intent);
                        } else if (option.equals("qa")) {
                            Intent intent = new Intent(HiddenbyyouActivity.this, QuestionContextActivity.class);
                            intent.putExtra("id", id);
                            intent.putExtra("types", "HiddenbyyouActivity");
                            startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 32432234:
                    // This code carries the position in arg1, not obj, and reads the top-level
                    // postId rather than postInfo.id. The position is also passed to the task.
                    int remover = msg.arg1;
                    JSONObject Jsonpostion2 = items.get(remover);
                    try {
                        String id2 = Jsonpostion2.getString("postId").toString();
                        HiddenPostPresenter viewModel = getViewModel();
                        new RemoveHiddenPostTask(viewModel, id2, remover).start2();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 98989899:
                    // The text in obj is passed unchanged to the inherited player.
                    String audioResult = msg.obj.toString();
                    playAudioWithFloatWindow(audioResult);
                    break;

            }
        }
    };


}
