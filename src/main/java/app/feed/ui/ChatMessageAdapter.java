/*
 * Shows a list of chat message JSON objects in a BaseAdapter. A message goes on the right when its
 * "fid" equals the current member id, and on the left otherwise. Each row shows either the message
 * text or a remote image, depending on "type". A long press on a text bubble calls
 * showMessageMenu, which opens a popup with copy, one jump row per URL found in the text, and
 * buttons that post to the shared handler. The owner must assign handler before any of those
 * buttons is tapped.
 */
package app.feed.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.ConfigHolder;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class ChatMessageAdapter extends BaseAdapter {

    /**
     * Read once, when the adapter is created. getView compares each message's "fid" with this
     * value to choose the side.
     */
    public String currentUserId = Application.instance.getMemberId();
    /**
     * The constructor replaces this with the caller's list and keeps it by reference, so the
     * adapter reads the caller's current contents.
     */
    public List<JSONObject> messages = new ArrayList<>();
    public Context context;
    /**
     * Target for the popup's handler buttons. Their click listeners call obtainMessage on it, so
     * it must be set before they are tapped.
     */
    public Handler handler;




    public ChatMessageAdapter(Context context, List<JSONObject> messages) {
        this.context = context;
        this.messages = messages;


    }


    /**
     * v anchors the popup, and position indexes messages. getView passes isMMsg true for
     * right-side (own) text and false for left-side text.
     */
    public void showMessageMenu(final View v, final boolean isMMsg, final int position) {

        final JSONObject data = messages.get(position);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View vPopupWindow = inflater.inflate(R.layout.m2mmsg_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(vPopupWindow, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppHelper.setViewAndChildVisibility(
                AppHelper.setPopupBackgroundAndVisibility(popupWindow, vPopupWindow, R.id.m2mmsg_pop_resend, View.GONE, R.id.m2mmsg_pop_translationss),
                View.VISIBLE, vPopupWindow, R.id.m2mmsg_pop_translationss_1, View.VISIBLE);
        vPopupWindow.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.VISIBLE);

        try {
            // Each URL found in "msg" adds a row to m2mg_pop_layout. For example, a text with two
            // URLs gets two rows, each labelled with the Jumpto string, a space and that URL.
            ArrayList<String> urls = AppUtils2.extractUrls(data.getString("msg"));
            if (urls.size() > 0) {

                for (int i = 0; i < urls.size(); i++) {
                    // A fresh final local for each pass, so every row's listener opens its own URL
                    // and not the last one.
                    final String url = urls.get(i);


                    View itemView = LayoutInflater.from(context).inflate(R.layout.chat_adpter_item_view_layout, null);
                    TextView be_Copy = (TextView) itemView.findViewById(R.id.m2mmsg_pop_copy);
                    be_Copy.setText(context.getString(R.string.Jumpto) + " " + url);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            // The popup is closed first, then WebViewActivity starts with the URL
                            // under the "url" extra.
                            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", url));
                        }
                    });


                    LinearLayout ll = (LinearLayout) vPopupWindow.findViewById(R.id.m2mg_pop_layout);
                    ll.addView(itemView);

                }

            }
        } catch (JSONException e) {
            // If "msg" is missing, no jump rows are added, but the copy and handler buttons below
            // are still wired.
            e.printStackTrace();
        }


        final View viewClickView = vPopupWindow.findViewById(R.id.m2mmsg_pop_copy);

        viewClickView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                try {
                    // The clipboard receives the raw "msg" text, not the text shown in the
                    // bubble's TextView.
                    clipboard.setText(data.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AppUtils2.showLongToast(R.string.Copysuccess);
                popupWindow.dismiss();
            }
        });


        final View viewClickT = vPopupWindow.findViewById(R.id.m2mmsg_pop_translationss);

        viewClickT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Obtaining the Message from the handler sets the handler as its target. The text
                // goes in obj, and the receiver tells this request apart by the code 0x5b1c in
                // what.
                Message m = handler.obtainMessage();

                try {
                    m.obj = data.getString("msg");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                m.what = 0x5b1c;
                handler.sendMessage(m);
                popupWindow.dismiss();
            }
        });



        // The delete entry is hidden for every message, whichever side it is on.
        vPopupWindow.findViewById(R.id.m2mmsg_pop_delete).setVisibility(View.GONE);


        // Right-side messages hide entries _4 and _5. Left-side messages show both, so only they
        // can reach the position-posting listener below.
        if (isMMsg) {
            AppHelper.setTwoChildVisibilities(vPopupWindow, R.id.m2mmsg_pop_translationss_5, View.GONE, R.id.m2mmsg_pop_translationss_4, View.GONE);
        } else {
            AppHelper.setTwoChildVisibilities(vPopupWindow, R.id.m2mmsg_pop_translationss_4, View.VISIBLE, R.id.m2mmsg_pop_translationss_5, View.VISIBLE);
        }

        View du = vPopupWindow.findViewById(R.id.m2mmsg_pop_translationss_5);
        du.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Message m = handler.obtainMessage();
                // The row index travels in arg1 with code 994343, so the receiver can look up the
                // same entry in messages.
                m.arg1 = position;
                m.what = 994343;
                handler.sendMessage(m);
            }
        });
        // Setting the popup focusable lets it take key input, so the back key closes it.
        popupWindow.setFocusable(true);
        // Centered in the window that holds the long-pressed view, with no offset.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed
        // before a row.
        return position;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {


        // A recycled row is reused as is. That is why every text, image and avatar view is hidden
        // below before the current message decides which ones to show.
        if (view == null) {

            view = LayoutInflater.from(context).inflate(R.layout.customer_layout_item, null);
        }


        final JSONObject data = messages.get(position);
        TextView leftText, rightText;

        leftText = (TextView) view.findViewById(R.id.custonmer_left_text);
        rightText = (TextView) view.findViewById(R.id.custonmer_right_text);
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);


        ImageView leftImage, rightImage;

        leftImage = (ImageView) view.findViewById(R.id.custonmer_left_img);
        rightImage = (ImageView) view.findViewById(R.id.custonmer_right_img);
        leftImage.setVisibility(View.GONE);
        rightImage.setVisibility(View.GONE);


        ImageView leftAvatar, rightAvatar;

        leftAvatar = (CircleImageView) view.findViewById(R.id.leftAvatar);
        rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);
        leftAvatar.setVisibility(View.GONE);
        rightAvatar.setVisibility(View.GONE);

        try {


            //=== Handles menu when message on Left===/
            leftText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // false marks a left-side message, so the popup shows entries _4 and _5.
                    showMessageMenu(view, false, position);
                    return true;
                }
            });


            //=== Handles menu when message on Right===/
            rightText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // true marks the user's own message, so the popup hides entries _4 and _5.
                    showMessageMenu(view, true, position);
                    return true;
                }
            });

            TextView chat_tiems = (TextView) view.findViewById(R.id.chat_tiems);

            // "t" is passed to StringUtils.formatChatTime for the time label above the bubble.
            chat_tiems.setText(StringUtils.formatChatTime(data.getString("t").toString()));
            if (data.getString("fid").equals(currentUserId)) {
                rightAvatar.setVisibility(View.VISIBLE);

                // The right avatar is not taken from the message. It comes from ConfigHolder's
                // userToken passed through toImageUrlSafe, and loading is skipped when that gives
                // an empty string.
                String imgSrc = MediaFiles.toImageUrlSafe(ConfigHolder.getInstance().userToken.toString());
                if (StringUtils.isNotEmpty(imgSrc)) {

                    Glide.with(context).load(imgSrc).into(rightAvatar);
                }

                // Type "0" is text. Any other type value is treated as an image, whose "msg" is
                // appended to the fixed image base URL.
                if (data.getString("type").equals("0")) {
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText(data.getString("msg"));
                } else {
                    rightImage.setVisibility(View.VISIBLE);
                    final String imageUrl = "http://images.example:8060/image/" + data.getString("msg");

                    Glide.with(context).load(imageUrl).into(rightImage);
                    rightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the image opens ImageActivity with "key" set to "4" and the
                            // full image URL as "image_src".
                            context.startActivity(
                                    new Intent(context, ImageActivity.class)
                                            .putExtra("key", "4")
                                            .putExtra("image_src", imageUrl)
                            );
                        }
                    });
                }

            } else {


                leftAvatar.setVisibility(View.VISIBLE);
                // Same text-or-image choice as the right side, using the left-hand views.
                if (data.getString("type").equals("0")) {
                    leftText.setVisibility(View.VISIBLE);
                    leftText.setText(data.getString("msg"));
                } else {
                    leftImage.setVisibility(View.VISIBLE);
                    final String imageUrl = "http://images.example:8060/image/" + data.getString("msg");
                    Glide.with(context).load(imageUrl).into(leftImage);

                    leftImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            context.startActivity(
                                    new Intent(context, ImageActivity.class)
                                            .putExtra("key", "4")
                                            .putExtra("image_src", imageUrl)
                            );
                        }
                    });
                }

            }


        } catch (JSONException e) {
            // A missing key stops filling the row at that field. Views already made visible stay
            // as they are, and the row is still returned.
            e.printStackTrace();
        }


        return view;
    }
}
