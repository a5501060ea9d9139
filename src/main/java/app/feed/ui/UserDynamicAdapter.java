/*
 * Binds a feed of mixed posts to one RecyclerView row type, one row per entry of the shared data
 * list; each entry is a HashMap whose "dynamictype" string picks the layout details and actions.
 * bindItem resets and fills the recycled holder's views: shared parts first, then a block per
 * type, then translation, tap, like, line clamp, topic and last-comment handling. Most user
 * actions either start another Activity with extras copied from the row's map, or post a Message
 * with a numeric what code to the Handler given at construction, so the owner's handler does the
 * real work. Like and follow taps write liked, likeCount and likeShip back into the same maps and
 * start background requests. The more icon opens a popup menu with report, share, invite,
 * new-post, delete and save entries. bannerUrl and showFollow are read during binding, so changing
 * them shows up on the next bind of the affected rows.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import app.util.CommonUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.dramevia.ui.StandardVideoController;
import app.dramevia.listeners.media.MuteState;
import app.account.action.LaunchFlags;
import app.question.context.QuestionContextState;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.translation.listeners.TranslationPendingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import static app.helper.AppHelper.appendActivityString;
import static app.helper.AppHelper.buildSdkString;
import static app.helper.AppHelper.inflateLayout;
import static app.helper.AppHelper.isMapValueValid;
import static app.helper.AppHelper.parseMapInt;
import static app.helper.AppHelper.putExtraAndGetValue;
import static app.helper.AppHelper.putMapValueAndReturnIntent;
import static app.helper.AppHelper.putMapValueInIntent;
import static app.helper.AppHelper.putExtraAndGetMapValue;
import static app.helper.AppHelper.setChildVisibility;
import static app.helper.AppHelper.setMapValueToView;
import static app.helper.AppHelper.setTextAndChildVisibility;
import static app.helper.AppHelper.setTextAndWindowChild;
import static app.helper.AppHelper.setTextConcat;
import static app.helper.AppHelper.setTextFromIntAndString;
import static app.helper.AppHelper.setTextFromStringAndInt;
import static app.helper.AppHelper.setTwoChildVisibilities;
import static app.helper.AppHelper.setViewTextAndGetValue;
import static app.helper.AppHelper.showDialog;
import static app.media.files.StringUtils.isStringValueValid;


public class UserDynamicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Row data shared with the owner and read on every bind and click. Listeners write liked,
     * likeCount and likeShip back into these maps, so the owner sees the new state without a
     * reload. bindItem calls toString on many keys (dynamictype, id, memberId, avatar, shareCount,
     * nickname, createTime, images, likeCount, subject, lastComment), so each row map needs them
     * all; a missing key throws NullPointerException while binding.
     */
    public List<HashMap<String, Object>> data;
    /**
     * Receives every Message this adapter posts. The adapter only chooses the what code and the
     * payload; what each code does is decided by the owner's handleMessage.
     */
    public Handler handler;
    /**
     * Context for popups, dialogs, Glide loads and string lookups, and the Activity that starts
     * every follow-up screen.
     */
    public  Activity activity;

    /**
     * When non-empty, row 0 loads this URL into its header image, and its title strip posts empty
     * message 9 when tapped.
     */
    public String bannerUrl;
    // Bound holders by position, used by onClick to update the like count text
    public List<DynamicViewHolder> list = new ArrayList<>();
    /**
     * Gates the row-0 title strip and the follow button on TEACHING_VIDEO rows; set it before the
     * rows bind, because it is only read during binding.
     */
    public boolean showFollow = true;

    /**
     * Keeps the given list itself rather than a copy. The owner's later edits and notify calls
     * therefore decide what is shown, and the adapter's own writes land in the owner's maps.
     */
    public UserDynamicAdapter(Activity activity, List<HashMap<String, Object>> data, Handler handler) {
        this.data = data;
        this.handler = handler;
        this.activity = activity;
    }




    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always builds a DynamicViewHolder whatever the viewType, so this cast
        // holds for every holder this adapter creates.
        bindItem((DynamicViewHolder) holder, position);
    }

    /**
     * Builds the per-row menu as a PopupWindow dropped below v. The layout's default visibilities
     * are adjusted step by step: owner-only delete, labels chosen by dynamictype, then report,
     * share and save shown for all. Each entry's listener reads dynamictype from the map again at
     * click time. Most entries dismiss the popup only when they act. position is captured here and
     * passed on by the delete and save entries, so it must still index the same row when they are
     * tapped.
     */
    public void showMoreMenu(final View v, final HashMap<String,Object> map,final int position){
        LayoutInflater mLayoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popwindowView = mLayoutInflater.inflate(R.layout.new_dynamic_adpter_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popwindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that PopupWindow, once made focusable at the end, can
        // dismiss on touches outside it and on back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // The delete entry and its divider are shown only when the post's memberId equals the
        // signed-in member id held by the app instance. For other posts these views keep the
        // visibility declared in the layout.
        if(map.get("memberId").toString().equals(Application.instance2.getMemberId())){
            setTwoChildVisibilities(popwindowView, R.id.more_essay_four, View.VISIBLE, R.id.essayontextcivity_share_view_fousssr, View.VISIBLE);

        }


        // Each branch relabels or hides the invite and new-post entries for one post type. Types
        // without a branch, such as LANGUAGE_SHOW, READALOUD or TEACHING_VIDEO, leave these
        // entries as the layout defines them.
        String type = map.get("dynamictype").toString();
        if (type.equals("ARTICLECORRECTION")) {
            ((TextView) popwindowView.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstograde);
            setTextAndChildVisibility((TextView) popwindowView.findViewById(R.id.more_essay_three), R.string.Topracticewriting, popwindowView,  R.id.essayontextcivity_view_four, View.GONE);

        }else if (type.equals("DYNAMIC")) {
            setTwoChildVisibilities(popwindowView, R.id.more_essay,View.GONE,R.id.essayontextcivity_view_three,View.GONE);
            ((TextView) setChildVisibility(popwindowView, R.id.essayontextcivity_view_four, View.GONE, R.id.more_essay_three)).setText(R.string.Releasethedynamic);

        } else if (type.equals("TRANSLATION")) {
            ((TextView) popwindowView.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstotranslate);
            ((TextView) popwindowView.findViewById(R.id.more_essay_three)).setText(R.string.Writethenewseekingtranslation);

        }else if(type.equals("FOLLOWMEREAD")) {
            // For FOLLOWMEREAD the two calls together hide view_three, view_four and the invite
            // entry. The save row's view_four is shown again further down for every type.
            setTwoChildVisibilities(popwindowView, R.id.essayontextcivity_view_three, View.GONE, R.id.essayontextcivity_view_four, View.GONE);
            setTwoChildVisibilities(popwindowView, R.id.essayontextcivity_view_three,View.GONE, R.id.more_essay,  View.GONE);
            ((TextView) popwindowView.findViewById(R.id.more_essay_three)).setText(R.string.Pronunciationpractice);

        }else if(type.equals("QA")){
            setTextAndChildVisibility((TextView) popwindowView.findViewById(R.id.more_essay), R.string.Invitefriendstoanswer, popwindowView,  R.id.essayontextcivity_view_four, View.GONE);
            ((TextView) popwindowView.findViewById(R.id.more_essay_three)).setText(R.string.Ialsohaveaquestionthatneedtosolve);
        }

        // The report row and its divider are shown for every post, including the viewer's own.
        setTwoChildVisibilities(popwindowView, R.id.essayontextcivity_view_fousssr,View.VISIBLE,R.id.essayontextcivity_view_fousssr_report,View.VISIBLE);
        // Report maps dynamictype to the auditObjectType code DynamicReportActivity receives; for
        // example a QA post sends "25". An unlisted type sends an empty string. Only toId (the
        // author) and firstId (the post id) carry data; the second and third ids and the text and
        // media extras are sent as empty strings.
        setChildVisibility(popwindowView, R.id.more_essay_four_report, View.VISIBLE, R.id.more_essay_four_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = map.get("dynamictype").toString();
                String actobject = "";
                if(type.equals("ARTICLECORRECTION")){
                    actobject="40";
                }else if(type.equals("DYNAMIC")){
                    actobject="20";
                }else if(type.equals("TRANSLATION")){
                    actobject="35";
                }else if(type.equals("FOLLOWMEREAD")){
                    actobject="30";
                }else if(type.equals("QA")) {
                    actobject="25";
                }
                Intent intent = new Intent(activity, DynamicReportActivity.class);
                putMapValueInIntent(map, "memberId", intent, "toId");
                intent.putExtra("auditObjectType", actobject);
                putMapValueInIntent(map, "id", intent, "firstId");
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", "");
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                activity.startActivity(intent);
                popupWindow.dismiss();
            }
        });




        // Opens the composer that matches the row's type, each starting a new post of that kind. A
        // type with no branch does nothing and leaves the popup open.
        popwindowView.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = map.get("dynamictype").toString();
                if (type.equals("ARTICLECORRECTION")) {
                    activity.startActivity(new Intent(activity, Send_Essay_Activity.class));
                    popupWindow.dismiss();
                }else if (type.equals("DYNAMIC")) {
                    activity.startActivity(new Intent(activity, SendDynamicActivity.class));
                    popupWindow.dismiss();
                }else if (type.equals("TRANSLATION")) {
                    activity.startActivity(new Intent(activity, SendTandlation_Activity.class));
                    popupWindow.dismiss();
                }else if (type.equals("FOLLOWMEREAD")) {
                    activity.startActivity(new Intent(activity, SendReadActivity.class));
                    popupWindow.dismiss();
                }else if (type.equals("QA")) {
                    activity.startActivity(new Intent(activity, SendQuestionActivity.class));
                    popupWindow.dismiss();
                }
            }
        });

        // The share entry gets its label, and its divider is shown whatever the type.
        setTextAndChildVisibility((TextView) popwindowView.findViewById(R.id.more_essay_share_four_report), R.string.share, popwindowView,  R.id.essayontextcivity_view_fousssr, View.VISIBLE);
        setChildVisibility(popwindowView, R.id.more_essay_share_four_report, View.VISIBLE, R.id.more_essay_share_four_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before sharing. shareDynamic receives the map's avatar
                // and decides from its length whether the share carries an image.
                popupWindow.dismiss();
                shareDynamic(map,map.get("avatar").toString());
            }
        });

        // Opens the invite screen for the row's type with only the post id as extra. The DYNAMIC
        // branch is empty (the entry was hidden above for that type), and unmatched types leave
        // the popup open.
        popwindowView.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = map.get("dynamictype").toString();
                if (type.equals("ARTICLECORRECTION")) {
                    activity.startActivity(new Intent(activity, InvitefriendsActivity.class).putExtra("id",map.get("id").toString()));
                    popupWindow.dismiss();
                }else if (type.equals("DYNAMIC")) {

                }else if (type.equals("TRANSLATION")) {
                    activity.startActivity(new Intent(activity, InvitationTandlationActivity.class).putExtra("id",map.get("id").toString()));
                    popupWindow.dismiss();
                }else if (type.equals("FOLLOWMEREAD")) {
                    activity.startActivity(new Intent(activity, InvitereadmeActivity.class).putExtra("id",map.get("id").toString()));
                    popupWindow.dismiss();
                }else if (type.equals("QA")) {
                    activity.startActivity(new Intent(activity, InvitedanswerActivity.class).putExtra("id",map.get("id").toString()));
                    popupWindow.dismiss();
                }

            }
        });

        // Deletion always goes through a confirmation dialog whose text depends on the type. The
        // popup is dismissed in every case; for a type with no branch, nothing else happens.
        popwindowView.findViewById(R.id.more_essay_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type=map.get("dynamictype").toString();
                if(type.equals("ARTICLECORRECTION")) {
                    showDeleteConfirm(activity.getString(R.string.Suretodeletethispassage), position);
                }else if(type.equals("DYNAMIC")) {
                    showDeleteConfirm(activity.getString(R.string.suretodeletethisdnamic), position);
                } else if(type.equals("TRANSLATION")){
                    showDeleteConfirm(activity.getString(R.string.Suretodeletethisarticlefortranslation), position);
                } else if(type.equals("FOLLOWMEREAD")){
                    showDeleteConfirm(activity.getString(R.string.Sureyouwanttodeletethiscontact), position);
                } else if(type.equals("QA")) {
                    showDeleteConfirm(activity.getString(R.string.Suretodelete), position);
                }
                popupWindow.dismiss();
            }
        });
        // Read once when the menu is built and captured by the save entry, so that entry acts on
        // the state at the moment the menu opened, not at click time. The cast throws if
        // isFavorite is absent or not a Boolean.
        final boolean isFavorite = (Boolean) map.get("isFavorite");
        if (isFavorite) {
            ((TextView) popwindowView.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) popwindowView.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        setChildVisibility(popwindowView, R.id.essayontextcivity_view_four, View.VISIBLE, R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // topictype starts as the raw dynamictype, so an unmapped type is sent unchanged.
                // Mapped types become the same short names used by share and openTopic; for
                // example FOLLOWMEREAD becomes "fmr".
                String type=map.get("dynamictype").toString();
                String topictype=type;
                if (type.equals("ARTICLECORRECTION")) {
                    topictype="article";
                }else if (type.equals("DYNAMIC")) {
                    topictype="dynamic";
                }else if(type.equals("TRANSLATION")) {
                    topictype="traslation";
                }else if(type.equals("FOLLOWMEREAD")) {
                    topictype="fmr";
                }else if(type.equals("QA")) {
                    topictype="qa";
                }
                // Unsaving is confirmed first; saving posts at once. Both payloads carry the post
                // id and the row index as a string. Only the save payload adds the short type
                // name, under what code 97545665; unsave uses 973534.
                if (isFavorite) {
                    Message msg = handler.obtainMessage();
                    msg.what = 973534;
                    JSONObject obj2 = new JSONObject();
                    try {
                        obj2.put("id", map.get("id").toString());
                        obj2.put("index", "" + position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg.obj = obj2;
                    // Ask before un-saving; the message is only sent on confirm
                    String content = activity.getString(R.string.Suretounsavethispost);
                    AlertDialog dialog = showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                    // The dialog's window content is replaced with the shared alert layout. Its
                    // text view and its two buttons, quxiaos and queren, are then looked up
                    // through the window.
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(content);
                    // Cancel and confirm are separate listener classes. Both receive this adapter
                    // and the dialog, and confirm also receives the prepared message.
                    window.findViewById(R.id.quxiaos).setOnClickListener(new UserDynamicUnsaveCancelListener(UserDynamicAdapter.this, dialog));
                    window.findViewById(R.id.queren).setOnClickListener(new SendMessageDialogListener(UserDynamicAdapter.this, msg, dialog));

                } else {
                    Message msg = handler.obtainMessage();
                    msg.what = 97545665;
                    JSONObject obj2 = new JSONObject();
                    try {
                        obj2.put("id", map.get("id").toString());
                        obj2.put("type", topictype);
                        obj2.put("index", "" + position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg.obj = obj2;
                    handler.sendMessage(msg);
                }
                // Runs after either branch, so the popup closes while the unsave confirmation
                // dialog stays on screen.
                popupWindow.dismiss();
            }
        });

        // Made focusable so it takes key events and outside touches. It is then placed directly
        // under the tapped icon with zero offsets.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * Shows the shared alert layout with the given text. Confirm dismisses the dialog and posts
     * 98989898 with the row position boxed as an Integer in obj; cancel only dismisses. The
     * position is the one captured when the row was bound, so the list must not have shifted since
     * then.
     */
    public void showDeleteConfirm(String content, int position) {
        final AlertDialog dialog = showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
        android.view.Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView v = (TextView) window.findViewById(R.id.alerdialg_text);
        v.setText(content);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message msg = new Message();
                msg.what = 98989898;
                msg.obj = position;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Text-only share: same extras as shareWithImage, but img_url is an empty string. The title
     * may be empty, as it is for DYNAMIC and READALOUD posts.
     */
    public void shareText(String id, String tittle, String cont, String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", tittle);
        intent.putExtra("context", cont);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        activity.startActivity(intent);
    }

    /**
     * Image share: passes the given URL as img_url next to id, title, context and type.
     */
    public void shareWithImage(String id, String tittle, String cont, String url, String type) {
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", tittle);
        intent.putExtra("context", cont);
        intent.putExtra("type", type);
        intent.putExtra("img_url", url);
        activity.startActivity(intent);
    }

    /**
     * Picks the share text and type name from dynamictype. ARTICLECORRECTION, TRANSLATION and QA
     * send subject and content; DYNAMIC sends text with an empty title; FOLLOWMEREAD sends subject
     * and text; READALOUD sends content with an empty title. TEACHING_VIDEO and any other unlisted
     * type share nothing from here.
     */
    public void shareDynamic(HashMap<String, Object> map, String avatar) {
        String type = map.get("dynamictype").toString();
        String url;
        // An avatar of 3 characters or fewer counts as none. A longer one is converted by
        // MediaFiles.toImageUrlSafe, and the result is checked again before it is used as the
        // share image.
        if (avatar.length() > 3) {
            url = MediaFiles.toImageUrlSafe(avatar);
        } else {
            url = "";
        }
        if (type.equals("ARTICLECORRECTION")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "article");
            } else {
                shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "article");
            }
        }else if (type.equals("DYNAMIC")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), "", map.get("text").toString(), url, "dynamic");
            } else {
                shareText(map.get("id").toString(), "", map.get("text").toString(), "dynamic");
            }
        }else if (type.equals("TRANSLATION")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "traslation");
            } else {
                shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "traslation");
            }
        }else if (type.equals("FOLLOWMEREAD")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), url, "fmr");
            } else {
                shareText(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), "fmr");
            }
        }else if (type.equals("QA")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "qa");
            } else {
                shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "qa");
            }
        }else if (type.equals("LANGUAGE_SHOW")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), map.get("videoCover").toString(), "dramevia");
            } else {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), map.get("videoCover").toString(), "dramevia");
            }
        }else if (type.equals("READALOUD")) {
            if (isStringValueValid(url)) {
                shareWithImage(map.get("id").toString(), "", map.get("content").toString(), url, "readAloud");
            } else {
                shareText(map.get("id").toString(), "", map.get("content").toString(), "readAloud");
            }
        }
    }



    /**
     * Caches every view of dinamic_layout_item for one inflated row, so bindItem does no lookups.
     * Each holder also owns one StandardVideoController and one PlayerConfig, created here and
     * attached to videoPlayer only when a row with a video binds. Because holders are recycled,
     * the same controller serves whichever video row this holder shows next.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText, contentText, praiseCountText, commentCountText, timeText, titleText, editText, pigaiText, aboutThisText,
                voidText, translationText, learningText, translationTitleText, correctionCountText, showMoreText,voiceDurationText, audioLengthText,commentContentText,
                nicknameText;


        public Button praiseButton, shareButton;
        public CircleImageView iconAvatar,userAvatar,shareImageView,myAvatar;
        public ImageView payIcon,topicIcon,imageView, deleteImage, deleteMoreIcon, imageOne, imageTwo, imageThree, imageFour, imageFive,shareImageOne, shareImageTwo,
                shareImageThree,shareImageFour,shareImageFive,sexIconOne,sexIconThree,shareImageFourTwo,shareImageFiveTwo,shareImageMain,
                titleImageOne,titleImageTwo,titleImageThree,titleImageFour,personalCenterImage;
        public StandardVideoController videoController;
        public PlayerConfig playerConfig;
        public LinearLayout titleLayout, dynamicItemLayout, imageLayout, imageViewLayout,imageContainer,shareItemTitle;
        public LinearLayout moreLayout, commentsLayout;
        public LinearLayout mainLayout, imagesLayout,listLayout;
        public RelativeLayout realtiveLayout;
        public LinearLayout pigaiLayout,itemLayout,moreUserLayout,progressLayout;
        public ProgressBar progressBar;
        public View itemView,dynamicViewLayout,shareItemView,shareTitleView,correctingView;
        public SeekBar readMeSeekBar,dynamicSeekBar;
        public RelativeLayout videoLayout;
        public TextView followButton;
        public IjkVideoView videoPlayer;
        public DynamicViewHolder(final View itemView){
            super(itemView);
            this.itemView = itemView;
            this.itemView = itemView;
            // Some fields point at the same view: shareImageMain and shareImageView both come from
            // dynamic_shar_image_view, once as ImageView and once as CircleImageView.
            videoLayout=(RelativeLayout) itemView.findViewById(R.id.relayoutvie_layout);
            videoPlayer=(IjkVideoView) itemView.findViewById(R.id.ijkview);
            dynamicItemLayout=(LinearLayout)itemView.findViewById(R.id.linear_new_dynamic_view);
            shareItemView=itemView.findViewById(R.id.dynaimic_shat_item_view);
            correctingView=itemView.findViewById(R.id.newdynamic_view_layout_view_pigai);
            shareTitleView=itemView.findViewById(R.id.dynamic_share_titile_view);
            followButton=(TextView)itemView.findViewById(R.id.OnFollow);
            correctionCountText= (TextView) itemView.findViewById(R.id.dinmic_layout_pigai_pigai);
            deleteMoreIcon= (ImageView) itemView.findViewById(R.id.dinamic_delete_mor);
            voiceDurationText=(TextView)itemView.findViewById(R.id.dinamic_layout_voidovss);
            nicknameText=(TextView)itemView.findViewById(R.id.newdynamic_user_name);
            translationText= (TextView) itemView.findViewById(R.id.translationss);
            commentContentText= (TextView) itemView.findViewById(R.id.new_dynamic_comments_textconte);
            shareButton= (Button) itemView.findViewById(R.id.btn_shar);
            imageContainer=(LinearLayout)itemView.findViewById(R.id.dynamic_shar_image_view_layouts) ;
            imageLayout=(LinearLayout)itemView.findViewById(R.id.dynamic_shar_image_view_layout) ;

            userAvatar=(CircleImageView)itemView.findViewById(R.id.newdynamic_user_icons) ;
            myAvatar=(CircleImageView)itemView.findViewById(R.id.newdynamic_view_my_icon) ;
            topicIcon=(ImageView)itemView.findViewById(R.id.huati_icon_img);

            shareImageOne=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_one);
            shareImageTwo=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_two);
            shareImageThree=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_three);
            shareImageFour=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_four);
            shareImageFive=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_five);
            sexIconOne=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_sex);

            shareImageFourTwo=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_four1);
            shareImageFiveTwo=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_five2);
            sexIconThree=(ImageView)itemView.findViewById(R.id.dynamic_shar_item_img_sex3);

            titleImageOne=(ImageView)itemView.findViewById(R.id.title_image_view_one);
            titleImageTwo=(ImageView)itemView.findViewById(R.id.title_image_view_two);
            titleImageThree=(ImageView)itemView.findViewById(R.id.title_image_view_three);
            titleImageFour=(ImageView)itemView.findViewById(R.id.title_image_view_four);
            shareImageView=(CircleImageView)itemView.findViewById(R.id.dynamic_shar_image_view) ;
            audioLengthText= (TextView) itemView.findViewById(R.id.read_me_adpter_lengs);
            readMeSeekBar = (SeekBar) itemView.findViewById(R.id.read_me_adpter_seekbar);
            dynamicSeekBar = (SeekBar) itemView.findViewById(R.id.dinamic_item_seekbar);
            aboutThisText = (TextView) itemView.findViewById(R.id.hataboutthis);
            learningText = (TextView) itemView.findViewById(R.id.read_me_adpter_learning);
            dynamicViewLayout=itemView.findViewById(R.id.newdynamic_view_layout_view);
            titleText = (TextView) itemView.findViewById(R.id.essay_item_text_title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.read_me_adpter_progressbar);
            pigaiText = (TextView) itemView.findViewById(R.id.dinmic_layout_pigai);
            showMoreText = (TextView) itemView.findViewById(R.id.dinamic_show_more);
            imageView = (ImageView) itemView.findViewById(R.id.dinamic_layout_image);

            nameText = (TextView) itemView.findViewById(R.id.fends_item_namess);
            praiseCountText = (TextView) itemView.findViewById(R.id.praise_count);
            commentCountText = (TextView) itemView.findViewById(R.id.dinmic_layout_comments);
            payIcon=(ImageView) itemView.findViewById(R.id.read_me_adpter_pay_image);
            praiseButton = (Button) itemView.findViewById(R.id.dinamic_praise);
            deleteImage = (ImageView) itemView.findViewById(R.id.dinamic_delete);
            editText = (TextView) itemView.findViewById(R.id.new_dynamic_edit_text_views);
            timeText = (TextView) itemView.findViewById(R.id.dinamic_layout_time);
            contentText = (TextView) itemView.findViewById(R.id.dinamic_layout_item_context);
            iconAvatar = (CircleImageView) itemView.findViewById(R.id.dinammic_layout_icon);
            voidText = (TextView) itemView.findViewById(R.id.dinamic_layout_voidov);
            shareImageMain = (ImageView) itemView.findViewById(R.id.dynamic_shar_image_view);

            titleLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_titie_view);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_mor_layout);
            shareItemTitle=(LinearLayout)itemView.findViewById(R.id.dynamic_shar_item_title) ;
            commentsLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_comments_views);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_images);
            pigaiLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_layoutpigai);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_layout);
            translationTitleText = (TextView) itemView.findViewById(R.id.tanslations_translationtranslation);
            moreUserLayout=(LinearLayout) itemView.findViewById(R.id.dynamic_item_more_user);

            listLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_layoutss);

            realtiveLayout = (RelativeLayout) itemView.findViewById(R.id.newdynamic_realativer_layout);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            imageViewLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_imagview);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_main_layout);
            imageOne = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_one);
            imageTwo = (ImageView)
                    itemView.findViewById(R.id.dinamic_layout_image_two);
            imageThree = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_three);
            imageFour = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_for);
            imageFive = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_five);
            personalCenterImage=(ImageView) itemView.findViewById(R.id.personal_center_image);
            // One controller per holder, built on the activity's context. Its thumbnail, play icon
            // and click listeners are set again on every video bind, so they never carry over a
            // previous row's video.
            videoController =new StandardVideoController(activity);
            // Four player options switched on, then copied into the holder's config
            PlayerConfig config = new PlayerConfig();
            config.autoRotate = true;
            config.enableCache = true;
            config.looping = true;
            config.savingProgress = true;
            playerConfig = new PlayerConfig(config);
        }
    }



    /**
     * Binds one row in a fixed order. It registers the holder in list, sets up the header on row
     * 0, then, for a non-empty map, binds shared parts (avatar, name, time, images, like state,
     * menu and share listeners), then the block for dynamictype, then translation, body tap, like,
     * line clamp, topic and last comment. Holders are recycled, so each view a type touches is set
     * on every path; a view a type leaves alone keeps the state of the previous row bound to the
     * holder.
     */
    public void bindItem(final DynamicViewHolder holder, final int position) {
       final HashMap<String, Object> map = data.get(position);
        // Stored at its position on every bind, replacing the holder bound there before. The
        // adapter-level onClick looks holders up in this list by position.
        while (list.size() <= position) {
            list.add(null);
        }
        list.set(position, holder);
        // The player is hidden and tagged "GONE" before any type handling. DYNAMIC, TEACHING_VIDEO
        // and LANGUAGE_SHOW rows that show a video tag it "VISIBLE", so the tag, stored under a
        // string resource id as key, always matches what this bind decided.
        holder.videoPlayer.setTag(R.string.Aboutlearning,"GONE");
        holder.videoPlayer.setVisibility(View.GONE);
        // Row 0 also acts as the page header: it hides the other-user strip and the header
        // divider. When showFollow is set it reveals the image container, image layout and title
        // strip; otherwise only the title strip is hidden. Rows other than 0 hide just the title
        // strip.
        if(position==0){

            holder.moreUserLayout.setVisibility(View.GONE);
            holder.shareTitleView.setVisibility(View.GONE);
            // With a bannerUrl the header image is loaded and the title strip posts empty message
            // 9 on tap. Without one, the strip is shown or hidden the same way but gets no
            // listener from this bind.
            if(isStringValueValid(bannerUrl)){
                Glide.with(activity).load(bannerUrl).into(holder.shareImageMain);
                if (showFollow) {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.imageLayout.setVisibility(View.VISIBLE);
                    holder.shareItemTitle.setVisibility(View.VISIBLE);
                }else {
                    holder.shareItemTitle.setVisibility(View.GONE);
                }
                holder.shareItemTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                     handler.sendEmptyMessage(9);
                    }
                });




            }else {
                if (showFollow) {
                    holder.imageContainer.setVisibility(View.VISIBLE);
                    holder.imageLayout.setVisibility(View.VISIBLE);
                    holder.shareItemTitle.setVisibility(View.VISIBLE);
                }else {
                    holder.shareItemTitle.setVisibility(View.GONE);
                }
            }
            // The header background becomes an animation drawable, which is started at once. The
            // cast requires that resource to inflate to an AnimationDrawable.
            holder.shareItemView.setBackgroundResource(R.drawable.remote_recording_transition);
            AnimationDrawable animationDrawable = (AnimationDrawable) holder.shareItemView.getBackground();
            animationDrawable.start();


        }else {
            holder.shareItemTitle.setVisibility(View.GONE);
        }
        // Positions are kept as view tags because the adapter-level onClick sends a tapped view's
        // tag as its message obj.
        holder.contentText.setTag(position);
        // An empty map skips all of the binding below and leaves the recycled views as they were.
        // dynamictype is read once here and captured as final by the listeners that switch on it.
        if (map.size()>=1){
            final String type = map.get("dynamictype").toString();
            // Each of the four title images posts its own fixed empty message; what it opens is
            // left to the owner's handler.
            holder.titleImageOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   handler.sendEmptyMessage(1111111);
                }
            });
            holder.titleImageTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(2222222);
                }
            });
            holder.titleImageThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(3333333);
                }
            });
            holder.titleImageFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(44444444);
                }
            });



            // Opens the follow-up action for the row's type. ARTICLECORRECTION, TRANSLATION and
            // DYNAMIC start their screens with the id and a start_type marker; DYNAMIC also sends
            // max and progress as "0". QA and LANGUAGE_SHOW pass only the id. FOLLOWMEREAD chooses
            // between two screens. TEACHING_VIDEO, READALOUD and unknown types do nothing.
            holder.editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String type = map.get("dynamictype").toString();
                    String id = map.get("id").toString();
                    if (type.equals("ARTICLECORRECTION")) {
                        Intent intent = new Intent(activity, NewCorrectingActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("start_type", "NewdynamicAdpter");
                        activity.startActivity(intent);

                    }else if (type.equals("DYNAMIC")) {
                        Intent intent = new Intent(activity, DynamicDetailedActivity.class);
                        intent.putExtra("max", "0");
                        intent.putExtra("progress", "0");
                        intent.putExtra("id", id);
                        intent.putExtra("start_type", "NewdynamicAdpter");
                        activity.startActivity(intent);

                    }else if (type.equals("TRANSLATION")) {
                        Intent intent = new Intent(activity, UpdateTanslationActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("start_type", "NewdynamicAdpter");
                        activity.startActivity(intent);

                    }else if (type.equals("FOLLOWMEREAD")) {
                        // recordCount decides the target screen. An empty string counts as 0;
                        // non-numeric text throws NumberFormatException. A value such as "3" opens
                        // the practice list, and "0" opens the comment composer.
                        String recordstr=map.get("recordCount").toString();
                        int record=0;
                        if(isStringValueValid(recordstr)){
                           record=Integer.parseInt(recordstr);
                        }
                        if(record>0) {
                            Intent intent = new Intent(activity, PronunciatioPnracticeListActivity.class);
                            // The nested helpers run innermost first. id is handled first, then
                            // langName, images, second and record in turn, each call copying one
                            // map value into the intent and feeding its result to the next call,
                            // and the outer putExtra writes text last. Keep this nesting in mind
                            // before reordering the keys.
                            intent.putExtra("text",
                                    putExtraAndGetMapValue(intent, "record",
                                    putExtraAndGetMapValue(intent, "second",
                                    putExtraAndGetMapValue(intent, "images",
                                    putExtraAndGetMapValue(intent, "langName",
                                    putExtraAndGetValue(map, "id", intent, "id", "langName"), map, "images"), map, "second"),
                                    map, "record"), map, "text"));
                            activity.startActivity(intent);
                        }else {
                            // With no recordings, second is fixed to "0", and record gets the
                            // literal empty string instead of a map value.
                            Intent intent = new Intent(activity, CreateReadMeComments.class);
                            intent.putExtra("images",
                                    putExtraAndGetMapValue(intent, "langName",
                                    putExtraAndGetValue(map, "id", intent, "id", "langName"), map, "images"));
                            intent.putExtra("second", "0");
                            intent.putExtra("text", putExtraAndGetMapValue(intent, "record", "", map, "text"));
                            activity.startActivity(intent);
                        }
                    }else if (type.equals("QA")) {
                        Intent intent = new Intent(activity, AnswerActivity.class);
                        intent.putExtra("id", id);
                        activity.startActivity(intent);
                    }else if (type.equals("LANGUAGE_SHOW")) {
                        Intent intent = new Intent(activity, LSDetailActivity.class);
                        intent.putExtra("id", id);

                        activity.startActivity(intent);
                    }
                }
            });
            // avatar is captured for the item-layout and share-button listeners. The row icon
            // falls back to a bundled drawable when the converted URL is empty.
            final String avatar = map.get("avatar").toString();
            String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
            if (isStringValueValid(avatarUrl)) {
                Glide.with(activity).load(avatarUrl).into(holder.iconAvatar);

            } else {
                Glide.with(activity).load(R.drawable.chan_icons).into(holder.iconAvatar);
            }
            // The avatar and the nickname both open the author's profile, passing memberId as the
            // id extra.
            holder.iconAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, IntroductionActivity.class);
                    putMapValueInIntent(map, "memberId", intent, "id");
                    activity.startActivity(intent);
                }
            });
            // shareCount fills pigaiText; exactly "0" is shown as an empty label.
            String count = map.get("shareCount").toString();
            if (count != null) {
                if (!count.equals("0")) {
                    holder.pigaiText.setText(count);
                } else {
                    holder.pigaiText.setText("");
                }
            }
            // The correction block and its divider start hidden on every bind. Only
            // ARTICLECORRECTION shows pigaiLayout again.
            holder.pigaiLayout.setVisibility(View.GONE);
            holder.correctingView.setVisibility(View.GONE);
            setMapValueToView(map, "nickname", holder.nameText);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, IntroductionActivity.class);
                    putMapValueInIntent(map, "memberId", intent, "id");
                    activity.startActivity(intent);
                }
            });
            // createTime must be a millisecond-style long in text form; it is parsed and shown as
            // relative time, and non-numeric text throws NumberFormatException.
            holder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(map.get("createTime").toString()))));

            holder.learningText.setVisibility(View.GONE);
            // Tapping the item layout shares the post, but through its own copy of the branches
            // rather than shareDynamic. It adds TEACHING_VIDEO, which always passes the raw avatar
            // string as the image. It has no LANGUAGE_SHOW or READALOUD branch, so those types do
            // nothing here.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String type = map.get("dynamictype").toString();
                    String url = "";
                    if (avatar.length() > 3) {
                        url = MediaFiles.toImageUrlSafe(avatar);
                    }
                    if (type.equals("ARTICLECORRECTION")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "article");
                        } else {
                            shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "article");
                        }
                    }else if (type.equals("DYNAMIC")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), "", map.get("text").toString(), url, "dynamic");
                        } else {
                            shareText(map.get("id").toString(), "", map.get("text").toString(), "dynamic");
                        }
                    }else if (type.equals("TRANSLATION")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "traslation");
                        } else {
                            shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "traslation");
                        }
                    }else if (type.equals("FOLLOWMEREAD")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), url, "fmr");
                        } else {
                            shareText(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), "fmr");
                        }
                    }else if (type.equals("QA")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), url, "qa");
                        } else {
                            shareText(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "qa");
                        }
                    }else if (type.equals("TEACHING_VIDEO")) {
                        if (isStringValueValid(url)) {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "teachingVideo");
                        } else {
                            shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "teachingVideo");
                        }
                    }


                }
            });

            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDynamic(map, avatar);

                }
            });

            // Audio progress, the relative block and the title start hidden, and each type block
            // below shows again only what it needs.
            holder.progressLayout.setVisibility(View.GONE);
            holder.realtiveLayout.setVisibility(View.GONE);

            holder.titleText.setVisibility(View.GONE);


            // The more icon and the delete icon open the same menu. Each type block shows exactly
            // one of the two.
            holder.deleteMoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.logError("____text_more___","_____________1___________");
                    showMoreMenu(v,map,position);

                }
            });


            holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLog.logError("____text_more___","_____________2___________");

                    showMoreMenu(v,map,position);
                }
            });
            // images is turned into text only to test its length, then read back below as a
            // JSONArray. Text of 3 characters or fewer, such as "[]", means no images; anything
            // longer must be a real JSONArray, or the cast throws.
            final String imagesJson = map.get("images").toString();
            // The liked flag picks the praise background. The cast throws if liked is absent or
            // not a Boolean.
            final boolean isLiked = (Boolean) map.get("liked");
            if (isLiked) {
                holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
            } else {
                holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
            }
            // The count is shown only when it parses above 0, and only then does the count text
            // get its position tag and this adapter as listener, which posts what 2. A blank value
            // is treated as 0, and non-numeric text throws. For example, "12" shows 12, and "0" or
            // "" shows nothing.
            String likeCountStr = map.get("likeCount").toString();
            final int beforeLikeCount;
            AppLog.logError("_____likeCount____likeCount______",likeCountStr );
            if (isStringValueValid(likeCountStr)) {
                beforeLikeCount = Integer.parseInt(likeCountStr);
                if (beforeLikeCount > 0) {
                    setTextFromStringAndInt("", beforeLikeCount, holder.praiseCountText);
                    holder.praiseCountText.setTag(position);
                    holder.praiseCountText.setOnClickListener(this);
                } else {
                    holder.praiseCountText.setText("");
                }
            } else {
                beforeLikeCount = 0;
                holder.praiseCountText.setText("");
            }
            if (imagesJson.length() > 3) {
                JSONArray images = (JSONArray) map.get("images");

                // All six image views start INVISIBLE so a recycled row cannot show pictures from
                // an earlier post; each index present in the array makes its own view visible
                // again.
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.imageOne.setVisibility(View.INVISIBLE);
                holder.imageTwo.setVisibility(View.INVISIBLE);
                holder.imageThree.setVisibility(View.INVISIBLE);
                holder.imageFour.setVisibility(View.INVISIBLE);
                holder.imageFive.setVisibility(View.INVISIBLE);

                if (images.length() >= 1) {
                    // DYNAMIC posts with a video get no large image. Up to five entries fill
                    // imageOne to imageFive, and entries from the sixth on are not shown.
                    if(type.equals("DYNAMIC")&&isMapValueValid(map, "videoUri")) {
                        for (int j = 0; j < images.length(); j++) {
                            try {
                                String u = images.getString(j);
                                // Stray brackets at either end of an entry are stripped, so
                                // "[a.jpg" becomes "a.jpg" and "b.jpg]" becomes "b.jpg".
                                if (u.startsWith("[")) {
                                    u = u.substring(1, u.length());
                                }

                                if (u.endsWith("]")) {
                                    u = u.substring(0, u.length() - 1);
                                }

                                if (j == 0) {
                                    holder.imageView.setVisibility(View.GONE);
                                    holder.imagesLayout.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    // The index passed is the entry's place in the whole array.
                                    // setImageClick sends it as arg1, so the viewer can open on
                                    // the tapped picture.
                                    setImageClick(holder.imageOne, 0, images, position);
                                    holder.imageOne.setVisibility(View.VISIBLE);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageOne);
                                }

                                if (j == 1) {
                                    setImageClick(holder.imageTwo, 1, images, position);
                                    holder.imageTwo.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageTwo);
                                }

                                if (j == 2) {
                                    setImageClick(holder.imageThree, 2, images, position);
                                    holder.imageThree.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageThree);
                                }
                                if (j == 3) {
                                    setImageClick(holder.imageFour, 3, images, position);
                                    holder.imageFour.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageFour);
                                }

                                if (j == 4) {
                                    setImageClick(holder.imageFive, 4, images, position);
                                    holder.imageFive.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageFive);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // Without a video, entry 0 fills the large image and entries 1 to 5 go to
                        // imageOne through imageFive; a seventh or later entry is not shown. For
                        // example, three images give one large view plus imageOne and imageTwo.
                        for (int j = 0; j < images.length(); j++) {
                            try {
                                String u = images.getString(j);
                                if (u.startsWith("[")) {
                                    u = u.substring(1, u.length());
                                }
                                if (u.endsWith("]")) {
                                    u = u.substring(0, u.length() - 1);
                                }
                                if (j == 0) {
                                    // Only the large view's height is changed, to half the screen
                                    // height; for example, 960 pixels on a 1920-pixel-tall screen.
                                    LinearLayout.LayoutParams LP = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                                    LP.height = CommonUtils.getScreenHeight() / 2;
                                    holder.imageView.setLayoutParams(LP);
                                    int width = CommonUtils.getScreenHeight() / 2;
                                    int heighy = CommonUtils.getScreenHeight() / 2;
                                    u = MediaFiles.toImageUrlSafe(u);
                                    AppLog.logError("__load__load___1___", u + "_________" + CommonUtils.getScreenWidth() + "______" + (CommonUtils.getScreenHeight() / 2));
                                    holder.imageView.setVisibility(View.VISIBLE);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageView);
                                    else {
                                        // An empty converted URL puts a bundled placeholder in the
                                        // large view, whereas an empty URL in the grid leaves that
                                        // cell blank.
                                        Glide.with(activity).load(R.drawable.incon_bg).into(holder.imageView);
                                    }
                                    // With exactly one image the grid is hidden. With more, entry
                                    // 1 shows the grid again.
                                    if (images.length() == 1) {
                                        holder.imagesLayout.setVisibility(View.GONE);
                                    }
                                    setImageClick(holder.imageView, 0, images, position);
                                }
                                if (j == 1) {
                                    holder.imagesLayout.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    setImageClick(holder.imageOne, 1, images, position);
                                    holder.imageOne.setVisibility(View.VISIBLE);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageOne);
                                }

                                if (j == 2) {
                                    setImageClick(holder.imageTwo, 2, images, position);
                                    holder.imageTwo.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageTwo);
                                }

                                if (j == 3) {
                                    setImageClick(holder.imageThree, 3, images, position);
                                    holder.imageThree.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageThree);
                                }

                                if (j == 4) {
                                    setImageClick(holder.imageFour, 4, images, position);
                                    holder.imageFour.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageFour);
                                }

                                if (j == 5) {
                                    setImageClick(holder.imageFive, 5, images, position);
                                    holder.imageFive.setVisibility(View.VISIBLE);
                                    u = MediaFiles.toImageUrlSafe(u);
                                    if (isStringValueValid(u))
                                        Glide.with(activity).load(u).into(holder.imageFive);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // An array whose text is long enough but which holds no entries hides both
                    // image areas, just like the short-text case.
                    holder.imagesLayout.setVisibility(View.GONE);
                    holder.imageView.setVisibility(View.GONE);
                }

            } else {
                holder.imagesLayout.setVisibility(View.GONE);
                holder.imageView.setVisibility(View.GONE);
            }

            // Shared defaults restored before the type blocks: the comment-icon background, the
            // topic icon and the about text are shown, and the follow button is hidden.
            // TRANSLATION and READALOUD change the background, and TEACHING_VIDEO and
            // LANGUAGE_SHOW hide the topic parts.
            holder.translationTitleText.setBackgroundResource(R.drawable.btn_comments_bg);
            holder.topicIcon.setVisibility(View.VISIBLE);
            holder.aboutThisText.setVisibility(View.VISIBLE);
            holder.followButton.setVisibility(View.GONE);

            if (type.equals("ARTICLECORRECTION")) {

                // ARTICLECORRECTION shows the delete icon instead of the more icon, and shows the
                // title and the correction block. Its label has the form "<Essaymarking>
                // ：<langName>", which setClickableTitle later splits at " ：" into two links.
                holder.editText.setText(R.string.Iwanttograde);
                holder.pigaiLayout.setVisibility(View.VISIBLE);

                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);

                holder.learningText.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                appendActivityString(activity, R.string.Essaymarking, builder, " ：");
                holder.learningText.setText(builder.append(map.get("langName").toString()).toString());
                setMapValueToView(map, "subject", holder.titleText);

                // The helper is given content and contentText to fill, and revisers as the value
                // it returns, which becomes the correction count. Above 0 the count is shown and
                // the view is tagged with the position; "0" or blank shows nothing.
                String correctingCount = setViewTextAndGetValue(map, "content", holder.contentText, "revisers");
                if (isStringValueValid(correctingCount)) {
                    if (Integer.parseInt(correctingCount) > 0) {
                        setTextConcat("", correctingCount, holder.correctionCountText);
                        holder.correctionCountText.setTag(position);
                    } else {
                        holder.correctionCountText.setText("");
                    }
                } else {
                    holder.correctionCountText.setText("");
                }

                // comments holds this type's comment count. "0" and blank both show nothing, and
                // non-numeric text throws.
                String commentCount = map.get("comments").toString();
                if (isStringValueValid(commentCount)) {
                    if (Integer.parseInt(commentCount) > 0) {
                        setTextConcat("", commentCount, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
            }else if (type.equals("DYNAMIC")) {
                // DYNAMIC uses the more icon, shows text instead of content, and shows the audio
                // progress block only when audio is non-empty.
                holder.editText.setText(R.string.Saysomethingss);
                holder.deleteImage.setVisibility(View.GONE);
                holder.deleteMoreIcon.setVisibility(View.VISIBLE);
                holder.learningText.setVisibility(View.GONE);
                holder.contentText.setText(map.get("text").toString());
                if (isStringValueValid(map.get("audio").toString())) {
                    holder.progressLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
                String commentCount = map.get("commentCount").toString();
                if (isStringValueValid(commentCount)) {
                    if (Integer.parseInt(commentCount) > 0) {
                        setTextConcat("", commentCount, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
                // audioSecond equal to "0" hides the audio icon and duration and clears the play
                // listener, so a recycled row cannot replay an earlier clip. Any other value shows
                // both, with the duration formatted from the seconds.
                String se=map.get("audioSecond").toString();
                if(se.equals("0")){
                    holder.personalCenterImage.setVisibility(View.GONE);
                    holder.voidText.setVisibility(View.GONE);
                    holder.payIcon.setOnClickListener(null);
                }else {
                    holder.personalCenterImage.setVisibility(View.VISIBLE);
                    holder.voidText.setVisibility(View.VISIBLE);
                    holder.audioLengthText.setText(StringUtils.formatSeconds(map.get("audioSecond").toString()));
                    // Play first pauses this row's video, then posts the clip's download URL
                    // through sendReadMessage. When offline it only shows a toast.
                    holder.payIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils2.isNetworkConnected()) {
                                if(holder.videoPlayer.isPlaying()) {
                                    holder.videoPlayer.pause();
                                }
                                sendReadMessage(map.get("audio").toString(),map);
                            } else {
                                AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                            }
                        }
                    });
                }
                // A DYNAMIC post with a video shows the player, tags it "VISIBLE", and hands it
                // the holder's config and the URL. The thumbnail comes from videoImage through
                // MediaFiles.toImageUrl.
                if(isMapValueValid(map, "videoUri")){
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setTag(R.string.Aboutlearning,"VISIBLE");

                    holder.videoPlayer.setPlayerConfig(holder.playerConfig);
                    holder.videoPlayer.setUrl(map.get("videoUri").toString());
                    String videoImage=map.get("videoImage").toString();
                    Glide.with(activity).load(MediaFiles.toImageUrl(videoImage)).into(holder.videoController.getThumb());
                    // The sound icon follows the static LaunchFlags.guideShown: voice_open when it
                    // is true, voice_close otherwise. Its click posts 4545 and then shows the icon
                    // for the opposite of the flag's current value; for example, with the flag
                    // false a click switches voice_close to voice_open.
                    if(LaunchFlags.guideShown){
                        holder.videoController.setPlayIcon(R.drawable.voice_open);
                    }else {
                        holder.videoController.setPlayIcon(R.drawable.voice_close);
                    }
                    holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.sendEmptyMessage(4545);
                            if(!LaunchFlags.guideShown){
                                holder.videoController.setPlayIcon(R.drawable.voice_open);
                            }else {
                                holder.videoController.setPlayIcon(R.drawable.voice_close);
                            }

                        }
                    });
                    // The controller is attached only when videoUri is non-empty after toString.
                    if (isStringValueValid(map.get("videoUri").toString()))
                        holder.videoPlayer.setVideoController(holder.videoController);
                    holder.videoController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    // Full screen starts FullScreenActivity with videoUri and a tag extra naming
                    // the detail activity.
                    holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(putMapValueAndReturnIntent(map,"videoUri",new Intent(activity,FullScreenActivity.class),"videoUri").putExtra("tag","DynamicDetailedActivity"));
                        }
                    });
                }else {
                    // With no video the player is hidden and tagged "GONE" again, matching the
                    // reset at the top of bindItem.
                    holder.videoPlayer.setVisibility(View.GONE);
                    holder.videoPlayer.setTag(R.string.Aboutlearning,"GONE");
                }

            } else if (type.equals("TEACHING_VIDEO")){
                // TEACHING_VIDEO hides the topic icon, the about text and both menu icons, shows
                // title and content, and labels the row "<TeachingVideo> ：<langName>". The follow
                // button appears only when showFollow is set and likeShip is not -1.
                holder.topicIcon.setVisibility(View.GONE);
                holder.aboutThisText.setVisibility(View.GONE);
                holder.learningText.setVisibility(View.VISIBLE);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                StringBuilder builder = new StringBuilder();
                appendActivityString(activity, R.string.TeachingVideo, builder, " ：");
                String converagywo = builder.append(map.get("langName").toString()).toString();
                holder.learningText.setText(converagywo);
                holder.deleteImage.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);
                setMapValueToView(map, "subject", holder.titleText);
                setMapValueToView(map,"content",holder.contentText);
                if(showFollow) {
                    holder.followButton.setVisibility(View.VISIBLE);
                }
                holder.videoPlayer.setVisibility(View.VISIBLE);
                setClickableTitle(holder.learningText,map,type);

                AppLog.logError("_____IntegerInteger______",map.get("likeShip").toString() +"_______________________");
                // likeShip is read from the data list. -1 makes the follow button INVISIBLE, so it
                // keeps its space; 0 shows Follow on the green background; any other value shows
                // Followed. For example, "1" left by an earlier follow tap shows Followed.
                int shipCount=parseMapInt(data.get(position),"likeShip");
                if(shipCount==-1){
                    holder.followButton.setVisibility(View.INVISIBLE);
                }else if(shipCount==0){
                    if(showFollow) {
                        holder.followButton.setVisibility(View.VISIBLE);
                    }
                    holder.followButton.setText(R.string.Follow);
                    holder.followButton.setBackgroundResource(R.drawable.green_btn_on);
                }else {
                    if(showFollow) {
                        holder.followButton.setVisibility(View.VISIBLE);
                    }
                    holder.followButton.setText(R.string.Followed);
                    holder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
                }
                // A follow tap flips likeShip between "0" and "1" in the row's map and updates the
                // button at once, without waiting for UserDynamicFollowToggleTask. memberId for
                // the request comes from the captured map.
                holder.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, Object> itemMap = data.get(position);
                        if (parseMapInt(itemMap, "likeShip") == 0){
                            new UserDynamicFollowToggleTask(UserDynamicAdapter.this, true, map.get("memberId").toString()).start2();
                            itemMap.put("likeShip", "1");
                            holder.followButton.setText(R.string.Followed);
                            holder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
                        } else {
                            new UserDynamicFollowToggleTask(UserDynamicAdapter.this, false, map.get("memberId").toString()).start2();
                            itemMap.put("likeShip", "0");
                            holder.followButton.setText(R.string.Follow);
                            holder.followButton.setBackgroundResource(R.drawable.green_btn_on);
                        }
                        // Removing and re-adding the same map at the same index leaves the list as
                        // it was; the view was already updated directly above rather than through
                        // a rebind.
                        data.remove(position);
                        data.add(position, itemMap);
                    }
                });
                // For teaching videos the comment slot shows answers. Above 0 it is shown and
                // tagged with the position.
                String commentCount = map.get("answers").toString();
                if (isStringValueValid(commentCount)) {
                    int commentCounts = Integer.parseInt(commentCount);
                    if (commentCounts > 0) {
                        setTextFromStringAndInt("", commentCounts, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
                // The video setup matches DYNAMIC, and it also hides the large image, which the
                // image code above may have shown.
                if(isMapValueValid(map, "videoUri")){
                    holder.imageView.setVisibility(View.GONE);
                    holder.videoPlayer.setVisibility(View.VISIBLE);
                    holder.videoPlayer.setTag(R.string.Aboutlearning,"VISIBLE");

                    holder.videoPlayer.setPlayerConfig(holder.playerConfig);
                    holder.videoPlayer.setUrl(map.get("videoUri").toString());
                    String videoImage=map.get("videoImage").toString();
                    Glide.with(activity).load(MediaFiles.toImageUrl(videoImage)).into(holder.videoController.getThumb());
                    // Teaching videos take the sound icon from MuteState.muted, while DYNAMIC and
                    // LANGUAGE_SHOW use LaunchFlags.guideShown. Muted shows voice_open, and a
                    // click posts 4545 and shows the opposite icon.
                    if(MuteState.muted){
                        holder.videoController.setPlayIcon(R.drawable.voice_open);
                    }else {
                        holder.videoController.setPlayIcon(R.drawable.voice_close);
                    }
                    holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handler.sendEmptyMessage(4545);
                            if(!MuteState.muted){
                                holder.videoController.setPlayIcon(R.drawable.voice_open);
                            }else {
                                holder.videoController.setPlayIcon(R.drawable.voice_close);
                            }
                        }
                    });
                    holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(putMapValueAndReturnIntent(map,"videoUri",new Intent(activity,FullScreenActivity.class),"videoUri").putExtra("tag","DynamicDetailedActivity"));
                        }
                    });
                    if (isStringValueValid(map.get("videoUri").toString()))
                        holder.videoPlayer.setVideoController(holder.videoController);
                    holder.videoController.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }else {
                    holder.videoPlayer.setVisibility(View.GONE);
                    holder.videoPlayer.setTag(R.string.Aboutlearning,"GONE");
                }

            }else if (type.equals("TRANSLATION")) {

                // TRANSLATION uses the delete icon and shows title and content. Its label is built
                // directly as "<translations> ：<sLangName>--><tLangName>", so sLangName English
                // and tLangName French give "… ：English-->French", and setClickableTitle then
                // links both halves. trans fills the count.
                holder.editText.setText(R.string.Thenthetranslationandcommentary);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);

                setMapValueToView(map, "subject", holder.titleText);
                setMapValueToView(map, "content", holder.contentText);
                holder.learningText.setVisibility(View.VISIBLE);
                String conversion = map.get("sLangName").toString() + "-->" + map.get("tLangName").toString();
                String tranlations = activity.getString(R.string.translations);
                String converagywo = tranlations + " ：" + conversion;
                holder.learningText.setText(converagywo);
                holder.translationTitleText.setBackgroundResource(R.drawable.translationtranslation);
                String transstring = map.get("trans").toString();
                if (isStringValueValid(transstring)) {
                    if (Integer.parseInt(transstring) > 0) {
                        setTextConcat("", transstring, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
            }else if (type.equals("LANGUAGE_SHOW")) {
                // LANGUAGE_SHOW puts the styled sentence from setDrameViaText in place of the
                // nickname, hides the topic, menu and translation views, and clears the content
                // text. It always shows and tags the player, even with an empty videoUri; only
                // attaching the controller checks for a URL.
                holder.learningText.setVisibility(View.GONE);
               setDrameViaText(holder.nameText,map);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                holder.topicIcon.setVisibility(View.GONE);
                holder.aboutThisText.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.translationText.setVisibility(View.GONE);
                holder.contentText.setText("");
                holder.videoPlayer.setVisibility(View.VISIBLE);
                holder.videoPlayer.setTag(R.string.Aboutlearning,"VISIBLE");

                holder.videoPlayer.setPlayerConfig(holder.playerConfig);
                AppLog.logError("__video__________",map.get("videoUri").toString());
                holder.videoPlayer.setUrl(map.get("videoUri").toString());
                // The player title is period and langName joined by a single space.
                holder.videoPlayer.setTitle(map.get("period")+" "+map.get("langName").toString());
                String videoImage=map.get("videoCover").toString();
                // The cover URL is loaded exactly as stored, without the MediaFiles conversion
                // used for the other types' thumbnails.
                Glide.with(activity).load(videoImage).into(holder.videoController.getThumb());
                if(LaunchFlags.guideShown){
                    holder.videoController.setPlayIcon(R.drawable.voice_open);
                }else {
                    holder.videoController.setPlayIcon(R.drawable.voice_close);
                }
                holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(4545);
                        if(!LaunchFlags.guideShown){
                            holder.videoController.setPlayIcon(R.drawable.voice_open);
                        }else {
                            holder.videoController.setPlayIcon(R.drawable.voice_close);
                        }
                    }
                });
                if(isStringValueValid(map.get("videoUri").toString())) {
                    holder.videoPlayer.setVideoController(holder.videoController);
                }
                holder.videoController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(putMapValueAndReturnIntent(map,"videoUri",new Intent(activity,FullScreenActivity.class),"videoUri").putExtra("tag","DynamicDetailedActivity"));
                    }
                });
                String commentCount = map.get("commentCount").toString();
                if (isStringValueValid(commentCount)) {
                    if (Integer.parseInt(commentCount) > 0) {
                        setTextConcat("", commentCount, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
            }else if(type.equals("FOLLOWMEREAD")) {
               // FOLLOWMEREAD shows subject and text, a "<Pronunciationpractice> ：<langName>"
               // label, and the recording length formatted from second. second must be numeric,
               // since it is parsed right below.
               holder.editText.setText(R.string.Iwanttopracticecomments);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                holder.titleText.setVisibility(View.VISIBLE);

                setMapValueToView(map, "subject", holder.titleText);
                setMapValueToView(map, "text", holder.contentText);
                holder.learningText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                appendActivityString(activity, R.string.Pronunciationpractice, builder, " ：");
                holder.learningText.setText(builder.append(map.get("langName").toString()).toString());
                holder.audioLengthText.setText(StringUtils.formatSeconds(map.get("second").toString()));

                // The progress block is set twice: first from second being above 0, then from
                // record being non-empty. The later check decides, so a non-empty record with
                // second "0" still shows the block.
                if(Integer.parseInt(map.get("second").toString())>0){
                    holder.progressLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
                // followers is the count shown in the comment slot for this type.
                String commentCount = map.get("followers").toString();
                if (isStringValueValid(commentCount)) {
                    if (Integer.parseInt(commentCount) > 0) {
                        setTextConcat("", commentCount, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
                // Unlike DYNAMIC, the play listener is always set for this type, and it posts
                // record rather than audio.
                holder.payIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(AppUtils2.isNetworkConnected()) {
                            if (holder.videoPlayer.isPlaying()) {
                                holder.videoPlayer.pause();
                            }
                            sendReadMessage(map.get("record").toString(), map);
                        }else {
                            AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                        }
                    }
                });
                if(isStringValueValid(map.get("record").toString())){
                    holder.progressLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.progressLayout.setVisibility(View.GONE);
                }
            }else if(type.equals("QA")){

                // QA uses the delete icon. The helper fills contentText from content and returns
                // langNames, a JSON array string; with ["English","French"] the label reads
                // "<questionandanswer> ：English , French". A value of 2 characters or fewer, such
                // as "[]", leaves just the label, which has no " ：" and so gets no links.
                holder.editText.setText(R.string.Theansweragain);
                holder.deleteImage.setVisibility(View.VISIBLE);
                holder.deleteMoreIcon.setVisibility(View.GONE);
                String questionanswer = setViewTextAndGetValue(map, "content", holder.contentText, "langNames");
                if (questionanswer.length() > 2) {
                    JSONArray lanaguer1 = null;
                    String conver = "";
                    // At most the first two language names, joined with " , "
                    try {
                        lanaguer1 = new JSONArray(questionanswer);
                        if(lanaguer1.length()>=1){
                            conver = lanaguer1.getString(0);
                        }
                        if(lanaguer1.length()>=2){
                            conver =conver+" , "+lanaguer1.getString(1);
                        }

                    } catch (JSONException e) {
                        // A malformed array leaves conver as whatever was read before the failure;
                        // the label is still built with the separator.
                        e.printStackTrace();
                    }
                    conver = activity.getString(R.string.questionandanswer)+" ："+ conver;
                    holder.learningText.setText(conver);
                }else {
                    holder.learningText.setText(activity.getString(R.string.questionandanswer));
                }
                holder.titleText.setVisibility(View.VISIBLE);
                holder.learningText.setVisibility(View.VISIBLE);
                setMapValueToView(map, "subject", holder.titleText);
                // The same helper runs again for content, now returning answers as the comment
                // count.
                String commentCount = setViewTextAndGetValue(map, "content", holder.contentText,"answers");
                if (isStringValueValid(commentCount)) {
                    int commentCounts = Integer.parseInt(commentCount);
                    if (commentCounts > 0) {
                        setTextFromStringAndInt("", commentCounts, holder.commentCountText);
                        holder.commentCountText.setTag(position);
                    } else {
                        holder.commentCountText.setText("");
                    }
                } else {
                    holder.commentCountText.setText("");
                }
            }else  if(type.equals("READALOUD")){
                // READALOUD shows content and a "<ReadAloudContest> ：<langName>" label. Its title
                // holds either the time left until endTime or the ended text; the like listener
                // compares the title with that ended text and ignores taps on finished contests.
                // practiceAmount fills the correction count, with "0" shown blank.
                holder.deleteMoreIcon.setVisibility(View.GONE);
                holder.learningText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                appendActivityString(activity, R.string.ReadAloudContest, builder, " ：");
                // langName is appended as an Object, so a null value appends "null" instead of
                // throwing.
                String learning = builder.append(map.get("langName")).toString();
                holder.learningText.setText(learning);
                String practiceBegin=map.get("content").toString();
                holder.contentText.setText(practiceBegin);
                String timeAgos = DateUtils.formatTimeSinceDate(StringUtils.parseTime(map.get("endTime").toString()));
                holder.titleText.setVisibility(View.VISIBLE);
                holder.translationTitleText.setBackgroundResource(R.drawable.volume_icon_cs);
                // An empty result from formatTimeSinceDate selects the ended text.
                if(isStringValueValid(timeAgos)){
                    holder.titleText.setText(activity.getString( R.string.Timeremaining)+timeAgos);
                }else {
                    holder.titleText.setText(activity.getString(R.string.Hascometoanend));
                }
                String commentCount = map.get("practiceAmount").toString();
                if (commentCount != null) {
                    if (!commentCount.equals("0")) {
                        holder.correctionCountText.setText(commentCount);
                    }else {
                        holder.correctionCountText.setText("");
                    }
                }
            }
            // The translate action is hidden first, then shown only when there is text to
            // translate and the type is not LANGUAGE_SHOW. Tapping it posts 3254435 with the text
            // as obj.
            holder.translationText.setVisibility(View.GONE);
            String translation = map.get("subject").toString();
            if (!isStringValueValid(translation)){
                // Falls back to the content text already bound by the type blocks above, so this
                // must run after them.
                translation=new StringBuilder().append(holder.contentText.getText().toString()).toString();
            }
            Log.e("____________position___",translation+"__________"+position);
            if (isStringValueValid(translation)){
                if (!type.equals("LANGUAGE_SHOW")){
                    holder.translationText.setVisibility(View.VISIBLE);
                }
                final String translations = translation;
                holder.translationText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message message = handler.obtainMessage();
                        message.what = 3254435;
                        message.obj = translations;
                        handler.sendMessage(message);
                    }
                });
            }else {
                holder.translationText.setVisibility(View.GONE);

            }
            // Runs for every type. It only takes effect when the label contains " ：" after its
            // first character, so plain labels stay plain.
            setClickableTitle(holder.learningText,map,type);
                 // Tapping the body opens the type's detail screen with the post id. DYNAMIC and
                 // FOLLOWMEREAD also pass their seek bar's max and progress as strings, then reset
                 // the bar to 0 before starting, so the detail screen receives the position
                 // reached in the list. ARTICLECORRECTION, TRANSLATION, QA, LANGUAGE_SHOW,
                 // READALOUD and TEACHING_VIDEO pass only the id.
                 holder.listLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         String id = map.get("id").toString();
                         if (type.equals("ARTICLECORRECTION")) {
                             Intent intent = new Intent(activity, EssayContextActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);

                         }else if (type.equals("DYNAMIC")) {
                             Intent intent = new Intent(activity, DynamicDetailedActivity.class);
                             int maxs = holder.dynamicSeekBar.getMax();
                             int seekProgress = holder.dynamicSeekBar.getProgress();
                             intent.putExtra("max", "" + maxs);
                             intent.putExtra("progress", "" + seekProgress);
                             intent.putExtra("id", id);
                             holder.dynamicSeekBar.setProgress(0);
                             activity.startActivity(intent);

                         }else if (type.equals("TRANSLATION")) {
                             Intent intent = new Intent(activity, TranslationContextActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);

                         }else if (type.equals("FOLLOWMEREAD")){
                             Intent intent = new Intent(activity, ReadMeContextActivity.class);
                             intent.putExtra("id", id);
                             int maxs = holder.readMeSeekBar.getMax();
                             int seekProgress = holder.readMeSeekBar.getProgress();
                             intent.putExtra("max", "" + maxs);
                             intent.putExtra("progress", "" + seekProgress);
                             holder.readMeSeekBar.setProgress(0);
                             activity.startActivity(intent);

                         }else if(type.equals("QA")){
                             Intent intent = new Intent(activity, QuestionContextActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);


                         }else if (type.equals("LANGUAGE_SHOW")){
                             Intent intent = new Intent(activity, LSDetailActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);
                         }else if (type.equals("READALOUD")){
                             Intent intent = new Intent(activity, MatchDetailActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);
                         }else if (type.equals("TEACHING_VIDEO")){
                             Intent intent = new Intent(activity, TeacherVideoDetailActivity.class);
                             intent.putExtra("id", id);
                             activity.startActivity(intent);
                         }
                     }
                 });
            holder.praiseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> itemMap = data.get(position);
                    int like = parseMapInt(itemMap, "likeCount");
                    boolean likeButton = (Boolean) map.get("liked");
                    int count1;
                    // LANGUAGE_SHOW and READALOUD change the like state only after the server
                    // answers, in toggleDrameViaLike and toggleReadAloudLike. The other types
                    // update the button, count and map first and then fire the matching request
                    // without waiting for its result.
                    if(type.equals("LANGUAGE_SHOW")){
                        if (!likeButton){
                            toggleDrameViaLike(true, itemMap.get("id").toString(), position, v, holder);
                        } else {
                            toggleDrameViaLike(false, itemMap.get("id").toString(), position, v, holder);
                        }

                    }else if(type.equals("READALOUD")){
                        if(!holder.titleText.getText().toString().equals(activity.getString(R.string.Hascometoanend))){
                            if (!likeButton){
                                toggleReadAloudLike(true, itemMap.get("id").toString(), position, v, holder);
                            } else {
                                toggleReadAloudLike(false, itemMap.get("id").toString(), position, v, holder);
                            }
                        }
                    } else {
                        if (!likeButton) {
                            // Example: likeCount 4 and not liked shows 5, and stores liked true
                            // and likeCount 5 before the request starts.
                            AppUtils.showTipPopup(v);
                            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                            count1 = like + 1;
                            setTextFromIntAndString(count1, "", holder.praiseCountText);

                            itemMap.put("liked", true);
                            itemMap.put("likeCount", count1);
                            if (type.equals("ARTICLECORRECTION")) {
                                new ArticleLikeToggleRequest(UserDynamicAdapter.this, true, itemMap.get("id").toString()).start2();
                            }else if (type.equals("DYNAMIC")) {
                                new UserDynamicLikeDynamicTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if (type.equals("TRANSLATION")) {
                                new UserDynamicLikeTranslationTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if (type.equals("FOLLOWMEREAD")) {
                                new UserDynamicLikeFmReadTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if (type.equals("QA")) {
                                new UserDynamicLikeQaTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else  if (type.equals("TEACHING_VIDEO")) {
                                new UserDynamicTeachingVideoLikeToggleTask(UserDynamicAdapter.this, true, itemMap.get("id").toString()).start2();
                            }
                        } else {

                            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                            // Unliking never goes below zero: 3 becomes 2, while 1 or less shows
                            // blank and stores 0.
                            if (like > 1) {
                                count1 = like - 1;
                                holder.praiseCountText.setText("" + count1);
                                itemMap.put("likeCount", count1);
                            } else {
                                holder.praiseCountText.setText("");
                                itemMap.put("likeCount", 0);
                            }
                            if (type.equals("ARTICLECORRECTION")) {
                                new ArticleLikeToggleRequest(UserDynamicAdapter.this, false, itemMap.get("id").toString()).start2();
                            } else if (type.equals("DYNAMIC")) {
                                new UserDynamicUnlikeDynamicTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if(type.equals("TRANSLATION")) {
                                new UserDynamicUnlikeTranslationTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if (type.equals("FOLLOWMEREAD")) {
                                new UserDynamicUnlikeFmReadTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else if (type.equals("QA")) {
                                new UserDynamicUnlikeQaTask(UserDynamicAdapter.this, itemMap.get("id").toString()).start2();
                            }else  if (type.equals("TEACHING_VIDEO")) {
                                new UserDynamicTeachingVideoLikeToggleTask(UserDynamicAdapter.this, false, itemMap.get("id").toString()).start2();
                            }

                            itemMap.put("liked", false);
                        }
                    }
                    // Puts the same map back at its index, so the list contents are unchanged; the
                    // view was already updated directly.
                    data.remove(position);
                    data.add(position, itemMap);
                }
            });
            // Runs before the first draw of the text, then removes itself. At 7 or more lines it
            // clamps to 7 and shows "more". Otherwise "more" is made INVISIBLE, which keeps its
            // space. Returning true lets the draw go ahead.
            ViewTreeObserver vto = holder.contentText.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (holder.contentText.getLineCount() >= 7) {
                        holder.showMoreText.setVisibility(View.VISIBLE);
                        holder.contentText.setMaxLines(7);
                    }else {
                        holder.showMoreText.setVisibility(View.INVISIBLE);
                    }
                    return true;
                }
            });

            // The about text and the topic icon both open the topic screen for this post.
            holder.aboutThisText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  openTopic(map);
                }
            });
            holder.topicIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  openTopic(map);
                }
            });
            // lastComment is a JSON string with content, uri, second, id and a member object
            // holding avatar and nickname. A missing key jumps to the catch, which hides the block.
            final String str = map.get("lastComment").toString();
            if (isStringValueValid(str)) {
                holder.commentsLayout.setVisibility(View.VISIBLE);

                try {
                    final JSONObject object = new JSONObject(str);
                    if(isStringValueValid(object.getString("content"))) {
                        holder.commentContentText.setText(object.getString("content"));
                        holder.commentContentText.setVisibility(View.VISIBLE);
                    }else {
                        holder.commentContentText.setVisibility(View.GONE);
                    }
                    // A voice reply is shown only when uri is non-empty and second parses above 0.
                    // A tap stores this post's id in ReadMeContextActivity.targetId, then posts
                    // 98989899 with a JSON string of the reply id, type READMEREPLY and the
                    // download URL — the same code sendReadMessage uses. When offline it only
                    // shows a toast.
                    final String uri = object.getString("uri");
                    if(isStringValueValid(uri)) {
                        String secondsText=object.getString("second");
                        // second must be numeric. A NumberFormatException here is not caught by
                        // the JSONException handler, so it leaves bindItem.
                        int lenght = Integer.parseInt(secondsText);
                        if(lenght>0){
                            holder.videoLayout.setVisibility(View.VISIBLE);
                            holder.videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (AppUtils2.isNetworkConnected()) {

                                        Message msg = handler.obtainMessage();
                                        JSONObject obj2 = new JSONObject();
                                        try {
                                            ReadMeContextActivity.targetId=map.get("id").toString();
                                            obj2.put("id", object.getString("id").toString());
                                            obj2.put("type", "READMEREPLY");
                                            obj2.put("url", MediaFiles.toDownloadUrl(uri));

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        msg.obj = obj2.toString();
                                        msg.what = 98989899;
                                        handler.sendMessage(msg);

                                    } else {
                                        AppUtils2.showLongToastText(activity.getString(R.string.tip_network_offline));
                                    }
                                }
                            });
                            holder.voiceDurationText.setText(StringUtils.formatSeconds(object.getString("second")));
                        }else {
                            holder.videoLayout.setVisibility(View.GONE);
                        }
                    }else {
                        holder.videoLayout.setVisibility(View.GONE);
                    }

                    // member is required: if it is absent, the catch hides the whole comment
                    // block, even after content and voice were bound.
                    JSONObject user = object.getJSONObject("member");

                    String memberAvatar = MediaFiles.toImageUrlSafe(user.getString("avatar"));
                    Glide.with(activity).load(memberAvatar).into(holder.userAvatar);
                    holder.nicknameText.setText(user.getString("nickname"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.commentsLayout.setVisibility(View.GONE);
                }
            } else {
                holder.commentsLayout.setVisibility(View.GONE);
            }
            // The viewer's own avatar is read from the user_info preferences on every bind and
            // loaded into myAvatar.
            String avatars=PrefsStore.of("user_info").get2("avatar", "").toString();
            String myAvatar = MediaFiles.toImageUrlSafe(avatars);
            Glide.with(activity).load(myAvatar).into(holder.myAvatar);

            // Checked after all type blocks, so content is hidden whenever its final text is
            // empty, as for LANGUAGE_SHOW, which clears it.
            if (isStringValueValid(holder.contentText.getText().toString())){
                holder.contentText.setVisibility(View.VISIBLE);
            }else {
                holder.contentText.setVisibility(View.GONE);
            }
            int visibility = holder.showMoreText.getVisibility();
            int i = holder.translationText.getVisibility();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row is inflated from dinamic_layout_item into a
        // DynamicViewHolder.
        return createViewHolder(parent);
    }

    public DynamicViewHolder createViewHolder(ViewGroup parent) {
        View itemView = inflateLayout(parent, R.layout.dinamic_layout_item, parent, false);
        return new DynamicViewHolder(itemView);
    }

    /**
     * Shared listener for views registered with the adapter itself; in this class that is only
     * praiseCountText, which bindItem registers. The delete id posts 4, the praise-count id posts
     * 2, and any other view posts 1, each with the view's tag as obj. The praise-button id toggles
     * the button and count text from the row's map, then posts 3; it does not write to the map.
     */
    @Override
    public void onClick(View v) {
        Message msg;
        int id = v.getId();
        if (id != R.id.dinamic_delete) {
            if (id != R.id.dinamic_praise) {
                if (id != R.id.praise_count) {
                    msg = new Message();
                    msg.what = 1;
                    msg.obj = v.getTag();
                    handler.sendMessage(msg);
                } else {
                    msg = new Message();
                    msg.obj = v.getTag();
                    msg.what = 2;
                    handler.sendMessage(msg);
                }
            } else {
                Button button = (Button) v;
                // The tag must be the Integer position of a row already bound, because the holder
                // is looked up in list at that index. For example, count 1 and liked shows blank,
                // and count 4 and not liked shows 5.
                int pos = (Integer) v.getTag();
                HashMap<String, Object> map = data.get(pos);
                TextView praiseCountText = list.get(pos).praiseCountText;
                boolean isLiked = (Boolean) map.get("liked");
                int count = parseMapInt(map, "likeCount");
                if (!isLiked) {
                    AppUtils.showTipPopup(v);
                    button.setBackgroundResource(R.drawable.praise_on);
                    praiseCountText.setText("" + (count + 1));
                } else {
                    button.setBackgroundResource(R.drawable.btn_praise_bg);
                    if (count > 1) {
                        praiseCountText.setText("" + (count - 1));
                    } else {
                        praiseCountText.setText("");
                    }
                }

                msg = new Message();
                msg.what = 3;
                msg.obj = v.getTag();
                handler.sendMessage(msg);
            }
        } else {
            msg = new Message();
            msg.what = 4;
            msg.obj = v.getTag();
            handler.sendMessage(msg);
        }
    }

    /**
     * On tap, converts every entry of the whole array with MediaFiles.toImageUrlSafe and posts
     * 454546546, with the tapped index as arg1, the row position as arg2 and the URL list as obj.
     * Entries are converted as stored, without the bracket stripping bindItem applies before
     * display.
     */
    public void setImageClick(ImageView im, final int o, final JSONArray array, final int position) {
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<>();
                if (array.length() >= 1) {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            String url = array.getString(i);
                            int height = CommonUtils.getScreenHeight() / 2;
                            int width = CommonUtils.getScreenHeight() / 2;
                            list.add(MediaFiles.toImageUrlSafe(url));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                Message mss = new Message();
                mss.what = 454546546;
                mss.arg1 = o;
                mss.arg2 = position;
                mss.obj = list;
                handler.sendMessage(mss);
            }
        });
    }

    /**
     * Posts 98989899 with a JSON string holding id, type "DYNAMIC" and the download URL built from
     * url. FOLLOWMEREAD rows also call it, so their payload is typed DYNAMIC as well.
     */
    public void sendReadMessage(String url,HashMap<String,Object> map) {
        Message msg = handler.obtainMessage();
        JSONObject obj2 = new JSONObject();
        try {
            obj2.put("id", map.get("id").toString());
            obj2.put("type", "DYNAMIC");
            obj2.put("url", MediaFiles.toDownloadUrl(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.obj = obj2.toString();
        msg.what = 98989899;
        handler.sendMessage(msg);
    }

    /**
     * Calls likeContest or unlikeContest in runInBackground and applies the answer in onResult. On
     * success it re-reads the count from data and updates the button, count text and map at
     * position; on failure it shows result.data as a toast. For example, a like at 4 becomes 5,
     * and an unlike at 1 shows blank and stores 0.
     */
    public void toggleReadAloudLike( final boolean bLike , final String learningRecordId, final int position, final View praiseBtn, final DynamicViewHolder holder) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber ) throws Throwable {
                // learningRecordId is the post id passed in by the praise listener.
                Object answer = bLike ?
                        InstanceRegistry.getInstance(RemoteApi.class).likeContest(learningRecordId) :
                        InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(learningRecordId);
                subscriber.onNext(answer);
            }

            @Override
            public void onResult(Object answer) {
                HttpResult result = (HttpResult)answer;
                if (result.success) {
                    HashMap<String, Object> dataItem = data.get(position);
                    int praisedCount = parseMapInt(dataItem, "likeCount");
                    if (bLike) {
                        AppUtils.showTipPopup(praiseBtn);
                        praiseBtn.setBackgroundResource(R.drawable.praise_on);
                        praisedCount += 1;
                        setTextFromIntAndString(praisedCount, "", holder.praiseCountText);
                        dataItem.put("liked", true);
                        dataItem.put("likeCount", praisedCount);
                    } else {
                        praiseBtn.setBackgroundResource(R.drawable.btn_praise_bg);
                        if (praisedCount > 1){
                            holder.praiseCountText.setText("" + --praisedCount);
                            dataItem.put("likeCount", praisedCount);
                        } else {
                            dataItem.put("likeCount", 0);
                            holder.praiseCountText.setText("");
                        }
                        dataItem.put("liked", false);
                    }
                    data.remove(position);
                    data.add(position, dataItem);
                } else {
                    AppUtils2.showLongToastText(result.data.toString());
                }
            }
        }.start2();
    }

    /**
     * Same flow as toggleReadAloudLike, but against likeVideo and unlikeVideo. A failure whose
     * message is "0006008" shows a one-button dialog with the Thiscontestalreadyclosed text; any
     * other failure shows result.data as a toast.
     */
    public void toggleDrameViaLike( final boolean bLike , final String learningRecordId, final int position, final View praiseBtn, final DynamicViewHolder holder) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber ) throws Throwable {
                Object answer = bLike ?
                        InstanceRegistry.getInstance(RemoteApi.class).likeVideo(learningRecordId) :
                        InstanceRegistry.getInstance(RemoteApi.class).unlikeVideo(learningRecordId);
                subscriber.onNext(answer);
            }

            @Override
            public void onResult(Object answer) {
                HttpResult result = (HttpResult)answer;
                if (result.success) {
                    HashMap<String, Object> dataItem = data.get(position);
                    int praisedCount = parseMapInt(dataItem, "likeCount");
                    if (bLike) {
                        AppUtils.showTipPopup(praiseBtn);
                        praiseBtn.setBackgroundResource(R.drawable.praise_on);
                        praisedCount += 1;
                        setTextFromIntAndString(praisedCount, "", holder.praiseCountText);
                        dataItem.put("liked", true);
                        dataItem.put("likeCount", praisedCount);
                    } else {
                        praiseBtn.setBackgroundResource(R.drawable.btn_praise_bg);
                        if (praisedCount > 1){
                            holder.praiseCountText.setText("" + --praisedCount);
                            dataItem.put("likeCount", praisedCount);
                        } else {
                            dataItem.put("likeCount", 0);
                            holder.praiseCountText.setText("");
                        }
                        dataItem.put("liked", false);
                    }
                    data.remove(position);
                    data.add(position, dataItem);
                }else if (result.message.equals("0006008")){
                    String _0006008string = activity.getString(R.string.Thiscontestalreadyclosed);
                    final AlertDialog dialog = showDialog(new AlertDialog.Builder(activity, R.style.newdialgsss), false);
                    android.view.Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView v = (TextView) window.findViewById(R.id.alerdialg_text);
                    // The cancel button is hidden, leaving only the confirm button, which is
                    // relabelled and recoloured and whose listener receives the dialog.
                    setTextAndWindowChild(v, _0006008string, window, R.id.quxiaos, View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new ContestClosedDialogDismissListener(UserDynamicAdapter.this,dialog));
                } else {
                    AppUtils2.showLongToastText(result.data.toString());
                }
            }
        }.start2();
    }

    /**
     * Builds the LANGUAGE_SHOW sentence with bold, linked nickname, language, period and subject.
     * Each span sits at the first occurrence of its text, the period's at its copy just before the
     * subject. If a part is absent, indexOf returns -1 and setSpan throws.
     */
    @SuppressLint("ResourceAsColor")
    public final void setDrameViaText(TextView tv, final HashMap<String, Object> map) {
        String nickName = map.get("nickname").toString();
        String langName = map.get("langName").toString() + " Language show";
        // area is read through buildSdkString under the key language. "zh" or an empty value keeps
        // period as it is; any other value prefixes "# ", so period 12 becomes "# 12".
        String area = buildSdkString(null, "language", "");
       String  subject=map.get("subject").toString();
        final String period2 ;
        if(isStringValueValid(area)){
            if(area.equals("zh")){
                period2=map.get("period").toString();
            }else {
                period2=new StringBuilder().append("# ").append(map.get("period").toString()).toString();
            }
        }else {
            period2=map.get("period").toString();
        }

        // The format string takes nickname, language label and period in that order, and " ：" plus
        // the subject is appended after formatting.
        String contentStr = String.format(activity.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickName, langName, period2) +" ："+subject;
        SpannableStringBuilder builder = new SpannableStringBuilder(contentStr);

        final int _indexResult = contentStr.indexOf(nickName);
        final int _indexResult2 = nickName.length() + _indexResult;
        builder.setSpan(new StyleSpan(Typeface.BOLD), _indexResult, _indexResult2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Every part gets three spans over the same range: bold, a ClickableSpan with underline
        // and shadow removed, and the #363636 colour. The nickname link opens the author's
        // profile.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, IntroductionActivity.class);

                  putMapValueInIntent(map, "memberId", intent, "id");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, _indexResult, _indexResult2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), _indexResult, _indexResult2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        final int _indexResult3 = contentStr.indexOf(langName);
        final int _indexResult4 = langName.length() + _indexResult3;
        builder.setSpan(new StyleSpan(Typeface.BOLD), _indexResult3, _indexResult4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The language link opens results for the language with empty contestId and period. The
        // period and subject links add this contest's id and period.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, LSResultsActivity.class);
                putMapValueInIntent(map, "langId", intent, "languageId");
                putMapValueInIntent(map, "langName", intent, "languageName");
                intent.putExtra("contestId", "");
                intent.putExtra("period", "");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, _indexResult3, _indexResult4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), _indexResult3, _indexResult4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Example: with a 40-character sentence, subject suffix " ：Spring" of length 8 and period2
        // "# 12" of length 4, the backward search starts at 40 − 8 − 4 = 28, exactly where a
        // period placed right before the suffix begins.
        final int _indexResult5 = contentStr.lastIndexOf(period2, contentStr.length() - (" ："+subject).length() - period2.length());
        final int _indexResult6 = period2.length() + _indexResult5;
        builder.setSpan(new StyleSpan(Typeface.BOLD), _indexResult5, _indexResult6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, LSResultsActivity.class);
                putMapValueInIntent(map, "id", intent, "contestId");
                putMapValueInIntent(map, "period", intent, "period");
                putMapValueInIntent(map, "langId", intent, "languageId");
                putMapValueInIntent(map, "langName", intent, "languageName");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, _indexResult5, _indexResult6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), _indexResult5, _indexResult6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        final int _indexResult7= contentStr.indexOf(subject);
         final int _indexResult8= subject.length() + _indexResult7;
        builder
                .setSpan(new StyleSpan(Typeface.BOLD),_indexResult7,_indexResult8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, LSResultsActivity.class);
                putMapValueInIntent(map, "id", intent, "contestId");
                putMapValueInIntent(map, "period", intent, "period");
                putMapValueInIntent(map, "langId", intent, "languageId");
                putMapValueInIntent(map, "langName", intent, "languageName");
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        },_indexResult7,_indexResult8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")),_indexResult7,_indexResult8,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpans receive taps. The highlight colour
        // tints a link while it is pressed.
        tv.setText(builder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(activity.getResources().getColor(R.color.background_colors));
    }

    /**
     * Starts TopicActivity with id, nickname and avatar copied from the map, plus a short type
     * name. READALOUD, LANGUAGE_SHOW and unknown types get no type extra.
     */
    public void openTopic(HashMap<String,Object> map) {

        String anayticstype=map.get("dynamictype").toString();
        Intent intent2 = new Intent(activity, TopicActivity.class);
       // The helpers run innermost first: id, then nickname, and the outer putExtra writes avatar.
       intent2.putExtra("avatar",
               putExtraAndGetMapValue(intent2, "nickname", putExtraAndGetValue(map, "id", intent2, "id", "nickname"), map, "avatar"));
        if (anayticstype.equals("ARTICLECORRECTION")) {
            intent2.putExtra("type", "article");
        }else if (anayticstype.equals("DYNAMIC")) {
            intent2.putExtra("type", "dynamic");
        }else if(anayticstype.equals("TRANSLATION")) {
            intent2.putExtra("type", "traslation");
        }else if(anayticstype.equals("FOLLOWMEREAD")) {
            intent2.putExtra("type", "fmr");
        }else if(anayticstype.equals("QA")) {
            intent2.putExtra("type", "qa");
        }else if(anayticstype.equals("TEACHING_VIDEO")){
            intent2.putExtra("type", "teachingVideo");
        }
        activity.startActivity(intent2);

    }


    @SuppressLint("ResourceAsColor")
    public void setClickableTitle(TextView tv, final HashMap<String, Object> map, final String anayticstype) {
        final String error = tv.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(error);
        final String dotStr = " ：";
        // Only the first " ：" counts. A label that starts with it (index 0) or lacks it is left
        // unchanged, with no spans and no movement method.
        int _indexOfDot = error.indexOf(dotStr);
        if (_indexOfDot > 0) {
            // Text before the colon opens the section, text after it opens the section filtered by language
            ClickableSpan sectionSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // The section link clears any earlier filter first: READALOUD empties
                    // MatchFramentActivity's ids and names, and TEACHING_VIDEO clears keyword and
                    // condition text and marks them changed. QA, FOLLOWMEREAD, ARTICLECORRECTION
                    // and TRANSLATION return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and a
                    // starttype naming the target screen.
                    if (anayticstype.equals("READALOUD")) {
                       MatchFramentActivity.learningIds="";
                       MatchFramentActivity.learningNames="";
                        Intent intent = new Intent(activity, MatchFramentActivity.class);
                        activity.startActivity(intent);
                    } else if (anayticstype.equals("QA")) {
                        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("starttype", "QuestionContextActivity"));

                    } else if (anayticstype.equals("FOLLOWMEREAD")){
                        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("starttype", "ReadMeContextActivity"));

                    }else if (anayticstype.equals("ARTICLECORRECTION")) {
                        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("starttype", "EssayContextActivity"));

                    }else if (anayticstype.equals("TRANSLATION")){
                        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .putExtra("starttype", "TranslationContextActivity"));
                    }else if (anayticstype.equals("TEACHING_VIDEO")) {
                        TeacherVideoFragment.keyword = "";
                        TeacherVideoFragment.conditionText = "";
                        TeacherVideoFragment.conditionChanged = true;
                        handler.sendEmptyMessage(555555);


                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, _indexOfDot, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(sectionSpan, 0, _indexOfDot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, _indexOfDot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan languageSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                 try {
                     // Waits 300 ms on the thread delivering the click before setting the filter.
                     Thread.sleep(300);
                 }catch (InterruptedException e){
                     e.printStackTrace();
                 }
                 // READALOUD stores the row's langId and langName in MatchFramentActivity, sets
                 // its refreshOnResume flag, then starts it.
                 if (anayticstype.equals("READALOUD")) {
                     Intent intent = new Intent(activity, MatchFramentActivity.class);
                         MatchFramentActivity.learningIds=map.get("langId").toString();
                         MatchFramentActivity.learningNames = map.get("langName").toString();
                            MatchFramentActivity.refreshOnResume=true;
                     activity.startActivity(intent);
                 } else if (anayticstype.equals("QA")) {
                     try {
                         // QA filters by the first entries of the langIds and langNames arrays and
                         // sets QuestionContextState.enabled to false. A parse error skips setting
                         // these, but MainActivity still starts.
                         QuestionContextState.lastId = new JSONArray(map.get("langIds").toString()).getString(0);
                         QuestionContextState.lastTitle = new JSONArray(map.get("langNames").toString()).getString(0);
                         QuestionContextState.enabled=false;
                     } catch (JSONException e) {
                         e.printStackTrace();
                     }
                     activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                             .putExtra("starttype", "QuestionContextActivity"));


                 }else if (anayticstype.equals("FOLLOWMEREAD")) {
                         // FOLLOWMEREAD hands langId and langName to ReadMeFragment's filter
                         // fields and clears its refreshPending flag.
                         ReadMeFragment.filterIds = map.get("langId").toString();
                         ReadMeFragment.filterNames = map.get("langName").toString();
                         ReadMeFragment.refreshPending=false;
                     activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                             .putExtra("starttype", "ReadMeContextActivity"));


                 }else if (anayticstype.equals("ARTICLECORRECTION")) {
                     // ARTICLECORRECTION writes into ReadMeState: it disables isEnabled and stores
                     // langId as currentPageId and langName as currentSubject.
                     ReadMeState.isEnabled=false;
                     ReadMeState.currentPageId = map.get("langId").toString();
                     ReadMeState.currentSubject = map.get("langName").toString();
                     activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                             .putExtra("starttype", "EssayContextActivity"));


                 }else if (anayticstype.equals("TRANSLATION")){
                     // TRANSLATION sends the source language to QueryConditionsActivity and the
                     // target to TranslationPendingState, with tLangId in pendingTranslationId and
                     // tLangName in pendingNoticeId, and clears noticePending.
                     QueryConditionsActivity.targetName=map.get("sLangName").toString();
                     QueryConditionsActivity.targetId=map.get("sLangId").toString();
                     TranslationPendingState.pendingTranslationId=map.get("tLangId").toString();
                     TranslationPendingState.pendingNoticeId=map.get("tLangName").toString();
                     TranslationPendingState.noticePending=false;
                     activity.startActivity(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                             .putExtra("starttype", "TranslationContextActivity"));
                 }else  if(anayticstype.equals("TEACHING_VIDEO")){
                         // TEACHING_VIDEO sets keyword and condition text to the row's language,
                         // marks them changed, and posts 555555 instead of starting an Activity.
                         TeacherVideoFragment.keyword = map.get("langId").toString();
                         TeacherVideoFragment.conditionText = map.get("langName").toString();
                         TeacherVideoFragment.conditionChanged = true;
                         handler.sendEmptyMessage(555555);

                 }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // The language span runs from just after " ：" to the end. For "Essay ：English" the
            // separator sits at index 5, so the section spans 0–5 and the language spans 7–14.
            builder.setSpan(new StyleSpan(Typeface.BOLD), _indexOfDot + dotStr.length(), error.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(languageSpan, _indexOfDot + dotStr.length(), error.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), _indexOfDot + dotStr.length(), error.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(builder);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setHighlightColor(activity.getResources().getColor(R.color.background_colors));
            AppLog.logError("_______beg_1beg_1beg_1______________", _indexOfDot+"___________________________"+error+"__________"+builder.toString());

        }
    }

}
