/*
 * Shows one dynamic's comments in a swipe-back screen, with a paged list, a comment box that
 * supports @-mentions, a like button and share buttons. onCreate reads the dynamic id from the
 * "id" extra, binds the views, and finally starts DynamicDetailLoadTask. Comments come from
 * loadComments, which runs on pull-to-refresh for page 1 and on scrolling to the bottom for the
 * next page. Results are appended to the comments list shared with DynamicDetailAdapter, and the
 * adapter sends translate, report and mention requests back through the handler. The flags
 * canSubmit, loadingComments, hasMore and liked control submitting, overlapping loads, further
 * paging and what the like button does.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.action.CommentPraiseTask;
import app.dynamic.action.DynamicCommentSubmitTask;
import app.dynamic.action.DynamicDetailLoadTask;
import app.dynamic.action.DynamicLikeCancelTask;
import app.dynamic.action.CommentDialogMentionTagHandler;
import app.feed.ui.DynamicDetailAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DynamicDialogCommndActivity extends TranslateActivity {

    public ListView listView;
    public Button sendButton,likeButton;
    public SwipeRefreshLayout refreshLayout;
    public MyEditText editText;
    public TextView likeCountView;
    public DynamicDetailAdapter adapter;
    public String dynamicId="";
    public int pageNo=1;
    public int pageSize=10;
    public boolean canSubmit=true;
    public boolean liked=false;
    public JSONObject shareJson;
    public String shareUrl="";
    public SwipeBackLayout swipeBackLayout;

    public String atName="";

    /**
     * The button is disabled first and re-enabled only on the two rejection paths. For example,
     * 2001 characters is rejected and 2000 is accepted. On the accepted path this method neither
     * re-enables the button nor resets canSubmit, and it clears the text even when canSubmit was
     * already false and nothing was sent.
     */
    public void Submit(View view) {
        sendButton.setEnabled(false);

            String content=editText.getText().toString();
        if(!StringUtils.isNotEmpty(content)){
                sendButton.setEnabled(true);
            AppUtils2.showLongToastRes(R.string.Contentcannotbeempty);
        }else if(content.length()>2000){
            sendButton.setEnabled(true);
            AppUtils2.showLongToastRes(R.string.Upto2000characters);
        }else {
            String dynamicId=this.dynamicId;
            if(canSubmit==true){
                canSubmit=false;
                new DynamicCommentSubmitTask(this,dynamicId,content).execute();
            }
            editText.setText("");
        }



    }

    /**
     * Shared with the adapter; it is cleared only when a response reports pageNo 1.
     */
    public List<HashMap<String, Object>> comments=new ArrayList<>();
    /**
     * Set to false when a page comes back empty, which stops scroll loading; pull-to-refresh sets
     * it back to true.
     */
    public boolean hasMore=true;
    /**
     * Blocks the scroll listener from starting a second load while one is pending.
     */
    private boolean loadingComments=false;

    /**
     * The page arguments are strings for the API call. The pageNo field is then overwritten with
     * the page number the server returns, so the next scroll load continues from the server's
     * count.
     */
    public synchronized void loadComments(final String dynamicId, final String pageNoStr, final String pageSizeStr) {
        loadingComments=true;
        Log.e("_______pageNo________",pageNo+"_____________Getcomment");
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult httpResult= InstanceRegistry.getInstance(RemoteApi.class).getDynamicCommentPage(dynamicId,pageNoStr,pageSizeStr);
                if (httpResult.success) {
                    subscriber.onNext(
                            httpResult.data.toString()
                    );
                } else {
                    // On a failed call, onResult receives null instead of a JSON string.
                    subscriber.onNext(null);
                }
            }

            @Override
            public void onResult(Object obj) {
                String json=(String)obj;
                try {
                    JSONObject datas=new JSONObject(json);
                    pageNo=datas.getInt("pageNo");
                    // A first-page response replaces the list instead of extending it.
                    if(pageNo==1)comments.clear();
                    JSONArray array=datas.getJSONArray("datas");
                    Log.e("_____pageNo_________",datas.toString()+"___________________"+array.length()+"");
                    if(array.length()>0){
                        pageNo=datas.getInt("pageNo");
                        if(pageNo==1)comments.clear();
                    }else {
                        // Items from a non-empty page are added below; an empty page only ends
                        // paging.
                        hasMore=false;
                    }

                    // Each item becomes a map of seven string fields. A missing key makes
                    // getString throw, and the empty catch then leaves only the items parsed
                    // before it in the list, with no adapter refresh.
                    for(int i=0;i<array.length();i++) {
                        JSONObject item = array.getJSONObject(i);
                        HashMap<String, Object> temp = new HashMap<>();
                        temp.put("id", item.getString("id"));
                        temp.put("memberId", item.getString("memberId"));
                        temp.put("dynamicId", item.getString("dynamicId"));
                        temp.put("avatar",item.getString("avatar"));
                        temp.put("nickname", item.getString("nickname"));
                        temp.put("content", item.getString("content"));
                        temp.put("createtime", item.getString("createtime"));
                        comments.add(temp);
                    }
                    // On page 1 the adapter is set again, which also resets the list's scroll
                    // position, before the change is announced.
                    if(pageNo==1)listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                }
            }

            @Override
            public void onFinished(boolean success) {
                // Cleared whatever the outcome, so a failed load does not block later scroll
                // loads.
                loadingComments=false;
            }
        }.execute();
    }
    /**
     * Each mention's map is appended here; mentioning the same user twice adds it twice.
     */
    public List<HashMap<String,Object>> mentionedUsers=new ArrayList<>();

    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 12321:
                    // Opens the translate dialog for the text the adapter sent.
                    showTranslateDialog(false,msg.obj.toString(),DynamicDialogCommndActivity.this);
                    break;
                case 23232:
                    // msg.obj is the comment's map. The report screen receives the comment author
                    // as toId, the dynamic as firstId and the comment as secondId, and the
                    // remaining fields are empty.
                    HashMap<String,Object> item=(HashMap<String,Object>)msg.obj;
                    String dysId=item.get("id").toString();
                    Intent  intent=new Intent(DynamicDialogCommndActivity.this, DynamicReportActivity.class);
                    AppHelper.putMapValueInIntent(item,"memberId",intent,"toId");
                    intent.putExtra("auditObjectType","21");//objecttype
                    intent.putExtra("firstId",dynamicId);
                    intent.putExtra("secondId",dysId);
                    intent.putExtra("thirdId","");
                    intent.putExtra("text","");
                    intent.putExtra("imgUrl","");
                    intent.putExtra("audioUrl","");
                    startActivity(intent);

                    break;
                case 989777:
                    // Builds "@nickname", then shows the keyboard and gives the box focus so the
                    // mention lands at the cursor.
                    AppUtils2.showSoftKeyboard(editText);
                    HashMap<String,Object> map= (HashMap<String, Object>) msg.obj;
                    mentionedUsers.add(map);
                    String mname=map.get("nickname").toString();
                    atName=AppHelper.concatThreeStringsPlain("@",mname,"");
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    String memberId=map.get("memberId").toString();
                    // insert the mention as a tagged span at the cursor
                    String atHtml=AppHelper.concatThreeStringsPlain("<at mid=''>",TextUtils.htmlEncode(atName),"</at>");
                    CommentDialogMentionTagHandler tagHandler=new CommentDialogMentionTagHandler(DynamicDialogCommndActivity.this);
                    tagHandler.userId=memberId;
                    tagHandler.userName=atName;
                    Spanned spanned=Html.fromHtml(atHtml,null,tagHandler);
                    int selectionStart=editText.getSelectionStart();
                    int selectionEnd=editText.getSelectionEnd();
                    // The span replaces the current selection, or is inserted at the cursor when
                    // nothing is selected. A space follows the span.
                    editText.getText().replace(selectionStart,selectionEnd,spanned).insert(selectionStart+spanned.length()," ");
                    break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_dialog_commnd);

        // Allows swiping back from any edge.
        swipeBackLayout = swipeHelper.swipeBackLayout;
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);


        // The dynamic id comes from the "id" extra and is used by every load, like, share and
        // report call.
        this.dynamicId=getIntent().getStringExtra("id");
        listView= (ListView) findViewById(R.id.dlinat_list);
        adapter=new DynamicDetailAdapter(this,comments);
        listView.setAdapter(adapter);
        adapter.handler=handler;
        refreshLayout= (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // A refresh resets paging to page 1 and reloads. The spinner is hidden at once, not when
        // the load finishes.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasMore=true;
                pageNo=1;
                DynamicDialogCommndActivity.this.loadComments(DynamicDialogCommndActivity.this.dynamicId,pageNo+"",pageSize+"");
                refreshLayout.setRefreshing(false);
            }
        });
        sendButton=(Button) findViewById(R.id.dynamic_sends);
        editText=(MyEditText)findViewById(R.id.dynamic_edit_text);
        likeCountView=(TextView)findViewById(R.id.likeCount);
        likeButton=(Button)findViewById(R.id.dynaic_zan);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // liked decides which task runs; this listener does not change liked itself.
                if(liked){//cancel praise
                    new DynamicLikeCancelTask(DynamicDialogCommndActivity.this,DynamicDialogCommndActivity.this.dynamicId).execute();
                }else{
                    new CommentPraiseTask(DynamicDialogCommndActivity.this,DynamicDialogCommndActivity.this.dynamicId).execute();
                }

            }
        });

        // Both share views run the same action. Each does nothing until shareJson has been set,
        // and it shares that object's "text" together with shareUrl.
        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareJson==null)return;
                try {
                    startShare(DynamicDialogCommndActivity.this.dynamicId,"",DynamicDialogCommndActivity.this.shareJson.getString("text").toString(),DynamicDialogCommndActivity.this.shareUrl,"dynamic");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.btn_viewcsdresr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(shareJson==null)return;
                try {
                    startShare(DynamicDialogCommndActivity.this.dynamicId,"",DynamicDialogCommndActivity.this.shareJson.getString("text").toString(),DynamicDialogCommndActivity.this.shareUrl,"dynamic");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

                // Loads only when the last item is visible and its bottom lines up with the list's
                // bottom, meaning the list is scrolled all the way down. For example, with 10
                // items, first visible 6 and 4 visible, 6 + 4 = 10.
                if(firstVisibleItem+visibleItemCount==totalItemCount){
                    View lastItemView = listView.getChildAt(listView.getChildCount() - 1);
                    if (null!=lastItemView&&lastItemView.getBottom()==listView.getHeight()){
                        if(hasMore&&!loadingComments){
                            // Each onScroll call that meets the condition while hasMore is true
                            // and no load is pending advances pageNo by one and starts a load. The
                            // response's pageNo then replaces this value.
                            pageNo+=1;
                            loadComments(dynamicId,pageNo+"",pageSize+"");
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //Do nothing
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit(v);
            }
        });

        // The dynamic's detail is loaded after all views and listeners are set up.
        new DynamicDetailLoadTask(this).execute();
    }

}
