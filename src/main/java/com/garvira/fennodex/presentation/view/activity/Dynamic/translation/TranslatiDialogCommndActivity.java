/*
 * Detail screen for one translation post, identified by the "id" intent extra, that shows the
 * post's like, translation and share counts and a paged list of comments. loadDetail fetches the
 * post in the background, updates the counters and like button from the result, and then starts
 * TranslationCommentLoader, which fills the list. Refresh, load-more on scroll, sharing and
 * editing are handed to listener classes that receive this activity. On resume, a static flag on
 * TranslationContextActivity triggers a full reload from page 1.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.media.files.BackgroundTask;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.translation.listeners.TranslatiDialogRefreshListener;
import app.dynamic.translation.listeners.EditTranslationClickListener;
import app.dynamic.translation.listeners.DialogShareTranslationClickListener;
import app.dynamic.translation.listeners.SendTranslationAvatarClickListener;
import app.dynamic.translation.listeners.LoadMoreScrollListener;
import app.dynamic.translation.listeners.TranslationCommentLoader;
import app.dynamic.translation.listeners.LikeToggleListener;
import app.feed.ui.PostAdapter;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TranslatiDialogCommndActivity extends TranslateActivity {
    public String dynamicId ="";
    public SwipeBackLayout swipeBackLayout;
    public ListView commentList;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Paging state for the comment list, starting at page 1 with 10 items per page; onResume
     * resets hasMore and page before reloading.
     */
    public boolean hasMore = true;
    public int page = 1;
    public int pageSize = 10;
    public PostAdapter commentAdapter;
    /**
     * Backing list shared with commentAdapter, which also receives dynamicId as its mainId.
     */
    public List<HashMap<String,Object>> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translati_dialog_commnd);
        dynamicId = getIntent().getStringExtra("id");
        swipeBackLayout = swipeHelper.swipeBackLayout;
        // Swipe-to-go-back is enabled on all edges of the screen.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        commentList = (ListView) findViewById(R.id.dlinat_list);
        commentAdapter = new PostAdapter(this,items);
        commentAdapter.mainId =dynamicId;
        likeButton =(Button) findViewById(R.id.dynaic_zan);
        commentList.setAdapter(commentAdapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);

        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        refreshLayout.setOnRefreshListener(new TranslatiDialogRefreshListener(this));

            loadDetail();


            findViewById(R.id.read_me_submit).setOnClickListener(new EditTranslationClickListener(this));
        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new DialogShareTranslationClickListener(this));
        findViewById(R.id.btn_viewcsdresr).setOnClickListener(new SendTranslationAvatarClickListener(this));
        commentList.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    /**
     * The detail load; the like listener it creates reaches this screen through it.
     */
    public abstract class CommentCallback extends BackgroundTask {
        public final TranslatiDialogCommndActivity activity = TranslatiDialogCommndActivity.this;
    }

    public void loadDetail() {
        new CommentCallback(){
            @Override
            public void runInBackground(Subscriber subc) throws Throwable {
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTransDetail(dynamicId,"");
                subc.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object o) {

                String response = (String) o ;
                try{
                    JSONObject object = new JSONObject(response);
                    JSONArray items = object.getJSONArray("datas");
                    // Each item overwrites currentItem, so with several entries the last one sets
                    // the counts and the like state. A count of 0 clears its label rather than
                    // showing "0": for example, "likers" of 5 shows "5", and 0 shows an empty
                    // label.
                    for(int i =0;i < items.length();i++){
                        JSONObject t = items.getJSONObject(i);
                            currentItem =t;

                            int likers = t.getInt("likers") ;

                            if(likers> 0){
                                ((TextView)findViewById(R.id.likeCount)).setText(""+likers);
                            }else{
                                ((TextView)findViewById(R.id.likeCount)).setText("");
                            }
                        int comments = t.getInt("trans");
                            if(comments> 0){
                                ((TextView)findViewById(R.id.commentCount)).setText(""+comments);
                            }else{
                                ((TextView)findViewById(R.id.commentCount)).setText("");
                            }
                        int share = t.getInt("shareCount");
                        if(share> 0){
                            ((TextView)findViewById(R.id.dynamic_detailed_sharecount)).setText(""+share);
                        }else{
                            ((TextView)findViewById(R.id.dynamic_detailed_sharecount)).setText("");
                        }

                            boolean liked = t.getBoolean("liked");

                            if(liked){
                                likeButton.setBackgroundResource(R.drawable.praise_on);
                            }else{
                                likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                            }
                        // Inside the anonymous task, this is the task rather than the activity, so
                        // the listener reaches the screen through the task's activity field.
                        likeButton.setOnClickListener(new LikeToggleListener(this));
                    }
                }catch (JSONException e){}
                new TranslationCommentLoader(TranslatiDialogCommndActivity.this).execute();
            }
        }.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so the detail and comments are fetched once each
        // time the flag is raised rather than on every resume.
        if(TranslationContextActivity.firstLoad){
           TranslationContextActivity.firstLoad = false;
            hasMore = true;
            page =1;
            loadDetail();
        }
    }
    public JSONObject currentItem;
    public Button likeButton;


}
