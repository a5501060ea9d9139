/*
 * Shows a guest's view of one post's detail page, bound through data binding to a CommentLoader
 * view model. onCreate wires the view model and a list adapter over items, then starts
 * DynamicDetailTask with this activity. Most tap handlers only open the login screen; sharing,
 * paid reading and translation work without logging in. Sharing needs detailJson to be assigned
 * first; paid reading plays imageUrl as audio in a floating window. The adapter holds the
 * translation handler, which opens a translate dialog for its message code.
 */
package com.garvira.fennodex.presentation.view.activity.tourist;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.databinding.ReadMeDetailBinding;
import app.tourist.dynamic.CommentLoader;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feedback.listeners.DynamicDetailTask;
import app.feed.ui.DynamicDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TouristDynamicDetailedActivity extends BaseActivity<CommentLoader, ReadMeDetailBinding> {

    /**
     * Flags and paging fields in this class are kept for other code; nothing here reads them.
     */
    public boolean hasMore = true;
    public boolean canLoadMore = true;
    public String shareTitle, dynamicId = "", imageUrl = "", dynamicUrl, nickname;
    public String content = "";
    public DynamicDetailAdapter dynamicAdapter;
    public JSONObject detailJson;
    /**
     * Used by most tap handlers, since a guest must log in before taking those actions.
     */
    public void openLogin(){
        startActivity(new Intent(this, LoginActivity.class));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is created before binding so setViewModel receives a non-null value.
        viewModel = new CommentLoader(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tourist_dynamic_detailed);
        getBinding().setViewModel(getViewModel());
        dynamicId = getIntent().getStringExtra("id");
        // The adapter shows the items list itself, so rows added to items appear after the adapter
        // is notified.
        dynamicAdapter = new DynamicDetailAdapter(this, items);
        // Gives the adapter this activity's handler, whose translate code opens the translate
        // dialog.
        dynamicAdapter.handler = handler;
        getBinding().listView.setAdapter(dynamicAdapter);
        setTitle(R.string.details);
        // The task starts after the adapter is attached, so its results have a list to fill.
        new DynamicDetailTask(this).execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TouristDynamicDetailedActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TouristDynamicDetailedActivity");
        MobclickAgent.onResume(this);
    }

    public void onMore(View view) {

    }

    // 点赞
    public void onPraise(View view) {
        openLogin();
    }

    // 分享
    public void onShares(View view) {
        if (this.detailJson == null) {
            return;
        }
        try {
            // detailJson stays null until it is assigned; sharing does nothing before then.
            shareContentWithImage(dynamicId, "", this.detailJson.getString("text").toString(), shareTitle, "dynamic");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 付费朗读
    public void OnPay(View view) {
        // imageUrl is passed on as the audio source, turned into a download URL before playing.
        String url = imageUrl;
        JSONObject object = new JSONObject();
        try {
            object.put("id", dynamicId);
            // The type tag sent with the payload marks this as guest post audio.
            object.put("type", "DYNAMICtourist");
            object.put("url", MediaFiles.toDownloadUrl(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playAudioWithFloatWindow(object.toString());
    }

    public void OnPop(View view) {
        openLogin();
    }

    // 用户资料
    public void OnUsercenter(View view) {
        openLogin();
    }

    // 删除按钮
    public void OnDelete(View view) {
        openLogin();
    }

    public void OnImageView(View view) {
        openLogin();
    }

    public void ImageDown(View view) {
        openLogin();
    }

    // 提交
    public void Submit(View view) {
        openLogin();
    }

    /**
     * 翻译
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only code 12321 is handled; msg.obj holds the text shown in the translate dialog.
            if (msg.what == 12321) {
                showTranslateDialog(false, msg.obj.toString());
            }
        }

    };

    /**
     * Static, so one list is shared by every instance, unlike items below.
     */
    public static List<HashMap<String, Object>> dynamicItems = new ArrayList<>();
    public List<HashMap<String, Object>> items = new ArrayList<>();
    /**
     * Paging starts at page 1 with 10 rows per page.
     */
    public int pageIndex = 1, pageSize = 10;
}
