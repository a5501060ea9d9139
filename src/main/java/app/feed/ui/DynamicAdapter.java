/*
 * Binds a RecyclerView feed whose rows are string-keyed HashMaps, each tagged by a "dynamictype"
 * value (ARTICLECORRECTION, DYNAMIC, TRANSLATION, FOLLOWMEREAD, QA, LANGUAGE_SHOW, READALOUD or
 * TEACHING_VIDEO), into one shared row layout held by DynamicViewHolder. bindDynamicItem resets a
 * recycled holder, fills it for the row's type and wires listeners. Those listeners either start
 * activities directly or post numbered Messages to the Handler given by the owner, which carries
 * out deleting, saving, audio playback and tab switching. For most types a like or follow changes
 * the row map and views first and then starts a task object with the item id. LANGUAGE_SHOW and
 * READALOUD likes change the map only after the server result comes back. showMoreMenu,
 * confirmDelete and the share helpers are reached from row buttons, and setClickableTitle and
 * setDrameViaText turn label text into clickable spans.
 */
package app.feed.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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

import app.account.action.LaunchFlags;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.ReadMeState;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.helper.AppHelper;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.question.context.QuestionContextState;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Implements View.OnClickListener so a registered view can route praise, like-count, delete and
 * other clicks through the shared onClick below. Most row controls instead get their own anonymous
 * listeners in bindDynamicItem.
 */
