/*
 * Turns a list of ChatMessage records into rows of a group chat list. getView picks a layout from
 * each message's type ("text", "picture", "voice", "topic", "share") and its direction, then binds
 * the content, a progress spinner and a failure icon. For every row it then wires a tap on the
 * avatar, a long-press on the avatar that inserts an @mention, the sender name, and a timestamp
 * that is hidden when the message comes less than three minutes after the one before it.
 * bindShareCard reads the JSON content of topic and share messages to fill a card and to choose
 * which screen a tap opens. The three popup methods build one menu layout for text, picture and
 * voice messages and pass each action either to the handler or to the GroupChatController held in
 * messageSender. The constructor does not set the public fields context, activity, messageSender
 * and handler, so the owner must assign them before rows are bound or popups are shown.
 */
package app.feed.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.util.CommonUtils;
import app.media.files.AppUtil;
import app.media.files.ChatConstants.MessageStatus;
import app.media.files.ChatConstants.MessageType;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.HighlightSpan;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.databinding.GrpMsgLayoutBinding;
import app.chat.m2m.listener.AtTagHandler;
import app.chat.presenter.GroupChatController;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

/**
 * List state sits in public fields that callers read and write directly. The constructor stores
 * the caller's list instance itself, so later changes to that list appear once the adapter is told
 * its data changed.
 */
public class GroupChatMessageAdapter extends BaseAdapter {
    /**
     * One player is shared by every voice row. Starting a clip goes through playAudio, which first
     * stops whatever this player has prepared.
     */
    public VoicePlayer audioPlayer = new VoicePlayer();
    /**
     * Row positions index straight into this list. getView also reads the entry before each row to
     * decide whether that row shows its time.
     */
    public List<ChatMessage> messages;
    public MessageListener listener;
    /**
     * Used for launching activities, reading string resources and getting system services. It is
     * read when a row is bound and when listeners fire.
     */
    public Context context;
    /**
     * Read when an avatar is long-pressed, to reach the message input through its binding.
     */
    public GrpMsgActivity activity;
    /**
     * Receives the resend, delete and send requests that come from the popups.
     */
    public GroupChatController messageSender;
    /**
     * Receives the translate and sender-info requests from the popups as android.os.Message
     * objects, each told apart by its what code.
     */
    public Handler handler;

    public interface MessageListener {
    }

    /**
     * A null list is replaced by an empty ArrayList, so getCount and getView never see null. A
     * list that is not null is kept as the same instance.
     */
    public GroupChatMessageAdapter(List<ChatMessage> messages, MessageListener l) {
        if (messages == null) {
            messages = new ArrayList<ChatMessage>();
        }
        this.messages = messages;
        this.listener = l;
    }

    /**
     * There are two view types for each MessageType: the first block for sent rows and the second
     * for received rows. The list can then hand back a recycled view only to a row of the same
     * type and the same side.
     */
    @Override
    public int getViewTypeCount() {
        return MessageType.values().length * 2;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = messages.get(position);
        int typeIndex = MessageType.valueOf(message.type).ordinal();
        // MessageType.valueOf throws IllegalArgumentException when message.type names no constant,
        // so every stored type must match one. Only the direction "recieve" moves a row into the
        // second block. With five types, for example, type index 2 maps to 2 when sent and to 7
        // when received.
        return "recieve".equals(message.direction) ? typeIndex + MessageType.values().length : typeIndex;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int arg0) {
        return messages.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Unboxing with intValue throws NullPointerException when id is null. The id is returned
        // widened to long.
        return messages.get(arg0).id.intValue();
    }

