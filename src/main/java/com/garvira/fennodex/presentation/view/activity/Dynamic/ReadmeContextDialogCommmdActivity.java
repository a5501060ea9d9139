/*
 * Shows one item, picked by the "id" intent extra, with its share, like and follower counts, and a
 * paged list of follow entries below it. onCreate wires the views and calls loadReadDetail. When
 * the detail result arrives, it starts loadDynamicList, which fills the shared datas list that
 * ReadMeAdapter shows. Scrolling to the bottom raises pageNo and loads the next page.
 * Pull-to-refresh, and onResume when ReadMeContextActivity.needRefresh is set, reset pageNo to 1.
 * The submit and share buttons read CurrentJSONObject, so they do nothing until a detail load has
 * set it.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.util.swipebacklayout.lib.SwipeBackLayout;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.dynamic.action.ReadmeCommentCheckTask;
import app.dynamic.action.ReadmeCommandLikeToggleListener;
import app.feed.ui.ReadMeAdapter;
import app.translate.swipeback.TranslateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ReadmeContextDialogCommmdActivity extends TranslateActivity {

    public ReadMeAdapter adapter;
    public ListView listView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String dynamicId = "";
    /**
     * Holds the last entry of the detail "datas" array; it stays null until the first successful
     * detail load.
     */
    public JSONObject CurrentJSONObject;
    /**
     * True when the detail's "second" value is positive; it decides which screen the submit button
     * opens.
     */
    public boolean isfrist = false;
    /**
     * Cleared when a page comes back empty, which stops scroll paging until a refresh or resume
     * sets it again.
     */
    public boolean hasLoad = true;
    public int pageNo = 1, pageSize = 10;
    /**
     * The same list instance is handed to ReadMeAdapter, so loadDynamicList changes it in place
     * and then notifies the adapter.
     */
    public List<HashMap<String, Object>> datas = new ArrayList<HashMap<String, Object>>();
    public Button btn;

    /**
     * The adapter is given this handler in onCreate so that it can post messages back to this
     * screen.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages posted by the list adapter
            if (msg.what == 98989899) {
                // For this what code, the message's obj is turned into a string and handed to
                // startFloatingPlayer.
                startFloatingPlayer(msg.obj.toString());
            }
        }
    };
    public SwipeBackLayout swipeBackLayout;

    /**
     * The detail load; the like listener it creates reaches this screen through it.
     */
    public abstract class DetailLoadTask extends BackgroundTask {
        /**
         * Captures the enclosing activity when the task is created, so code holding only the task
         * can reach the screen.
         */
        public final ReadmeContextDialogCommmdActivity activity = ReadmeContextDialogCommmdActivity.this;
    }

    public void loadReadDetail() {
        new DetailLoadTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult read = InstanceRegistry.getInstance(RemoteApi.class).getFmReadDetail(dynamicId, "");
                subscriber.onNext(read);
            }

            @Override
            public void onResult(Object object) {
                HttpResult read = (HttpResult) object;
                // Started before the success check, so the follow list loads even when the detail
                // request fails.
                loadDynamicList();
                JSONArray dateArry = null;
                if (read.success) {
                    try {
                        dateArry = new JSONObject(read.data.toString()).getJSONArray("datas");
                        if (dateArry.length() < 1) {
                            // An empty array leaves the counts, the like button and
                            // CurrentJSONObject as they were.
                            return;
                        }
                        JSONObject jsonObject;
                        for (int i = 0; i < dateArry.length(); i++) {
                            jsonObject = dateArry.getJSONObject(i);
                            // Each pass overwrites the shared state and the views, so with several
                            // entries the last one wins.
                            CurrentJSONObject = jsonObject;
                            ((TextView) findViewById(R.id.dynamic_detailed_sharecount)).setText(jsonObject.getString("shareCount"));
                            ((TextView) findViewById(R.id.likeCount)).setText(jsonObject.getString("likers"));
                            ((TextView) findViewById(R.id.commentCount)).setText(jsonObject.getString("followers"));
                            int second = Integer.parseInt(jsonObject.getString("second").toString());
                            if (jsonObject.getBoolean("liked")) {
                                //判断返回表示用户已经点过赞==true ,未赞=false
                                btn.setBackgroundResource(R.drawable.praise_on);
                            } else {
                                btn.setBackgroundResource(R.drawable.btn_praise_bg);
                            }
                            //点赞
                            btn.setOnClickListener(new ReadmeCommandLikeToggleListener(this));

                            // For example, "second" of "12" sets isfrist, and submit then opens
                            // the practice list; "0" clears it and starts the comment check task.
                            if (second > 0) {
                                isfrist = true;
                            } else {
                                isfrist = false;
                                new ReadmeCommentCheckTask(ReadmeContextDialogCommmdActivity.this, dynamicId).start2();
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }.start2();
    }

    /**
     * The lock covers only starting the task; the request and onResult run later, outside it.
     */
    public synchronized void loadDynamicList() {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult fmMsg = InstanceRegistry.getInstance(RemoteApi.class).getFmFollowPage(dynamicId, pageNo, pageSize);
                String response = null;
                // A failed request sends null on, and onResult only parses when
                // StringUtils.isNotEmpty accepts the value.
                if (fmMsg.success) {
                    response = fmMsg.data.toString();
                }

                subscriber.onNext(response);

            }

            @Override
            public void onResult(Object object) {
                String data = (String) object;
                if (StringUtils.isNotEmpty(data)) {
                    try {
                        JSONObject json = new JSONObject(data);
                        JSONArray dataList = json.getJSONArray("datas");

                        // pageNo is taken from the server only when the page has entries, so an
                        // empty page leaves the locally raised number in place.
                        if (dataList.length() > 0) {
                            pageNo = json.getInt("pageNo");
                        }
                        // Page 1 replaces the list instead of appending, which is how refresh and
                        // resume discard old rows.
                        if (pageNo == 1) {
                            datas.clear();
                        }
                        JSONObject msgData;
                        HashMap<String, Object> map;

                        for (int i = 0, len = dataList.length(); i < len; i++) {
                            msgData = dataList.getJSONObject(i);
                            map = new HashMap<String, Object>();
                            // A missing key throws JSONException, which drops this row and the
                            // rest of the page, and adapter.notifyDataSetChanged is never reached.
                            map.put("summary", msgData.getString("summary"));//文字
                            map.put("id", msgData.getString("id"));//id
                            map.put("totalLikers", msgData.getInt("totalLikers"));
                            map.put("createTime", msgData.getString("createTime"));
                            map.put("totalComments", msgData.getInt("totalComments"));//评论
                            map.put("second", msgData.getInt("second"));//秒
                            map.put("voice", msgData.getString("voice"));//声音
                            map.put("nickname", msgData.getString("nickname"));//昵称
                            map.put("liked", msgData.getBoolean("liked"));// 点赞
                            map.put("memberId", msgData.getString("memberId"));
                            map.put("avatar", msgData.getString("avatar"));//头像
                            map.put("comments", msgData.getString("comments"));//留言
                            map.put("lastSecComment", msgData.getString("lastSecComment"));//跟读评论
                            datas.add(map);
                        }

                        // An empty page marks the end of the data, and the scroll listener stops
                        // asking for more.
                        if (dataList.length() == 0) {
                            hasLoad = false;
                        }
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                    }
                }
            }
        }.start2();
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        setContentView(R.layout.activity_readme_context_dialog_commmd);
        dynamicId = getIntent().getStringExtra("id");
        swipeBackLayout = swipeHelper.swipeBackLayout;
        // Swipe-to-close is tracked on every edge of the screen.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_ALL);

        listView = (ListView) findViewById(R.id.dlinat_list);
        adapter = new ReadMeAdapter(this, datas);
        adapter.handler = handler;
        listView.setAdapter(adapter);
        btn = (Button) findViewById(R.id.dynaic_zan);
        //swipe刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.dialog_swfier);
        swipeRefreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasLoad = true;
                pageNo = 1;
                // With pageNo back at 1 and hasLoad set, this reload clears datas and lets paging
                // start again.
                loadDynamicList();
                // The spinner is hidden right after the load is started, so it does not wait for
                // the data to arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        findViewById(R.id.read_me_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrentJSONObject == null) {
                    return;
                }
                // The two branches put the same extras on the intent and differ only in the target
                // activity.
                if (isfrist) {
                    Intent intent = new Intent(ReadmeContextDialogCommmdActivity.this, PronunciatioPnracticeListActivity.class);

                    // If a key is missing, the extras before it are kept and the activity still
                    // starts with them.
                    try {
                        intent.putExtra("id", CurrentJSONObject.getString("id").toString());
                        intent.putExtra("langName", CurrentJSONObject.getString("langName").toString());
                        intent.putExtra("images", CurrentJSONObject.getString("images").toString());
                        intent.putExtra("second", CurrentJSONObject.getString("second").toString());
                        intent.putExtra("record", CurrentJSONObject.getString("record").toString());
                        intent.putExtra("text", CurrentJSONObject.getString("text").toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ReadmeContextDialogCommmdActivity.this, CreateReadMeComments.class);

                    try {
                        intent.putExtra("id", CurrentJSONObject.getString("id").toString());
                        intent.putExtra("langName", CurrentJSONObject.getString("langName").toString());
                        intent.putExtra("images", CurrentJSONObject.getString("images").toString());
                        intent.putExtra("second", CurrentJSONObject.getString("second").toString());
                        intent.putExtra("record", CurrentJSONObject.getString("record").toString());
                        intent.putExtra("text", CurrentJSONObject.getString("text").toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                }


            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with first item 5, 5 visible and 10 in total, the last row is
                // showing; its bottom must also meet the list's bottom edge before the next page
                // is requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View v = listView.getChildAt(listView.getChildCount() - 1);
                    if ((v != null && v.getBottom() == listView.getHeight()) && hasLoad) {
                        // onScroll can fire many times at the bottom, and each time it passes
                        // these checks pageNo is raised again.
                        pageNo++;
                        loadDynamicList();
                    }
                }
            }
        });

        // Runs after the list, adapter and like button are set up, because its result writes to
        // all of them.
        loadReadDetail();

        findViewById(R.id.btn_viewcsdresr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrentJSONObject == null) {
                    return;
                }
                String avatars = null;
                // A missing avatar is caught on its own here, so sharing still goes ahead with
                // avatars left null.
                try {
                    avatars = CurrentJSONObject.getString("avatar").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String imgUrl = MediaFiles.toImageUrlSafe(avatars);
                try {
                    startShare(dynamicId, CurrentJSONObject.getString("subject").toString(), CurrentJSONObject.getString("text").toString(), imgUrl, "fmr");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        findViewById(R.id.shaer_viewcsdresr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CurrentJSONObject == null) {
                    return;
                }
                // Unlike the button above, a missing avatar here skips the share altogether.
                try {
                    String avatars = CurrentJSONObject.getString("avatar").toString();
                    String imgUrl = MediaFiles.toImageUrlSafe(avatars);

                    startShare(dynamicId, CurrentJSONObject.getString("subject").toString(), CurrentJSONObject.getString("text").toString(), imgUrl, "fmr");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that the reload happens once per request;
        // loadReadDetail then reloads the list from page 1.
        if (ReadMeContextActivity.needRefresh) {
            ReadMeContextActivity.needRefresh = false;
            hasLoad = true;
            pageNo = 1;
            loadReadDetail();
        }
    }


}
