/*
 * Runs a customer-service chat screen in which ChatPresenter sends messages, loads history and
 * uploads images, while this activity wires the input field, camera, photo picker and list
 * scrolling to it. onCreate creates the presenter before binding the layout, sends any session
 * code from the launching intent, starts the CustomerImTask and schedules the presenter's polling
 * task. Scrolling back to the top asks for the next page while the presenter reports more.
 * onDestroy cancels that polling, and the "server_im_message" entry in "user_info" is cleared on
 * stop, on destroy and when an unread notification arrives.
 */
package com.garvira.fennodex.presentation.view.activity.My;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.RequestParams;
import app.media.files.PrefsStore;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.databinding.ListItemBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.message2.ChatPresenter;
import app.profile.language.CustomerImTask;
import app.fennodex.core.UuidUtil;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerIMActivity extends BaseActivity<ChatPresenter, ListItemBinding> {
    /**
     * Recipient for sendClick and the key for every loadMessages call; it is not assigned anywhere
     * in this class.
     */
    public String targetId = "";
    /**
     * Starts at 1, is raised by one each time the list is scrolled to the top while more exist,
     * and goes back to 1 on an unread notification.
     */
    public int page = 1;
    public int pageSize = 10;
    public String sessionCode = "";

    /**
     * Only messages whose what equals 23324 are handled, and each one opens the translate dialog
     * with the message object's text and false.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23324) {
                showTranslateDialog(false, msg.obj.toString());
            }
        }
    };

    /**
     * For the "picture" result, the path list under "files" becomes a File array of the same size,
     * uploaded in one call; for example, two paths give a File[2]. The cast expects that entry to
     * be a List of Strings.
     */
    @Override
    public void onResult(String resultKey, Map dataMap) {
        if ("picture".equals(resultKey)) {
            List<String> fileNames = (List<String>) dataMap.get("files");
            File[] files = new File[fileNames.size()];
            for (int i = 0, l = fileNames.size(); i < l; i++) {
                files[i] = new File(fileNames.get(i));
            }
            getViewModel().uploadImages(files);
        }
    }

    public void imageClick(View view) {
        openPhotoPicker(true, 9);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before the binding is set up, because the next lines pass
        // getViewModel() into the layout.
        viewModel = new ChatPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_im);
        getBinding().setViewModel(getViewModel());
        // The title view belongs to a shared framework layout and may be missing from this layout,
        // so it is null-checked before use.
        TextView textView=((TextView) findViewById(com.garvira.framework.R.id.title_text));
        if(textView!=null)
            textView.setText("Linguapal Service");
        // A NullPointerException in this block is swallowed, so a missing extra skips the initial
        // message and setup carries on. When a session code is present, it is sent once as a
        // message to NewdynamicActivity.customerServiceId.
        try {
            sessionCode = getIntent().getStringExtra("coudes");
            if (StringUtils.isNotEmpty(sessionCode)) {
                getViewModel().sendMessage(NewdynamicActivity.customerServiceId, sessionCode, "0");
            }
        } catch (NullPointerException e) {
        }
        new CustomerImTask(this).execute();
        // Polls every 8000 ms after an initial 8000 ms wait; the timer and task are cancelled and
        // set to null in onDestroy, so a later onCreate relies on the presenter supplying fresh
        // ones.
        getViewModel().refreshTimer.schedule(getViewModel().pollTask, 8000L, 8000L);
        getBinding().messageList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Updated on every onScroll, so that when scrolling stops the listener knows whether
            // the first row is the top one.
            public int lastFirstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolled back to the top: load the next page of older messages
                if (scrollState == SCROLL_STATE_IDLE && this.lastFirstVisibleItem == 0) {
                    Log.d("_______onScroll_________", "##### 滚动到顶部 ######");
                    // Stops paging once the presenter reports no older messages, so page is not
                    // raised past the last page.
                    if (getViewModel().hasMore) {
                        page += 1;

                        getViewModel().loadMessages(targetId);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastFirstVisibleItem = firstVisibleItem;
                if (firstVisibleItem == 0) {
                    View firstVisibleItemView = getBinding().messageList.getChildAt(0);
                    if (firstVisibleItemView != null) {
                        firstVisibleItemView.getTop();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatPresenter viewModel = getViewModel();
        // Both objects are null-checked because this method sets them to null, and cancelling
        // stops the 8-second polling from running after the screen is gone.
        if (viewModel.refreshTimer != null) {
            viewModel.refreshTimer.cancel();
            viewModel.refreshTimer = null;
        }
        if (viewModel.pollTask != null) {
            viewModel.pollTask.cancel();
            viewModel.pollTask = null;
        }
        new PrefsStore("user_info").put("server_im_message", "");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CustomerIMActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CustomerIMActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStop() {
        // The entry is cleared before the superclass stop runs, so it is already empty while the
        // activity is in the background.
        new PrefsStore("user_info").put("server_im_message", "");
        super.onStop();
    }

    /**
     * The photo goes to a new file named with a random UUID and ".jpg" in the image directory; the
     * callback's reset reads the "file" entry and uploads that one file.
     */
    public void photoClick(View view) {
        takePhoto(new RequestParams() {
            @Override
            public void reset() {
                getViewModel().uploadImages((File) params.get("file"));
            }
        }, new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg"));
    }

    @Override
    public void onBroadcastReceived(String action, Serializable payload) {
        super.onBroadcastReceived(action, payload);
        // Expects the payload to be a HashMap with a "type" entry; for "unread", paging restarts
        // at 1 and the list reloads before the stored entry is cleared.
        if ("notification".equals(action)) {
            HashMap<String, Serializable> headers = (HashMap<String, Serializable>) payload;
            if (headers.get("type").toString().equals("unread")) {
                page = 1;
                getViewModel().loadMessages(targetId);
                new PrefsStore("user_info").put("server_im_message", "");
            }

        }
    }

    public void sendClick(View view) {
        String message = getBinding().inputField.getText().toString();
        // Blank input is ignored; the field is cleared before sending, so the text is not kept if
        // the send fails.
        if (StringUtils.isNotEmpty(message)) {
            getBinding().inputField.setText("");
            getViewModel().sendMessage(targetId, message, "0");
        }
    }
}