public class DynamicAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Every bind stores the holder at its adapter position here, so onClick can read it by that
     * position.
     */
    public List<DynamicViewHolder> viewHolders = new ArrayList<>();
    /**
     * Row data, one map per feed item. The adapter reads keys such as "dynamictype", "id",
     * "memberId", "liked" and "likeCount". Like and follow handlers change these maps and put them
     * back at the same index, so the list owner sees the new state without a reload.
     */
    public List<HashMap<String, Object>> dataList;
    /**
     * Receiver for every action the adapter does not handle itself. Each message carries a numeric
     * "what" code and, where needed, an obj payload such as a position Integer, a JSONObject or a
     * JSON string, so the owner's handleMessage must switch on these exact codes.
     */
    public Handler handler;
    /**
     * Used to inflate the popup, build dialogs, resolve strings and colours, load images with
     * Glide, and start every activity the rows link to.
     */
    public Context context;

    /**
     * Keeps the list by reference, not as a copy, so later changes the owner makes to the list
     * show up in getItemCount and in bindDynamicItem on the next bind.
     */
    public DynamicAdapter(Context context, List<HashMap<String, Object>> list, Handler handler) {
        this.dataList = list;
        this.handler = handler;
        this.context = context;
    }

    /**
     * Hook that bindDynamicItem calls after it loads a row's first image. It does nothing here,
     * and a subclass can override it because the method is public and not final.
     */
    public void onDataReady() {
    }

    /**
     * Builds a drop-down menu for one row and shows it under the clicked view. i is the adapter
     * position captured when the row was bound, and it is passed on to delete and favourite
     * messages as the row index. Every entry looks up "dynamictype" again when clicked, so entries
     * act on the map's current type.
     */
    public void showMoreMenu(View view, final HashMap<String, Object> hashMap, final int i) {
        // Inflates with a null parent because the content belongs to a PopupWindow, not to a view
        // hierarchy, and the window sizes it with WRAP_CONTENT.
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.new_dynamic_adpter_dialog_layout, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the popup a non-null background. Together with setFocusable(true) below, this lets
        // a tap outside the popup or the back key close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The delete entry and its divider appear only when the row's "memberId" string equals the
        // signed-in member id, so only the author can reach confirmDelete from this menu.
        if (hashMap.get("memberId").toString().equals(Application.instance.getMemberId())) {
            inflate.findViewById(R.id.more_essay_four).setVisibility(View.VISIBLE);
            inflate.findViewById(R.id.essayontextcivity_share_view_fousssr).setVisibility(View.VISIBLE);
        }
        // Relabels the shared menu entries for each type: more_essay becomes an invite entry and
        // more_essay_three a "write a new one" entry. DYNAMIC and FOLLOWMEREAD hide the invite
        // entry. Types not listed here, such as LANGUAGE_SHOW, keep the layout's default labels.
        String obj = hashMap.get("dynamictype").toString();
        if (obj.equals("ARTICLECORRECTION")) {
            TextView textView2 = (TextView) inflate.findViewById(R.id.more_essay);
            textView2.setText(R.string.Invitefriendstograde);
            TextView textView3 = (TextView) inflate.findViewById(R.id.more_essay_three);
            textView3.setText(R.string.Topracticewriting);
            inflate.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
        } else if (obj.equals("DYNAMIC")) {
            inflate.findViewById(R.id.more_essay).setVisibility(View.GONE);
            inflate.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            inflate.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            TextView textView6 = (TextView) inflate.findViewById(R.id.more_essay_three);
            textView6.setText(R.string.Releasethedynamic);
        } else if (obj.equals("TRANSLATION")) {
            ((TextView) inflate.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstotranslate);
            ((TextView) inflate.findViewById(R.id.more_essay_three)).setText(R.string.Writethenewseekingtranslation);
        } else if (obj.equals("FOLLOWMEREAD")) {
            inflate.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            inflate.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            inflate.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            inflate.findViewById(R.id.more_essay).setVisibility(View.GONE);
            TextView textView7 = (TextView) inflate.findViewById(R.id.more_essay_three);
            textView7.setText(R.string.Pronunciationpractice);
        } else if (obj.equals("QA")) {
            TextView textView8 = (TextView) inflate.findViewById(R.id.more_essay);
            textView8.setText(R.string.Invitefriendstoanswer);
            inflate.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            TextView textView9 = (TextView) inflate.findViewById(R.id.more_essay_three);
            textView9.setText(R.string.Ialsohaveaquestionthatneedtosolve);
        }
        // Report and share entries are made visible for every type, after the type-specific block,
        // so no branch above can hide them.
        inflate.findViewById(R.id.essayontextcivity_view_fousssr).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.essayontextcivity_view_fousssr_report).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.more_essay_four_report).setVisibility(View.VISIBLE);
        View reportView = inflate.findViewById(R.id.more_essay_four_report);
        // Opens the report screen for this row. The auditObjectType code is picked by type
        // (ARTICLECORRECTION to "40", DYNAMIC to "20", TRANSLATION to "35", FOLLOWMEREAD to "30",
        // QA to "25"); any other type sends an empty string. The secondary ids and media extras
        // are always empty from here.
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obj = hashMap.get("dynamictype").toString();
                String str = "ARTICLECORRECTION".equals(obj) ? "40" : "DYNAMIC".equals(obj) ? "20" : "TRANSLATION".equals(obj) ? "35" : "FOLLOWMEREAD".equals(obj) ? "30" : "QA".equals(obj) ? "25" : "";
                Intent intent = new Intent(DynamicAdapter.this.context, DynamicReportActivity.class);
                intent.putExtra("toId", hashMap.get("memberId").toString());
                intent.putExtra("auditObjectType", str);
                intent.putExtra("firstId", hashMap.get("id").toString());
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", "");
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                DynamicAdapter.this.context.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Starts the create screen that matches the row's type. An unlisted type leaves the popup
        // open because no branch calls dismiss.
        inflate.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obj = hashMap.get("dynamictype").toString();
                if ("ARTICLECORRECTION".equals(obj)) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, Send_Essay_Activity.class));
                    popupWindow.dismiss();
                } else if ("DYNAMIC".equals(obj)) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, SendDynamicActivity.class));
                    popupWindow.dismiss();
                } else if ("TRANSLATION".equals(obj)) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, SendTandlation_Activity.class));
                    popupWindow.dismiss();
                } else if ("FOLLOWMEREAD".equals(obj)) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, SendReadActivity.class));
                    popupWindow.dismiss();
                } else if ("QA".equals(obj)) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, SendQuestionActivity.class));
                    popupWindow.dismiss();
                }
            }
        });
        // The share entry dismisses the popup first and then hands the row map and its raw
        // "avatar" string to shareDynamic, which decides between a link share and an image share.
        TextView textView11 = (TextView) inflate.findViewById(R.id.more_essay_share_four_report);
        textView11.setText(R.string.share);
        inflate.findViewById(R.id.essayontextcivity_view_fousssr).setVisibility(View.VISIBLE);
        inflate.findViewById(R.id.more_essay_share_four_report).setVisibility(View.VISIBLE);
        View shareView = inflate.findViewById(R.id.more_essay_share_four_report);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                DynamicAdapter.this.shareDynamic(hashMap, hashMap.get("avatar").toString());
            }
        });
        // Starts the matching invite screen with the row id. DYNAMIC has no invite screen and
        // falls through without dismissing, but its invite entry is hidden above anyway.
        inflate.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obj = hashMap.get("dynamictype").toString();
                if (obj.equals("ARTICLECORRECTION")) {
                    DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, InvitefriendsActivity.class).putExtra("id", hashMap.get("id").toString()));
                    popupWindow.dismiss();
                } else if (!obj.equals("DYNAMIC")) {
                    if (obj.equals("TRANSLATION")) {
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, InvitationTandlationActivity.class).putExtra("id", hashMap.get("id").toString()));
                        popupWindow.dismiss();
                    } else if (obj.equals("FOLLOWMEREAD")) {
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, InvitereadmeActivity.class).putExtra("id", hashMap.get("id").toString()));
                        popupWindow.dismiss();
                    } else if (obj.equals("QA")) {
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, InvitedanswerActivity.class).putExtra("id", hashMap.get("id").toString()));
                        popupWindow.dismiss();
                    }
                }
            }
        });
        // Each type gets its own confirmation text, and every branch goes through confirmDelete
        // with the bound position. The popup is dismissed whatever the type, while the
        // confirmation dialog stays up on its own.
        inflate.findViewById(R.id.more_essay_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obj = hashMap.get("dynamictype").toString();
                if (obj.equals("ARTICLECORRECTION")) {
                    DynamicAdapter dynamicAdapter = DynamicAdapter.this;
                    dynamicAdapter.confirmDelete(dynamicAdapter.context.getString(R.string.Suretodeletethispassage), i);
                } else if (obj.equals("DYNAMIC")) {
                    DynamicAdapter dynamicAdapter2 = DynamicAdapter.this;
                    dynamicAdapter2.confirmDelete(dynamicAdapter2.context.getString(R.string.suretodeletethisdnamic), i);
                } else if (obj.equals("TRANSLATION")) {
                    DynamicAdapter dynamicAdapter3 = DynamicAdapter.this;
                    dynamicAdapter3.confirmDelete(dynamicAdapter3.context.getString(R.string.Suretodeletethisarticlefortranslation), i);
                } else if (obj.equals("FOLLOWMEREAD")) {
                    DynamicAdapter dynamicAdapter4 = DynamicAdapter.this;
                    dynamicAdapter4.confirmDelete(dynamicAdapter4.context.getString(R.string.Sureyouwanttodeletethiscontact), i);
                } else if (obj.equals("QA")) {
                    DynamicAdapter dynamicAdapter5 = DynamicAdapter.this;
                    dynamicAdapter5.confirmDelete(dynamicAdapter5.context.getString(R.string.Suretodelete), i);
                }
                popupWindow.dismiss();
            }
        });
        // "isFavorite" must be stored as a Boolean: the cast fails on a String, and unboxing fails
        // on a missing key. The value is read once when the menu opens and captured by the click
        // listener below.
        final boolean booleanValue = ((Boolean) hashMap.get("isFavorite")).booleanValue();
        if (booleanValue) {
            ((TextView) inflate.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) inflate.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        inflate.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.VISIBLE);
        // Toggles the saved state. The type is first mapped to the short code the handler expects
        // ("article", "dynamic", "traslation", "fmr", "qa"); other types pass through unchanged.
        inflate.findViewById(R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String obj = hashMap.get("dynamictype").toString();
                if (obj.equals("ARTICLECORRECTION")) {
                    obj = "article";
                } else if (obj.equals("DYNAMIC")) {
                    obj = "dynamic";
                } else if (obj.equals("TRANSLATION")) {
                    obj = "traslation";
                } else if (obj.equals("FOLLOWMEREAD")) {
                    obj = "fmr";
                } else if (obj.equals("QA")) {
                    obj = "qa";
                }
                // Unsaving needs confirmation. The message (code 973534, JSON with "id" and
                // "index") is built here but only handed, with the dialog, to
                // UnsaveConfirmClickListener, so it is sent only from that confirm path.
                if (booleanValue) {
                    // obtainMessage takes a pooled Message already targeted at this handler; the
                    // listener that sends it is given the same instance.
                    Message obtainMessage = DynamicAdapter.this.handler.obtainMessage();
                    obtainMessage.what = 973534;
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("id", hashMap.get("id").toString());
                        jSONObject.put("index", i + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    obtainMessage.obj = jSONObject;
                    DynamicAdapter adapter = DynamicAdapter.this;
                    String string = adapter.context.getString(R.string.Suretounsavethispost);
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(adapter.context, R.style.newdialgsss), false);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(string);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new ProfileFeedUnsaveCancelClickListener(adapter, dialog));
                    window.findViewById(R.id.queren).setOnClickListener(new UnsaveConfirmClickListener(adapter, obtainMessage, dialog));
                } else {
                    // Saving is sent at once as code 97545665. Unlike the unsave payload it also
                    // carries "type", so the handler can tell which kind of item to save.
                    Message obtainMessage2 = DynamicAdapter.this.handler.obtainMessage();
                    obtainMessage2.what = 97545665;
                    JSONObject jSONObject2 = new JSONObject();
                    try {
                        jSONObject2.put("id", hashMap.get("id").toString());
                        jSONObject2.put("type", obj);
                        jSONObject2.put("index", i + "");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    obtainMessage2.obj = jSONObject2;
                    // The obj is the JSONObject itself, not its string form. A handler reading
                    // this code must cast to JSONObject, unlike the audio messages, which carry
                    // JSON text.
                    DynamicAdapter.this.handler.sendMessage(obtainMessage2);
                }
                popupWindow.dismiss();
            }
        });
        // Focusability must be set before the popup is shown, because a PopupWindow applies it
        // when shown.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }

    /**
     * Shows a two-button dialog with the given text. Only the confirm button reports the delete:
     * it sends code 98989898 with the row position boxed as an Integer. Removing the row and
     * refreshing the list are left to the handler.
     */
    public void confirmDelete(String str, final int i) {
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(this.context, R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is dismissed before the message is sent, so it is already closing when the
        // handler acts on the delete.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Message message = new Message();
                message.what = 98989898;
                message.obj = Integer.valueOf(i);
                DynamicAdapter.this.handler.sendMessage(message);
            }
        });
    }

    /**
     * Opens ShareActivity without a picture. Extras are "id", "title", "context" (the body text)
     * and "type", and "img_url" is set to an empty string so the share screen always finds the
     * key.
     */
    public void shareLink(String str, String str2, String str3, String str4) {
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.putExtra("id", str);
        intent.putExtra("title", str2);
        intent.putExtra("context", str3);
        intent.putExtra("type", str4);
        intent.putExtra("img_url", "");
        this.context.startActivity(intent);
    }

    /**
     * Same extras as shareLink, but note the argument order: the image URL is the fourth argument
     * and the type code is the fifth.
     */
    public void shareWithImage(String str, String str2, String str3, String str4, String str5) {
        Intent intent = new Intent(this.context, ShareActivity.class);
        intent.putExtra("id", str);
        intent.putExtra("title", str2);
        intent.putExtra("context", str3);
        intent.putExtra("type", str5);
        intent.putExtra("img_url", str4);
        this.context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before data arrives.
        List<HashMap<String, Object>> list = this.dataList;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindDynamicItem((DynamicViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createDynamicHolder(viewGroup);
    }

    @Override
    public void onClick(View view) {
        // Routes by view id. Any id other than delete, praise or like count sends code 1; the like
        // count sends code 2; praise updates the button at once and sends code 3; delete sends
        // code 4. Each message carries the clicked view's tag as obj.
        int id = view.getId();
        if (id != R.id.dinamic_delete) {
            if (id != R.id.dinamic_praise) {
                if (id != R.id.praise_count) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = view.getTag();
                    this.handler.sendMessage(message);
                    return;
                }
                Message message2 = new Message();
                message2.obj = view.getTag();
                message2.what = 2;
                this.handler.sendMessage(message2);
                return;
            }
            // The praise branch needs the button's tag to be the row position as an Integer. It
            // uses that position to read both the row map and the holder stored in viewHolders, so
            // both lists must have an entry at that index.
            Button button = (Button) view;
            int intValue = ((Integer) view.getTag()).intValue();
            HashMap<String, Object> hashMap = this.dataList.get(intValue);
            TextView textView = this.viewHolders.get(intValue).likeCountText;
            boolean booleanValue = ((Boolean) hashMap.get("liked")).booleanValue();
            int likeCount = AppHelper.parseMapInt(hashMap, "likeCount");
            // Only the view changes here: a like shows likeCount + 1, for example 4 becomes "5".
            // The row map's "liked" and "likeCount" are left as they were, so message 3 is how the
            // owner learns of the toggle.
            if (!booleanValue) {
                AppUtils.showTipPopup(view);
                button.setBackgroundResource(R.drawable.praise_on);
                textView.setText("" + (likeCount + 1));
            } else {
                button.setBackgroundResource(R.drawable.btn_praise_bg);
                // On unlike a count above 1 is shown decreased (5 shows "4"), while 1 or 0 shows
                // blank rather than "0".
                if (likeCount > 1) {
                    StringBuilder builder = AppHelper.newBuilderFrom("");
                    likeCount--;
                    textView.setText(builder.append(likeCount).toString());
                } else {
                    textView.setText("");
                }
            }
            Message message3 = new Message();
            message3.what = 3;
            message3.obj = view.getTag();
            this.handler.sendMessage(message3);
        } else {
            Message message4 = new Message();
            message4.what = 4;
            message4.obj = view.getTag();
            this.handler.sendMessage(message4);
        }
    }

    /**
     * Shares a row via ShareActivity. The image URL is built from str only when str is longer than
     * 3 characters, so an avatar value like "abc" gives "" and the link-only share. Each type maps
     * to its own title and body keys and type code; DYNAMIC and READALOUD send an empty title. A
     * type not listed shares nothing.
     */
    public void shareDynamic(HashMap<String, Object> hashMap, String str) {
        String obj = hashMap.get("dynamictype").toString();
        String imageUrlSafe = str.length() > 3 ? MediaFiles.toImageUrl(str) : "";
        if (obj.equals("ARTICLECORRECTION")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "article");
            } else {
                shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "article");
            }
        } else if (obj.equals("DYNAMIC")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), "", hashMap.get("text").toString(), imageUrlSafe, "dynamic");
            } else {
                shareLink(hashMap.get("id").toString(), "", hashMap.get("text").toString(), "dynamic");
            }
        } else if (obj.equals("TRANSLATION")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "traslation");
            } else {
                shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "traslation");
            }
        } else if (obj.equals("FOLLOWMEREAD")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("text").toString(), imageUrlSafe, "fmr");
            } else {
                shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("text").toString(), "fmr");
            }
        } else if (obj.equals("QA")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "qa");
            } else {
                shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "qa");
            }
        } else if (obj.equals("LANGUAGE_SHOW")) {
            // LANGUAGE_SHOW always shares with "videoCover" as the picture, whether or not an
            // avatar URL was built, so it never uses the link-only form.
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), hashMap.get("videoCover").toString(), "dramevia");
            } else {
                shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), hashMap.get("videoCover").toString(), "dramevia");
            }
        } else if (obj.equals("READALOUD")) {
            if (StringUtils.isNotEmpty(imageUrlSafe)) {
                shareWithImage(hashMap.get("id").toString(), "", hashMap.get("content").toString(), imageUrlSafe, "readAloud");
            } else {
                shareLink(hashMap.get("id").toString(), "", hashMap.get("content").toString(), "readAloud");
            }
        }
    }

    /**
     * Asks the owner to play audio: sends code 98989899 with JSON text holding the row id, the
     * download URL made from str, and a fixed "DYNAMIC" type. FOLLOWMEREAD rows call this too with
     * their "record" value, and still send "DYNAMIC".
     */
    public void sendAudioUrl(String str, HashMap<String, Object> hashMap) {
        String str2 = "DYNAMIC";
        Message obtainMessage = this.handler.obtainMessage();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", hashMap.get("id").toString());
            jSONObject.put("type", str2);
            jSONObject.put("url", MediaFiles.toDownloadUrl(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The payload goes out as a String from toString(), so the handler for 98989899 must parse
        // JSON text. The comment-reply path in bindDynamicItem sends the same kind of payload.
        obtainMessage.obj = jSONObject.toString();
        obtainMessage.what = 98989899;
        this.handler.sendMessage(obtainMessage);
    }

    /**
     * Toggles a READALOUD like on the server and changes the row only if the result has success
     * set. The view and holder passed in are those of the clicked row at bind time, and position
     * indexes dataList when the result comes back.
     */
    public void toggleReadAloudLike(final boolean like, final String id, final int position, final View view, final DynamicViewHolder holder) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // like picks likeContest and otherwise unlikeContest. The HttpResult is emitted
                // with subscriber.onNext and reaches onResult as an Object, hence the cast there.
                subscriber.onNext(like ? InstanceRegistry.get(RemoteApi.class).likeContest(id)
                        : InstanceRegistry.get(RemoteApi.class).unlikeContest(id));
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                // On success the map gets "liked" and "likeCount" updated so a later rebind shows
                // the same state. Example: likeCount 7 becomes 8 on like; on unlike 7 becomes 6,
                // while 1 becomes 0 and shows blank.
                if (result.success) {
                    HashMap<String, Object> map = DynamicAdapter.this.dataList.get(position);
                    int likeCount = AppHelper.parseMapInt(map, "likeCount");
                    if (like) {
                        AppUtils.showTipPopup(view);
                        view.setBackgroundResource(R.drawable.praise_on);
                        int newCount = likeCount + 1;
                        AppHelper.setTextFromIntAndString(newCount, "", holder.likeCountText);
                        map.put("liked", Boolean.TRUE);
                        map.put("likeCount", newCount);
                    } else {
                        view.setBackgroundResource(R.drawable.btn_praise_bg);
                        if (likeCount > 1) {
                            likeCount--;
                            holder.likeCountText.setText("" + likeCount);
                            map.put("likeCount", likeCount);
                        } else {
                            map.put("likeCount", 0);
                            holder.likeCountText.setText("");
                        }
                        map.put("liked", Boolean.FALSE);
                    }
                    // Removing and re-adding the same map at the same index keeps the list length
                    // and order unchanged; the map object was already changed in place above.
                    DynamicAdapter.this.dataList.remove(position);
                    DynamicAdapter.this.dataList.add(position, map);
                } else {
                    // On failure nothing in the row changes and the server message is shown as a
                    // long toast.
                    AppUtils2.showLongToastText(result.message.toString());
                }
            }
        }.start();
    }

    /**
     * Same flow as toggleReadAloudLike but with likeVideo and unlikeVideo, used for LANGUAGE_SHOW
     * rows. It adds a special case for one server result code.
     */
    public void toggleDrameViaLike(final boolean like, final String id, final int position, final View view, final DynamicViewHolder holder) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                subscriber.onNext(like ? InstanceRegistry.get(RemoteApi.class).likeVideo(id)
                        : InstanceRegistry.get(RemoteApi.class).unlikeVideo(id));
            }

            @Override
            public void onResult(Object o) {
                HttpResult result = (HttpResult) o;
                if (result.success) {
                    HashMap<String, Object> map = DynamicAdapter.this.dataList.get(position);
                    int likeCount = AppHelper.parseMapInt(map, "likeCount");
                    if (like) {
                        AppUtils.showTipPopup(view);
                        view.setBackgroundResource(R.drawable.praise_on);
                        int newCount = likeCount + 1;
                        AppHelper.setTextFromIntAndString(newCount, "", holder.likeCountText);
                        map.put("liked", Boolean.TRUE);
                        map.put("likeCount", newCount);
                    } else {
                        view.setBackgroundResource(R.drawable.btn_praise_bg);
                        if (likeCount > 1) {
                            likeCount--;
                            holder.likeCountText.setText("" + likeCount);
                            map.put("likeCount", likeCount);
                        } else {
                            map.put("likeCount", 0);
                            holder.likeCountText.setText("");
                        }
                        map.put("liked", Boolean.FALSE);
                    }
                    DynamicAdapter.this.dataList.remove(position);
                    DynamicAdapter.this.dataList.add(position, map);
                } else if (result.message.equals("0006008")) {
                    DynamicAdapter adapter = DynamicAdapter.this;
                    String string = adapter.context.getString(R.string.Thiscontestalreadyclosed);
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(adapter.context, R.style.newdialgsss), false);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(string);
                    // The cancel button is hidden and the confirm button relabelled and
                    // recoloured, so the dialog acts as a notice;
                    // ContestClosedDismissClickListener gets the dialog so it can close it.
                    window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren))
                            .setTextColor(adapter.context.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new ContestClosedDismissClickListener(adapter, dialog));
                } else {
                    AppUtils2.showLongToastText(result.message.toString());
                }
            }
        }.start();
    }

    /**
     * Replaces a LANGUAGE_SHOW row's name line with formatted text in which four pieces are bold,
     * grey (#363636), not underlined and clickable: the nickname, the show name, the period and
     * the subject. String.format fills the resource's placeholders with nickname, show name and
     * period in that order, and " ：" plus the subject is appended.
     */
    @SuppressLint({"ResourceAsColor"})
    public final void setDrameViaText(TextView textView, final HashMap<String, Object> hashMap) {
        String obj = hashMap.get("nickname").toString();
        // The show name is the row's "langName" followed by the fixed English suffix " Language
        // show"; this exact string is searched for below, so the two must stay identical.
        String sb2 = hashMap.get("langName").toString() + " Language show";
        // The stored language preference decides the period label: "zh" or an empty value gives
        // the bare period, such as "12", and any other value gives "# 12".
        String p0 = AppHelper.buildSdkString(null, "language", "");
        String subject = hashMap.get("subject").toString();
        String obj2;
        if (StringUtils.isNotEmpty(p0)) {
            if (p0.equals("zh")) {
                obj2 = hashMap.get("period").toString();
            } else {
                obj2 = AppHelper.newBuilderFrom("# ").append(hashMap.get("period").toString()).toString();
            }
        } else {
            obj2 = hashMap.get("period").toString();
        }
        // The format arguments are used both to build the text and to find the spans, so changing
        // the resource's placeholders also changes where the spans land.
        String string = String.format(this.context.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible),
                obj, sb2, obj2) + " ：" + subject;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        // Each piece must appear in the formatted string, since indexOf returns -1 otherwise and
        // setSpan rejects a negative start. When a piece also occurs earlier in the text, the span
        // lands on that earlier copy; the period is found just before the subject.
        int indexOf = string.indexOf(obj);
        // The span end is start plus the piece's length. Example: nickname "Ann" found at 0 gives
        // the range 0 to 3.
        int end = obj.length() + indexOf;
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping the nickname opens the member's introduction page with the row's "memberId".
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, IntroductionActivity.class);
                intent.putExtra("id", hashMap.get("memberId").toString());
                DynamicAdapter.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                // Drops the default link underline and shadow so the clickable pieces look only
                // bold and grey.
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, indexOf, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), indexOf, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The show-name span opens LSResultsActivity filtered by language only; contestId and
        // period are sent empty.
        int indexOf2 = string.indexOf(sb2);
        int end2 = sb2.length() + indexOf2;
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, LSResultsActivity.class);
                intent.putExtra("languageId", hashMap.get("langId").toString());
                intent.putExtra("languageName", hashMap.get("langName").toString());
                intent.putExtra("contestId", "");
                intent.putExtra("period", "");
                DynamicAdapter.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, indexOf2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), indexOf2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The search for the period starts where it would begin if it sat right before " ：" and
        // the subject. Example: text length 30, subject "Hello" (so " ：Hello" has 7 chars) and
        // period "# 12" (4 chars) give fromIndex 30 − 7 − 4 = 19, and lastIndexOf returns the last
        // match starting at or before 19.
        int indexOf3 = string.lastIndexOf(obj2, string.length() - (" ：" + subject).length() - obj2.length());
        int end3 = obj2.length() + indexOf3;
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf3, end3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, LSResultsActivity.class);
                intent.putExtra("contestId", hashMap.get("id").toString());
                intent.putExtra("period", hashMap.get("period").toString());
                intent.putExtra("languageId", hashMap.get("langId").toString());
                intent.putExtra("languageName", hashMap.get("langName").toString());
                DynamicAdapter.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, indexOf3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), indexOf3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The subject is found with indexOf from the start, so the same rule as the nickname
        // applies. Its span opens the same contest results as the period span.
        int indexOf4 = string.indexOf(subject);
        int length = subject.length() + indexOf4;
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf4, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, LSResultsActivity.class);
                intent.putExtra("contestId", hashMap.get("id").toString());
                intent.putExtra("period", hashMap.get("period").toString());
                intent.putExtra("languageId", hashMap.get("langId").toString());
                intent.putExtra("languageName", hashMap.get("langName").toString());
                DynamicAdapter.this.context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.clearShadowLayer();
            }
        }, indexOf4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), indexOf4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpan taps to fire. The highlight colour is the
        // colour shown behind a span while it is pressed.
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(this.context.getResources().getColor(R.color.background_colors));
    }

    /**
     * Opens the topic screen for this row with its id, author nickname and avatar. The type code
     * matches the other mappings and adds "teachingVideo"; LANGUAGE_SHOW and READALOUD get no
     * "type" extra at all.
     */
    public void openTopic(HashMap<String, Object> hashMap) {
        String obj = hashMap.get("dynamictype").toString();
        Intent intent = new Intent(this.context, TopicActivity.class);
        intent.putExtra("id", hashMap.get("id").toString());
        intent.putExtra("nickname", hashMap.get("nickname").toString());
        intent.putExtra("avatar", hashMap.get("avatar").toString());
        if (obj.equals("ARTICLECORRECTION")) {
            intent.putExtra("type", "article");
        } else if (obj.equals("DYNAMIC")) {
            intent.putExtra("type", "dynamic");
        } else if (obj.equals("TRANSLATION")) {
            intent.putExtra("type", "traslation");
        } else if (obj.equals("FOLLOWMEREAD")) {
            intent.putExtra("type", "fmr");
        } else if (obj.equals("QA")) {
            intent.putExtra("type", "qa");
        } else if (obj.equals("TEACHING_VIDEO")) {
            intent.putExtra("type", "teachingVideo");
        }
        this.context.startActivity(intent);
    }

    /**
     * Fills a recycled holder for position i. Because RecyclerView reuses holders, every view
     * whose state depends on the row is reset or set here; a shared default is applied before the
     * per-type branch changes it. Listeners capture hashMap and i from this bind, so they act on
     * the row as it was when bound.
     */
    public void bindDynamicItem(final DynamicViewHolder dynamicViewHolder, final int i) {
        // Pads the list with this holder until index i exists. Example: size 2 and i = 4 add three
        // entries (sizes 3, 4, 5) and set replaces index 4. The padded slots at 2 and 3 hold this
        // holder until those rows are bound.
        while (this.viewHolders.size() <= i) {
            this.viewHolders.add(dynamicViewHolder);
        }
        this.viewHolders.set(i, dynamicViewHolder);
        final HashMap<String, Object> hashMap = this.dataList.get(i);
        // The player's visibility is mirrored in a tag keyed by R.string.Aboutlearning. It is
        // reset to "GONE" here and set to "VISIBLE" by the branches that show a video, so code
        // that holds only the player view can read it.
        dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "GONE");
        dynamicViewHolder.videoPlayer.setVisibility(View.GONE);
        // contentText carries the position as its tag, and this is set before the empty-map return
        // so it is there even for rows with no data.
        dynamicViewHolder.contentText.setTag(Integer.valueOf(i));
        // An empty map stops binding here, after the player is hidden. Nothing else in the holder
        // is reset for such a row.
        if (hashMap.size() < 1) {
            return;
        }
        final String obj = hashMap.get("dynamictype").toString();
        // The four title images send fixed empty-message codes 1111111, 2222222, 3333333 and
        // 44444444 and carry no row data, so the handler acts the same whatever the row.
        dynamicViewHolder.titleImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.handler.sendEmptyMessage(1111111);
            }
        });
        dynamicViewHolder.titleImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.handler.sendEmptyMessage(2222222);
            }
        });
        dynamicViewHolder.titleImageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.handler.sendEmptyMessage(3333333);
            }
        });
        dynamicViewHolder.titleImageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.handler.sendEmptyMessage(44444444);
            }
        });
        // The edit-hint view starts the reply or detail action for the type. DYNAMIC opens its
        // detail page with max and progress "0" and start_type "NewdynamicAdpter", as do the
        // article and translation branches. READALOUD and TEACHING_VIDEO have no branch, so the
        // tap does nothing for them.
        dynamicViewHolder.editHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = hashMap.get("dynamictype").toString();
                String itemId = hashMap.get("id").toString();
                if (type.equals("ARTICLECORRECTION")) {
                    Intent intent = new Intent(DynamicAdapter.this.context, NewCorrectingActivity.class);
                    intent.putExtra("id", itemId);
                    intent.putExtra("start_type", "NewdynamicAdpter");
                    DynamicAdapter.this.context.startActivity(intent);
                } else if (type.equals("DYNAMIC")) {
                    Intent intent2 = new Intent(DynamicAdapter.this.context, DynamicDetailedActivity.class);
                    intent2.putExtra("max", "0");
                    intent2.putExtra("progress", "0");
                    intent2.putExtra("id", itemId);
                    intent2.putExtra("start_type", "NewdynamicAdpter");
                    DynamicAdapter.this.context.startActivity(intent2);
                } else if (type.equals("TRANSLATION")) {
                    Intent intent3 = new Intent(DynamicAdapter.this.context, UpdateTanslationActivity.class);
                    intent3.putExtra("id", itemId);
                    intent3.putExtra("start_type", "NewdynamicAdpter");
                    DynamicAdapter.this.context.startActivity(intent3);
                } else if (type.equals("FOLLOWMEREAD")) {
                    // An empty "recordCount" counts as 0. A positive count opens the practice list
                    // with the stored "second" and "record"; otherwise the comment screen gets "0"
                    // and an empty record. A non-numeric value throws from parseInt.
                    String obj3 = hashMap.get("recordCount").toString();
                    int parseInt = StringUtils.isNotEmpty(obj3) ? Integer.parseInt(obj3) : 0;
                    if (parseInt > 0) {
                        Intent intent4 = new Intent(DynamicAdapter.this.context, PronunciatioPnracticeListActivity.class);
                        intent4.putExtra("id", hashMap.get("id").toString());
                        intent4.putExtra("langName", hashMap.get("langName").toString());
                        intent4.putExtra("images", hashMap.get("images").toString());
                        intent4.putExtra("second", hashMap.get("second").toString());
                        intent4.putExtra("record", hashMap.get("record").toString());
                        intent4.putExtra("text", hashMap.get("text").toString());
                        DynamicAdapter.this.context.startActivity(intent4);
                    } else {
                        Intent intent5 = new Intent(DynamicAdapter.this.context, CreateReadMeComments.class);
                        intent5.putExtra("id", hashMap.get("id").toString());
                        intent5.putExtra("langName", hashMap.get("langName").toString());
                        intent5.putExtra("images", hashMap.get("images").toString());
                        intent5.putExtra("second", "0");
                        intent5.putExtra("record", "");
                        intent5.putExtra("text", hashMap.get("text").toString());
                        DynamicAdapter.this.context.startActivity(intent5);
                    }
                } else if (type.equals("QA")) {
                    Intent intent6 = new Intent(DynamicAdapter.this.context, AnswerActivity.class);
                    intent6.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent6);
                } else if (type.equals("LANGUAGE_SHOW")) {
                    Intent intent7 = new Intent(DynamicAdapter.this.context, LSDetailActivity.class);
                    intent7.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent7);
                }
            }
        });
        // The raw avatar string is kept as obj2 because the share listeners below rebuild an image
        // URL from it or, for TEACHING_VIDEO, pass it through unchanged.
        final String obj2 = hashMap.get("avatar").toString();
        String avatarUrl = MediaFiles.toImageUrl(obj2);
        // An empty converted avatar URL falls back to the bundled chan_icons drawable, so a
        // recycled view never keeps the previous row's avatar.
        if (StringUtils.isNotEmpty(avatarUrl)) {
            Glide.with(this.context).load(avatarUrl).into(dynamicViewHolder.userIconView);
        } else {
            Glide.with(this.context).load(R.drawable.chan_icons).into(dynamicViewHolder.userIconView);
        }
        dynamicViewHolder.userIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, IntroductionActivity.class);
                intent.putExtra("id", hashMap.get("memberId").toString());
                DynamicAdapter.this.context.startActivity(intent);
            }
        });
        // A share count of "0" shows blank, and any other string is shown as it is.
        final String shareCount = hashMap.get("shareCount").toString();
        if (shareCount != null) {
            if (!shareCount.equals("0")) {
                dynamicViewHolder.shareCountText.setText(shareCount);
            } else {
                dynamicViewHolder.shareCountText.setText("");
            }
        }
        // The correction block is hidden for every row and only ARTICLECORRECTION turns
        // correctionLayout back on.
        dynamicViewHolder.correctionLayout.setVisibility(View.GONE);
        dynamicViewHolder.correctionView.setVisibility(View.GONE);
        AppHelper.setMapValueToView(hashMap, "nickname", dynamicViewHolder.nicknameText);
        dynamicViewHolder.nicknameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DynamicAdapter.this.context, IntroductionActivity.class);
                intent.putExtra("id", hashMap.get("memberId").toString());
                DynamicAdapter.this.context.startActivity(intent);
            }
        });
        // "createTime" must be a decimal number string, read as a long and passed to timeAgo; a
        // non-numeric value throws NumberFormatException and stops the bind.
        dynamicViewHolder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(hashMap.get("createTime").toString()))));
        dynamicViewHolder.learningText.setVisibility(View.GONE);
        // A tap on itemLayout shares the row, with the same type table as shareDynamic except that
        // TEACHING_VIDEO is added and always passes the raw avatar string as the picture.
        // LANGUAGE_SHOW and READALOUD are absent, so those taps do nothing.
        dynamicViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = hashMap.get("dynamictype").toString();
                String imageUrlSafe = obj2.length() > 3 ? MediaFiles.toImageUrl(obj2) : "";
                if (type.equals("ARTICLECORRECTION")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "article");
                    } else {
                        DynamicAdapter.this.shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "article");
                    }
                } else if (type.equals("DYNAMIC")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), "", hashMap.get("text").toString(), imageUrlSafe, "dynamic");
                    } else {
                        DynamicAdapter.this.shareLink(hashMap.get("id").toString(), "", hashMap.get("text").toString(), "dynamic");
                    }
                } else if (type.equals("TRANSLATION")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "traslation");
                    } else {
                        DynamicAdapter.this.shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "traslation");
                    }
                } else if (type.equals("FOLLOWMEREAD")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("text").toString(), imageUrlSafe, "fmr");
                    } else {
                        DynamicAdapter.this.shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("text").toString(), "fmr");
                    }
                } else if (type.equals("QA")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), imageUrlSafe, "qa");
                    } else {
                        DynamicAdapter.this.shareLink(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), "qa");
                    }
                } else if (type.equals("TEACHING_VIDEO")) {
                    if (StringUtils.isNotEmpty(imageUrlSafe)) {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), obj2, "teachingVideo");
                    } else {
                        DynamicAdapter.this.shareWithImage(hashMap.get("id").toString(), hashMap.get("subject").toString(), hashMap.get("content").toString(), obj2, "teachingVideo");
                    }
                }
            }
        });
        // The share button uses shareDynamic, which unlike the itemLayout tap above also covers
        // LANGUAGE_SHOW and READALOUD but not TEACHING_VIDEO.
        dynamicViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.shareDynamic(hashMap, obj2);
            }
        });
        // Audio, the relative block and the title are hidden by default; the type branches below
        // turn on only what their type uses.
        dynamicViewHolder.audioProgressLayout.setVisibility(View.GONE);
        dynamicViewHolder.relativeLayout.setVisibility(View.GONE);
        dynamicViewHolder.titleText.setVisibility(View.GONE);
        // Two different icons open the same menu. Each type shows only one of them:
        // ARTICLECORRECTION, TRANSLATION, FOLLOWMEREAD and QA show deleteIcon, and DYNAMIC shows
        // deleteMoreIcon.
        dynamicViewHolder.deleteMoreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.logError("____text_more___", "_____________1___________");
                DynamicAdapter.this.showMoreMenu(view, hashMap, i);
            }
        });
        dynamicViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog.logError("____text_more___", "_____________2___________");
                DynamicAdapter.this.showMoreMenu(view, hashMap, i);
            }
        });
        // The string form of "images" only serves the length check below; the value itself is
        // later cast to JSONArray.
        String images = hashMap.get("images").toString();
        // "liked" must be stored as a Boolean; the praise state drawable follows it on every bind
        // so a recycled button never keeps an old state.
        if (((Boolean) hashMap.get("liked")).booleanValue()) {
            dynamicViewHolder.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            dynamicViewHolder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        String obj4 = hashMap.get("likeCount").toString();
        AppLog.logError("_____likeCount____likeCount______", obj4);
        // A positive like count is shown and the count view tagged with the position; zero or
        // empty shows blank. A non-numeric string throws from parseInt.
        if (StringUtils.isNotEmpty(obj4)) {
            int parseInt2 = Integer.parseInt(obj4);
            if (parseInt2 > 0) {
                AppHelper.setTextFromStringAndInt("", parseInt2, dynamicViewHolder.likeCountText);
                dynamicViewHolder.likeCountText.setTag(Integer.valueOf(i));
            } else {
                dynamicViewHolder.likeCountText.setText("");
            }
        } else {
            dynamicViewHolder.likeCountText.setText("");
        }
        // A string longer than 3 characters is taken to mean a non-empty image list. "[]" (2
        // characters) skips to the hide branch, and when the check passes the value must be a
        // JSONArray or the cast throws.
        if (images.length() > 3) {
            JSONArray jSONArray = (JSONArray) hashMap.get("images");
            // All six image slots become INVISIBLE, keeping their space, before only the first one
            // is possibly shown again.
            dynamicViewHolder.imageView.setVisibility(View.INVISIBLE);
            dynamicViewHolder.imageOne.setVisibility(View.INVISIBLE);
            dynamicViewHolder.imageTwo.setVisibility(View.INVISIBLE);
            dynamicViewHolder.imageThree.setVisibility(View.INVISIBLE);
            dynamicViewHolder.imageFour.setVisibility(View.INVISIBLE);
            dynamicViewHolder.imageFive.setVisibility(View.INVISIBLE);
            if (jSONArray.length() >= 1) {
                // A DYNAMIC row with a valid "videoUri" shows its video instead of images, so the
                // main image is hidden even though images exist.
                if (obj.equals("DYNAMIC") && AppHelper.isMapValueValid(hashMap, "videoUri")) {
                    dynamicViewHolder.imageView.setVisibility(View.GONE);
                } else {
                    // Only index 0 is loaded into imageView; later entries are read and stripped
                    // but nothing is shown for them. A JSONException on one entry is printed and
                    // the loop goes on.
                    for (int i4 = 0; i4 < jSONArray.length(); i4++) {
                        try {
                            String string = jSONArray.getString(i4);
                            // Strips one leading "[" and one trailing "]" from each entry.
                            // Example: "[a.png]" becomes "a.png" before it is turned into an image
                            // URL.
                            if (string.startsWith("[")) {
                                string = string.substring(1, string.length());
                            }
                            if (string.endsWith("]")) {
                                string = string.substring(0, string.length() - 1);
                            }
                            if (i4 == 0) {
                                String imageUrl = MediaFiles.toImageUrl(string);
                                StringBuilder sb2 = new StringBuilder();
                                sb2.append(imageUrl);
                                sb2.append("_________");
                                sb2.append(CommonUtils.getWidth());
                                sb2.append("______");
                                sb2.append(CommonUtils.getHeight() / 2);
                                AppLog.logError("__load__load___1___", sb2.toString());
                                dynamicViewHolder.imageView.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(imageUrl)) {
                                    Glide.with(this.context).load(imageUrl).into(dynamicViewHolder.imageView);
                                } else {
                                    Glide.with(this.context).load(R.drawable.incon_bg).into(dynamicViewHolder.imageView);
                                }
                                // With exactly one image the multi-image row is hidden; with more
                                // it keeps the visibility left from the layout or an earlier bind.
                                if (jSONArray.length() == 1) {
                                    dynamicViewHolder.imagesLayout.setVisibility(View.GONE);
                                }
                                onDataReady();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Reached when the parsed array is empty even though its string passed the length
                // check.
                dynamicViewHolder.imagesLayout.setVisibility(View.GONE);
                dynamicViewHolder.imageView.setVisibility(View.GONE);
            }
        } else {
            dynamicViewHolder.imagesLayout.setVisibility(View.GONE);
            dynamicViewHolder.imageView.setVisibility(View.GONE);
        }
        // Type-independent defaults. TRANSLATION and READALOUD change the title icon;
        // TEACHING_VIDEO and LANGUAGE_SHOW hide the topic icon and about label; only
        // TEACHING_VIDEO may show the follow button.
        dynamicViewHolder.translationTitleText.setBackgroundResource(R.drawable.btn_comments_bg);
        dynamicViewHolder.langNameText.setVisibility(View.GONE);
        dynamicViewHolder.translationText.setVisibility(View.VISIBLE);
        dynamicViewHolder.topicIcon.setVisibility(View.VISIBLE);
        dynamicViewHolder.aboutThisLabel.setVisibility(View.VISIBLE);
        dynamicViewHolder.followButton.setVisibility(View.GONE);
        // Essay rows show the correction block, title, a "marking ：language" label and content,
        // and use deleteIcon for the menu.
        if (obj.equals("ARTICLECORRECTION")) {
            dynamicViewHolder.editHintText.setText(R.string.Iwanttograde);
            dynamicViewHolder.correctionLayout.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            dynamicViewHolder.learningText.setVisibility(View.VISIBLE);
            dynamicViewHolder.itemLayout.setVisibility(View.VISIBLE);
            dynamicViewHolder.learningText.setText(this.context.getString(R.string.Essaymarking) + " ：" + hashMap.get("langName").toString());
            AppHelper.setMapValueToView(hashMap, "subject", dynamicViewHolder.titleText);
            // Sets the content text and returns the value that is then treated as the reviser
            // count. The count is shown only when positive and the view tagged with the position;
            // empty or zero shows blank.
            String revisers = AppHelper.setViewTextAndGetValue(hashMap, "content", dynamicViewHolder.contentText, "revisers");
            if (StringUtils.isNotEmpty(revisers)) {
                if (Integer.parseInt(revisers) > 0) {
                    AppHelper.setTextConcat("", revisers, dynamicViewHolder.correctionCountText);
                    dynamicViewHolder.correctionCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.correctionCountText.setText("");
                }
            } else {
                dynamicViewHolder.correctionCountText.setText("");
            }
            // Essay comments come from "comments", while DYNAMIC and LANGUAGE_SHOW read
            // "commentCount"; each type keeps its count under its own key.
            String obj5 = hashMap.get("comments").toString();
            if (StringUtils.isNotEmpty(obj5)) {
                if (Integer.parseInt(obj5) > 0) {
                    AppHelper.setTextConcat("", obj5, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
        } else if (obj.equals("DYNAMIC")) {
            // DYNAMIC rows show plain text, optional audio and an optional video, with no title or
            // label.
            dynamicViewHolder.editHintText.setText(R.string.Saysomethingss);
            dynamicViewHolder.deleteIcon.setVisibility(View.GONE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.VISIBLE);
            dynamicViewHolder.learningText.setVisibility(View.GONE);
            AppHelper.setMapValueToView(hashMap, "text", dynamicViewHolder.contentText);
            dynamicViewHolder.expandedContentText.setText(hashMap.get("text").toString());
            // The audio row shows whenever "audio" is non-empty, even when "audioSecond" is "0"
            // and the voice controls below are hidden.
            if (StringUtils.isNotEmpty(hashMap.get("audio").toString())) {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.GONE);
            }
            String obj6 = hashMap.get("commentCount").toString();
            if (StringUtils.isNotEmpty(obj6)) {
                if (Integer.parseInt(obj6) > 0) {
                    AppHelper.setTextConcat("", obj6, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
            // An "audioSecond" of "0" hides the voice icon and duration and removes the play
            // listener, so a recycled holder cannot replay a previous row's audio.
            if (hashMap.get("audioSecond").toString().equals("0")) {
                dynamicViewHolder.personalCenterImage.setVisibility(View.GONE);
                dynamicViewHolder.voiceDurationText.setVisibility(View.GONE);
                dynamicViewHolder.payImage.setOnClickListener(null);
            } else {
                dynamicViewHolder.personalCenterImage.setVisibility(View.VISIBLE);
                dynamicViewHolder.voiceDurationText.setVisibility(View.VISIBLE);
                dynamicViewHolder.audioLengthText.setText(StringUtils.formatSeconds(hashMap.get("audioSecond").toString()));
                // A tap plays the row's "audio" through the handler only when the network is up; a
                // playing video in the same row is paused first so the two do not play together.
                dynamicViewHolder.payImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppUtils2.isNetworkConnected()) {
                            if (dynamicViewHolder.videoPlayer.isPlaying()) {
                                dynamicViewHolder.videoPlayer.pause();
                            }
                            DynamicAdapter.this.sendAudioUrl(hashMap.get("audio").toString(), hashMap);
                        } else {
                            AppUtils2.showLongToastText(DynamicAdapter.this.context.getString(R.string.tip_network_offline));
                        }
                    }
                });
            }
            // A valid "videoUri" sets up the inline player with the holder's PlayerConfig, the URL
            // and a thumbnail from "videoImage", and marks the tag "VISIBLE".
            if (AppHelper.isMapValueValid(hashMap, "videoUri")) {
                dynamicViewHolder.videoPlayer.setVisibility(View.VISIBLE);
                dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "VISIBLE");
                dynamicViewHolder.videoPlayer.setPlayerConfig(dynamicViewHolder.playerConfig);
                dynamicViewHolder.videoPlayer.setUrl(hashMap.get("videoUri").toString());
                String obj7 = hashMap.get("videoImage").toString();
                Glide.with(this.context).load(MediaFiles.toImageUrl(obj7)).into(dynamicViewHolder.voicePlayerView.getThumb());
                // The play icon follows LaunchFlags.guideShown: true shows voice_open, false shows
                // voice_close.
                if (LaunchFlags.guideShown) {
                    dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
                } else {
                    dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
                }
                dynamicViewHolder.voicePlayerView.setFullsetOncLiner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The handler is asked with code 4545 first. Because a posted message runs
                        // later, the flag still holds its old value here, so the icon is set to
                        // the opposite of what the current flag value would give.
                        DynamicAdapter.this.handler.sendEmptyMessage(4545);
                        if (!LaunchFlags.guideShown) {
                            dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
                        } else {
                            dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
                        }
                    }
                });
                // The controller is attached only for a non-empty URL string.
                if (StringUtils.isNotEmpty(hashMap.get("videoUri").toString())) {
                    dynamicViewHolder.videoPlayer.setVideoController(dynamicViewHolder.voicePlayerView);
                }
                // A do-nothing listener makes the controller clickable, so taps on it are consumed
                // there instead of passing to views beneath it.
                dynamicViewHolder.voicePlayerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Full screen plays the same "videoUri" in FullScreenActivity with a fixed
                // "DynamicDetailedActivity" tag.
                dynamicViewHolder.voicePlayerView.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context activityContext = DynamicAdapter.this.context;
                        Intent intent = new Intent(DynamicAdapter.this.context, FullScreenActivity.class);
                        intent.putExtra("videoUri", hashMap.get("videoUri").toString());
                        intent.putExtra("tag", "DynamicDetailedActivity");
                        activityContext.startActivity(intent);
                    }
                });
            } else {
                dynamicViewHolder.videoPlayer.setVisibility(View.GONE);
                dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "GONE");
            }
        } else if (obj.equals("TEACHING_VIDEO")) {
            // Teaching-video rows show the language name, title, content, a follow button and a
            // video whose icon state follows MuteState.muted instead of LaunchFlags.guideShown.
            dynamicViewHolder.topicIcon.setVisibility(View.GONE);
            dynamicViewHolder.editHintText.setText(R.string.Saysomethingss);
            dynamicViewHolder.aboutThisLabel.setVisibility(View.GONE);
            dynamicViewHolder.langNameText.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            AppHelper.setMapValueToView(hashMap, "langName", dynamicViewHolder.langNameText);
            this.context.getString(R.string.TeachingVideo);
            hashMap.get("langName").toString();
            dynamicViewHolder.deleteIcon.setVisibility(View.GONE);
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            AppHelper.setMapValueToView(hashMap, "subject", dynamicViewHolder.titleText);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.contentText);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.expandedContentText);
            dynamicViewHolder.videoPlayer.setVisibility(View.VISIBLE);
            // The label is made clickable here with whatever text learningText currently holds,
            // and again after the type branches.
            setClickableTitle(dynamicViewHolder.learningText, hashMap, obj);
            AppLog.logError("_____IntegerInteger______", hashMap.get("likeShip").toString() + "_______________________");
            // "likeShip" gives the follow state: −1 hides the button, 0 shows "Follow" and any
            // other value shows "Followed". The value is read from dataList at i rather than from
            // the captured map.
            int likeShip = AppHelper.parseMapInt(this.dataList.get(i), "likeShip");
            if (likeShip == -1) {
                dynamicViewHolder.followButton.setVisibility(View.GONE);
            } else if (likeShip == 0) {
                dynamicViewHolder.followButton.setVisibility(View.VISIBLE);
                dynamicViewHolder.followButton.setText(R.string.Follow);
                dynamicViewHolder.followButton.setBackgroundResource(R.drawable.green_btn_on);
            } else {
                dynamicViewHolder.followButton.setVisibility(View.VISIBLE);
                dynamicViewHolder.followButton.setText(R.string.Followed);
                dynamicViewHolder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
            }
            dynamicViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current state is read from dataList when clicked, so repeated taps
                    // toggle without a rebind. The map is changed at once, with "likeShip" stored
                    // as a String "1" or "0", which parseMapInt then reads back.
                    HashMap<String, Object> item = DynamicAdapter.this.dataList.get(i);
                    if (AppHelper.parseMapInt(item, "likeShip") == 0) {
                        // The follow request starts before the local state flips, and the button
                        // does not wait for its result.
                        new ProfileFeedFollowToggleRequest(DynamicAdapter.this, true, hashMap.get("memberId").toString()).start();
                        item.put("likeShip", "1");
                        dynamicViewHolder.followButton.setText(R.string.Followed);
                        dynamicViewHolder.followButton.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
                    } else {
                        new ProfileFeedFollowToggleRequest(DynamicAdapter.this, false, hashMap.get("memberId").toString()).start();
                        item.put("likeShip", "0");
                        dynamicViewHolder.followButton.setText(R.string.Follow);
                        dynamicViewHolder.followButton.setBackgroundResource(R.drawable.green_btn_on);
                    }
                    // Puts the same map object back at index i; this is the same in-place
                    // replacement used by the like handlers.
                    DynamicAdapter.this.dataList.remove(i);
                    DynamicAdapter.this.dataList.add(i, item);
                }
            });
            // For teaching videos the comment count shown is taken from "answers".
            String obj8 = hashMap.get("answers").toString();
            if (StringUtils.isNotEmpty(obj8)) {
                int parseInt6 = Integer.parseInt(obj8);
                if (parseInt6 > 0) {
                    AppHelper.setTextFromStringAndInt("", parseInt6, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
            // When a video exists the still image is hidden and the player is set up; otherwise
            // the player is hidden and its tag set back to "GONE", even though it was made visible
            // above.
            if (AppHelper.isMapValueValid(hashMap, "videoUri")) {
                dynamicViewHolder.imageView.setVisibility(View.GONE);
                dynamicViewHolder.videoPlayer.setVisibility(View.VISIBLE);
                dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "VISIBLE");
                dynamicViewHolder.videoPlayer.setPlayerConfig(dynamicViewHolder.playerConfig);
                dynamicViewHolder.videoPlayer.setUrl(hashMap.get("videoUri").toString());
                String videoImage = hashMap.get("videoImage").toString();
                Glide.with(this.context).load(MediaFiles.toImageUrl(videoImage)).into(dynamicViewHolder.voicePlayerView.getThumb());
                // MuteState.muted true shows voice_open. The 4545 click handler below inverts the
                // icon on the same reasoning as the DYNAMIC branch, reading the flag before the
                // handler runs.
                if (MuteState.muted) {
                    dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
                } else {
                    dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
                }
                dynamicViewHolder.voicePlayerView.setFullsetOncLiner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicAdapter.this.handler.sendEmptyMessage(4545);
                        if (!MuteState.muted) {
                            dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
                        } else {
                            dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
                        }
                    }
                });
                dynamicViewHolder.voicePlayerView.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Context activityContext = DynamicAdapter.this.context;
                        Intent intent = new Intent(DynamicAdapter.this.context, FullScreenActivity.class);
                        intent.putExtra("videoUri", hashMap.get("videoUri").toString());
                        intent.putExtra("tag", "DynamicDetailedActivity");
                        activityContext.startActivity(intent);
                    }
                });
                if (StringUtils.isNotEmpty(hashMap.get("videoUri").toString())) {
                    dynamicViewHolder.videoPlayer.setVideoController(dynamicViewHolder.voicePlayerView);
                }
                dynamicViewHolder.voicePlayerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                dynamicViewHolder.videoPlayer.setVisibility(View.GONE);
                dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "GONE");
            }
        } else if (obj.equals("TRANSLATION")) {
            // Translation rows show title, content, the translation icon and a "translations
            // ：source-->target" label.
            dynamicViewHolder.editHintText.setText(R.string.Thenthetranslationandcommentary);
            dynamicViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            AppHelper.setMapValueToView(hashMap, "subject", dynamicViewHolder.titleText);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.contentText);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.expandedContentText);
            dynamicViewHolder.learningText.setVisibility(View.VISIBLE);
            // Example: "sLangName" "English" and "tLangName" "French" give "English-->French"
            // after the label and " ："; setClickableTitle later splits the label at that " ：".
            String languages = hashMap.get("sLangName").toString() + "-->" + hashMap.get("tLangName").toString();
            StringBuilder sb4 = new StringBuilder();
            sb4.append(this.context.getString(R.string.translations));
            sb4.append(" ：");
            sb4.append(languages);
            dynamicViewHolder.learningText.setText(sb4.toString());
            dynamicViewHolder.translationTitleText.setBackgroundResource(R.drawable.fanyiicons);
            // The translation count comes from "trans", with the same blank-on-empty-or-zero rule
            // as the other counts.
            String obj9 = hashMap.get("trans").toString();
            if (StringUtils.isNotEmpty(obj9)) {
                if (Integer.parseInt(obj9) > 0) {
                    AppHelper.setTextConcat("", obj9, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
        } else if (obj.equals("LANGUAGE_SHOW")) {
            // LANGUAGE_SHOW rows replace the name line with setDrameViaText's spans, clear both
            // content views and always show the video.
            dynamicViewHolder.learningText.setVisibility(View.GONE);
            setDrameViaText(dynamicViewHolder.nicknameText, hashMap);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            dynamicViewHolder.topicIcon.setVisibility(View.GONE);
            dynamicViewHolder.aboutThisLabel.setVisibility(View.GONE);
            dynamicViewHolder.deleteIcon.setVisibility(View.GONE);
            dynamicViewHolder.translationText.setVisibility(View.GONE);
            // Both content texts are cleared so the later visibility check hides contentText and
            // the "show more" pre-draw check sees no lines.
            dynamicViewHolder.contentText.setText("");
            dynamicViewHolder.expandedContentText.setText("");
            dynamicViewHolder.videoPlayer.setVisibility(View.VISIBLE);
            dynamicViewHolder.videoPlayer.setTag(R.string.Aboutlearning, "VISIBLE");
            dynamicViewHolder.videoPlayer.setPlayerConfig(dynamicViewHolder.playerConfig);
            AppLog.logError("__video__________", hashMap.get("videoUri").toString());
            dynamicViewHolder.videoPlayer.setUrl(hashMap.get("videoUri").toString());
            // The player title is period, a space, then language name. "period" is concatenated
            // without toString, so a missing key shows as "null".
            dynamicViewHolder.videoPlayer.setTitle(hashMap.get("period") + " " + hashMap.get("langName").toString());
            String obj10 = hashMap.get("videoCover").toString();
            // "videoCover" is loaded as given, unlike the other branches, which pass the stored
            // name through MediaFiles.toImageUrl first.
            Glide.with(this.context).load(obj10).into(dynamicViewHolder.voicePlayerView.getThumb());
            if (LaunchFlags.guideShown) {
                dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
            } else {
                dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
            }
            // Same click logic as DYNAMIC: send 4545, then set the icon from the
            // LaunchFlags.guideShown value read before the handler runs.
            dynamicViewHolder.voicePlayerView.setFullsetOncLiner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicAdapter.this.handler.sendEmptyMessage(4545);
                    if (!LaunchFlags.guideShown) {
                        dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_open);
                    } else {
                        dynamicViewHolder.voicePlayerView.setPlayIcon(R.drawable.voice_close);
                    }
                }
            });
            if (StringUtils.isNotEmpty(hashMap.get("videoUri").toString())) {
                dynamicViewHolder.videoPlayer.setVideoController(dynamicViewHolder.voicePlayerView);
            }
            dynamicViewHolder.voicePlayerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dynamicViewHolder.voicePlayerView.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Context activityContext = DynamicAdapter.this.context;
                    Intent intent = new Intent(DynamicAdapter.this.context, FullScreenActivity.class);
                    intent.putExtra("videoUri", hashMap.get("videoUri").toString());
                    intent.putExtra("tag", "DynamicDetailedActivity");
                    activityContext.startActivity(intent);
                }
            });
            String obj11 = hashMap.get("commentCount").toString();
            if (StringUtils.isNotEmpty(obj11)) {
                if (Integer.parseInt(obj11) > 0) {
                    AppHelper.setTextConcat("", obj11, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
        } else if (obj.equals("FOLLOWMEREAD")) {
            // Read-after-me rows show title, text, a "pronunciation ：language" label, a duration
            // and their own play button.
            dynamicViewHolder.editHintText.setText(R.string.Iwanttopracticecomments);
            dynamicViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            AppHelper.setMapValueToView(hashMap, "subject", dynamicViewHolder.titleText);
            AppHelper.setMapValueToView(hashMap, "text", dynamicViewHolder.contentText);
            AppHelper.setMapValueToView(hashMap, "text", dynamicViewHolder.expandedContentText);
            dynamicViewHolder.learningText.setVisibility(View.VISIBLE);
            dynamicViewHolder.learningText.setText(this.context.getString(R.string.Pronunciationpractice) + " ：" + hashMap.get("langName").toString());
            // "second" must be a number string: it is formatted for display and then parsed, and a
            // non-numeric value throws.
            dynamicViewHolder.audioLengthText.setText(StringUtils.formatSeconds(hashMap.get("second").toString()));
            if (Integer.parseInt(hashMap.get("second").toString()) > 0) {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.GONE);
            }
            String obj12 = hashMap.get("followers").toString();
            if (StringUtils.isNotEmpty(obj12)) {
                if (Integer.parseInt(obj12) > 0) {
                    AppHelper.setTextConcat("", obj12, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
            // Plays "record", not "audio", through sendAudioUrl, after the same network check and
            // video pause as DYNAMIC.
            dynamicViewHolder.payImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils2.isNetworkConnected()) {
                        if (dynamicViewHolder.videoPlayer.isPlaying()) {
                            dynamicViewHolder.videoPlayer.pause();
                        }
                        DynamicAdapter.this.sendAudioUrl(hashMap.get("record").toString(), hashMap);
                    } else {
                        AppUtils2.showLongToastText(DynamicAdapter.this.context.getString(R.string.tip_network_offline));
                    }
                }
            });
            // This check on "record" runs after the "second" check above and sets the same layout,
            // so the record's presence decides whether the audio row shows.
            if (StringUtils.isNotEmpty(hashMap.get("record").toString())) {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicViewHolder.audioProgressLayout.setVisibility(View.GONE);
            }
        } else if (obj.equals("QA")) {
            // QA rows build a label from the first one or two entries of "langNames", a JSON array
            // string.
            dynamicViewHolder.editHintText.setText(R.string.Theansweragain);
            dynamicViewHolder.deleteIcon.setVisibility(View.VISIBLE);
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.contentText);
            // Sets the expanded content and returns "langNames". Only values longer than 2
            // characters are parsed, so "[]" gives the bare label.
            String langNames = AppHelper.setViewTextAndGetValue(hashMap, "content", dynamicViewHolder.expandedContentText, "langNames");
            if (langNames.length() > 2) {
                String str6 = "";
                try {
                    // Example: ["English","French","German"] gives "English , French"; the third
                    // entry is ignored. A JSONException is printed and leaves str6 as far as it
                    // got, which is "" if the array never parsed.
                    JSONArray jSONArray2 = new JSONArray(langNames);
                    if (jSONArray2.length() >= 1) {
                        str6 = jSONArray2.getString(0);
                    } else {
                        str6 = "";
                    }
                    if (jSONArray2.length() >= 2) {
                        str6 = str6 + " , " + jSONArray2.getString(1);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                StringBuilder sb5 = new StringBuilder();
                sb5.append(this.context.getString(R.string.questionandanswer));
                sb5.append(" ：");
                sb5.append(str6);
                dynamicViewHolder.learningText.setText(sb5.toString());
            } else {
                // Without languages the label has no " ：", so setClickableTitle leaves it as plain
                // text.
                dynamicViewHolder.learningText.setText(this.context.getString(R.string.questionandanswer));
            }
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            dynamicViewHolder.learningText.setVisibility(View.VISIBLE);
            AppHelper.setMapValueToView(hashMap, "subject", dynamicViewHolder.titleText);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.contentText);
            // QA answer counts come from "answers". The call also sets the expanded content again
            // with the same value.
            String answers = AppHelper.setViewTextAndGetValue(hashMap, "content", dynamicViewHolder.expandedContentText, "answers");
            if (StringUtils.isNotEmpty(answers)) {
                int parseInt10 = Integer.parseInt(answers);
                if (parseInt10 > 0) {
                    AppHelper.setTextFromStringAndInt("", parseInt10, dynamicViewHolder.commentCountText);
                    dynamicViewHolder.commentCountText.setTag(Integer.valueOf(i));
                } else {
                    dynamicViewHolder.commentCountText.setText("");
                }
            } else {
                dynamicViewHolder.commentCountText.setText("");
            }
        } else if (obj.equals("READALOUD")) {
            // Read-aloud rows show a contest label, the content, and a title holding either the
            // time remaining or the ended text.
            dynamicViewHolder.deleteMoreIcon.setVisibility(View.GONE);
            dynamicViewHolder.learningText.setVisibility(View.VISIBLE);
            String contestTitle = this.context.getString(R.string.ReadAloudContest) + " ：" + hashMap.get("langName");
            dynamicViewHolder.learningText.setText(contestTitle);
            AppHelper.setMapValueToView(hashMap, "content", dynamicViewHolder.contentText);
            dynamicViewHolder.expandedContentText.setText(hashMap.get("content").toString());
            // "endTime" is parsed and formatted as the time left; an empty result selects the
            // ended text below.
            String remaining = DateUtils.formatTimeSinceDate(StringUtils.parseTime(hashMap.get("endTime").toString()));
            dynamicViewHolder.titleText.setVisibility(View.VISIBLE);
            dynamicViewHolder.translationTitleText.setBackgroundResource(R.drawable.volume_icon_cs);
            // The praise handler compares titleText to the same Hascometoanend string to refuse
            // likes, so these strings must stay in step.
            if (StringUtils.isNotEmpty(remaining)) {
                dynamicViewHolder.titleText.setText(this.context.getString(R.string.Timeremaining) + remaining);
            } else {
                dynamicViewHolder.titleText.setText(this.context.getString(R.string.Hascometoanend));
            }
            // "practiceAmount" goes into the correction-count view, blank when it is "0".
            String obj13 = hashMap.get("practiceAmount").toString();
            if (obj13 != null) {
                if (!obj13.equals("0")) {
                    dynamicViewHolder.correctionCountText.setText(obj13);
                } else {
                    dynamicViewHolder.correctionCountText.setText("");
                }
            }
        }
        // The translate button sends the subject or, if that is empty, the text now in
        // contentText, which the type branches have filled by this point.
        String sb7 = hashMap.get("subject").toString();
        if (!StringUtils.isNotEmpty(sb7)) {
            sb7 = AppHelper.newBuilderFrom("").append(dynamicViewHolder.contentText.getText().toString()).toString();
        }
        Log.e("____________position___", sb7 + "__________" + i);
        if (StringUtils.isNotEmpty(sb7)) {
            final String str7 = sb7;
            dynamicViewHolder.translationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message obtainMessage = DynamicAdapter.this.handler.obtainMessage();
                    // Code 3254435 carries the plain text to translate as obj.
                    obtainMessage.what = 3254435;
                    obtainMessage.obj = str7;
                    DynamicAdapter.this.handler.sendMessage(obtainMessage);
                }
            });
        } else {
            // With no subject and no content the translate button is hidden, overriding the
            // VISIBLE default set earlier.
            dynamicViewHolder.translationText.setVisibility(View.GONE);
        }
        // Runs after all branches so the label text set for the type is split into its clickable
        // halves.
        setClickableTitle(dynamicViewHolder.learningText, hashMap, obj);
        // Opens the detail page for the type. DYNAMIC and FOLLOWMEREAD pass their seek bar's max
        // and progress as strings and then set progress to 0, so the detail page can start where
        // the inline player was.
        dynamicViewHolder.dynamicLayouts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String itemId = hashMap.get("id").toString();
                if (obj.equals("ARTICLECORRECTION")) {
                    Intent intent = new Intent(DynamicAdapter.this.context, EssayContextActivity.class);
                    intent.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent);
                } else if (obj.equals("DYNAMIC")) {
                    Intent intent2 = new Intent(DynamicAdapter.this.context, DynamicDetailedActivity.class);
                    int max = dynamicViewHolder.dynamicSeekBar.getMax();
                    int progress = dynamicViewHolder.dynamicSeekBar.getProgress();
                    intent2.putExtra("max", "" + max);
                    intent2.putExtra("progress", "" + progress);
                    intent2.putExtra("id", itemId);
                    dynamicViewHolder.dynamicSeekBar.setProgress(0);
                    DynamicAdapter.this.context.startActivity(intent2);
                } else if (obj.equals("TRANSLATION")) {
                    Intent intent3 = new Intent(DynamicAdapter.this.context, TranslationContextActivity.class);
                    intent3.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent3);
                } else if (obj.equals("FOLLOWMEREAD")) {
                    Intent intent4 = new Intent(DynamicAdapter.this.context, ReadMeContextActivity.class);
                    intent4.putExtra("id", itemId);
                    int max2 = dynamicViewHolder.readMeSeekBar.getMax();
                    int progress2 = dynamicViewHolder.readMeSeekBar.getProgress();
                    intent4.putExtra("max", "" + max2);
                    intent4.putExtra("progress", "" + progress2);
                    dynamicViewHolder.readMeSeekBar.setProgress(0);
                    DynamicAdapter.this.context.startActivity(intent4);
                } else if (obj.equals("QA")) {
                    Intent intent5 = new Intent(DynamicAdapter.this.context, QuestionContextActivity.class);
                    intent5.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent5);
                } else if (obj.equals("LANGUAGE_SHOW")) {
                    Intent intent6 = new Intent(DynamicAdapter.this.context, LSDetailActivity.class);
                    intent6.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent6);
                } else if (obj.equals("READALOUD")) {
                    Intent intent7 = new Intent(DynamicAdapter.this.context, MatchDetailActivity.class);
                    intent7.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent7);
                } else if (obj.equals("TEACHING_VIDEO")) {
                    Intent intent8 = new Intent(DynamicAdapter.this.context, TeacherVideoDetailActivity.class);
                    intent8.putExtra("id", itemId);
                    DynamicAdapter.this.context.startActivity(intent8);
                }
            }
        });
        // Likes for LANGUAGE_SHOW and READALOUD wait for the server; all other types change the
        // view and map first and then start a task with the item id.
        dynamicViewHolder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, Object> item = DynamicAdapter.this.dataList.get(i);
                int likeCount = AppHelper.parseMapInt(item, "likeCount");
                // The liked state is read from the captured map while the count comes from
                // dataList at i; both refer to the same map unless the list entry at i was
                // replaced after this bind.
                boolean booleanValue = ((Boolean) hashMap.get("liked")).booleanValue();
                if (obj.equals("LANGUAGE_SHOW")) {
                    if (!booleanValue) {
                        DynamicAdapter.this.toggleDrameViaLike(true, item.get("id").toString(), i, view, dynamicViewHolder);
                    } else {
                        DynamicAdapter.this.toggleDrameViaLike(false, item.get("id").toString(), i, view, dynamicViewHolder);
                    }
                } else if (obj.equals("READALOUD")) {
                    // Read-aloud likes are refused once titleText shows the ended string.
                    if (!dynamicViewHolder.titleText.getText().toString().equals(DynamicAdapter.this.context.getString(R.string.Hascometoanend))) {
                        if (!booleanValue) {
                            DynamicAdapter.this.toggleReadAloudLike(true, item.get("id").toString(), i, view, dynamicViewHolder);
                        } else {
                            DynamicAdapter.this.toggleReadAloudLike(false, item.get("id").toString(), i, view, dynamicViewHolder);
                        }
                    }
                } else if (!booleanValue) {
                    // Optimistic like: the count goes up by one (for example 3 to 4), "liked"
                    // becomes true and the type's like task is started. LANGUAGE_SHOW and
                    // READALOUD never reach here.
                    AppUtils.showTipPopup(view);
                    dynamicViewHolder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                    int newCount = likeCount + 1;
                    AppHelper.setTextFromIntAndString(newCount, "", dynamicViewHolder.likeCountText);
                    item.put("liked", Boolean.TRUE);
                    item.put("likeCount", newCount);
                    if (obj.equals("ARTICLECORRECTION")) {
                        new DynamicArticleLikeToggleTask(DynamicAdapter.this, true, item.get("id").toString()).start();
                    } else if (obj.equals("DYNAMIC")) {
                        new LikeDynamicTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("TRANSLATION")) {
                        new DynamicLikeTranslationTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("FOLLOWMEREAD")) {
                        new DynamicLikeFmReadTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("QA")) {
                        new DynamicLikeQaTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("TEACHING_VIDEO")) {
                        new DynamicTeachingVideoLikeToggleTask(DynamicAdapter.this, true, item.get("id").toString()).start();
                    }
                } else {
                    // Optimistic unlike: 4 becomes 3; a count of 1 or less becomes 0 and shows
                    // blank. "liked" is set false after the task starts.
                    dynamicViewHolder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                    if (likeCount > 1) {
                        likeCount--;
                        dynamicViewHolder.likeCountText.setText("" + likeCount);
                        item.put("likeCount", likeCount);
                    } else {
                        dynamicViewHolder.likeCountText.setText("");
                        item.put("likeCount", 0);
                    }
                    if (obj.equals("ARTICLECORRECTION")) {
                        new DynamicArticleLikeToggleTask(DynamicAdapter.this, false, item.get("id").toString()).start();
                    } else if (obj.equals("DYNAMIC")) {
                        new DynamicUnlikeDynamicTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("TRANSLATION")) {
                        new DynamicUnlikeTranslationTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("FOLLOWMEREAD")) {
                        new DynamicUnlikeFmReadTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("QA")) {
                        new DynamicUnlikeQaTask(DynamicAdapter.this, item.get("id").toString()).start();
                    } else if (obj.equals("TEACHING_VIDEO")) {
                        new DynamicTeachingVideoLikeToggleTask(DynamicAdapter.this, false, item.get("id").toString()).start();
                    }
                    item.put("liked", Boolean.FALSE);
                }
                // Places the same map back at index i so the list holds the changed state for the
                // next bind.
                DynamicAdapter.this.dataList.remove(i);
                DynamicAdapter.this.dataList.add(i, item);
            }
        });
        // Line count is known only after layout, so the check waits for the next pre-draw. The
        // listener removes itself so it runs once per bind, and returning true lets that frame
        // draw.
        dynamicViewHolder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                dynamicViewHolder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // More than 3 lines shows the toggle; otherwise it becomes INVISIBLE, keeping its
                // space.
                if (dynamicViewHolder.contentText.getLineCount() > 3) {
                    dynamicViewHolder.showMoreText.setVisibility(View.VISIBLE);
                } else {
                    dynamicViewHolder.showMoreText.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        // Switches between the collapsed contentText and the full expandedContentText, changing
        // the toggle's label to match.
        dynamicViewHolder.showMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dynamicViewHolder.contentText.getVisibility() == View.VISIBLE) {
                    dynamicViewHolder.contentText.setVisibility(View.GONE);
                    dynamicViewHolder.expandedContentText.setVisibility(View.VISIBLE);
                    dynamicViewHolder.showMoreText.setText(R.string.sdsdsdspack);
                    return;
                }
                dynamicViewHolder.showMoreText.setText(R.string.showmore);
                dynamicViewHolder.contentText.setVisibility(View.VISIBLE);
                dynamicViewHolder.expandedContentText.setVisibility(View.GONE);
            }
        });
        // The about label and the topic icon both open TopicActivity for this row through
        // openTopic.
        dynamicViewHolder.aboutThisLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.openTopic(hashMap);
            }
        });
        dynamicViewHolder.topicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicAdapter.this.openTopic(hashMap);
            }
        });
        // "lastComment" is a JSON object string. Any parse or key error hides the whole block.
        String obj14 = hashMap.get("lastComment").toString();
        // The comment block shows only for non-empty "lastComment". Its content, optional voice
        // reply and author avatar and nickname are filled from that JSON.
        if (StringUtils.isNotEmpty(obj14)) {
            dynamicViewHolder.commentsLayout.setVisibility(View.VISIBLE);
            try {
                final JSONObject comment = new JSONObject(obj14);
                // getString throws JSONException when a key is missing, which jumps to the catch
                // and hides the whole block.
                if (StringUtils.isNotEmpty(comment.getString("content"))) {
                    dynamicViewHolder.lastCommentText.setText(comment.getString("content"));
                    dynamicViewHolder.lastCommentText.setVisibility(View.VISIBLE);
                } else {
                    dynamicViewHolder.lastCommentText.setVisibility(View.GONE);
                }
                final String string2 = comment.getString("uri");
                if (StringUtils.isNotEmpty(string2)) {
                    // The voice reply shows only with a non-empty "uri" and a positive "second";
                    // "second" must be a number string.
                    if (Integer.parseInt(comment.getString("second")) > 0) {
                        dynamicViewHolder.relativeVideoLayout.setVisibility(View.VISIBLE);
                        // A tap asks the handler to play the reply audio with the same code
                        // 98989899 and JSON text as sendAudioUrl, but with type "READMEREPLY" and
                        // the comment's own id.
                        dynamicViewHolder.relativeVideoLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppUtils2.isNetworkConnected()) {
                                    Message obtainMessage = DynamicAdapter.this.handler.obtainMessage();
                                    JSONObject payload = new JSONObject();
                                    try {
                                        // The row id is also stored in the static
                                        // ReadMeContextActivity.targetId, so it stays set after
                                        // this tap for any reader of that field.
                                        ReadMeContextActivity.targetId = hashMap.get("id").toString();
                                        payload.put("id", comment.getString("id").toString());
                                        payload.put("type", "READMEREPLY");
                                        payload.put("url", MediaFiles.toDownloadUrl(string2));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    obtainMessage.obj = payload.toString();
                                    obtainMessage.what = 98989899;
                                    DynamicAdapter.this.handler.sendMessage(obtainMessage);
                                } else {
                                    AppUtils2.showLongToastText(DynamicAdapter.this.context.getString(R.string.tip_network_offline));
                                }
                            }
                        });
                        dynamicViewHolder.voiceTimeText.setText(StringUtils.formatSeconds(comment.getString("second")));
                    } else {
                        dynamicViewHolder.relativeVideoLayout.setVisibility(View.GONE);
                    }
                } else {
                    dynamicViewHolder.relativeVideoLayout.setVisibility(View.GONE);
                }
                // The author is a nested "member" object; a missing "member", "avatar" or
                // "nickname" hides the block through the catch even after content was set.
                JSONObject member = comment.getJSONObject("member");
                String memberAvatar = MediaFiles.toImageUrl(member.getString("avatar"));
                Glide.with(this.context).load(memberAvatar).into(dynamicViewHolder.userAvatar);
                dynamicViewHolder.userNameText.setText(member.getString("nickname"));
            } catch (JSONException e2) {
                e2.printStackTrace();
                dynamicViewHolder.commentsLayout.setVisibility(View.GONE);
            }
        } else {
            dynamicViewHolder.commentsLayout.setVisibility(View.GONE);
        }
        // The signed-in user's avatar is read from the "user_info" preference on every bind, with
        // "" as the default.
        String myAvatar = MediaFiles.toImageUrl(PrefsStore.of("user_info").get("avatar", "").toString());
        Glide.with(this.context).load(myAvatar).into(dynamicViewHolder.myAvatar);
        // Runs last so contentText shows only if some branch gave it text.
        if (StringUtils.isNotEmpty(dynamicViewHolder.contentText.getText().toString())) {
            dynamicViewHolder.contentText.setVisibility(View.VISIBLE);
        } else {
            dynamicViewHolder.contentText.setVisibility(View.GONE);
        }
        dynamicViewHolder.showMoreText.getVisibility();
        dynamicViewHolder.translationText.getVisibility();
    }

    /**
     * Every row uses one layout, inflated into the parent without attaching, as RecyclerView
     * requires.
     */
    public DynamicViewHolder createDynamicHolder(ViewGroup viewGroup) {
        return new DynamicViewHolder(AppHelper.inflateLayout(viewGroup, R.layout.new_dinamic_layout_item, viewGroup, false));
    }

    /**
     * Splits a label at the first " ：" into two grey, bold, clickable halves. The left half opens
     * the type's section with filters cleared, and the right half opens it filtered to the row's
     * language. When the separator is missing or at index 0 the text is left as it is, and DYNAMIC
     * and LANGUAGE_SHOW have no branch, so their taps do nothing.
     */
    @SuppressLint({"ResourceAsColor"})
    public void setClickableTitle(TextView textView, HashMap<String, Object> hashMap, final String str) {
        final String str2 = "TEACHING_VIDEO";
        String str3 = "#363636";
        final String str4 = "READALOUD";
        final String str5 = "QA";
        final String str6 = "FOLLOWMEREAD";
        final String str7 = "TRANSLATION";
        String str8 = " ：";
        final String str9 = "ARTICLECORRECTION";
        final String str11 = "";
        final HashMap<String, Object> hashMap2 = hashMap;
        // Works on the text already in the view, so the caller must set the label text first.
        String charSequence = textView.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        int indexOf = charSequence.indexOf(str8);
        // Example: "Q&A ：English" has the separator at 3, so the left span covers 0 to 3 ("Q&A")
        // and the right span 5 to 12 ("English").
        if (indexOf > 0) {
            ClickableSpan r1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Left half for READALOUD: the static filters in MatchFramentActivity are
                    // cleared to "" before it opens.
                    if (str.equals(str4)) {
                        MatchFramentActivity.learningIds = str11;
                        MatchFramentActivity.learningNames = str11;
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MatchFramentActivity.class));
                    } else if (str.equals(str5)) {
                        // The main screen comes to the front, and "starttype" selects the tab.
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));
                    } else if (str.equals(str6)) {
                        // Read-after-me filters in ReadMeFragment are cleared and its refresh flag
                        // set false before the main screen is brought forward with the read-me
                        // tab.
                        ReadMeFragment.filterIds = str11;
                        ReadMeFragment.filterNames = str11;
                        ReadMeFragment.refreshPending = false;
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ReadMeContextActivity"));
                    } else if (str.equals(str9)) {
                        // Essay and translation left halves only switch the main screen's tab; no
                        // filter state is reset here.
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
                    } else if (str.equals(str7)) {
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "TranslationContextActivity"));
                    } else if (str.equals(str2)) {
                        // Teaching videos stay on the current screen: the fragment's keyword and
                        // condition are cleared, the change flag set, and the handler told with
                        // code 555555.
                        TeacherVideoFragment.keyword = str11;
                        TeacherVideoFragment.conditionText = str11;
                        TeacherVideoFragment.conditionChanged = true;
                        DynamicAdapter.this.handler.sendEmptyMessage(555555);
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                    textPaint.clearShadowLayer();
                }
            };
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(r1, 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(str3)), 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Right half: each branch stores the row's language in static fields read by the
            // target screen, then opens it the same way as the left half.
            ClickableSpan r3 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // READALOUD also sets refreshOnResume to true, which the left half does not.
                    if (str.equals(str4)) {
                        Intent intent = new Intent(DynamicAdapter.this.context, MatchFramentActivity.class);
                        MatchFramentActivity.learningIds = hashMap2.get("langId").toString();
                        MatchFramentActivity.learningNames = hashMap2.get("langName").toString();
                        MatchFramentActivity.refreshOnResume = true;
                        DynamicAdapter.this.context.startActivity(intent);
                    } else if (str.equals(str5)) {
                        try {
                            // QA uses the first entries of "langIds" and "langNames", JSON array
                            // strings; a parse failure is printed, keeps the earlier values and
                            // still opens the screen.
                            QuestionContextState.lastId = new JSONArray(hashMap2.get("langIds").toString()).getString(0);
                            QuestionContextState.lastTitle = new JSONArray(hashMap2.get("langNames").toString()).getString(0);
                            QuestionContextState.enabled = false;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "QuestionContextActivity"));
                    } else if (str.equals(str6)) {
                        ReadMeFragment.filterIds = hashMap2.get("langId").toString();
                        ReadMeFragment.filterNames = hashMap2.get("langName").toString();
                        ReadMeFragment.refreshPending = false;
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ReadMeContextActivity"));
                    } else if (str.equals(str9)) {
                        // Essay filtering goes through ReadMeState with "langId" and "langName",
                        // and isEnabled is set false.
                        ReadMeState.isEnabled = false;
                        ReadMeState.currentPageId = hashMap2.get("langId").toString();
                        ReadMeState.currentSubject = hashMap2.get("langName").toString();
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
                    } else if (str.equals(str7)) {
                        // Translation filtering stores source language name and id in
                        // QueryConditionsActivity and target id and name in
                        // TranslationPendingState.
                        QueryConditionsActivity.targetName = hashMap2.get("sLangName").toString();
                        QueryConditionsActivity.targetId = hashMap2.get("sLangId").toString();
                        TranslationPendingState.pendingTranslationId = hashMap2.get("tLangId").toString();
                        TranslationPendingState.pendingNoticeId = hashMap2.get("tLangName").toString();
                        TranslationPendingState.noticePending = false;
                        DynamicAdapter.this.context.startActivity(new Intent(DynamicAdapter.this.context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "TranslationContextActivity"));
                    } else if (str.equals(str2)) {
                        // Teaching videos are filtered by writing "langId" and "langName" into the
                        // fragment and sending 555555, as in the left-half branch.
                        TeacherVideoFragment.keyword = hashMap2.get("langId").toString();
                        TeacherVideoFragment.conditionText = hashMap2.get("langName").toString();
                        TeacherVideoFragment.conditionChanged = true;
                        DynamicAdapter.this.handler.sendEmptyMessage(555555);
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                    textPaint.clearShadowLayer();
                }
            };
            // indexOf + 2 skips the two-character separator " ：" so the right span starts at the
            // language name itself.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), indexOf + 2, charSequence.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(r3, indexOf + 2, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(str3)), indexOf + 2, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(this.context.getResources().getColor(R.color.background_colors));
            StringBuilder sb = new StringBuilder();
            sb.append(indexOf);
            sb.append("___________________________");
            sb.append(charSequence);
            sb.append("__________");
            sb.append(spannableStringBuilder.toString());
            AppLog.logError("_______beg_1beg_1beg_1______________", sb.toString());
        }
    }

    /**
     * Holds every view of the shared row layout, found once per inflation, plus a video controller
     * and player settings created in code for each holder.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides RecyclerView.ViewHolder's own itemView; both refer to the same inflated
         * view.
         */
        public View itemView;
        public RelativeLayout relativeVideoLayout;
        public IjkVideoView videoPlayer;
        public LinearLayout newDynamicLayout;
        public View shareItemView;
        public View correctionView;
        public TextView expandedContentText;
        public View shareTitleView;
        public TextView followButton;
        public TextView langNameText;
        public TextView correctionCountText;
        public ImageView deleteMoreIcon;
        public TextView voiceTimeText;
        public TextView userNameText;
        public TextView translationText;
        public TextView lastCommentText;
        public Button shareButton;
        public LinearLayout imageLayouts;
        public LinearLayout imageLayout;
        public CircleImageView userAvatar;
        public CircleImageView myAvatar;
        public ImageView topicIcon;
        public ImageView shareImageOne;
        public ImageView shareImageTwo;
        public ImageView shareImageThree;
        public ImageView shareImageFour;
        public ImageView shareImageFive;
        public ImageView shareImageSex;
        public ImageView shareImageFourB;
        public ImageView shareImageFiveB;
        public ImageView shareImageSexB;
        public ImageView titleImageOne;
        public ImageView titleImageTwo;
        public ImageView titleImageThree;
        public ImageView titleImageFour;
        public CircleImageView shareCircleImage;
        public TextView audioLengthText;
        public SeekBar readMeSeekBar;
        public SeekBar dynamicSeekBar;
        public TextView aboutThisLabel;
        public TextView learningText;
        public View layoutView;
        public TextView titleText;
        public ProgressBar progressBar;
        public TextView shareCountText;
        public TextView showMoreText;
        public ImageView imageView;
        public TextView nicknameText;
        public TextView likeCountText;
        public TextView commentCountText;
        public ImageView payImage;
        public Button praiseButton;
        public ImageView deleteIcon;
        public TextView editHintText;
        public TextView timeText;
        public TextView contentText;
        public CircleImageView userIconView;
        public TextView voiceDurationText;
        public ImageView shareImage;
        public LinearLayout titleLayout;
        public LinearLayout moreLayout;
        public LinearLayout shareTitleLayout;
        public LinearLayout commentsLayout;
        public LinearLayout imagesLayout;
        public LinearLayout correctionLayout;
        public LinearLayout itemLayout;
        public TextView translationTitleText;
        public LinearLayout moreUserLayout;
        public LinearLayout dynamicLayouts;
        public RelativeLayout relativeLayout;
        public LinearLayout audioProgressLayout;
        public LinearLayout imageViewLayout;
        public LinearLayout mainLayout;
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
        public ImageView imageFour;
        public ImageView imageFive;
        public ImageView personalCenterImage;
        /**
         * Created in code from the adapter's context rather than found in the layout;
         * bindDynamicItem attaches it to videoPlayer when a row has a video.
         */
        public StandardVideoController voicePlayerView;
        /**
         * Built once per holder and passed to the player on each video bind, so every row's player
         * uses the same settings.
         */
        public PlayerConfig playerConfig;

        public DynamicViewHolder(View view) {
            super(view);
            // Must run after super(view), which needs the view first.
            this.itemView = view;
            this.itemView = view;
            this.relativeVideoLayout = (RelativeLayout) view.findViewById(R.id.relayoutvie_layout);
            this.videoPlayer = (IjkVideoView) view.findViewById(R.id.ijkview);
            this.newDynamicLayout = (LinearLayout) view.findViewById(R.id.linear_new_dynamic_view);
            this.shareItemView = view.findViewById(R.id.dynaimic_shat_item_view);
            this.correctionView = view.findViewById(R.id.newdynamic_view_layout_view_pigai);
            this.expandedContentText = (TextView) view.findViewById(R.id.dinamifsfsntext);
            this.shareTitleView = view.findViewById(R.id.dynamic_share_titile_view);
            this.followButton = (TextView) view.findViewById(R.id.OnFollow);
            this.langNameText = (TextView) view.findViewById(R.id.afafawthanhu);
            this.correctionCountText = (TextView) view.findViewById(R.id.dinmic_layout_pigai_pigai);
            this.deleteMoreIcon = (ImageView) view.findViewById(R.id.dinamic_delete_mor);
            this.voiceTimeText = (TextView) view.findViewById(R.id.dinamic_layout_voidovss);
            this.userNameText = (TextView) view.findViewById(R.id.newdynamic_user_name);
            this.translationText = (TextView) view.findViewById(R.id.translationss);
            this.lastCommentText = (TextView) view.findViewById(R.id.new_dynamic_comments_textconte);
            this.shareButton = (Button) view.findViewById(R.id.btn_shar);
            this.imageLayouts = (LinearLayout) view.findViewById(R.id.dynamic_shar_image_view_layouts);
            this.imageLayout = (LinearLayout) view.findViewById(R.id.dynamic_shar_image_view_layout);
            this.userAvatar = (CircleImageView) view.findViewById(R.id.newdynamic_user_icons);
            this.myAvatar = (CircleImageView) view.findViewById(R.id.newdynamic_view_my_icon);
            this.topicIcon = (ImageView) view.findViewById(R.id.huati_icon_img);
            this.shareImageOne = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_one);
            this.shareImageTwo = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_two);
            this.shareImageThree = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_three);
            this.shareImageFour = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_four);
            this.shareImageFive = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_five);
            this.shareImageSex = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_sex);
            this.shareImageFourB = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_four1);
            this.shareImageFiveB = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_five2);
            this.shareImageSexB = (ImageView) view.findViewById(R.id.dynamic_shar_item_img_sex3);
            this.titleImageOne = (ImageView) view.findViewById(R.id.title_image_view_one);
            this.titleImageTwo = (ImageView) view.findViewById(R.id.title_image_view_two);
            this.titleImageThree = (ImageView) view.findViewById(R.id.title_image_view_three);
            this.titleImageFour = (ImageView) view.findViewById(R.id.title_image_view_four);
            // shareCircleImage and shareImage below are found by the same id, so both fields refer
            // to one view.
            this.shareCircleImage = (CircleImageView) view.findViewById(R.id.dynamic_shar_image_view);
            this.audioLengthText = (TextView) view.findViewById(R.id.read_me_adpter_lengs);
            this.readMeSeekBar = (SeekBar) view.findViewById(R.id.read_me_adpter_seekbar);
            this.dynamicSeekBar = (SeekBar) view.findViewById(R.id.dinamic_item_seekbar);
            this.aboutThisLabel = (TextView) view.findViewById(R.id.hataboutthis);
            this.learningText = (TextView) view.findViewById(R.id.read_me_adpter_learning);
            this.layoutView = view.findViewById(R.id.newdynamic_view_layout_view);
            this.titleText = (TextView) view.findViewById(R.id.essay_item_text_title);
            this.progressBar = (ProgressBar) view.findViewById(R.id.read_me_adpter_progressbar);
            this.shareCountText = (TextView) view.findViewById(R.id.dinmic_layout_pigai);
            this.showMoreText = (TextView) view.findViewById(R.id.dinamic_show_more);
            this.imageView = (ImageView) view.findViewById(R.id.dinamic_layout_image);
            this.nicknameText = (TextView) view.findViewById(R.id.fends_item_namess);
            this.likeCountText = (TextView) view.findViewById(R.id.praise_count);
            this.commentCountText = (TextView) view.findViewById(R.id.dinmic_layout_comments);
            this.payImage = (ImageView) view.findViewById(R.id.read_me_adpter_pay_image);
            this.praiseButton = (Button) view.findViewById(R.id.dinamic_praise);
            this.deleteIcon = (ImageView) view.findViewById(R.id.dinamic_delete);
            this.editHintText = (TextView) view.findViewById(R.id.new_dynamic_edit_text_views);
            this.timeText = (TextView) view.findViewById(R.id.dinamic_layout_time);
            this.contentText = (TextView) view.findViewById(R.id.dinamic_layout_item_context);
            this.userIconView = (CircleImageView) view.findViewById(R.id.dinammic_layout_icon);
            this.voiceDurationText = (TextView) view.findViewById(R.id.dinamic_layout_voidov);
            this.shareImage = (ImageView) view.findViewById(R.id.dynamic_shar_image_view);
            this.titleLayout = (LinearLayout) view.findViewById(R.id.linear_layout_titie_view);
            this.moreLayout = (LinearLayout) view.findViewById(R.id.newdynamic_mor_layout);
            this.shareTitleLayout = (LinearLayout) view.findViewById(R.id.dynamic_shar_item_title);
            this.commentsLayout = (LinearLayout) view.findViewById(R.id.new_dynamic_comments_views);
            this.imagesLayout = (LinearLayout) view.findViewById(R.id.dinamic_layout_images);
            this.correctionLayout = (LinearLayout) view.findViewById(R.id.new_dynamic_layoutpigai);
            this.itemLayout = (LinearLayout) view.findViewById(R.id.new_dynamic_layout);
            this.translationTitleText = (TextView) view.findViewById(R.id.tanslations_translationtranslation);
            this.moreUserLayout = (LinearLayout) view.findViewById(R.id.dynamic_item_more_user);
            this.dynamicLayouts = (LinearLayout) view.findViewById(R.id.newdynamic_layoutss);
            this.relativeLayout = (RelativeLayout) view.findViewById(R.id.newdynamic_realativer_layout);
            this.audioProgressLayout = (LinearLayout) view.findViewById(R.id.newdynamic_lienaer_porgressbar);
            this.imageViewLayout = (LinearLayout) view.findViewById(R.id.dinamic_layout_imagview);
            this.mainLayout = (LinearLayout) view.findViewById(R.id.dinamic_main_layout);
            this.imageOne = (ImageView) view.findViewById(R.id.dinamic_layout_image_one);
            this.imageTwo = (ImageView) view.findViewById(R.id.dinamic_layout_image_two);
            this.imageThree = (ImageView) view.findViewById(R.id.dinamic_layout_image_three);
            this.imageFour = (ImageView) view.findViewById(R.id.dinamic_layout_image_for);
            this.imageFive = (ImageView) view.findViewById(R.id.dinamic_layout_image_five);
            this.personalCenterImage = (ImageView) view.findViewById(R.id.personal_center_image);
            // Needs DynamicAdapter.this.context, which is why DynamicViewHolder is an inner class
            // and not a static nested class.
            this.voicePlayerView = new StandardVideoController(DynamicAdapter.this.context);
            // Looping, auto-rotate, caching and progress saving are turned on for every inline
            // video; the filled config is then passed to a new PlayerConfig that the holder keeps.
            PlayerConfig config = new PlayerConfig();
            config.looping = true;
            config.autoRotate = true;
            config.enableCache = true;
            config.savingProgress = true;
            this.playerConfig = new PlayerConfig(config);
        }
    }
}
