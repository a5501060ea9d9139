/*
 * ListView adapter that draws a LinkedList of chat-history JSON objects as rows. A row is a
 * right-hand bubble when the sender matches Application.instance2.getAppName() and a left-hand
 * bubble otherwise, holding either text or an image. The list is kept without copying, so changes
 * the caller makes to it appear after notifyDataSetChanged. Long-pressing a text bubble opens
 * showMessageMenu, a popup for copy, web translation in WebViewActivity and handler-posted
 * actions. Tapping an image looks up its URL in imageUrls and posts the matching index. The owner
 * must assign messageHandler before any menu or image tap, and should assign imageUrls for image
 * taps to do anything.
 */
package app.chat.history;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ChatHistoryAdapter extends BaseAdapter {


    /**
     * Position 0 is the top row, which getView also uses for the history header; getCount and
     * getItem read straight from this list.
     */
    public LinkedList<JSONObject> messages;
    public Context context;
    /**
     * Chooses the header text on row 0: true shows the no-earlier-history string, false the other
     * one; the history loader sets it per page.
     */
    public boolean noMoreHistory = false;

    public ChatHistoryAdapter(LinkedList<JSONObject> messages, Context context) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Target for the what-coded messages sent from this adapter: 23324 carries the text in obj,
     * 23221 carries nothing, 33 carries an image index in arg1. It is used without a null check.
     */
    public Handler messageHandler ;
    /**
     * URLs, in the http form produced by replace("https","http"), that image taps search for an
     * index; when null an image tap does nothing.
     */
    public List<String> imageUrls;
    /**
     * Builds a centered, focusable popup for one text message; content is captured by every button
     * listener, and each listener dismisses the popup itself.
     */
    public void showMessageMenu(View iv, final String content) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.m2mmsg_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, layout, R.id.m2mmsg_pop_resend, View.GONE, R.id.asdfgfdgdsfgdfgfd),View.GONE,layout, R.id.m2mmsg_pop_copy,View.GONE);


        // Copy places content on the clipboard unchanged; only the web translation buttons strip
        // the "null" affixes first.
        layout.findViewById(R.id.m2mmsg_pop_copy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) ChatHistoryAdapter.this.context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
                AppUtils2.showLongToast(R.string.Copysuccess);
                popupWindow.dismiss();
            }
        });

        layout.findViewById(R.id.m2mmsg_pop_translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The text is only handed to the owner through the handler; what 23324 triggers is
                // decided by whoever handles it.
                Message message = messageHandler.obtainMessage();
                message.obj = content;
                message.what = 23324;
                messageHandler.sendMessage(message);
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                        popupWindow.dismiss();
                        String content3 = content ;
                        // A literal "null" prefix is cut with substring(4); for example
                        // "nullHello" becomes "Hello". A trailing "null" is passed to
                        // AppHelper.substringFromEnd with 4 and 0.
                        if (content3.startsWith("null")) {
                            content3 = content3.substring(4, content3.length());
                        }
                        if (content3.endsWith("null")) {
                            content3 = AppHelper.substringFromEnd(content3,4,0);
                        }
                        String content4 = content3;

                        Uri uri  = null;
                        try {
                            // URL-encoding in UTF-8 lets spaces and non-ASCII text survive as a
                            // query value; "a b" becomes "a+b".
                            content3 = URLEncoder.encode(content4,"UTF-8");
                             uri =Uri.parse("https://translate.google.cn/?hl=zh-CN&tab=TT#view=home&op=translate&sl=auto&tl=en&text="+content3);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                // uri is assigned only inside the try; every Java platform supports UTF-8, so in
                // practice the catch does not run and uri is set here.
                Log.e("_______content_url________" ,uri.toString());
                Intent intent = new Intent(context, WebViewActivity.class);
                // The URL goes through AppUtils.stripHtml before it is put in the "url" extra, and
                // the launch is tagged "ChatAdpter".
                Uri uri2 = Uri.parse(AppUtils.stripHtml(uri.toString()));
                intent.putExtra("url", uri2.toString());
                intent.putExtra("tag", "ChatAdpter");
                context.startActivity(intent);

            }
        });
        // Same prefix and suffix stripping and encoding as the previous button, but here the
        // activity launch sits inside the try, so it is skipped if encoding fails.
        layout.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                popupWindow.dismiss();
                String content2 = content;
                if (content2.startsWith("null")) {
                    content2 = content2.substring(4, content2.length());
                }
                if (content2.endsWith("null")) {
                    content2 = AppHelper.substringFromEnd(content2,4,0);
                }
                String content5 = content2;

                try {
                    content2 = URLEncoder.encode(content5, "UTF-8");
                    Uri uri =Uri.parse("https://www.bing.com/translator/?text="+content2);
                    Log.e("_______content_url________" ,uri.toString());
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Uri uri2 = Uri.parse(AppUtils.stripHtml(uri.toString()));
                    intent.putExtra("url", uri2.toString());
                    intent.putExtra("tag", "ChatAdpter");
                    context.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });
        // Third web translation target; the encoded text goes into the URL fragment after a fixed
        // path rather than into a query parameter.
        layout.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                popupWindow.dismiss();
                String content2 = content;
                if (content2.startsWith("null")) {
                    content2 = content2.substring(4, content2.length());
                }
                if (content2.endsWith("null")) {
                    content2 = AppHelper.substringFromEnd(content2,4,0);
                }
                String content5 =content2;

                try {
                    content2 = URLEncoder.encode(content5, "UTF-8");
                    // content2 is already a String, so toString() returns the same encoded text.
                    Uri uri =Uri.parse("https://fanyi.baidu.com/?aldtype=38319&tpltype=sigma#zh/en/"+content2.toString());
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Uri uri2 = Uri.parse(AppUtils.stripHtml(uri.toString()));
                    intent.putExtra("url", uri2.toString());
                    intent.putExtra("tag", "ChatAdpter");
                    context.startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });
        // The delete listener is set on the view returned by AppHelper.setChildVisibility; what
        // 23221 is sent with neither the content nor a position.
        AppHelper.setChildVisibility(layout, R.id.m2mmsg_pop_delete, View.GONE, R.id.m2mmsg_pop_delete).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Message message = messageHandler.obtainMessage();
                message.what = 23221;
                messageHandler.sendMessage(message);
                // sendMessage only queues the message, so this refresh can run before the handler
                // has acted on it.
                notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        // Focusable lets the popup take key input such as back; showAtLocation uses iv only to
        // find the window and centers the popup in it.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(iv, Gravity.CENTER, 0 , 0);

    }
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever rows are inserted at the front.
        return i;
    }

    /**
     * Reuses v when given. Each normal branch sets the visibility of both panels and of the image
     * and text views, so a recycled row keeps no state from its previous message.
     */
    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        View view = v;

        // Inflated without a parent only when there is no recycled view to reuse.
        if ( view == null ){
            LayoutInflater mInflater = LayoutInflater.from(context);
            view = mInflater.inflate(R.layout.lishi_item_message, null);
        }
        TextView nomore = (TextView)view.findViewById(R.id.dsfasfsdfftipes);

        // Row 0 carries the history header; other rows must hide it explicitly because their view
        // may have been recycled from row 0.
        if (position == 0) {
            nomore.setVisibility(View.VISIBLE);
            if (noMoreHistory) {
                nomore.setText(R.string.Noearlierchathistory);
            } else{
                nomore.setText(R.string.abodsdfdfdut);
            }
        } else {
            nomore.setVisibility(View.GONE);
        }
        final JSONObject msgJson = messages.get(position);
        LinearLayout leftPanel = (LinearLayout)view.findViewById(R.id.leftPanel);
        LinearLayout rightPanel = (LinearLayout)view.findViewById(R.id.rightPanel);
        try{
            // A message counts as ours when fromAccount equals Application.instance2.getAppName();
            // a missing fromAccount throws JSONException and the catch hides the row.
            if (msgJson.getString("fromAccount").equals(Application.instance2.getAppName())) {
                // 如果是自己
                leftPanel.setVisibility(View.GONE);
                rightPanel.setVisibility(View.VISIBLE);
                CircleImageView rightAvatar = (CircleImageView)view.findViewById(R.id.rightAvatar);

                // Our own avatar comes from the stored user_info preference rather than from the
                // message, and passes through MediaFiles.toImageUrl before Glide loads it.
                String avatar = new PrefsStore("user_info").get2("avatar", "").toString();
                avatar = MediaFiles.toImageUrl(avatar);
                Glide.with(this.context).load(avatar).into(rightAvatar);
                rightAvatar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, MycontextActivity.class));
                    }
                });

                final TextView rightText = (TextView)view.findViewById(R.id.redtext);
                ImageView rightImg = (ImageView)view.findViewById(R.id.redtimgs);
                // Only msgType TIMImageElem is treated as an image; any other type shows
                // msgContent as plain text.
                if (msgJson.getString("msgType").equals("TIMImageElem")) {
                    rightImg.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    final JSONArray imageArray = msgJson.getJSONObject("msgContent").getJSONArray("ImageInfoArray");
                    JSONObject image = null;
                    // With three or more ImageInfoArray entries the third (index 2) is displayed,
                    // otherwise the first; a three-entry array shows entry 2, a one-entry array
                    // shows entry 0. An empty array throws and hides the row.
                    if (imageArray.length() >= 3) {
                        image = imageArray.getJSONObject(2);
                    } else{
                        image = imageArray.getJSONObject(0);
                    }
                    if (image != null) {
                        // String.replace rewrites every "https" in the URL, not only the scheme,
                        // before Glide loads it.
                        String  url = image.getString("URL").replace("https","http");
                        Glide.with(this.context).load(url).into(rightImg);
                    }
                    rightImg.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            if (imageUrls != null) {
                                int index = -1;
                                // The lookup compares entry 0 of ImageInfoArray, the same entry
                                // the history loader stores in imageUrls, not the displayed entry.
                                // The loop does not stop at a match, so the last equal entry wins:
                                // imageUrls [a, b, a] with URL a gives index 2.
                                for (int i = 0; i < imageUrls.size(); i++) {
                                    try {
                                        String url = imageArray.getJSONObject(0).getString("URL").replace("https","http");
                                        if (ChatHistoryAdapter.this.imageUrls.get(i).equals(url)) {
                                            index = i;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Nothing is sent when the URL is not found; otherwise arg1
                                // carries the index with what 33.
                                if (index != -1) {
                                    Message msg = messageHandler.obtainMessage();
                                    msg.arg1 = index;
                                    msg.what = 33;
                                    messageHandler.sendMessage(msg);
                                }
                            }

                        }
                    });

                } else {
                    rightImg.setVisibility(View.GONE);
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText(msgJson.getString("msgContent"));
                    // msgContent is read again from the JSON on long-press; returning true
                    // consumes the event, so no click follows.
                    rightText.setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View view) {
                            try {
                                ChatHistoryAdapter.this.showMessageMenu(rightText, msgJson.getString("msgContent"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });
                }


            } else {
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.GONE);

                CircleImageView leftAvatar = (CircleImageView)view.findViewById(R.id.leftAvatar);
                // Other senders' avatars come from fromAccountAvatar in the message itself; a
                // missing key throws and the catch hides the row.
                String avatar = msgJson.getString("fromAccountAvatar");
                avatar = MediaFiles.toImageUrl(avatar);

                Glide.with(this.context).load(avatar).into(leftAvatar);
                leftAvatar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // Starting an activity from the application context needs
                        // FLAG_ACTIVITY_NEW_TASK; if fromAccount cannot be read, the profile opens
                        // without an "id" extra.
                        Intent intent = new Intent(Application.instance2, IntroductionActivity.class);
                        try {
                            intent.putExtra("id", msgJson.getString("fromAccount"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
                        Application.instance2.startActivity(intent);
                    }
                });
                String msgType = msgJson.getString("msgType");
                final TextView leftText = (TextView)view.findViewById(R.id.leftext);
                ImageView leftImg = (ImageView)view.findViewById(R.id.leftimgs);
                if (msgType.equals("TIMImageElem")) {
                    leftImg.setVisibility(View.VISIBLE);
                    leftText.setVisibility(View.GONE);
                    // Same display choice (entry 2 when there are three or more, else entry 0) and
                    // the same tap lookup on entry 0 as the right-hand side.
                    final JSONArray imageArray = msgJson.getJSONObject("msgContent").getJSONArray("ImageInfoArray");
                    JSONObject image = null;
                    if (imageArray.length() >= 3) {
                        image = imageArray.getJSONObject(2);
                    } else{
                        image = imageArray.getJSONObject(0);
                    }
                    if (image != null) {
                        String  url = image.getString("URL").replace("https","http");
                        Glide.with(this.context).load(url).into(leftImg);
                    }
                    leftImg.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            if (imageUrls != null) {
                                int index = -1;
                                for (int i = 0; i < imageUrls.size(); i++) {
                                    try {
                                        String url = imageArray.getJSONObject(0).getString("URL").replace("https","http");
                                        if (ChatHistoryAdapter.this.imageUrls.get(i).equals(url)) {
                                            index = i;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (index != -1) {
                                    Message msg = messageHandler.obtainMessage();
                                    msg.arg1 = index;
                                    msg.what = 33;
                                    messageHandler.sendMessage(msg);
                                }
                            }

                        }
                    });

                } else {
                    leftImg.setVisibility(View.GONE);
                    leftText.setVisibility(View.VISIBLE);
                    leftText.setText(msgJson.getString("msgContent"));
                    leftText.setOnLongClickListener(new View.OnLongClickListener() {
                        public boolean onLongClick(View view) {

                            try {
                                ChatHistoryAdapter.this.showMessageMenu(leftText, msgJson.getString("msgContent"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            return true;
                        }
                    });
                }


            }

            TextView timeMessage = (TextView)view.findViewById(R.id.systemMessage);
            // The time label shows on rows 0, 20, 40 and so on. Its text is set even when the
            // label is hidden, so a recycled view always holds this row's time.
            if (position%20 == 0) {
                timeMessage.setVisibility(View.VISIBLE);
            } else{
                timeMessage.setVisibility(View.GONE);
            }
            // A missing or non-numeric msgTime throws here, after the panels were filled, and the
            // catch then hides them again.
            timeMessage.setText(AppUtils2.formatMillisTime(msgJson.getLong("msgTime")));

        } catch (JSONException e) {
            e.printStackTrace();
            // Any missing or mistyped field hides both panels and the time label, leaving only the
            // header as set above.
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.GONE);
            view.findViewById(R.id.systemMessage).setVisibility(View.GONE);
        }

        return view;
    }

}