    /**
     * Text, picture and voice rows reuse convertView when one is passed in. Topic and share rows
     * inflate a new view on every call, and any other type takes convertView as it is. Every
     * branch then runs into the shared avatar, name and time binding at the end.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = messages.get(position);
        View view = null;
        // Stays null for the first row, so that row always shows its timestamp.
        ChatMessage preMsg = null;
        if ((message.type.equals("text"))) {
            if (convertView == null) {
                // Only "send" selects the right-hand card; every other direction gets the
                // left-hand one. A recycled convertView always matches the side, because
                // getItemViewType splits sent and received rows into separate types.
                if ("send".equals(message.direction)) {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_text_right_card, null);
                } else {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_text_left_card, null);
                }
            } else {
                view = convertView;
            }
            ImageView iv = view.findViewById(R.id.iv_avatar);
            AppUtil.loadAvatar(message.avatar, iv);
            // 文本消息
            TextView content = view.findViewById(R.id.tv_msg);


            // The stored content is treated as HTML and converted with the TextView's current text
            // size. Tags in the content therefore become spans instead of showing as literal text.
            Spanned message_content = AppUtil.htmlToSpanned(message.content, content.getTextSize());
            content.setText(message_content);

            // New listener objects are made on every bind, so a recycled row never keeps acting on
            // the message it showed before.
            content.setOnLongClickListener(new TextLongClickListener(this, content, message));
            // The spinner shows only while the status is "sending" or "receiving". Both branches
            // set visibility explicitly, because a recycled view may still carry the previous
            // row's state.
            if ("sending".equals(message.sendStatus) || "receiving".equals(message.sendStatus)) {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.VISIBLE);
            } else {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.GONE);
            }
            // The failure icon shows, and gets a click listener, only for "send_failure" or
            // "receive_failure". Any other status, including null, hides it.
            if ("send_failure".equals(message.sendStatus) || "receive_failure".equals(message.sendStatus)) {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                fail_iv.setOnClickListener(new TextItemClickListener(this, content, message));
                fail_iv.setVisibility(View.VISIBLE);
            } else {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                fail_iv.setVisibility(View.GONE);
            }

        } else if ((message.type.equals("picture"))) {
            // Picture rows follow the same reuse and status rules as text rows, with an ImageView
            // in place of the text.
            if (convertView == null) {
                if ("send".equals(message.direction)) {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_pic_right_card, null);
                } else {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_pic_left_card, null);
                }
            } else {
                view = convertView;
            }
            ImageView iv = view.findViewById(R.id.iv_avatar);
            AppUtil.loadAvatar(message.avatar, iv);
            // 图片消息
            ImageView content = view.findViewById(R.id.iv_msg);
            // A long-press and a tap on the picture each get a listener built from this adapter
            // and the message.
            content.setOnLongClickListener(new ItemLongClickListener(this, message));
            content.setOnClickListener(new OpenPhotoListener(this, message));
            // getThumbUrl returns null when the content is not JSON or has no "thumb" key. Glide
            // is then given a null model for this view.
            Glide.with(Application.mApp2).load(message.getThumbUrl()).into(content);
            if ("sending".equals(message.sendStatus) || "receiving".equals(message.sendStatus)) {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.VISIBLE);
            } else {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.GONE);
            }
            if ("send_failure".equals(message.sendStatus) || "receive_failure".equals(message.sendStatus)) {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                fail_iv.setOnClickListener(new ItemClickListener(this, message));
                fail_iv.setVisibility(View.VISIBLE);
            } else {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                fail_iv.setVisibility(View.GONE);
            }

        } else if ((message.type.equals("voice"))) {
            // Voice rows reuse views like the other media rows, but they also carry the play
            // state, the unread dot and a length-scaled bubble.
            if (convertView == null) {
                if ("send".equals(message.direction)) {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_voice_right_card, null);
                } else {
                    view = LayoutInflater.from(Application.mApp2).inflate(R.layout.grp_voice_left_card, null);
                }
            } else {
                view = convertView;
            }
            ImageView voice_layout = view.findViewById(R.id.voice_layout_views);
            // A new timer is built on every bind, lasting 60000 ms in total and ticking every 500
            // ms. It goes to the play listener; playAudio starts it from the player's start
            // callback and finishes and cancels it from the stop callback.
            CountDownTimer countDownTimer = new VoiceAnimationTimer(this, 60000L, 500L, message, voice_layout);
            ImageView iv = view.findViewById(R.id.iv_avatar);
            AppUtil.loadAvatar(message.avatar, iv);
            // 语音消息
            TextView tv_time = view.findViewById(R.id.tv_time);
            // The unread dot is also passed to the play listener, so a tap can act on the dot of
            // this row.
            TextView unRead = view.findViewById(R.id.tv_round);
            // The duration comes from the "second" key of the JSON content. If parsing fails it
            // stays 0, so the row shows 0" and an empty bubble.
            int secondsValue = 0;
            try {
                JSONObject jsonObject = new JSONObject(message.content);
                secondsValue = jsonObject.getInt("second");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The label is the seconds followed by a double quote; 7 seconds shows as 7".
            tv_time.setText(String.valueOf(secondsValue) + "\"");
            // Only the exact value "un_read" shows the dot; any other readStatus hides it.
            if ("un_read".equals(message.readStatus)) {
                unRead.setVisibility(View.VISIBLE);
            } else {
                unRead.setVisibility(View.GONE);
            }
            TextView tv_voice = view.findViewById(R.id.tv_msg);
            tv_voice.setOnLongClickListener(new VoicePopupLongClickListener(this, message));
            // The cast requires extra to be null or a JSONObject. Null, or a missing "playing"
            // flag, leaves the bubble unselected.
            JSONObject extra = (JSONObject) message.extra;
            boolean playing = extra == null ? false : extra.optBoolean("playing", false);
            tv_voice.setSelected(playing);
            // The message is stored as the bubble's tag, so a listener holding only the view can
            // get back to the message.
            tv_voice.setTag(message);
            tv_voice.setOnClickListener(new PlayToggleListener(this, unRead, countDownTimer));
            StringBuilder voice_length = new StringBuilder();
            // The bubble widens by three spaces per second, capped at ten seconds. A 4-second clip
            // gets 12 spaces, and any clip of 10 seconds or more gets 30.
            for (int count = 1; count <= secondsValue && count <= 10; count++) {
                voice_length.append("   ");
            }
            tv_voice.setText(voice_length.toString());
            if ("sending".equals(message.sendStatus) || "receiving".equals(message.sendStatus)) {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.VISIBLE);
            } else {
                ProgressBar pb = view
                        .findViewById(R.id.pb_msg);
                pb.setVisibility(View.GONE);
            }
            if ("send_failure".equals(message.sendStatus) || "receive_failure".equals(message.sendStatus)) {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                // The failure icon on voice rows opens its own listener built from the adapter and
                // the message.
                fail_iv.setOnClickListener(new VoicePopupClickListener(this, message));
                fail_iv.setVisibility(View.VISIBLE);
            } else {
                ImageView fail_iv = view.findViewById(R.id.iv_failure);
                fail_iv.setVisibility(View.GONE);
            }

        } else if ((message.type.equals("topic"))) {
            // Topic rows always inflate a fresh layout and ignore convertView. No reused state can
            // carry over, but the row is rebuilt on every scroll.
            view = LayoutInflater.from(Application.mApp2).inflate(R.layout.chat_topic_item_view_layout, null);
            // Null content hides the whole row. Content that StringUtils.isValid rejects leaves
            // the inflated layout visible but unfilled.
            if (message.content != null) {
                if (StringUtils.isValid(message.content.toString())) {
                    AppLog.logError("_______话题_________",message.content.toString());
                    bindShareCard(view,message);
                }

            } else {
                view.setVisibility(View.GONE);
            }

        } else if ((message.type.equals("share"))) {
            // Sent and received shares use separate layouts chosen by direction. Content is then
            // handled as in the topic branch.
            if ("send".equals(message.direction)) {

                view = LayoutInflater.from(Application.mApp2).inflate(R.layout.chat_share_item_view_layout, null);
            } else {
                view = LayoutInflater.from(Application.mApp2).inflate(R.layout.chat_share_item_view_left_layout, null);
            }
            if (message.content != null) {
                if (StringUtils.isValid(message.content.toString())) {
                    AppLog.logError("____ 分享_______",message.content.toString());
                    bindShareCard(view,message);
                }

            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            // Any type other than the five above is returned as the recycled view, with only the
            // shared binding below applied to it.
            view = convertView;
        }
        //点击转到个人数据
        ImageView iv = view.findViewById(R.id.iv_avatar);
        // This local class captures the sender's id and avatar for each row. A tap opens
        // IntroductionActivity with the extras "id" and "avatar".
        class AvatarClickListener implements View.OnClickListener {
            String userId;
            String avatarUrl;

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IntroductionActivity.class);
                intent.putExtra("id", userId);
                intent.putExtra("avatar", avatarUrl);
                context.startActivity(intent);
            }

        }
        AvatarClickListener avatarClickListener = new AvatarClickListener();
        avatarClickListener.userId = message.senderId;
        avatarClickListener.avatarUrl = message.avatar;
        iv.setOnClickListener(avatarClickListener);
        //长按设置@
        class NameLongClickListener implements View.OnLongClickListener {
            String userId;
            String userName;

            @Override
            public boolean onLongClick(View v) {
                GrpMsgActivity grpMsgActivity = activity;
                // An empty sender name or id inserts nothing. The listener still returns true, so
                // the long press is consumed and no tap follows it.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId)) {
                    Editable text = grpMsgActivity.getBinding().messageInput.getText();
                    int length = grpMsgActivity.getBinding().messageInput.getText().length();
                    boolean alreadyAt = false;
                    // Existing mentions are recognised by the id held on each HighlightSpan. This
                    // means one member can be mentioned only once per draft, whatever their
                    // display name.
                    HighlightSpan[] spans = text.getSpans(0, length, HighlightSpan.class);
                    if (spans != null) {
                        for (HighlightSpan span : spans) {
                            if (userId.equals(span.label)) {
                                alreadyAt = true;
                                break;
                            }
                        }
                    }
                    // 同一成员只插入一次@
                    if (!alreadyAt) {
                        // The mention is written as an <at mid='id'>@name</at> tag and parsed by
                        // Html.fromHtml with AtTagHandler. Before parsing, the handler also
                        // receives the id and the display text, and the activity's draftText is
                        // set to the display text.
                        String html = "<at mid='" + userId + "'>@" + userName + "</at>";
                        AtTagHandler tagHandler = new AtTagHandler(grpMsgActivity);
                        String atText = "@" + userName;
                        tagHandler.mentionId = userId;
                        tagHandler.mentionName = atText;
                        tagHandler.activity.draftText = atText;
                        Spanned spanned = Html.fromHtml(html, null, tagHandler);
                        int selectionStart = grpMsgActivity.getBinding().messageInput.getSelectionStart();
                        // The mention replaces the current selection, or goes in at the cursor
                        // when nothing is selected, followed by a space.
                        int selectionEnd = grpMsgActivity.getBinding().messageInput.getSelectionEnd();
                        // The trailing space goes right after the inserted mention. With the
                        // cursor at 5 and "@Ann" (4 characters), the mention fills 5 to 9 and the
                        // space lands at 9.
                        grpMsgActivity.getBinding().messageInput.getText()
                                .replace(selectionStart, selectionEnd, spanned).insert(selectionStart + spanned.length(), " ");
                    }
                }
                return true;
            }
        }
        NameLongClickListener nameLongClickListener = new NameLongClickListener();
        nameLongClickListener.userId = message.senderId;
        nameLongClickListener.userName = message.senderName;
        iv.setOnLongClickListener(nameLongClickListener);

        // Logs the sender name and content at error level for every row that is bound.
        Log.e("__toString_________", message.senderName + "_____________getName__" + message.content);
        TextView iv_username = view.findViewById(R.id.iv_username);
        iv_username.setText(message.senderName);
        // The previous message is fetched only when a row exists before this one.
        if (position > 0) {
            preMsg = messages.get(position - 1);
        }

        // Formats as month-day and 24-hour time, without the year. message.time must be non-null
        // here, and again below when it is compared with the previous message.
        String formateTime = DateUtils.formatDate(message.time, "MM-dd HH:mm");
        TextView createtiime = view.findViewById(R.id.createtiime);
        createtiime.setText(formateTime);

        // The label is hidden when the gap is under 180000 ms: 2 min 59 s apart hides it, and
        // exactly 3 min shows it. A negative gap, when times are out of order, also hides it.
        if (preMsg != null) {
            long preTime = preMsg.time.getTime();
            long curTime = message.time.getTime();
            if (curTime - preTime < 3 * 60 * 1000) {
                createtiime.setVisibility(View.GONE);
            } else {
                createtiime.setVisibility(View.VISIBLE);
            }

        } else {
            createtiime.setVisibility(View.VISIBLE);
        }

        return view;

    }


    /**
     * A plain record for one chat entry. type, direction, sendStatus and readStatus are compared
     * as fixed strings throughout the adapter. content holds HTML for text rows and a JSON string
     * for the other types.
     */
    public static class ChatMessage {

