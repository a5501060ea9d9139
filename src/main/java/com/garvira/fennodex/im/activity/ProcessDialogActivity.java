/*
 * A dialog screen that a chat or timetable screen opens about one partner, whose id comes from the
 * "user_id" extra. onCreate reads the launch extras ("tag", "callType", "chenyao", "totalSize",
 * "kecheng") and uses them to choose which buttons are shown. In the chat case it registers itself
 * as an event listener, and its call button asks for the partner's online status; when
 * onChannelStatus then reports true, it sends an invitation, posts a call message and opens
 * NewCallActivity. onResume starts a menu-loading task on every return to the foreground, and
 * showProcessInfo fills the language panels from a JSON result. partnerId, callType and
 * teacherName are shared fields that the click listeners and callbacks read long after onCreate
 * has returned.
 */
package com.garvira.fennodex.im.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import app.media.files.StringUtils;
import app.call.ui.AdviseLearnLanguageTask;
import app.call.ui.SendCallMessageTask;
import app.call.ui.LoadMenuTask;
import app.call.ui.TeacherCountTask;
import app.fennodex.main.call.CallExtras;
import app.fennodex.main.core.state.AppState;
import app.rtc.events.EventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessDialogActivity extends DialogActivity implements EventListener {
    /**
     * Holds the "tag" extra naming the launching screen; only "ChatActivity" and
     * "UserTableActivity" change the layout, and any other value leaves it as inflated.
     */
    public   String  tag="";
    public ColorStateList highlightColor = ColorStateList.valueOf(0xFF343434);
    /**
     * One shared bold span. Setting the same span object a second time on a single builder moves
     * it rather than adding it, so setTeachingText uses new StyleSpan objects for every match
     * after the first.
     */
    public StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    /**
     * partnerId is the peer for calls, the menu task and the user table; learnLangState is set to
     * "1" once the user opens the learning-language screen.
     */
    public String partnerId,learnLangState;
    public  int totalSize = 0;
    public  String pendingText = "";
    public String sessionKey = "";
    /**
     * Read only in the chat branch; onChannelStatus parses it as an int, where 1 means a video
     * call and any other number an audio call.
     */
    public String callType = "";
    /**
     * Built in onChannelStatus as memberId-partnerId-callType-seconds and sent both as the
     * invitation content and as the "content" extra.
     */
    public String callContent = "";
    /**
     * Passed as the "name" extra to TeacherKClistActivity from both course-list click handlers.
     */
    public String teacherName = "";
    public String extraValue = "";
    /**
     * Holds the "kecheng" extra; the value "you" switches the dialog into its course-list layout.
     */
    public String courseMode = "";

    // Gives the anonymous listeners access to the inherited presenter
    public static AppState presenterOf(ProcessDialogActivity activity) {
        return activity.getAppComponent();
    }

    /**
     * The layout must be set before any findViewById call. The "kecheng" block runs after the tag
     * block, so course mode hides the call button and replaces the course-list click handler even
     * when the dialog was opened from a chat.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_dialog);
         // getStringExtra returns null when the extra is absent, so tag may be null here.
         tag=getIntent().getStringExtra("tag");
         partnerId = getIntent().getStringExtra("user_id");
         if (StringUtils.isNotEmpty(tag)){
             if (tag.equals("ChatActivity")){
                 // Adding this activity to the listeners map lets EventListener callbacks such as
                 // onChannelStatus reach it; onDestroy removes the entry again.
                 getUserComponent().listeners.put(this, 0);
                 callType = getIntent().getStringExtra("callType");
                 findViewById(R.id.callnofsfw).setVisibility(View.VISIBLE);
                 new TeacherCountTask(ProcessDialogActivity.this, partnerId).execute();
                 findViewById(R.id.callnofsfw).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         // Nothing is started here; the call only proceeds when onChannelStatus is
                         // later called with true.
                         presenterOf(ProcessDialogActivity.this).queryPeerOnlineStatus(partnerId);
                     }
                 });
                findViewById(R.id.teachingStadsdsdsds).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chat-mode course button passes only user_id and name, then closes
                        // the dialog.
                        startActivity(new Intent(ProcessDialogActivity.this, TeacherKClistActivity.class).putExtra("user_id", partnerId).putExtra("name", teacherName));
                        finish();
                    }
                });
             }else if (tag.equals("UserTableActivity")){
                 // INVISIBLE, unlike GONE, keeps the space these views take, so the rest of the
                 // layout does not shift.
                 findViewById(R.id.callnofsfw).setVisibility(View.INVISIBLE);
                 findViewById(R.id.asdfsdfsdfds).setVisibility(View.INVISIBLE);
             }
         }
        try {
            // When the extra is absent this returns null, which overwrites the "" default.
            extraValue = getIntent().getStringExtra("chenyao");
        }catch (NullPointerException e){

        }
        totalSize = getIntent().getIntExtra("totalSize", 0);
        try {
             courseMode = getIntent().getStringExtra("kecheng");
            if (StringUtils.isNotEmpty(courseMode)) {
                // "you" mode hides both teaching-state views, the call button and asdfsdfsdfds,
                // and shows the course-list views instead.
                if (courseMode.equals("you")) {
                    findViewById(R.id.teachingState1).setVisibility(View.GONE );
                    findViewById(R.id.teachingState2).setVisibility(View.GONE );
                    findViewById(R.id.asdfsdfsdfds).setVisibility(View.GONE );
                    findViewById(R.id.callnofsfw).setVisibility(View.GONE );
                    findViewById(R.id.asdfesfsdfs).setVisibility(View.VISIBLE);
                    findViewById(R.id.teachingState343).setVisibility(View.VISIBLE);
                    findViewById(R.id.teachingStadsdsdsds).setVisibility(View.VISIBLE);
                    // A view keeps a single click listener, so this one replaces the handler set
                    // in the chat branch.
                    findViewById(R.id.teachingStadsdsdsds).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reusing the launching intent carries every original extra (tag,
                            // callType and the others) on to TeacherKClistActivity, together with
                            // the "kecheng" flag and the user_id and name extras put below.
                            Intent intent = getIntent();
                            intent.setClass(ProcessDialogActivity.this, TeacherKClistActivity.class);
                            intent.putExtra("kecheng", "kecheng");
                            intent.putExtra("user_id", partnerId);
                            intent.putExtra("name", teacherName);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }catch (NullPointerException e){

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getUserComponent().listeners.remove(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the menu is reloaded after the user comes back from a screen
        // such as MylearningLanActivity.
        new LoadMenuTask(this, partnerId).execute();
    }


    /**
     * The "partnerLearnLangList", "currentLearnLangList" and "notice" keys are optional and fall
     * back to an empty list and "0", but "tips" and each entry's "langName" are required, and
     * getString throws a JSONException that reaches the caller. langName must appear in every
     * string it is highlighted in.
     */
    public void showProcessInfo(JSONObject result, final String langName) throws JSONException {

                findViewById(R.id.preoces_view_text2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ProcessDialogActivity.this, MylearningLanActivity.class);
                        ProcessDialogActivity.this.startActivity(intent);
                        learnLangState = "1";
                    }
                });
                //已填和未填
                JSONArray partnerLangArray = new JSONArray();
                if (result.has("partnerLearnLangList"))
                    partnerLangArray = result.getJSONArray("partnerLearnLangList");
                JSONArray myLangArray = new JSONArray();
                if (result.has("currentLearnLangList"))
                    myLangArray = result.getJSONArray("currentLearnLangList");
                //提示
                String noticeStr = "0";
                if (result.has("notice"))
                    noticeStr = result.getString("notice");
                //第四个提示
                String tipsStr = result.getString("tips");
                //提示
                if (noticeStr.equals("1")) {
                    findViewById(R.id.preoces_view_text1).setVisibility(View.VISIBLE);

                } else {
                    findViewById(R.id.preoces_view_text1).setVisibility(View.GONE);

                }
                // Switches the dialog from its first panel to the fourth before that panel's texts
                // are filled in.
                findViewById(R.id.proces_view1).setVisibility(View.GONE);
                findViewById(R.id.proces_view4).setVisibility(View.VISIBLE);
                setHighlightedText(R.id.proces_view4_title, tipsStr, langName);
                // The localized template is formatted with langName and then langName is
                // highlighted inside the result.
                setHighlightedText(R.id.proces_view4_tipes, String.format(ProcessDialogActivity.this.getString(R.string.APublearninggrALesson), langName),langName);
                String langName1 = String.format(getString(R.string.abolanguagescontescontextut), langName);
                TextView abouText = (TextView) findViewById(R.id.preoces_view_text1);
                SpannableStringBuilder abouStyle = new SpannableStringBuilder(langName1);
                // The formatted text must contain langName: indexOf would return -1, and setSpan
                // rejects a negative start with an IndexOutOfBoundsException.
                int abouBeginIndex = langName1.indexOf(langName);
                int abouEndIndex = abouBeginIndex + langName.length();
                ColorStateList abouColor = ColorStateList.valueOf(0xFF3A7AB3);
                // The same colour-plus-bold treatment as setHighlightedText, but with its own
                // colour instead of highlightColor.
                abouStyle.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, abouColor, null), abouBeginIndex, abouEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                abouStyle.setSpan(boldSpan, abouBeginIndex, abouEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                abouText.setText(abouStyle);

                findViewById(R.id.preoces_view_text1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                             // Starts the task that suggests langName as a language to learn.
                             new AdviseLearnLanguageTask(ProcessDialogActivity.this, langName).execute();

                    }
                });
                findViewById(R.id.Knowthe).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });


                LinearLayout p1 = (LinearLayout) findViewById(R.id.process_view_1);
                // Clearing the container first makes a repeated call replace the rows instead of
                // adding to them.
                p1.removeAllViews();
                // Every partner language gets its own row, with no cap; an empty list gets a
                // single dotted gray "Unspecified" placeholder.
                if (partnerLangArray.length() > 0) {

                    for (int i = 0; i < partnerLangArray.length(); i++) {

                        // Inflating with a null parent drops the root's layout params, so addView
                        // gives the row LinearLayout's default params.
                        View m = LayoutInflater.from(ProcessDialogActivity.this).inflate(R.layout.process_dialog_layout, null);

                        TextView textView = (TextView) m.findViewById(R.id.proce_text);

                        textView.setText(partnerLangArray.getJSONObject(i).getString("langName"));
                        textView.setTextColor(getResources().getColor(R.color.text_color));
                        p1.addView(m);
                    }



                } else {

                    View m = LayoutInflater.from(ProcessDialogActivity.this).inflate(R.layout.process_dialog_layout, null);
                    TextView textView = (TextView) m.findViewById(R.id.proce_text);
                    textView.setBackgroundResource(R.drawable.gray_btn_dotted);
                    textView.setText(R.string.Unspecified);
                    p1.addView(m);


                }

                LinearLayout p2 = (LinearLayout) findViewById(R.id.process_view_2);
                p2.removeAllViews();
                if (myLangArray.length() > 0) {
                    // The user's own languages are capped at three rows: with five entries only
                    // indexes 0, 1 and 2 are shown.
                    for (int i = 0; i < 3 && i < myLangArray.length(); i++) {
                        View p2_view = LayoutInflater.from(ProcessDialogActivity.this).inflate(R.layout.process_dialog_layout, null);
                        TextView textView2 = (TextView) p2_view.findViewById(R.id.proce_text);
                        // This placeholder text is overwritten at once by the language name on the
                        // next line.
                        textView2.setText(R.string.Unspecified);
                        textView2.setText(myLangArray.getJSONObject(i).getString("langName"));
                        textView2.setTextColor(getResources().getColor(R.color.text_color));
                        p2.addView(p2_view);
                    }
                } else {
                    View m = LayoutInflater.from(ProcessDialogActivity.this).inflate(R.layout.process_dialog_layout, null);
                    TextView textView = (TextView) m.findViewById(R.id.proce_text);
                    textView.setBackgroundResource(R.drawable.gray_btn_dotted);
                    textView.setText(R.string.Unspecified);
                    p2.addView(m);

                }

          }


    /**
     * Opens the timetable for partnerId, passed as "mid", with the given nickname and an empty
     * avatar.
     */
    public void openUserTable(String username) {
        Intent intent = new Intent(this, UserTableActivity.class);
        intent.putExtra("nickname", username);
        intent.putExtra("mid", partnerId);
        intent.putExtra("avatar", "");
        startActivity(intent);
    }

    /**
     * Highlights only the first match of subtext, in highlightColor and bold. For example, with
     * text "Learn French" and subtext "French", begin is 6 and end is 12. subtext must occur in
     * text, or the -1 start makes setSpan throw.
     */
    public void setHighlightedText(int id, String text, String subtext) {
        TextView textView = (TextView) findViewById(id);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int beginIndex = text.indexOf(subtext);
        int endIndex = beginIndex + subtext.length();
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor, null), beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(boldSpan, beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }
    public void setWhiteHighlightedText(int id, String text, String subtext) {
        TextView textView = (TextView) findViewById(id);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        int beginIndex = text.indexOf(subtext);
        int endIndex = beginIndex + subtext.length();
        // This local colour hides the highlightColor field, so the match is drawn in this colour
        // instead.
        ColorStateList highlightColor = ColorStateList.valueOf(0xFFFFFFFF);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor, null), beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(boldSpan, beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
    }

    // Highlights the first three occurrences of key1 and the first two of key2
    public void setTeachingText(String text, String key1, String key2) {
        TextView textView = (TextView) findViewById(R.id.teaching_text1);
        SpannableStringBuilder style = new SpannableStringBuilder(text);

        // Each later key1 search starts at the end of the previous match, so the same match is
        // never found twice. For example, in "A1A2A" with key1 "A", the spans are 0–1, 2–3 and
        // 4–5. Text with fewer matches gives -1, and setSpan throws.
        int beginIndex = text.indexOf(key1);
        int endIndex = beginIndex + key1.length();
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor, null), beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(boldSpan, beginIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int beginIndex3 = text.indexOf(key1,endIndex);
        int endIndex3 = beginIndex3 + key1.length();
        ColorStateList highlightColor3 = ColorStateList.valueOf(0xFF343434);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor3, null), beginIndex3, endIndex3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A new StyleSpan is used here, because setting boldSpan again would move it away from the
        // first match.
        style.setSpan(new StyleSpan(Typeface.BOLD), beginIndex3, endIndex3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int beginIndex2 = text.indexOf(key1,endIndex3);
        int endIndex2 = beginIndex2 + key1.length();
        ColorStateList highlightColor2 = ColorStateList.valueOf(0xFF343434);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor2, null), beginIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), beginIndex2, endIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // The key2 search starts again from index 0 and does not depend on where the key1 matches
        // are.
        int beginIndex4 = text.indexOf(key2);
        int endIndex4 = beginIndex4 + key2.length();
        ColorStateList highlightColor4 = ColorStateList.valueOf(0xFF343434);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor4, null), beginIndex4, endIndex4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), beginIndex4, endIndex4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int endIndex5 = text.indexOf(key2,endIndex4);
        // endIndex5 holds the start of the second key2 match and beginIndex5 its end, which is why
        // the spans below run from endIndex5 to beginIndex5.
        int beginIndex5 = endIndex5 + key2.length();
        ColorStateList highlightColor5 = ColorStateList.valueOf(0xFF343434);
        style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, highlightColor5, null), endIndex5, beginIndex5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.BOLD), endIndex5, beginIndex5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(style);
    }



    /**
     * The EventListener callbacks this screen does not use are left empty.
     */
    @Override
    public void onLastmileQuality(int i) {

    }

    @Override
    public void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult lastmileProbeResult) {

    }

    @Override
    public void onEngineEvent(int i, Object... objects) {

    }

    @Override
    public void onJoinChannel(String s, int i, int i1) {

    }

    /**
     * Only a true status starts the call; false does nothing. The order matters: content is built,
     * the invitation is sent, the chat message is posted, and then the call screen replaces this
     * dialog.
     */
    @Override
    public void onChannelStatus(String s, boolean z) {
        if (z) {
            // Integer division turns milliseconds into whole seconds. For example, for member
            // "m7", partner "p9", callType "1" and 1234567 ms, the content is "m7-p9-1-1234".
            callContent = Application.instance.getMemberId() + "-" + partnerId + "-" + callType + "-" + (new Date().getTime()/1000);
            // The invitation's second argument is memberId-partnerId, without the type and time
            // suffix.
            getAppComponent().sendInvitation(partnerId, Application.instance.getMemberId() + "-" + partnerId, callContent);
            JSONObject jsonObject=new JSONObject();
            try {
                // callType must parse as an int here; "1" gives "sendvideo" and any other number
                // gives "sendaudio".
                int type=Integer.parseInt(callType);

                if (type==1){
                    jsonObject.put("type","sendvideo");
                }else {
                    jsonObject.put("type","sendaudio");
                }
                // The message date is sent in milliseconds, unlike the seconds used in
                // callContent.
                jsonObject.put("date",new Date().getTime()+"");
           }catch (JSONException e){
            e.printStackTrace();
           }

            new SendCallMessageTask(this,jsonObject).execute();
            Intent i = new Intent(this, NewCallActivity.class);
            // mHostId and oppId both carry partnerId, with a fixed price of "-1" and an empty
            // langId.
            i.putExtra(CallExtras.FLAG, true);
            i.putExtra("mHostId",partnerId);
            i.putExtra("callType", callType);
            i.putExtra("price","-1");
            i.putExtra("langId","");
            i.putExtra("oppId", partnerId);
            i.putExtra("content", callContent);
            startActivity(i);
            // Finishing keeps the dialog from staying under the call screen, and onDestroy then
            // unregisters the listener.
            finish();
        }
    }

    @Override
    public void onUserOffline(int i, int i1) {

    }

    @Override
    public void onRemoteVideoDecoded(int i, int i1, int i2, int i3) {

    }

    @Override
    public void onInvitationDelivered(LocalInvitation localInvitation) {

    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation localInvitation, String s) {

    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation localInvitation) {

    }

    @Override
    public void onRemoteInvitationEnded(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {

    }

    @Override
    public void onClientError(String s, ErrorInfo errorInfo) {

    }

    @Override
    public void onChannelNotice(String s) {

    }
}
