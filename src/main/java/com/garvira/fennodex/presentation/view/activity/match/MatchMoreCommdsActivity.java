/*
 * Shows one contest's detail and its entry list. onCreate wires the views, hands the activity
 * itself to the refresh, like, share, take-photo and scroll listeners, and then calls loadDetail.
 * loadDetail fetches the contest detail off the UI thread and stores it in detailJson. It then
 * sets the like state and the counters, marks the contest closed when its end time yields no
 * time-since text, and starts the entry page loader with page reset to 1. List rows send codes
 * back through messageHandler, which starts refresh tasks or the floating player. OnTake depends
 * on the label and detailJson that loadDetail sets.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.presentation.view.widget.MyEditText;
import com.garvira.fennodex.R;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.dynamic.feed.MatchLikeClickListener;
import app.dynamic.feed.MatchRefreshListener;
import app.dynamic.feed.MatchRefreshTask;
import app.dynamic.feed.MatchScrollListener;
import app.dynamic.feed.MatchStatusCheckTask;
import app.dynamic.feed.MoreCommdsPageLoader;
import app.dynamic.feed.ShareClickListener;
import app.dynamic.feed.TakePhotoClickListener;
import app.feed.ui.MatchEntryListAdapter;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MatchMoreCommdsActivity extends TranslateActivity
{
    public int offset = 0;
    public int position = 0;
    /**
     * Backing list handed to the adapter in onCreate, so the rows shown are whatever this list
     * holds when the adapter is next notified.
     */
    public List<JSONObject> items = new ArrayList<JSONObject>();
    public SwipeBackLayout swipeBackLayout;
    public MatchEntryListAdapter adapter;
    public String matchId = "";
    public SwipeRefreshLayout swipefresh_layout ;
    public ListView dlinat_list;
    public TextView Iwannaparticipate ;
    public String avatarUrl;
    public Button dynamic_sends ;
    public MyEditText dynamic_edit_text ;
    public TextView likeCount;
    public Button dynaic_zan ;
    public int selectedIndex = 0;

    /**
     * Defaults to true until loadDetail reads the server's "liked" flag and picks the like-button
     * image from it.
     */
    public boolean liked = true;
    /**
     * Set as the adapter's handler in onCreate, so list rows report actions here by message code;
     * the codes that call toString need a non-null obj.
     */
    public Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            switch (msg.what)
            {
                // Both refresh codes pass matchId and the message text to MatchRefreshTask; they
                // differ only in the boolean flag, which is true here and false for 23344.
                case 23:
                {
                    new MatchRefreshTask(MatchMoreCommdsActivity.this,true, matchId, msg.obj.toString()).start2();
                }
                break;
                case 23344:
                {
                    new MatchRefreshTask(MatchMoreCommdsActivity.this,false, matchId,  msg.obj.toString()).start2();
                }
                break;
                case 98989899:
                {
                    startFloatingPlayer(msg.obj.toString());
                }
                break;
                case 43524:
                {
                    int selectedIndex = msg.arg1;
                    JSONObject item = items.get(selectedIndex);
                }
                break;
            }
        }
    };

    /**
     * Starts true, so OnTake shows the last dialog rather than opening the join screen unless this
     * is cleared before the tap.
     */
    public boolean hasJoined = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_more_commds);
        swipeBackLayout = swipeHelper.swipeBackLayout;
        // Swipe-back is tracked from every edge, not only the left one.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);
        Intent intent = getIntent();
        // matchId comes from the "id" extra and is sent with the detail request, the status check
        // and the join screen; it is null if the caller leaves the extra out.
        matchId = intent.getStringExtra("id");
        dlinat_list = (ListView) findViewById(R.id.dlinat_list);
        adapter = new MatchEntryListAdapter(this, items);
        dlinat_list.setAdapter(adapter);
        // The handler must be set on the adapter, or row events never reach messageHandler.
        adapter.handler = messageHandler;
        swipefresh_layout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        swipefresh_layout.setColorSchemeResources(R.color.yellow_off,R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipefresh_layout.setOnRefreshListener(new MatchRefreshListener(this));
        Iwannaparticipate = (TextView) findViewById(R.id.Iwannaparticipate);
        dynamic_sends = (Button) findViewById(R.id.dynamic_sends);
        dynamic_edit_text = (MyEditText) findViewById(R.id.dynamic_edit_text);
        likeCount = (TextView) findViewById(R.id.likeCount);
        dynaic_zan = (Button) findViewById(R.id.dynaic_zan);
        dynaic_zan.setOnClickListener(new MatchLikeClickListener(this));
        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new ShareClickListener(this));
        Iwannaparticipate.setOnClickListener(new TakePhotoClickListener(this));
        dlinat_list.setOnScrollListener(new MatchScrollListener(this));
        // Loading starts only after every listener is attached, so the first result finds all
        // views in place.
        loadDetail();
    }

    /**
     * Current page of entries; loadDetail sets it back to 1 before each page loader run.
     */
    public int page = 1;
    public boolean commentsLoaded;
    public int maxCount = Integer.MAX_VALUE;

    /**
     * Picks one of three paths from the state loadDetail left. If the label equals the closed
     * string, the closed message is shown centred. If hasJoined is false, JoinMatchActivity opens
     * for a result with request code 56, getting the detail's "content" text and matchId.
     * Otherwise a message is shown without centring. The join path reads detailJson, so the detail
     * must have loaded first.
     */
    public void OnTake(View v)
    {

        if(Iwannaparticipate.getText().toString().equals(getString(R.string.Contestclosed)))
        {
            showDialog(true, "",getString(R.string.Contestclosed));
        }else if(!hasJoined)
        {
            try{
                startActivityForResult(new Intent(MatchMoreCommdsActivity.this ,JoinMatchActivity.class).putExtra("context",detailJson.getString("content").toString()).putExtra("id",matchId),56);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
        {
            showDialog(false, "", getString(R.string.Imsorryyouvebeenthegame));
        }

    }

    /**
     * Passed unchanged to MoreCommdsPageLoader on every detail load.
     */
    public String loadMode = "updateFirst";
    public JSONObject detailJson;
    public void loadDetail()
    {
        BackgroundTask bt = new BackgroundTask()
        {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable
            {

                // On the background side a failed request emits null instead of the data string,
                // so onResult receives a null result.
                HttpResult hr = InstanceRegistry.getInstance(RemoteApi.class).getContestDetail(matchId, "");
                String detail = hr.success ? hr.data.toString() : null;
                subscriber.onNext(detail);


            }

            @Override
            public void onResult(Object result)
            {
                String resultStr = (String) result;
                // The status check starts on every result and before parsing, so it runs even when
                // the JSON below fails.
                new MatchStatusCheckTask(MatchMoreCommdsActivity.this, matchId).start2();
                try
                {
                    detailJson = new JSONObject(resultStr);
                    liked = detailJson.getBoolean("liked");
                    avatarUrl = MediaFiles.toImageUrl(detailJson.getString("avatar").toString());

                    if (liked)
                    {
                        dynaic_zan.setBackgroundResource(R.drawable.praise_on);

                    } else
                    {
                        dynaic_zan.setBackgroundResource(R.drawable.dianzanaa);

                    }
                    // For each counter, "0" shows as empty text and any other value is shown as
                    // is; an empty string leaves the view unchanged.
                    String shareCount = detailJson.getString("shareCount");
                    if (StringUtils.isNotEmpty(shareCount))
                    {
                        if (shareCount.equals("0"))
                        {
                            ((TextView)findViewById(R.id.dynamic_detailed_sharecount)).setText("");
                        } else
                        {
                            ((TextView)findViewById(R.id.dynamic_detailed_sharecount)).setText("" + shareCount);
                        }

                    }
                    String commentCount = detailJson.getString("practiceAmount");
                    if (StringUtils.isNotEmpty(commentCount))
                    {
                        if (commentCount.equals("0"))
                        {
                            ((TextView)findViewById(R.id.commentCount)).setText("");
                        } else
                        {
                            ((TextView)findViewById(R.id.commentCount)).setText( "" + commentCount);
                        }

                    }

                    // This local string shadows the likeCount field, which is why the TextView is
                    // reached as MatchMoreCommdsActivity.this.likeCount.
                    String likeCount = detailJson.getString("likers");
                    if (StringUtils.isNotEmpty(likeCount))
                    {
                        if (likeCount.equals("0"))
                        {
                            MatchMoreCommdsActivity.this.likeCount.setText( "");
                        } else
                        {
                            MatchMoreCommdsActivity.this.likeCount.setText(""
                                + likeCount);
                        }

                    }


                    // The contest counts as closed when the time-since text for endTime is empty;
                    // OnTake later compares the label with the same string.
                    if(!StringUtils.isNotEmpty(DateUtils.formatTimeSinceDate(StringUtils.toTimestamp(detailJson.getString("endTime")))))
                    {
                        Iwannaparticipate.setText(getString(R.string.Contestclosed));
                    }

                    //获取文章评论
                    page = 1;

                    // The loader is started while holding the lock on the activity object.
                    synchronized (MatchMoreCommdsActivity.this)
                    {
                        new MoreCommdsPageLoader(MatchMoreCommdsActivity.this, loadMode).start2() ;
                    }

                } catch (JSONException e)
                {

                }

            }
        };
        // Starts the request; everything in onResult happens only once the result arrives.
        bt.start2();

    }

    /**
     * Builds a dialog that ignores touches outside it. show() comes before setContentView on the
     * window, so the custom layout replaces the default content and its views can then be looked
     * up. isCenter only changes the gravity of the message text. Clicking the quxiaos view
     * dismisses the dialog.
     */
    public void showDialog(boolean isCenter, String title, String context)
    {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();

        window.setContentView(R.layout.match_detail_dialog);
        ((TextView) window.findViewById(R.id.alerdialg_title)).setText(title);
        ((TextView) window.findViewById(R.id.alerdialg_title)).setTextColor(getResources().getColor(R.color.text_color));

        ((TextView) window.findViewById(R.id.alerdialg_title_content)).setText(context);
        ((TextView) window.findViewById(R.id.alerdialg_title_content)).setTextColor(getResources().getColor(R.color.text_color));
        if (isCenter)
        {
            ((TextView) window.findViewById(R.id.alerdialg_title_content)).setGravity(Gravity.CENTER);
        }
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                dialog.dismiss();
            }
        });
    }
}