        /**
         * Compared against "un_read" to show the unread dot on voice rows.
         */
        public String readStatus;
        public Integer id;
        public String direction;
        public String senderId;
        public String senderName;
        public String avatar;
        /**
         * Read only by voice rows, as a JSONObject that may hold a boolean "playing".
         */
        public Object extra;
        public String type;
        /**
         * Drives both the timestamp text and the three-minute grouping with the previous message.
         */
        public Date time;
        public String content;
        public String sendStatus;
        public Date updateTime;

        /**
         * Reads "thumb" from the JSON content. A value not starting with "http" counts as a local
         * path and gets a "file:" prefix, so /sdcard/a.jpg becomes file:/sdcard/a.jpg.
         * showFilePopup strips those five characters again when resending. The result is null if
         * the content is not JSON or has no "thumb".
         */
        public String getThumbUrl() {
            String url = null;
            try {
                JSONObject file_info = new JSONObject(content);
                url = file_info.getString("thumb");

                if (!url.startsWith("http")) {
                    url = "file:" + url;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return url;
        }
    }

    /**
     * When the player is prepared, it is stopped first. A request for the same file ends there, so
     * a second call with one file acts as a toggle. A different file leads to the recursive call,
     * which needs stop to have left prepared false so that the call reaches the play branch.
     */
    public void playAudio(String fileName, final CountDownTimer timer) {
        if (audioPlayer.prepared) {
            audioPlayer.stop();
            if (!audioPlayer.filePath.equals(fileName)) {
                playAudio(fileName, timer);
            }
        } else {
            // The path is set before play so the player knows which file to open, and so the next
            // call can compare against it.
            audioPlayer.filePath = fileName;
            audioPlayer.play(new PlayerCallback() {

                @Override
                public void start() {
                    timer.start();

                }

                @Override
                public void stop() {
                    // onFinish is called directly before cancel, so the timer's finishing work
                    // runs even when playback ends before the 60 seconds are up.
                    timer.onFinish();
                    timer.cancel();
                }
            });
        }
    }

    /**
     * Fills a topic or share card from the JSON in message.content. A missing key makes a get call
     * throw JSONException, and the outer catch only logs it. Binding then stops part way and the
     * card gets no tap listener, because that listener is set only after every field has been
     * read.
     */
    public void bindShareCard(View view, ChatMessage message) {
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        AppUtil.loadAvatar(message.avatar, iv_avatar);
        try {
            JSONObject jsonObject = new JSONObject(message.content.toString());
            // The highlighted name size is a twenty-second of the screen width, by integer
            // division; a 1080 px wide screen gives 49 px.
            int size = CommonUtils.getScreenWidth() / 22;
            ColorStateList colorStateList = ColorStateList.valueOf(0xff343434);
            // Topic cards put the proposer's name before a resource string. Only the name, from 0
            // to its length, is sized and coloured.
            if (message.type.equals("topic")) {
                String text = jsonObject.getString("username") + " " + context.getString(R.string.justproposedhetopicbelowfordiscussion);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                spannableStringBuilder.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), 0, jsonObject.getString("username").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_user_names = view.findViewById(R.id.chat_user_names);
                chat_user_names.setText(spannableStringBuilder);
            }

            // The inner "type" key picks which fields to read. An unmatched value binds nothing
            // here, but the click listener is still set.
            final String type = jsonObject.getString("type");
            if (type.equals("dynamic")) {
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = jsonObject.getString("text");
                chat_topic_iten_user_context.setText(text);

                ImageView work_useres_take_iten_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"))).into(work_useres_take_iten_icon);

                // The label is the resource string, a space, then the nickname. The span starts at
                // the end of the resource string, so it covers the space and the nickname. With a
                // 6-character prefix and "Lee", the text is 10 characters long and the span runs
                // from 6 to 10.
                String chat_topic_iten_user_context2 = context.getString(R.string.dynamicchatadpter) + " " + jsonObject.getString("nickname");
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), context.getString(R.string.dynamicchatadpter).length(), chat_topic_iten_user_context2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);

            } else if (type.equals("fmr")) {
                // fmr, article, qa and traslation cards read from the first element of "datas",
                // not from the top level. An empty array throws and stops the binding.
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                JSONObject object = jsonArray.getJSONObject(0);
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = object.getString("text");
                chat_topic_iten_user_context.setText(text);

                ImageView work_useres_take_iten_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into(work_useres_take_iten_icon);

                String chat_topic_iten_user_context2 = context.getString(R.string.fmrchatadpter) + " " + object.getString("nickname");
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), context.getString(R.string.fmrchatadpter).length(), chat_topic_iten_user_context2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);

            } else if (type.equals("article")) {
                // Article cards use "content" for the body text, where fmr uses "text".
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                JSONObject object = jsonArray.getJSONObject(0);

                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = object.getString("content");
                chat_topic_iten_user_context.setText(text);

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into(chat_topic_iten_user_icon);


                String chat_topic_iten_user_context2 = context.getString(R.string.articlechatadpter) + " " + object.getString("nickname");
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), context.getString(R.string.articlechatadpter).length(), chat_topic_iten_user_context2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);
            } else if (type.equals("qa")) {
                JSONArray array = jsonObject.getJSONArray("datas");
                JSONObject object = array.getJSONObject(0);
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = object.getString("content");
                chat_topic_iten_user_context.setText(text);
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into(chat_topic_iten_user_icon);

                String chat_topic_iten_user_context2 = context.getString(R.string.qachatadpter) + " " + object.getString("nickname");
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), context.getString(R.string.qachatadpter).length(), chat_topic_iten_user_context2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);

            } else if (type.equals("traslation")) {
                // Translation cards follow the same pattern; "traslation" is matched exactly as
                // written.
                JSONArray array = jsonObject.getJSONArray("datas");
                JSONObject object = array.getJSONObject(0);
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = object.getString("content");
                chat_topic_iten_user_context.setText(text);
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(object.getString("avatar"))).into(chat_topic_iten_user_icon);
                String chat_topic_iten_user_context2 = context.getString(R.string.traslationchatadpter) + " " + object.getString("nickname");
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, size, colorStateList, null), context.getString(R.string.traslationchatadpter).length(), chat_topic_iten_user_context2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);

            } else if (type.equals("group")) {

                // Group cards show summary, avatar and name straight from the top-level object,
                // with no styled label.
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = jsonObject.getString("summary");
                chat_topic_iten_user_context.setText(text);
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"))).into(chat_topic_iten_user_icon);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(jsonObject.getString("name"));

            } else if (type.equals("member")) {
                // desc is read with getString, so the key must exist even when its value is empty.
                // A value that StringUtils.isValid rejects leaves the body text as it was
                // inflated.
                if (StringUtils.isValid(jsonObject.getString("desc"))) {
                    TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                    String text = jsonObject.getString("desc");
                    chat_topic_iten_user_context.setText(text);
                }

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"))).into(chat_topic_iten_user_icon);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(jsonObject.getString("nickname"));
            } else if (type.equals("readAloud")) {

                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = jsonObject.getString("content");
                chat_topic_iten_user_context.setText(text);
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"))).into(chat_topic_iten_user_icon);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(context.getString(R.string.AReadAloudContest) + " (" + jsonObject.getString("langName") + ")");
            } else if (type.equals("readAloud")) {
                Intent intent = new Intent(context, MatchDetailActivity.class);
                intent.putExtra("id", jsonObject.getString("id"));
                context.startActivity(intent);
            } else if (type.equals("matchinvite")) {
                TextView chat_topic_iten_user_context = view.findViewById(R.id.chat_topic_iten_user_context);
                String text = jsonObject.getString("content");
                chat_topic_iten_user_context.setText(text);
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.mApp2).load(MediaFiles.toImageUrlSafe(jsonObject.getString("avatar"))).into(chat_topic_iten_user_icon);

                String chat_topic_iten_user_context2 = jsonObject.getString("invite_name") + context.getString(R.string.participatesinaReadAloudContest);
                SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(chat_topic_iten_user_context2);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder2.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null), 0, jsonObject.getString("invite_name").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableStringBuilder2.setSpan(boldSpan, 0, jsonObject.getString("invite_name").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView chat_topic_iten_user_name = view.findViewById(R.id.chat_topic_iten_user_name);
                chat_topic_iten_user_name.setText(spannableStringBuilder2);
            }

            // The tap listener reads the same JSON again when tapped and routes by the same type
            // string. Each target activity gets the item's "id": from datas[0] for fmr, article,
            // qa and traslation, and from the top level otherwise.
            final JSONObject json = jsonObject;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (type.equals("dynamic")) {
                            // Both the dynamic and the fmr screens also receive "max" and
                            // "progress" set to "0".
                            Intent intent = new Intent(context, DynamicDetailedActivity.class);
                            intent.putExtra("max", "0");
                            intent.putExtra("progress", "0");
                            intent.putExtra("id", json.getString("id"));
                            context.startActivity(intent);

                        } else if (type.equals("fmr")) {
                            JSONArray jsonArray = json.getJSONArray("datas");
                            JSONObject object = jsonArray.getJSONObject(0);
                            Intent intent = new Intent(context, ReadMeContextActivity.class);
                            intent.putExtra("id", object.getString("id"));
                            intent.putExtra("max", "0");
                            intent.putExtra("progress", "0");
                            context.startActivity(intent);

                        } else if (type.equals("article")) {
                            JSONArray jsonArray = json.getJSONArray("datas");
                            JSONObject object = jsonArray.getJSONObject(0);
                            Intent intent = new Intent(context, EssayContextActivity.class);
                            intent.putExtra("id", object.getString("id"));
                            context.startActivity(intent);
                        } else if (type.equals("qa")) {
                            JSONArray array = json.getJSONArray("datas");
                            JSONObject object = array.getJSONObject(0);
                            Intent intent = new Intent(context, QuestionContextActivity.class);
                            intent.putExtra("id", object.getString("id"));
                            context.startActivity(intent);

                        } else if (type.equals("traslation")) {
                            JSONArray array = json.getJSONArray("datas");
                            JSONObject object = array.getJSONObject(0);
                            Intent intent = new Intent(context, TranslationContextActivity.class);
                            intent.putExtra("id", object.getString("id"));
                            context.startActivity(intent);

                        } else if (type.equals("group")) {
                            Intent intent = new Intent(context, GroupDataActivity.class);
                            intent.putExtra("id", json.getString("id"));
                            context.startActivity(intent);
                        } else if (type.equals("member")) {
                            Intent intent = new Intent(context, IntroductionActivity.class);
                            intent.putExtra("id", json.getString("id"));
                            context.startActivity(intent);
                        } else if (type.equals("readAloud")) {
                            // readAloud and matchinvite both open MatchDetailActivity.
                            Intent intent = new Intent(context, MatchDetailActivity.class);
                            intent.putExtra("id", json.getString("id"));
                            context.startActivity(intent);
                        } else if (type.equals("matchinvite")) {
                            Intent intent = new Intent(context, MatchDetailActivity.class);
                            intent.putExtra("id", json.getString("id"));
                            // Invites also pass "invite_id" as "userid", so the match screen
                            // receives the inviter's id.
                            intent.putExtra("userid", json.getString("invite_id"));
                            context.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // A JSON error at tap time is only logged, and the tap does nothing more.
                        e.printStackTrace();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the shared menu layout centred on the anchor's window for a text message. Received
     * messages hide resend and translationss_3, while sent ones show both. The translate, copy and
     * sender-info items are always shown.
     */
    public void showTextPopup(final View anchorView, final String text, final ChatMessage msg) {
        View view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m2mmsg_pop_layout,
                null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        if (msg.direction.equals("recieve")) {
            view.findViewById(R.id.m2mmsg_pop_translationss_3).setVisibility(View.GONE);
            view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.VISIBLE);
            view.findViewById(R.id.m2mmsg_pop_translationss_3).setVisibility(View.VISIBLE);
        }
        view.findViewById(R.id.m2mmsg_pop_translationss_1).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss_2).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss).setVisibility(View.VISIBLE);
        View view1 = view.findViewById(R.id.m2mmsg_pop_translationss);
        view1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Translate passes the raw text to the handler with what set to 98934. Handling it
                // is left to whoever owns the handler.
                Message message = handler.obtainMessage();
                message.what = 98934;
                message.obj = text;
                handler.sendMessage(message);
                popup.dismiss();
            }
        });
        view.findViewById(R.id.m2mmsg_pop_copy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts the plain text on the system clipboard, replacing whatever was there.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(text);
                popup.dismiss();
            }
        });
        view.findViewById(R.id.m2mmsg_pop_resend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resend sends the text again through sendText. When the original's status is
                // "receive_failure", syncMessages is also called with its id, the same call the
                // delete item makes. sendStatus must be non-null here.
                messageSender.sendText(text, null);
                if (msg.sendStatus.equals("receive_failure")) {
                    messageSender.syncMessages(msg.id);
                }
                popup.dismiss();
            }
        });

        view.findViewById(R.id.m2mmsg_pop_translationss_4).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss_5).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed before the payload is built, so it closes even when
                // building fails.
                popup.dismiss();
                JSONObject obj = new JSONObject();
                Message message = handler.obtainMessage();

                try {
                    // The payload carries the keys "name", "avater" and "mid", plus "ytx_url" left
                    // empty for text, and goes out with what set to 994343. senderName, avatar and
                    // senderId must be non-null, since toString is called on each.
                    obj.put("ytx_url", "");
                    obj.put("name", msg.senderName.toString());
                    obj.put("avater", msg.avatar.toString());
                    obj.put("mid", msg.senderId.toString());
                    message.obj = obj;
                    message.what = 994343;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        view.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Delete passes only the message id to syncMessages and then closes the popup.
                messageSender.syncMessages(msg.id);
                popup.dismiss();
            }
        });

        popup.setFocusable(true);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * The same menu for picture messages, with copy hidden. Resend starts hidden and is shown only
     * for a message that is not received and whose status is "receive_failure".
     */
    public void showFilePopup(final View anchorView, final ChatMessage msg) {
        View view = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m2mmsg_pop_layout,
                null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());

        view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
        if (msg.direction.equals("recieve")) {
            view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);

        } else {

            if (msg.sendStatus.equals("receive_failure")) {
                view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.VISIBLE);
            }
        }
        view.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.GONE);
        View resendView = view.findViewById(R.id.m2mmsg_pop_resend);
        resendView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resend rebuilds a one-item list from the thumbnail. A path containing "file:"
                // loses its first five characters, so file:/a.jpg becomes /a.jpg, while an http
                // URL passes unchanged. getThumbUrl must not return null here.
                ArrayList<String> pics = new ArrayList<String>();
                String path = msg.getThumbUrl();
                if (path.indexOf("file:") != -1) {
                    pics.add(path.substring(5, path.length()));
                } else {
                    pics.add(path);
                }

                messageSender.sendPictures(pics);
                popup.dismiss();
            }
        });
        view.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageSender.syncMessages(msg.id);
                popup.dismiss();
            }
        });

        view.findViewById(R.id.m2mmsg_pop_translationss_4).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss_5).setVisibility(View.VISIBLE);
        view.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                JSONObject obj = new JSONObject();
                Message message = handler.obtainMessage();

                try {
                    // Unlike the text menu, ytx_url carries the thumbnail URL.
                    obj.put("ytx_url", msg.getThumbUrl());
                    obj.put("name", msg.senderName.toString());
                    obj.put("avater", msg.avatar.toString());
                    obj.put("mid", msg.senderId.toString());
                    message.obj = obj;
                    message.what = 994343;
                    handler.sendMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        popup.setFocusable(true);
        popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    /**
     * The voice content is parsed before anything is built, so content that is not JSON shows no
     * popup at all. Copy is hidden, and resend appears only for a message that is not received and
     * whose sendStatus equals MessageStatus.receive_failure.
     */
    public void showVoicePopup(final View anchorView, final ChatMessage msg) {

        try {
            final JSONObject json = new JSONObject(msg.content);
            View view = ((LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.m2mmsg_pop_layout,
                    null);
            final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new BitmapDrawable());

            view.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.GONE);
            view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
            if (msg.direction.equals("recieve")) {
                view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
            } else {

                if (msg.sendStatus.equals(MessageStatus.receive_failure)) {
                    view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.VISIBLE);

                }

            }

            view.findViewById(R.id.m2mmsg_pop_resend).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Resend treats "url" as a local file and "second" as the duration. If
                        // either key is missing, the exception is swallowed and the popup stays
                        // open.
                        messageSender.sendVoice(new File(json.getString("url")), json.getInt("second"));
                        popup.dismiss();
                    } catch (JSONException e) {

                    }
                }
            });
            view.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Delete hands the message id to syncMessages, as in the other two menus.
                    messageSender.syncMessages(msg.id);
                    popup.dismiss();
                }
            });
            popup.setFocusable(true);
            popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);

        } catch (JSONException e1) {
        }


    }

}
