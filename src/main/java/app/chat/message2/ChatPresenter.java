/*
 * Backs a chat screen for one conversation: it pages server messages into a shared list shown by
 * ChatMessageAdapter, sends text and image messages, and polls for unread ones. loadMessages reads
 * activity.page and pageSize, rewrites the list and repositions the ListView. sendMessage posts
 * and then reloads from page 1. uploadImages compresses and Base64-encodes each file for
 * ImageUploadTask, whose uploaded URL comes back through sendMessage. Both network paths use the
 * token in MainActivity.pendingAction.
 */
package app.chat.message2;

import android.media.ExifInterface;
import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.ListItemBinding;
import app.feed.ui.ChatMessageAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.util.CommonUtils;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ChatPresenter extends MessageTask {
    public CustomerIMActivity activity;
    /**
     * Rows in display order; the adapter wraps this same list instance, so the code edits it in
     * place rather than reassigning it.
     */
    public List<JSONObject> messages = new ArrayList<>();
    public ChatMessageAdapter adapter;
    public Timer refreshTimer= new Timer();
    public PollTask pollTask = new PollTask();
    /**
     * Set to false once a page comes back empty; nothing in this class sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Rows prepended by pages after the first, summed since the last page-1 load; it keeps the
     * previously topmost row in view.
     */
    public int addedCount=0;

    public ChatPresenter(CustomerIMActivity activity) {
        super(activity);
        this.activity = activity;
        adapter = new ChatMessageAdapter(this.activity, messages);
    }

    public void loadMessages(final String targetId) {

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                String token = MainActivity.pendingAction;
                Log.e("_______tokentoken______", "__________");
                HttpApi httpApi = ApiManager.withToken(token).create(AccountApi.class);
                HashMap map = AppHelper.createSingleEntryMap("tid", targetId);
                AppHelper.putTwoIntsInMap(activity.page, map, "pageNo", activity.pageSize, "pageSize");
                HttpResult rs = httpApi.get("/chat/get_page_messages", map);
                String chatlog=null;
                if(rs.success){
                    chatlog=rs.data.toString();
                }
                subscriber.onNext(chatlog);
            }

            @Override
            public void onResult(Object obj) {
                String chatlog = (String) obj;

                try {
                    JSONObject jsObj = new JSONObject(chatlog);
                    JSONArray jsArray = jsObj.getJSONArray("data");
                    // The page number is taken from the response, so later logic follows the
                    // server's pageNo rather than the requested page.
                    activity.page=jsObj.getInt("pageNo");
                    if (activity.page== 1) {
                        messages.clear();
                    }
                    List<JSONObject> newMessages = new ArrayList<>();
                    for (int i = 0; i < jsArray.length(); i++) {
                        Object itemText = jsArray.get(i).toString();
                        JSONObject js = new JSONObject(itemText.toString());
                        newMessages.add(js);

                    }
                    if(jsArray.length()==0){
                        hasMore = false;
                    }
                    // Reversing, appending and reversing again puts each new page in front of the
                    // existing rows with its own order flipped: [a,b,c] plus page [x,y] becomes
                    // [y,x,a,b,c]. On page 1 the list was just cleared, so [x,y] shows as [y,x].
                    Collections.reverse(messages);
                    if (activity.page != 1) {

                        addedCount+=newMessages.size();//新增数量
                    }else{
                        addedCount=0;
                    }
                    for (int k = 0; k <newMessages.size(); k++) {
                        messages.add(newMessages.get(k));

                    }

                    Collections.reverse(messages);

                    // Page 1 reattaches the adapter and jumps to the last row; later pages only
                    // notify the adapter and reposition the view.
                    if (activity.page == 1) {
                        activity.getBinding().messageList.setAdapter(adapter);
                        adapter.handler = activity.uiHandler;
                        activity.getBinding().messageList.setSelection(messages.size()-1);

                    } else {
                        adapter.notifyDataSetChanged();
                        if (newMessages.size() > 0) {
                            // With pageSize 20, a first page of 20 and a second page of 20,
                            // addedCount is 20 and messages.size() is 40, so row 20 is selected. A
                            // short page of 7 selects row 7.
                            if(newMessages.size()<activity. pageSize){
                                activity.getBinding().messageList.setSelection(newMessages.size());
                            }else{
                                activity.getBinding().messageList.setSelection(messages.size()-addedCount);
                            }

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }.start2();
    }

    /**
     * Posts the message, then resets activity.page to 1 and calls loadMessages, rebuilding the
     * list from the first page whatever the post returned.
     */
    public void sendMessage(final String targetId, final String userMsg, final String type) {
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                String token = MainActivity.pendingAction;
                HttpApi httpApi = ApiManager.withToken(token).create(AccountApi.class);
                HashMap map = AppHelper.createTwoEntryMap("tid", targetId, "msg", userMsg);
                map.put("type", type);
                httpApi.post("/chat/send_message", map);
                activity.page=1;
                loadMessages(targetId);
            }
        }.start2();
    }

    /**
     * Each file is compressed into the image directory under its own name, Base64-encoded and
     * given its own ImageUploadTask. An exception on one file is printed and the loop moves on.
     * The type is the text after the last dot, so photo.jpg gives jpg.
     */
    public void uploadImages(File... paths) {
        for (File f : paths) {
            try {
                String strDir = StoragePaths.imageDir().getAbsolutePath();
                String strFile = strDir + "/" +f.getName().toString();
                CommonUtils.compressImageFile(f.getAbsolutePath(), strFile);
                try {
                    ExifInterface exif = new ExifInterface(strFile);
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String base64Data = StringUtils.encodeFileBase64(strFile);
                String fileType = strFile.substring(strFile.lastIndexOf(".") + 1, strFile.length());
                new ImageUploadTask(this,fileType,base64Data).start2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each run starts an UnreadCheckTask for the activity's current targetId.
     */
    public class PollTask extends TimerTask {

        @Override
        public void run() {
            new UnreadCheckTask(ChatPresenter.this,activity.targetId). start2();
        }
    }


}
