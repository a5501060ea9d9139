/*
 * Binds a RecyclerView feed whose rows are HashMaps into one shared row layout, choosing what to
 * show from each row's "dynamictype" (ARTICLECORRECTION, DYNAMIC, TRANSLATION, FOLLOWMEREAD, QA,
 * READALOUD, LANGUAGE_SHOW, TEACHING_VIDEO) by switching views on and off. Position 0 also carries
 * header strips built from the public fields backgroundUrl, onlineUsers, hotInvitations and
 * languageShows. Position 3 carries a strip of suggested members from buddyList, and position 7 a
 * strip of groups from groupList, so the owner must fill those fields before those rows bind. A
 * click either starts an activity, starts a background request, or posts a Message to the owner's
 * Handler, which decides what each message code does. Like and follow taps change the row map in
 * place and put it back at the same index in items, so a later bind of that row shows the new
 * state.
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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NewCorrectingActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.RecommendedChatActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSlistActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.dynamic.action.ReadMeState;
import app.dynamic.action.ReadMeFragment;
import app.question.context.QuestionContextState;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.dynamic.translation.listeners.TranslationPendingState;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AppUtils;
import app.util.CommonUtils;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Feed adapter for the dynamic list; each row is rendered according to its "dynamictype".
 */

public class DynamicFeedAdapter extends RecyclerView.Adapter<DynamicFeedAdapter.DynamicViewHolder> {
    public VoicePlayer dataHelper;
    /**
     * Receives every Message this adapter posts. Each message is told apart only by its what code,
     * and sometimes by arg1, arg2 or obj, so the owner's handleMessage must recognise the same
     * codes and the same obj types: a String for JSON and text, an ArrayList for image lists, and
     * an Integer for a position.
     */
    public Handler handler;
    /**
     * Used to inflate views, to load images with Glide and to start activities, so it must be able
     * to start activities directly. The holder constructor also reads it to build each row's video
     * controller, so it must be set before the first holder is created, which the adapter
     * constructor does.
     */
    public Context context;
    /**
     * Number of group cards still shown in the position 7 strip. It is reset to groupList.length()
     * on each bind of that row and goes down by one when a card is dismissed or joined. The strip
     * is hidden once it reaches zero or less.
     */
    public int groupCount = 0;
    /**
     * Number of member cards still shown in the position 3 strip, reset to buddyList.length() on
     * each bind of that row. Dismissing a card or following from its follow area lowers it by one,
     * and the strip hides at zero or less.
     */
    public int buddyCount = 0;
    /**
     * Assigned by the owner. A null groupList, languageShows or buddyList leaves its strip out
     * instead of failing. languageShows is also shortened in place when the user dismisses one of
     * its cards, so the owner's array changes with it.
     */
    public JSONArray groupList,languageShows,buddyList;
    /**
     * Row data, one map per feed position, held by reference so the caller and this adapter see
     * the same list. Values are read with get(...).toString(), so a key missing from a map throws
     * NullPointerException during bind or on a tap.
     */
    public List<HashMap<String, Object>> items;
    /**
     * These start as empty lists, not null, so the size() checks in onBindViewHolder work before
     * the owner assigns real data. Each element is one JSON object for a hot invitation or an
     * online user.
     */
    public List<JSONObject> hotInvitations=new ArrayList<>(),onlineUsers=new ArrayList<>() ;
    /**
     * Loaded into the header background only when it is non-empty. When it is empty the image
     * keeps whatever it showed before.
     */
    public String backgroundUrl;
    /**
     * The popup from showMoreMenu drops down below this view, so the owner must assign it before
     * any row's more-menu icon can be tapped.
     */
    public View anchorView;

    /**
     * Keeps results by reference, not as a copy, so the caller's list and this adapter's list are
     * the same object. The like and follow code below writes back into it.
     */
    public DynamicFeedAdapter(Context context, List<HashMap<String, Object>> results, Handler handler) {
        new ArrayList<>();
        this.items = results;
        this.handler = handler;
        this.context = context;
        dataHelper = new VoicePlayer();
    }

    /**
     * Opens ShareActivity with the id, title, body text and type label, and with img_url set to an
     * empty string, the value used here for a share without a picture.
     */
    public void shareWithoutImage(String id, String title, String context2, String type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context2);
        intent.putExtra("type", type);
        intent.putExtra("img_url", "");
        context.startActivity(intent);
    }

    /**
     * Takes the same extras as shareWithoutImage but passes img_url through unchanged.
     * openDynamicDetail passes either a full URL built by MediaFiles.toImageUrl or, for the two
     * video types, the raw avatar value.
     */
    public void shareWithImage(String id, String title, String context2, String img_url, String type) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context2);
        intent.putExtra("type", type);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the RecyclerView can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public DynamicViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Every row inflates the same layout whatever its type. Holders are recycled between
        // positions, so onBindViewHolder has to set the state of each optional section on every
        // bind, or a row would keep the look of the row it last showed.
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.newdynamic_item_layout, group, false);
        return new DynamicViewHolder(view);
    }

    /**
     * Starts the share screen for a row. It maps dynamictype to a share type label and calls
     * shareWithImage or shareWithoutImage depending on whether the avatar yields an image URL. Any
     * type not listed does nothing, and a missing subject, content or text key throws when that
     * branch reads it.
     */
    public void openDynamicDetail(HashMap<String, Object> map, String avatar) {
        String type = map.get("dynamictype").toString();
        String imgUrl;
        // An avatar of three characters or fewer counts as no image. For example "" or "[]" gives
        // imgUrl "", which leads to the no-image share for the types that check it.
        if (avatar.length() > 3) {
            imgUrl = MediaFiles.toImageUrl(avatar);
        } else {
            imgUrl = "";
        }
        // Types whose body sits under "content" pass subject and content. DYNAMIC and FOLLOWMEREAD
        // read "text" instead, and DYNAMIC sends an empty title because only subject-less posts
        // use it here.
        if (type.equals("ARTICLECORRECTION")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), imgUrl, "article");
            } else {
                shareWithoutImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "article");
            }
        } else if (type.equals("DYNAMIC")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), "", map.get("text").toString(), imgUrl, "dynamic");
            } else {
                shareWithoutImage(map.get("id").toString(), "", map.get("text").toString(), "dynamic");
            }
        } else if (type.equals("TRANSLATION")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), imgUrl, "traslation");
            } else {
                shareWithoutImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "traslation");
            }
        } else if (type.equals("FOLLOWMEREAD")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), imgUrl, "fmr");
            } else {
                shareWithoutImage(map.get("id").toString(), map.get("subject").toString(), map.get("text").toString(), "fmr");
            }
        } else if (type.equals("QA")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), imgUrl, "qa");
            } else {
                shareWithoutImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "qa");
            }
        } else if (type.equals("READALOUD")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), imgUrl, "readAloud");
            } else {
                shareWithoutImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), "readAloud");
            }
        } else if (type.equals("LANGUAGE_SHOW")) {
            // For LANGUAGE_SHOW and TEACHING_VIDEO both branches call shareWithImage with the raw
            // avatar, so these shares carry an img_url whatever imgUrl is.
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "dramevia");
            } else {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "dramevia");
            }
        } else if (type.equals("TEACHING_VIDEO")) {
            if (StringUtils.isNotEmpty(imgUrl)) {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "teachingVideo");
            } else {
                shareWithImage(map.get("id").toString(), map.get("subject").toString(), map.get("content").toString(), avatar, "teachingVideo");
            }
        }
    }

    /**
     * Sets a click listener that rebuilds the row's image URL list at tap time and posts it to the
     * handler. arg1 is the index the tapped view stands for, and arg2 is the row position. The
     * JSONArray is read when the tap happens, so later changes to it are included.
     */
    public void setImageClick(ImageView view, final int index, final JSONArray images, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList list = new ArrayList<>();
                // An entry that fails getString is skipped. In that case the URLs after it move up
                // one place in the posted list, so arg1 may no longer match the same picture.
                if (images.length() >= 1) {
                    for (int i = 0; i < images.length(); i++) {
                        try {
                            String string = images.getString(i);
                            int height = CommonUtils.getScreenHeight() / 2;
                            int width = CommonUtils.getScreenHeight() / 2;
                            list.add(MediaFiles.toImageUrlSafe(string));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The handler must treat obj as the ArrayList of URL strings built above and arg1
                // as an index into it.
                Message message = new Message();
                message.what = 454546546;
                message.arg1 = index;
                message.arg2 = position;
                message.obj = list;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Asks the owner to play a voice clip. It posts a JSON string with the row id, its dynamictype
     * and a download URL built from url. This method only builds the request, and the playing
     * happens wherever the handler sends it.
     */
    public void playAudio(String url, HashMap<String, Object> map) {
        Message message = handler.obtainMessage();
        JSONObject object = new JSONObject();
        // If a put throws, the message still goes out with the keys added before the failure.
        try {
            object.put("id", map.get("id").toString());
            object.put("type", map.get("dynamictype").toString());
            object.put("url", MediaFiles.toDownloadUrl(url));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.obj = object.toString();
        // The last-comment voice button uses the same code with type READMEREPLY, so the handler
        // has to accept both row types and that value.
        message.what = 98989899;
        handler.sendMessage(message);
    }

    /**
     * Likes or unlikes a language show video on a background task, and updates the row only after
     * the server reports success. The other types instead update the view first when tapped. view
     * is the praise button whose background is swapped, and holder supplies the count label.
     */
    public void likeDrameVia(final boolean like, final String id, final int position, final View view, final DynamicViewHolder holder) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // like chooses between likeVideo and unlikeVideo on the RemoteApi instance from
                // InstanceRegistry. The HttpResult passed to onNext reaches onSuccess as an
                // Object, which is why it is cast there.
                subscriber.onNext(like ? InstanceRegistry.get(RemoteApi.class).likeVideo(id)
                        : InstanceRegistry.get(RemoteApi.class).unlikeVideo(id));
            }

            @Override
            public void onSuccess(Object o) {
                HttpResult result = (HttpResult) o;
                if (result.success) {
                    // The map is looked up by position when the reply arrives, not when the user
                    // tapped. position must therefore still index the same row at that moment.
                    HashMap<String, Object> map = items.get(position);
                    // likeCount goes through toString and parseInt, which works whether the map
                    // holds an Integer from an earlier tap or a numeric String.
                    int likeCount = Integer.parseInt(map.get("likeCount").toString());
                    if (like) {
                        AppUtils.showTipPopup(view);
                        view.setBackgroundResource(R.drawable.praise_on);
                        int count = likeCount + 1;
                        holder.praiseCountText.setText(count + "");
                        map.put("liked", Boolean.TRUE);
                        map.put("likeCount", count);
                    } else {
                        view.setBackgroundResource(R.drawable.btn_praise_bg);
                        // The count never goes below zero. A count of 1 or less becomes 0 and the
                        // label is cleared instead of showing "0". For example, likeCount 3
                        // becomes 2 and shows "2", while likeCount 1 becomes 0 and shows nothing.
                        if (likeCount > 1) {
                            likeCount--;
                            holder.praiseCountText.setText("" + likeCount);
                            map.put("likeCount", likeCount);
                        } else {
                            map.put("likeCount", 0);
                            holder.praiseCountText.setText("");
                        }
                        map.put("liked", Boolean.FALSE);
                    }
                    // Removing and re-adding the same map at the same index leaves the list
                    // contents as they were. The map itself was already changed in place, and no
                    // notify call follows, so the views set above stay as shown.
                    items.remove(position);
                    items.add(position, map);
                } else if (result.message.equals("0006008")) {
                    String message = context.getString(R.string.Thiscontestalreadyclosed);
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();
                    // The custom layout is set after show(), because an AlertDialog installs its
                    // own content the first time it is shown and would replace any content set
                    // earlier.
                    dialog.show();
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                    window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    ((TextView) window.findViewById(R.id.queren))
                            .setTextColor(context.getResources().getColor(R.color.text_color));
                    window.findViewById(R.id.queren).setOnClickListener(new DismissClickListener(DynamicFeedAdapter.this, dialog));
                } else {
                    // Any other failure shows the server's message as a long toast.
                    AppUtils2.showLongToastText(result.message.toString());
                }
            }
        }.start2();
    }

    /**
     * Builds the linked title of a LANGUAGE_SHOW row. A localized format string is filled with the
     * poster's nickname, the show name and the period, then ": subject" is appended, and each of
     * the four pieces is made bold, dark grey and tappable. The nickname opens the poster's
     * profile. The show name opens LSResultsActivity for the language with an empty contest and
     * period. The period and the subject both open it for this contest and period.
     */
    @SuppressLint("ResourceAsColor")
    public final void setDrameViaTitle(TextView view, final HashMap<String, Object> item) {
        // The subject gets a ": " prefix and is cut to 19 characters plus "..." when longer than
        // 20. For example ": Learning by singing daily" (27 characters) becomes ": Learning by
        // singi..." (22 characters).
        String subject = new StringBuilder(": ").append(item.get("subject").toString()).toString();
        if (subject.length() > 20) {
            subject = subject.substring(0, 19) + "...";
        }
        String nickname = item.get("nickname").toString();
        // The show name is langName followed by the fixed English text " Language show". Its first
        // occurrence in the formatted title receives the show-name spans.
        String showName = item.get("langName").toString() + " Language show";
        // The period gets a "# " prefix unless the stored language is "zh" or empty. For example
        // period "12" becomes "# 12" for "en" and stays "12" for "zh" or no setting.
        String language = PrefsStore.of(null).get2("language", "").toString();
        String period;
        if (StringUtils.isNotEmpty(language)) {
            if (language.equals("zh")) {
                period = item.get("period").toString();
            } else {
                period = new StringBuilder("# ").append(item.get("period").toString()).toString();
            }
        } else {
            period = item.get("period").toString();
        }
        // The format arguments go in the order nickname, show name, period. The subject is
        // concatenated after formatting, so it always ends the title.
        String title = String.format(context.getString(R.string.IfyournativelanguageisEnglishyouarenodsdssdsdsdsdteligible), nickname,
                showName, period) + subject;
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // Each span is placed at the first occurrence of its piece in the formatted title, the
        // period's at its copy just before the subject. The format string must contain the
        // nickname, show name and period, and the first occurrence of the nickname and show name
        // must be the intended one. If indexOf returns -1, setSpan throws.
        int nameStart = title.indexOf(nickname);
        int nameEnd = nickname.length() + nameStart;
        builder.setSpan(new StyleSpan(Typeface.BOLD), nameStart, nameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each ClickableSpan overrides updateDrawState to drop the default underline and shadow,
        // so the links look like plain bold text and not like web links.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IntroductionActivity.class);
                intent.putExtra("id", item.get("memberId").toString());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.clearShadowLayer();
            }
        }, nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), nameStart, nameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int showStart = title.indexOf(showName);
        int showEnd = showName.length() + showStart;
        builder.setSpan(new StyleSpan(Typeface.BOLD), showStart, showEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LSResultsActivity.class);
                intent.putExtra("languageId", item.get("langId").toString());
                intent.putExtra("languageName", item.get("langName").toString());
                intent.putExtra("contestId", "");
                intent.putExtra("period", "");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.clearShadowLayer();
            }
        }, showStart, showEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), showStart, showEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The period is searched backwards from the index where a copy ending right before the
        // subject would start. An earlier copy, such as one inside the nickname, is picked only if
        // that spot has no copy. For example, title length 40, subject length 10 and period length
        // 4 start the search at 26, and a copy found there ends at 30, where the subject begins.
        int periodStart = title.lastIndexOf(period, title.length() - subject.length() - period.length());
        int periodEnd = period.length() + periodStart;
        builder.setSpan(new StyleSpan(Typeface.BOLD), periodStart, periodEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LSResultsActivity.class);
                intent.putExtra("contestId", item.get("id").toString());
                intent.putExtra("period", item.get("period").toString());
                intent.putExtra("languageId", item.get("langId").toString());
                intent.putExtra("languageName", item.get("langName").toString());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.clearShadowLayer();
            }
        }, periodStart, periodEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), periodStart, periodEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The subject spans run to the end of the title, where the appended subject ends.
        int subjectStart = title.indexOf(subject);
        int length = title.length();
        builder.setSpan(new StyleSpan(Typeface.BOLD), subjectStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LSResultsActivity.class);
                intent.putExtra("contestId", item.get("id").toString());
                intent.putExtra("period", item.get("period").toString());
                intent.putExtra("languageId", item.get("langId").toString());
                intent.putExtra("languageName", item.get("langName").toString());
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.clearShadowLayer();
            }
        }, subjectStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), subjectStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpans receive taps. The highlight color replaces
        // the default colour shown on a pressed link.
        view.setText(builder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(context.getResources().getColor(R.color.background_colors));
    }

    /**
     * Opens TopicActivity with the row's id, nickname, avatar and a short type label. The labels
     * match those from openDynamicDetail, except that LANGUAGE_SHOW gets no type extra here. The
     * bind hides the topic controls for LANGUAGE_SHOW and TEACHING_VIDEO rows, so those rows
     * cannot call this.
     */
    public void openTopic(HashMap<String, Object> map) {
        String type = map.get("dynamictype").toString();
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra("id", map.get("id").toString());
        intent.putExtra("nickname", map.get("nickname").toString());
        intent.putExtra("avatar", map.get("avatar").toString());
        if (type.equals("ARTICLECORRECTION")) {
            intent.putExtra("type", "article");
        } else if (type.equals("DYNAMIC")) {
            intent.putExtra("type", "dynamic");
        } else if (type.equals("TRANSLATION")) {
            intent.putExtra("type", "traslation");
        } else if (type.equals("FOLLOWMEREAD")) {
            intent.putExtra("type", "fmr");
        } else if (type.equals("QA")) {
            intent.putExtra("type", "qa");
        } else if (type.equals("READALOUD")) {
            intent.putExtra("type", "readAloud");
        } else if (type.equals("TEACHING_VIDEO")) {
            intent.putExtra("type", "teachingVideo");
        }
        context.startActivity(intent);
    }

    /**
     * Binds one row in a fixed order. First come the position 0 header strips, then the member
     * strip at position 3 and the group strip at position 7, then the fields every row shares.
     * After that comes the section chosen by dynamictype, and last the translate, detail, praise,
     * topic, last-comment and more-row controls. Holders are reused between positions, so most
     * steps set visibility both ways, because a step that only showed a view would leave it shown
     * for the next row.
     */
    @Override
    public void onBindViewHolder(final DynamicViewHolder holder, final int position) {
        // Header strips exist only in row 0. Every other row hides them here and in the second
        // position check below.
        if (position == 0) {
            // A blank backgroundUrl skips the load, so the image keeps its earlier content.
            if(StringUtils.isNotEmpty(backgroundUrl))
                Glide.with(context).load(backgroundUrl).into(holder.backgroundImage);

            // Up to six online users fill the avatar slots, and teamLayout1 and teamLayout2 appear
            // only when there are more than three users. For example, 5 users shows both layouts,
            // fills slots 0 to 4 and leaves slot 5 invisible.
            if(onlineUsers.size()>0){
                holder.onlineIconsLayout.setVisibility(View.VISIBLE);
                CircleImageViewOnline[] mCircleImageViews = {
                        holder.avatarView1,holder.avatarView2,holder.avatarView3,
                        holder.avatarView4,holder.avatarView5,holder.avatarView6};
                TextView[] mCircleTextViews = {
                        holder.nameView1,holder.nameView2,holder.nameView3,
                        holder.nameView4,holder.nameView5,holder.nameView6};
                if(onlineUsers.size()>3){
                    holder.teamLayout1.setVisibility(View.VISIBLE);
                    holder.teamLayout2.setVisibility(View.VISIBLE);
                }else {
                    holder.teamLayout1.setVisibility(View.GONE);
                    holder.teamLayout2.setVisibility(View.GONE);
                }
                int xustart=onlineUsers.size();
                // All six slots are first made INVISIBLE, which keeps their space, and then the
                // first min(size, 6) are filled. Slots past the user count therefore stay blank
                // when the row is reused.
                for (int i = 0; i < 6; i++) {
                    mCircleImageViews[i].setVisibility(View.INVISIBLE);
                    mCircleTextViews[i].setVisibility(View.INVISIBLE);
                }
                // The loop is capped at 6, the number of slots, so for example 9 online users
                // still fill only 6.
                int yyuu=xustart>6?6:xustart;
                for (int j = 0; j < yyuu; j++) {
                    final JSONObject hotJson=onlineUsers.get(j);
                    try {

                        AppLog.logError("____FileUtilFileUtil_____", MediaFiles.toImageUrl(hotJson.getString("avatar"))+"______________");
                        Glide.with(context).load(MediaFiles.toImageUrl(hotJson.getString("avatar")))
                                .into(mCircleImageViews[j]);
                        mCircleImageViews[j].setVisibility(View.VISIBLE);
                        mCircleTextViews[j].setText(hotJson.getString("nickname"));
                        mCircleTextViews[j].setVisibility(View.VISIBLE);
                        // Each badge is set only when its key is present. A user without the key
                        // keeps the badge state the slot had for its previous user.
                        if(hotJson.has("teachingState")){
                            // teachingState "2" turns the teacher badge on and onlineState "1"
                            // turns the online badge on. Any other value turns that badge off.
                            if(hotJson.getString("teachingState").equals("2"))
                                mCircleImageViews[j].setIfteacher(true);
                            else mCircleImageViews[j].setIfteacher(false);
                        }
                        if(hotJson.has("onlineState")){
                            if(hotJson.getString("onlineState").equals("1"))
                                mCircleImageViews[j].setIfonline(true);
                            else mCircleImageViews[j].setIfonline(false);
                        }
                        // Each avatar, each name and the whole strip post the same empty message,
                        // so the owner alone decides what a tap on any online user does.
                        mCircleImageViews[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handler.sendEmptyMessage(321323);
                            }
                        });
                        mCircleTextViews[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                handler.sendEmptyMessage(321323);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The strip's listener is set again on each pass of the loop, and the last
                    // setting wins. With no users the strip is hidden instead.
                    holder.onlineIconsLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handler.sendEmptyMessage(321323);
                        }
                    });
                }
            }else holder.onlineIconsLayout.setVisibility(View.GONE);

            // See-all switches the main tab host to tab 3 and the social tab host to tab 0. Both
            // are static fields of other activities, so they must already be set up when this is
            // tapped.
            holder.seeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.tabHost.setCurrentTab(3);
                    SocialActivity.tabHost.setCurrentTab(0);
                }
            });
            // The share title layout is shown with an empty click listener. A view with a click
            // listener consumes taps, so taps on this layout do not reach the views behind it.
            holder.shareTitleLayout.setVisibility(View.VISIBLE);
            holder.shareTitleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Rows other than 0 hide these header parts here. The remaining header views are
            // hidden in the second position check below.
            holder.shareTitleView.setVisibility(View.GONE);
            holder.onlineIconsLayout.setVisibility(View.GONE);
            holder.shareTitleLayout.setVisibility(View.GONE);
            holder.publishInvitationLayout.setVisibility(View.GONE);
        }
        // Hidden on every bind. Only the TEACHING_VIDEO branch shows it again.
        holder.teachingLayout.setVisibility(View.GONE);

        if (position == 0) {
            holder.shareTitleView.setVisibility(View.VISIBLE);
            holder.hotHorizontalScroll.setVisibility(View.VISIBLE);
            // An empty stored language counts as "zh". Chinese gets 15 sp category labels and
            // every other language gets 11 sp.
            String s = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(s)) {
                s = "zh";
            }
            if (s.equals("zh")) {
                holder.questionsText.setTextSize(15);
                holder.pronunciationText.setTextSize(15);
                holder.matchText.setTextSize(15);
                holder.writingsText.setTextSize(15);
                holder.translationsText.setTextSize(15);
            } else {
                holder.questionsText.setTextSize(11);
                holder.pronunciationText.setTextSize(11);
                holder.matchText.setTextSize(11);
                holder.writingsText.setTextSize(11);
                holder.translationsText.setTextSize(11);
            }
            // The popular header switches the main tab host to tab 1 and the invitations tab host
            // to tab 0.
            holder.popularLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.tabHost.setCurrentTab(1);
                    LessonsInvitationsTabActivity.tabHost.setCurrentTab(0);
                }
            });
            // Both strips are cleared before they are rebuilt, or each new bind of row 0 would add
            // its cards again after the old ones.
            holder.hotInvitationsLayout.removeAllViews();
            holder.drameViaLayout.removeAllViews();
            // With hot invitations the section and its header are shown and the publish prompt is
            // hidden. Each invitation becomes one freshly inflated card, added in list order.
            if (hotInvitations.size() > 0) {
                holder.dynamicView.setVisibility(View.VISIBLE);
                holder.publishInvitationLayout.setVisibility(View.GONE);
                for (int s1 = 0; s1 < hotInvitations.size(); s1++) {
                    holder.popularLayout.setVisibility(View.VISIBLE);
                    View inflate = LayoutInflater.from(context).inflate(R.layout.inview_horcizong_view_layout, null);
                    final JSONObject hotJson=hotInvitations.get(s1);
                    try {
                        String s2 = MediaFiles.toImageUrlSafe(hotJson.getString("avatar"));
                        if (StringUtils.isNotEmpty(s2)) {
                            Glide.with(context).load(s2).into((ImageView) inflate.findViewById(R.id.image_hot));
                        }
                        // Maps the invitation type to a localized label. An unknown type leaves
                        // the label empty, and a missing type key throws, which skips the rest of
                        // this card's text and its detail link.
                        String type = hotJson.getString("type");
                        String typestr = "";
                        if (type.equals("SEEK_A_TUTOR")) {
                            typestr =context. getString(R.string.Tutorsss);
                        } else if (type.equals("I_TUTOR")) {
                            typestr = context.getString(R.string.Seeksatutorss);
                        } else if (type.equals("PRACTICE_TOGETHER")) {
                            typestr = context.getString(R.string.PracticesTogether);
                        }
                        ((TextView) inflate.findViewById(R.id.hot_text_contname)).setText(hotJson.getString("nickname"));
                        ((TextView) inflate.findViewById(R.id.hot_text_context)).setText(typestr);
                        ((TextView) inflate.findViewById(R.id.Lifte)).setText(hotJson.getString("language"));
                        ((TextView) inflate.findViewById(R.id.TimeLifte)).setText(" " + DateUtils.formatCountdownVerbose(hotJson.getString("begin")));
                        // Tapping a card opens the invitation's detail page by its id. The JSON
                        // object is read at tap time, and a missing id leaves the tap doing
                        // nothing but logging.
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    context.startActivity(new Intent(context, InvitaionDetailActivity.class)
                                            .putExtra("id", hotJson.getString("id")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The card at index 20, the twenty-first, shows the overlay image and view.
                    // Its click listener is replaced so it switches the main tab host to tab 1
                    // instead of opening that invitation's detail. Every other card hides the
                    // overlay, so lists of 20 or fewer never show it.
                    if (s1 == 20) {
                        inflate.findViewById(R.id.invie_tm_img).setVisibility(View.VISIBLE);
                        inflate.findViewById(R.id.invie_tm_view).setVisibility(View.VISIBLE);
                        inflate.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.tabHost.setCurrentTab(1);
                            }
                        });
                    } else {
                        inflate.findViewById(R.id.invie_tm_img).setVisibility(View.GONE);
                        inflate.findViewById(R.id.invie_tm_view).setVisibility(View.GONE);
                    }
                    holder.hotInvitationsLayout.addView(inflate);
                }
            } else {
                holder.dynamicView.setVisibility(View.GONE);
                holder.popularLayout.setVisibility(View.GONE);
            }
            // A null or empty languageShows hides this strip. It also hides the whole section when
            // there are no hot invitations either.
            if (languageShows != null) {
                int length = languageShows.length();

                if (length > 0) {

                    holder.drameViaLayout.setVisibility(View.VISIBLE);
                    holder.languageView.setVisibility(View.VISIBLE);

                    for (int showIndex = 0; length > showIndex; showIndex++) {
                        // Each show card is inflated fresh and kept final, so its delete listener
                        // can remove this exact view later.
                        final View inflate = LayoutInflater.from(context).inflate(R.layout.new_dynamic_item_languae_show_item_layout, null);
                        String languageName = "";
                        try {
                            final JSONObject drameVia = languageShows.getJSONObject(showIndex);
                            ((TextView) inflate.findViewById(R.id.new_dynaminc_lan_text)).setText(drameVia.getString("languageName"));
                            // This label is made of the localized prefix, the period and the "just
                            // launched" text. It stays empty when reading the show's JSON fails,
                            // and it is still set on the card below.
                            languageName = context.getString(R.string.di) + drameVia.getString("period") + " " + context.getString(R.string.justlaunched);
                            // The length check runs before the removal, so a length of 1 means
                            // this card is the last one. The whole strip is then hidden, and
                            // dynamicView too when there are no hot invitations. The removal finds
                            // this card's show in the current list.
                            inflate.findViewById(R.id.new_dynamic_img_delete).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    holder.drameViaLayout.removeView(inflate);
                                    if (languageShows.length() == 1) {
                                        holder.drameViaLayout.setVisibility(View.GONE);
                                        holder.languageView.setVisibility(View.GONE);
                                        if (hotInvitations.size() == 0)
                                            holder.dynamicView.setVisibility(View.GONE);
                                    }
                                    for (int i = 0; i < languageShows.length(); i++) {
                                        // The match is by reference, so it removes the very
                                        // JSONObject this card was built from even when another
                                        // entry has the same content. The break stops after the
                                        // first match.
                                        if (languageShows.opt(i) == drameVia) {
                                            languageShows.remove(i);
                                            break;
                                        }
                                    }
                                    // The owner is told the dismissed contestId. If the id cannot
                                    // be read the message still goes out, with obj left null.
                                    Message message = handler.obtainMessage();
                                    message.what = 56541;
                                    try {
                                        message.obj = drameVia.getString("contestId").toString();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    handler.sendMessage(message);
                                }
                            });
                            // Tapping a card opens LSlistActivity with the show's contest, period,
                            // language id and name. A key that fails stops the extras being added
                            // at that point, but the activity still starts.
                            inflate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, LSlistActivity.class);
                                    try {
                                        intent.putExtra("contestId", drameVia.getString("contestId"));
                                        intent.putExtra("period", drameVia.getString("period"));
                                        intent.putExtra("languageId", drameVia.getString("languageId"));
                                        intent.putExtra("languageName", drameVia.getString("languageName"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    context.startActivity(intent);
                                }
                            });
                            // The cover image is set after both listeners. A missing backgroundImg
                            // is caught after those listeners are in place, so the card still
                            // works, only without a cover.
                            String s2 = MediaFiles.toImageUrl(drameVia.getString("backgroundImg"));
                            if (StringUtils.isNotEmpty(s2)) {
                                Glide.with(context).load(s2).into((ImageView) inflate.findViewById(R.id.lanbuage_show_img));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((TextView) inflate.findViewById(R.id.languageName)).setText(languageName);

                        if (length == 1)
                            inflate.findViewById(R.id.view_language_view).setVisibility(View.GONE);
                        // the last item has no divider
                        if (showIndex == length - 1)
                            inflate.findViewById(R.id.view_language_view).setVisibility(View.GONE);
                        holder.drameViaLayout.addView(inflate);
                        // One empty message is posted for each card added, not one for the whole
                        // strip.
                        handler.sendEmptyMessage(575757);
                    }
                } else {
                    holder.drameViaLayout.setVisibility(View.GONE);
                    if (hotInvitations.size() == 0)
                        holder.dynamicView.setVisibility(View.GONE);
                }
            } else {
                holder.drameViaLayout.setVisibility(View.GONE);
                if (hotInvitations.size() == 0)
                    holder.dynamicView.setVisibility(View.GONE);
            }

        } else {
            // Rows other than 0 hide every other header part, including the hot invitations, the
            // language shows and the share title.
            holder.languageView.setVisibility(View.GONE);
            holder.publishInvitationLayout.setVisibility(View.GONE);
            holder.popularLayout.setVisibility(View.GONE);
            holder.hotHorizontalScroll.setVisibility(View.GONE);
            holder.drameViaLayout.setVisibility(View.GONE);
            holder.dynamicView.setVisibility(View.GONE);
            holder.shareTitleView.setVisibility(View.GONE);

        }
        //buddyLayout
        if (position == 3) {
            // The member strip is drawn only in row 3. There a null or empty buddyList leaves the
            // strip as it was, while every other row hides it.
            if (buddyList != null && buddyList.length() > 0) {
                holder.userScrollLayout.setVisibility(View.VISIBLE);
                holder.buddyLayout.removeAllViews();
                // buddyCount restarts at the full list size on each bind. Cards dismissed earlier
                // come back if the row binds again with the same buddyList.
                buddyCount=buddyList.length();
                for (int i = 0; i < buddyList.length(); i++) {
                    final View userView = LayoutInflater.from(context).inflate(R.layout.inview_horcizong_user_layout, null);
                    // This card layout is shared with the group strip. For members the join text
                    // is hidden and the follow button and follow area are shown.
                    userView.findViewById(R.id.inviet_item_add_view_add).setVisibility(View.GONE);
                    userView.findViewById(R.id.inviet_user_add_view_add).setVisibility(View.VISIBLE);
                    userView.findViewById(R.id.inviet_user_add_view_f).setVisibility(View.VISIBLE);
                    try {
                        final JSONObject localJSONObject = buddyList.getJSONObject(i);
                        String string = MediaFiles.toImageUrl(localJSONObject.getString("avatar"));
                        Glide.with(context).load(string).into((ImageView) userView.findViewById(R.id.inviet_item_add_view_icon));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_name)).setText(localJSONObject.getString("nickname"));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_lan)).setText(localJSONObject.getString("languageName"));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_navia)).setText(R.string.Mothertongues);
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_add)).setText(R.string.Addbuddy);
                        // Dismissing a member removes its card, lowers the count and starts
                        // FeedBanSuggestedMemberRequest with the member's id. The strip hides once
                        // the count reaches zero. If the id cannot be read, the card is still
                        // removed and counted, but no request starts.
                        userView.findViewById(R.id.delect_icos).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    holder.buddyLayout.removeView(userView);
                                    buddyCount--;
                                    new FeedBanSuggestedMemberRequest(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (buddyCount<=0)    holder.userScrollLayout.setVisibility(View.GONE);
                            }
                        });
                        // Tapping the card opens the member's profile with id, nickname and the
                        // raw avatar value.
                        userView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    context.startActivity(new Intent(context, IntroductionActivity.class)
                                            .putExtra("id", localJSONObject.getString("id"))
                                            .putExtra("nickname", localJSONObject.getString("nickname"))
                                            .putExtra("avatar", localJSONObject.getString("avatar")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        // The follow area also removes the card and lowers the count, but it
                        // starts FeedInviteAndFollowTask instead of the ban request.
                        userView.findViewById(R.id.inviet_user_add_view_f).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                holder.buddyLayout.removeView(userView);
                                buddyCount--;
                                try {
                                    new FeedInviteAndFollowTask(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (buddyCount<=0)    holder.userScrollLayout.setVisibility(View.GONE);
                            }
                        });
                        // isFollow "1" shows the grey Following button, and any other value shows
                        // the yellow Follow button.
                        if (localJSONObject.getString("isFollow").equals("1")) {
                            ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setText(R.string.Following);
                            ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setBackgroundResource(R.drawable.gray_button_bg);
                        } else {
                            ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setText(R.string.Follow);
                            ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setBackgroundResource(R.drawable.yellow_btn_bg);
                        }
                        // The current state is read back from the button's own text. If it equals
                        // the Following string the tap unfollows, otherwise it follows. The text
                        // and background change at once and do not wait for the request. On
                        // unfollow the look changes first, and on follow the request starts first.
                        userView.findViewById(R.id.inviet_user_add_view_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (context.getString(R.string.Following).equals(((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).getText().toString())) {
                                        ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setText(R.string.Follow);
                                        ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setBackgroundResource(R.drawable.yellow_btn_bg);
                                        new FeedUnfollowTask(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                    } else {
                                        new FollowRequest(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                        ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setText(R.string.Following);
                                        ((TextView) userView.findViewById(R.id.inviet_user_add_view_add)).setBackgroundResource(R.drawable.gray_button_bg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The card is added even if reading its JSON failed, so a bad entry shows as a
                    // card with only the default layout content.
                    holder.buddyLayout.addView(userView);
                }
                // Opens the full recommendation list filtered to members.
                holder.seeAllLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, RecommendedChatActivity.class)
                                .putExtra("type", "user"));
                    }
                });
            }
        } else holder.userScrollLayout.setVisibility(View.GONE);

        //groupView
        if (position == 7) {
            // Row 7 builds the group strip the same way, using faceUrl for the image, name for the
            // title, the practise label and the join text as the button.
            if (groupList != null && groupList.length() > 0) {
                holder.groupScrollLayout.setVisibility(View.VISIBLE);
                holder.groupLayout.removeAllViews();
                groupCount=groupList.length();
                for (int i = 0; i < groupList.length(); i++) {
                    final View userView = LayoutInflater.from(context).inflate(R.layout.inview_horcizong_user_layout, null);
                    try {
                        final JSONObject localJSONObject = groupList.getJSONObject(i);
                        String string = MediaFiles.toImageUrl(localJSONObject.getString("faceUrl"));
                        Glide.with(context).load(string).into((ImageView) userView.findViewById(R.id.inviet_item_add_view_icon));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_name)).setText(localJSONObject.getString("name"));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_lan)).setText(localJSONObject.getString("languageName"));
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_navia)).setText(R.string.practise);
                        ((TextView) userView.findViewById(R.id.inviet_item_add_view_add)).setText(R.string.Jointhegroup);
                        // Tapping a group card opens the group's details with its id, name and raw
                        // faceUrl.
                        userView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    context.startActivity(new Intent(context, GroupDataActivity.class)
                                            .putExtra("id", localJSONObject.getString("id")).putExtra("name", localJSONObject.getString("name")).putExtra("avatar", localJSONObject.getString("faceUrl")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Dismissing a group removes its card, lowers groupCount and starts
                        // FeedBanSuggestedGroupRequest. groupList itself is not changed, so the
                        // length logged here stays the same.
                        userView.findViewById(R.id.delect_icos).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    holder.groupLayout.removeView(userView);
                                    groupCount--;
                                    new FeedBanSuggestedGroupRequest(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                    AppLog.logError("___________________",groupList.length()+"___________________________");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (groupCount<=0)    holder.groupScrollLayout.setVisibility(View.GONE);
                            }
                        });


                        // The join button removes the card just like the dismiss icon does, but it
                        // starts FeedJoinGroupTask instead of FeedBanSuggestedGroupRequest.
                        userView.findViewById(R.id.inviet_item_add_view_add).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.groupLayout.removeView(userView);
                                groupCount--;
                                AppLog.logError("___________________",groupList.length()+"___________________________");
                                try {
                                    new FeedJoinGroupTask(DynamicFeedAdapter.this, localJSONObject.getString("id")).start2();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (groupCount<=0)    holder.groupScrollLayout.setVisibility(View.GONE);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    holder.groupLayout.addView(userView);
                }
                // Opens the full recommendation list filtered to groups.
                holder.seeAllLink2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, RecommendedChatActivity.class)
                                .putExtra("type", "group"));
                    }
                });

            }
        } else holder.groupScrollLayout.setVisibility(View.GONE);
        //start
        final HashMap item = items.get(position);
        // From here every row is filled from its own map. items.get(position) must exist and
        // dynamictype must be present, or the bind throws.
        final String dynamicType = item.get("dynamictype").toString();

        // memberIsTeacher must be a Boolean in the map, because a missing value unboxes null and
        // throws. A teacher shows the invite text, and other rows keep its space with INVISIBLE.
        Boolean memberIsTeacher = (Boolean) item.get("memberIsTeacher");
        if (memberIsTeacher) {
            holder.inviteText.setVisibility(View.VISIBLE);
        } else {
            holder.inviteText.setVisibility(View.INVISIBLE);
        }
        // The video view is hidden and tagged "GONE" under a string resource key on every bind.
        // The video branches below set both back to VISIBLE and "VISIBLE", so the tag always
        // matches whether this row shows a video.
        holder.videoView.setVisibility(View.GONE);
        holder.videoView.setTag(R.string.Aboutlearning, "GONE");


        // The five title images each post their own empty message code. setCategoryLinks posts
        // four of the same codes from its category links.
        holder.titleImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(1111111);
            }
        });
        holder.titleImageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(2222222);

            }
        });
        holder.titleImageBs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(33322333);

            }
        });
        holder.titleImageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(3333333);

            }
        });
        holder.titleImageFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(44444444);
            }
        });

        // The action prompt opens the compose or reply screen for the row's type, reading type and
        // id from the map at tap time. TEACHING_VIDEO and READALOUD have no branch, so a tap on
        // them does nothing.
        holder.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String type = item.get("dynamictype").toString();
                String id = item.get("id").toString();
                if (type.equals("ARTICLECORRECTION")) {
                    Intent intent = new Intent(context, NewCorrectingActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("start_type", "NewdynamicAdpter");
                    context.startActivity(intent);
                } else if (type.equals("DYNAMIC")) {
                    Intent intent = new Intent(context, DynamicDetailedActivity.class);
                    intent.putExtra("max", "0");
                    intent.putExtra("progress", "0");
                    intent.putExtra("id", id);
                    intent.putExtra("start_type","NewdynamicAdpter");
                    context.startActivity(intent);
                } else if (type.equals("TRANSLATION")) {
                    Intent intent = new Intent(context, UpdateTanslationActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("start_type", "NewdynamicAdpter");
                    context.startActivity(intent);
                } else if (type.equals("FOLLOWMEREAD")) {
                    // For FOLLOWMEREAD, a recordCount above zero opens the practice list with the
                    // row's recording. Zero or empty opens the comment composer with second "0"
                    // and an empty record. A non-empty recordCount must be numeric, or parseInt
                    // throws.
                    String s = item.get("recordCount").toString();
                    int i = 0;
                    if (StringUtils.isNotEmpty(s)) {
                        i = Integer.parseInt(s);
                    }
                    if (i > 0) {
                        Intent intent = new Intent(context, PronunciatioPnracticeListActivity.class);
                        intent.putExtra("id", item.get("id").toString());
                        intent.putExtra("langName", item.get("langName").toString());
                        intent.putExtra("images", item.get("images").toString());
                        intent.putExtra("second", item.get("second").toString());
                        intent.putExtra("record", item.get("record").toString());
                        intent.putExtra("text", item.get("text").toString());
                        context.startActivity(intent);

                    } else {
                        Intent intent = new Intent(context, CreateReadMeComments.class);
                        intent.putExtra("id", item.get("id").toString());
                        intent.putExtra("langName", item.get("langName").toString());
                        intent.putExtra("images", item.get("images").toString());
                        intent.putExtra("second", "0");
                        intent.putExtra("record", "");
                        intent.putExtra("text", item.get("text").toString());
                        context.startActivity(intent);
                    }
                } else if (type.equals("QA")) {
                    Intent intent = new Intent(context, AnswerActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (type.equals("LANGUAGE_SHOW")) {
                    Intent intent = new Intent(context, LSDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);

                }
            }
        });

        // The raw avatar is kept for sharing and for topics. The displayed URL comes from
        // MediaFiles.toImageUrlSafe, and a built-in placeholder is used when that is empty.
        final String avatarTem = item.get("avatar").toString();
        String avatar = MediaFiles.toImageUrlSafe(avatarTem);
        if (StringUtils.isNotEmpty(avatar)) {
            Glide.with(context).load(avatar).into(holder.avatarImage);
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into(holder.avatarImage);
        }
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, IntroductionActivity.class);
                intent.putExtra("id", item.get("memberId").toString());
                context.startActivity(intent);
            }
        });
        // A share count of "0" shows an empty label, and any other value is shown as it is. The
        // whole area is hidden right after, and only ARTICLECORRECTION shows pigaiLayout again.
        String shareCount = item.get("shareCount").toString();
        if (shareCount != null) {
            if (!shareCount.equals("0")) {
                holder.pigaiText.setText(shareCount);
            } else {
                holder.pigaiText.setText("");
            }

        }
        holder.pigaiLayout.setVisibility(View.GONE);
        holder.pigaiLayoutView.setVisibility(View.GONE);
        holder.nameText.setText(item.get("nickname").toString());
        // createTime must parse as a long for AppUtils2.timeAgo, so a non-numeric value throws
        // NumberFormatException.
        holder.timeText.setText(AppUtils2.timeAgo(Long.valueOf(Long.parseLong(item.get("createTime").toString()))));
        holder.learningText.setVisibility(View.GONE);
        // The row body and the share button both start sharing through openDynamicDetail with the
        // raw avatar.
        holder.dynamicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDynamicDetail(item, avatarTem);
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDynamicDetail(item, avatarTem);
            }
        });

        // Resets the optional parts to a default before the type branch. The progress bar,
        // relative layout and essay title are hidden, the topic controls are shown, the follow
        // button is hidden, and both menu icons are shown. Each type branch then changes only what
        // it needs.
        holder.progressLayout.setVisibility(View.GONE);
        holder.realativeLayout.setVisibility(View.GONE);
        holder.essayTitleText.setVisibility(View.GONE);
        holder.topicIcon.setVisibility(View.VISIBLE);
        holder.topicText.setVisibility(View.VISIBLE);
        holder.followText.setVisibility(View.GONE);

        holder.moreDeleteImage.setVisibility(View.VISIBLE);
        holder.deleteImage.setVisibility(View.VISIBLE);
        // Both menu icons open the same popup. Each type branch decides which of the two stays
        // visible.
        holder.moreDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(item, position);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu(item, position);
            }
        });
        // images is read twice: as text here for the length test, and cast to JSONArray below. The
        // map must hold a JSONArray whenever that text is longer than three characters, or the
        // cast throws.
        final String imagesTemp = item.get("images").toString();

        // liked must be a Boolean; it picks the praise icon and the praise tap reads it again.
        Boolean liked = (Boolean) item.get("liked");
        if (liked) {
            holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else {
            holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
        }
        // A count of zero or less, or an empty value, shows no number. A positive count also
        // stores the row position as the label's tag.
        String likeCount = item.get("likeCount").toString();
        if (StringUtils.isNotEmpty(likeCount)) {
            int count = Integer.parseInt(likeCount);
            if (count > 0) {
                holder.praiseCountText.setText("" + count);
                holder.praiseCountText.setTag(position);
            } else {
                holder.praiseCountText.setText("");
            }
        } else {
            holder.praiseCountText.setText("");
        }
        // More than three characters means a non-empty array, while "[]" (two characters) skips
        // images entirely. All image slots start INVISIBLE, so a reused row shows none of its
        // earlier images.
        if (imagesTemp.length() > 3) {
            final JSONArray images = (JSONArray) item.get("images");
            holder.contentImage.setVisibility(View.INVISIBLE);
            holder.imageOne.setVisibility(View.INVISIBLE);
            holder.imageTwo.setVisibility(View.INVISIBLE);
            holder.imageThree.setVisibility(View.INVISIBLE);
            holder.imageFour.setVisibility(View.INVISIBLE);
            holder.imageFive.setVisibility(View.INVISIBLE);
            if (images.length() >= 1) {
                // A DYNAMIC row with a video puts its images in the five small slots, starting at
                // imageOne with index 0, because the large slot gives way to the video. Other rows
                // put the first image in the large contentImage and the next five in the small
                // slots with indexes 1 to 5. Images past the fifth (video rows) or sixth (others)
                // are not drawn, but they are still in the list posted when an image is tapped.
                if (dynamicType.equals("DYNAMIC") && StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                    String url = null;
                    for (int dd = 0; dd < images.length(); dd++) {
                        try {
                            url = images.getString(dd);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // One leading "[" and one trailing "]" are stripped from each entry, in
                        // case an element holds bracketed text. For example "[a.jpg" becomes
                        // "a.jpg".
                        if (url.startsWith("[")) {
                            url = url.substring(1, url.length());
                        }
                        if (url.endsWith("]")) {
                            url = url.substring(0, url.length() - 1);
                        }
                        if (dd == 0) {
                            holder.imagesLayout.setVisibility(View.VISIBLE);
                            final String imgurl = MediaFiles.toImageUrlSafe(url);
                            setImageClick(holder.imageOne,0,images,position);
                            holder.imageOne.setVisibility(View.VISIBLE);
                            if (StringUtils.isNotEmpty(imgurl)) {
                                Glide.with(context).load(imgurl).into(holder.imageOne);
                            }
                        }
                        if (dd == 1) {
                            setImageClick(holder.imageTwo,1,images,position);
                            holder.imageTwo.setVisibility(View.VISIBLE);
                            final String imgurl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(imgurl)) {
                                Glide.with(context).load(imgurl).into(holder.imageTwo);
                            }
                        }
                        if (dd == 2) {
                            setImageClick(holder.imageThree,2,images,position);
                            holder.imageThree.setVisibility(View.VISIBLE);
                            final String imgurl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(imgurl)) {
                                Glide.with(context).load(imgurl).into(holder.imageThree);
                            }
                        }
                        if (dd == 3) {
                            setImageClick(holder.imageFour,3,images,position);
                            holder.imageFour.setVisibility(View.VISIBLE);
                            final String imgurl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(imgurl)) {
                                Glide.with(context).load(imgurl).into(holder.imageFour);
                            }
                        }
                        if (dd == 4) {
                            setImageClick(holder.imageFive,4,images,position);
                            holder.imageFive.setVisibility(View.VISIBLE);
                            final String imgurl = MediaFiles.toImageUrlSafe(url);
                            if (StringUtils.isNotEmpty(imgurl)) {
                                Glide.with(context).load(imgurl).into(holder.imageFive);
                            }
                        }
                        url = null;
                    }

                } else {
                    for (int dd = 0; dd < images.length(); dd++) {
                        try {
                            String url = images.getString(dd);
                            if (url.startsWith("[")) {
                                url = url.substring(1, url.length());
                            }
                            if (url.endsWith("]")) {
                                url = url.substring(0, url.length() - 1);
                            }
                            if (dd == 0) {
                                // The large image's height is set to half the screen height before
                                // loading, so the row keeps that height whatever the bitmap's
                                // size.
                                LinearLayout.LayoutParams contentImagelp = (LinearLayout.LayoutParams) holder.contentImage.getLayoutParams();
                                contentImagelp.height = CommonUtils.getScreenHeight() / 2;
                                holder.contentImage.setLayoutParams(contentImagelp);
                                final int  height =CommonUtils.getScreenHeight() / 2;
                                final int  width =CommonUtils.getScreenHeight() / 2;
                                String imgurl = MediaFiles.toImageUrlSafe(url);
                                holder.contentImage.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.contentImage);
                                } else {
                                    // An entry that gives an empty URL shows a built-in
                                    // placeholder in the large slot. In the small slots such an
                                    // entry is made visible but nothing is loaded into it.
                                    Glide.with(context).load(R.drawable.incon_bg).into(holder.contentImage);
                                }
                                // With exactly one image the small-image strip is hidden. With
                                // more it is shown when index 1 is reached.
                                if (images.length() == 1) holder.imagesLayout.setVisibility(View.GONE);
                                setImageClick(holder.contentImage,0,images,position);
                            }
                            if (dd == 1) {
                                holder.imagesLayout.setVisibility(View.VISIBLE);
                                final  String imgurl = MediaFiles.toImageUrlSafe(url);
                                setImageClick(holder.imageOne,1,images,position);
                                holder.imageOne.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.imageOne);
                                }
                            }
                            if (dd == 2) {
                                setImageClick(holder.imageTwo,2,images,position);
                                holder.imageTwo.setVisibility(View.VISIBLE);
                                final String imgurl = MediaFiles.toImageUrlSafe(url);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.imageTwo);
                                }
                            }
                            if (dd == 3) {
                                setImageClick(holder.imageThree,3,images,position);
                                holder.imageThree.setVisibility(View.VISIBLE);
                                final  String imgurl = MediaFiles.toImageUrlSafe(url);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.imageThree);
                                }
                            }
                            if (dd == 4) {
                                setImageClick(holder.imageFour,4,images,position);
                                holder.imageFour.setVisibility(View.VISIBLE);
                                final String imgurl = MediaFiles.toImageUrlSafe(url);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.imageFour);
                                }
                            }
                            if (dd == 5) {
                                setImageClick(holder.imageFive,5,images,position);
                                holder.imageFive.setVisibility(View.VISIBLE);
                                final String imgurl = MediaFiles.toImageUrlSafe(url);
                                if (StringUtils.isNotEmpty(imgurl)) {
                                    Glide.with(context).load(imgurl).into(holder.imageFive);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }

                }

            } else {
                // Text longer than three characters but with no elements, such as "[  ]", hides
                // both the large image and the strip.
                holder.imagesLayout.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.GONE);
            }
        } else {

            holder.imagesLayout.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.GONE);
        }

        // The translation icon is reset to the comments background here. TRANSLATION and READALOUD
        // replace it with their own icons.
        holder.translationText.setBackgroundResource(R.drawable.btn_comments_bg);
        // ARTICLECORRECTION shows the essay title, content, learning line, reviser count and
        // comment count, and keeps only deleteImage as its menu icon.
        if (dynamicType.equals("ARTICLECORRECTION")) {
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.Iwanttograde);
            holder.pigaiLayout.setVisibility(View.VISIBLE);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.VISIBLE);
            holder.learningText.setVisibility(View.VISIBLE);
            holder.dynamicLayout.setVisibility(View.VISIBLE);
            holder.learningText.setText(context.getString(R.string.Essaymarking) + "  \uff1a" + item.get("langName").toString());
            holder.essayTitleText.setText(item.get("subject").toString());
            holder.contentText.setText(item.get("content").toString());
            String revisers = item.get("revisers").toString();
            if (StringUtils.isNotEmpty(revisers)) {
                // A non-empty revisers value must be numeric. A positive count is shown and zero
                // is shown as blank.
                if (Integer.parseInt(revisers) > 0) {
                    holder.reviserCountText.setText("" + revisers);
                    holder.reviserCountText.setTag(position);
                } else {
                    holder.reviserCountText.setText("");
                }
            } else {
                holder.reviserCountText.setText("");
            }
            String comments = item.get("comments").toString();
            if (StringUtils.isNotEmpty(comments)) {
                if (Integer.parseInt(comments) > 0) {
                    holder.commentCountText.setText("" + comments);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            setCategoryLinks(holder.learningText, item, dynamicType);
            // The nickname is set again as a bold span. LANGUAGE_SHOW writes its own title into
            // nameText, and TEACHING_VIDEO leaves the name plain.
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
        } else if (dynamicType.equals("DYNAMIC")) {
            // DYNAMIC shows the post text, an audio bar when audio is set, and the comment count.
            // It adds a voice button when audioSecond is not "0" and a video player when videoUri
            // is set.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.Saysomethingss);
            holder.deleteImage.setVisibility(View.GONE);
            holder.moreDeleteImage.setVisibility(View.VISIBLE);
            holder.learningText.setVisibility(View.GONE);
            holder.contentText.setText(item.get("text").toString());
            if (StringUtils.isNotEmpty(item.get("audio").toString())) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }
            String commentCount = item.get("commentCount").toString();
            if (StringUtils.isNotEmpty(commentCount)) {
                if (Integer.parseInt(commentCount) > 0) {
                    holder.commentCountText.setText("" + commentCount);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            // audioSecond "0" hides the voice views and clears the play listener.
            if (item.get("audioSecond").toString().equals("0")) {
                holder.personalImage.setVisibility(View.GONE);
                holder.voiceText.setVisibility(View.GONE);
                holder.playImage.setOnClickListener(null);
            } else {
                holder.personalImage.setVisibility(View.VISIBLE);
                holder.voiceText.setVisibility(View.VISIBLE);
                holder.durationText.setText(StringUtils.formatSeconds(item.get("audioSecond").toString()) + "   ");
                holder.playImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Playing a voice clip first pauses this row's video if it is playing.
                        // When the device is offline the tap only shows a toast.
                        if (AppUtils2.isNetworkConnected()) {
                            if (holder.videoView.isPlaying()) {
                                holder.videoView.pause();
                            }
                            playAudio(item.get("audio").toString(), item);
                        } else {
                            AppUtils2.showLongToastText(context.getString(R.string.tip_network_offline));
                        }
                    }
                });
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
            // A video hides the large image, even one set by the image loop above. It then gives
            // the player this row's URL and the holder's config and loads the thumbnail into the
            // controller.
            if (StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                holder.contentImage.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.videoView.setTag(R.string.Aboutlearning, "VISIBLE");
                holder.videoView.setPlayerConfig(holder.playerConfig);
                holder.videoView.setUrl(item.get("videoUri").toString());
                String videoImage = item.get("videoImage").toString();
                AppLog.logError("_________img_pahtimg_paht____________", videoImage + "______________________");
                Glide.with(context).load(MediaFiles.toImageUrl(videoImage)).into(holder.videoController.getThumb());
                // The speaker icon follows the global MuteState: muted shows voice_open and not
                // muted shows voice_close.
                if (MuteState.muted) {
                    holder.videoController.setPlayIcon(R.drawable.voice_open);
                } else {
                    holder.videoController.setPlayIcon(R.drawable.voice_close);
                }
                // The mute button posts a code to the owner and then picks the icon from MuteState
                // as it reads at that moment, testing the reverse of the setup above, so not muted
                // at tap time shows voice_open.
                holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(4545);
                        if (!MuteState.muted) {
                            holder.videoController.setPlayIcon(R.drawable.voice_open);
                        } else {
                            holder.videoController.setPlayIcon(R.drawable.voice_close);
                        }
                    }
                });
                // Full screen opens FullScreenActivity with the video URL and a fixed tag string.
                holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FullScreenActivity.class);
                        context.startActivity(intent.putExtra("videoUri", item.get("videoUri").toString())
                                .putExtra("tag", "DynamicDetailedActivity"));
                    }
                });
                if (StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                    holder.videoView.setVideoController(holder.videoController);
                }
                // An empty listener on the controller makes it consume taps, so taps on the video
                // stop there and do not reach its parent views.
                holder.videoController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                holder.videoView.setVisibility(View.GONE);
                holder.videoView.setTag(R.string.Aboutlearning, "GONE");
            }
        } else if (dynamicType.equals("TEACHING_VIDEO")) {
            // TEACHING_VIDEO shows the teaching layout, title, content, a follow toggle and the
            // video, with no topic links and no menu icons. Its counter shows the answers count.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.teachingLayout.setVisibility(View.VISIBLE);
            holder.learningText.setVisibility(View.VISIBLE);
            holder.topicIcon.setVisibility(View.GONE);
            holder.topicText.setVisibility(View.GONE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            String learning = context.getString(R.string.TeachingVideo) + " \uff1a" + item.get("langName").toString();
            holder.learningText.setText(learning);
            holder.deleteImage.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.VISIBLE);
            holder.essayTitleText.setText(item.get("subject").toString());
            holder.contentText.setText(item.get("content").toString());
            holder.followText.setVisibility(View.VISIBLE);
            holder.videoView.setVisibility(View.VISIBLE);
            setCategoryLinks(holder.learningText, item, dynamicType);
            AppLog.logError("_____IntegerInteger______", item.get("likeShip").toString() + "_______________________");
            // likeShip is read through items at position, which is the same map as item unless the
            // list changed. -1 hides the follow button but keeps its space. 0 gets the
            // weiguanzhusfd background, and any other value gets yiuganzhusfs, the one a follow
            // tap sets.
            int likeShip = Integer.parseInt(items.get(position).get("likeShip").toString());
            if (likeShip == -1) {
                holder.followText.setVisibility(View.INVISIBLE);
            } else if (likeShip == 0) {
                holder.followText.setVisibility(View.VISIBLE);
                holder.followText.setBackgroundResource(R.drawable.weiguanzhusfd);
            } else {
                holder.followText.setVisibility(View.VISIBLE);
                holder.followText.setBackgroundResource(R.drawable.yiuganzhusfs);
            }
            holder.followText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, Object> map = items.get(position);
                    // A follow is applied locally at once and stored as the string "1", which
                    // parseInt reads back later. An unfollow goes through a confirm dialog handled
                    // by UnfollowListener.
                    if (Integer.parseInt(map.get("likeShip").toString()) == 0) {
                        String memberId = item.get("memberId").toString();
                        // FeedFollowToggleTask starts with true and the poster's memberId, and the
                        // map changes without waiting for its result.
                        new FeedFollowToggleTask(DynamicFeedAdapter.this, true, memberId).start2();
                        map.put("likeShip", "1");
                        holder.followText.setBackgroundResource(R.drawable.yiuganzhusfs);
                        items.remove(position);
                        items.add(position, map);
                    } else {
                        // Unfollow shows a dialog with two buttons. UnfollowCancelClickListener
                        // handles cancel, and UnfollowListener handles confirm and receives the
                        // position, holder and dialog.
                        String message = context.getString(R.string.Suretounfollow);
                        AlertDialog dialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();
                        dialog.show();
                        dialog.setCancelable(false);
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.alertdialog_activity);
                        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                        window.findViewById(R.id.quxiaos).setOnClickListener(new UnfollowCancelClickListener(DynamicFeedAdapter.this, dialog));
                        window.findViewById(R.id.queren).setOnClickListener(new UnfollowListener(DynamicFeedAdapter.this, position, holder, dialog));
                    }
                }
            });
            // The invite text opens UserTableActivity for the poster with nickname, member id and
            // an empty avatar. Whether it shows depends on memberIsTeacher above.
            holder.inviteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, UserTableActivity.class);
                    intent.putExtra("nickname", item.get("nickname").toString());
                    intent.putExtra("mid", item.get("memberId").toString());
                    intent.putExtra("avatar", "");
                    context.startActivity(intent);
                }
            });
            // A non-empty answers value must be numeric. A positive count is shown and zero is
            // shown as blank.
            String answers = item.get("answers").toString();
            if (StringUtils.isNotEmpty(answers)) {
                int count = Integer.parseInt(answers);
                if (count > 0) {
                    holder.commentCountText.setText("" + count);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            // The video setup is the same as in the DYNAMIC branch: the player gets the URL and
            // config, the thumbnail goes through MediaFiles.toImageUrl, and the icon follows
            // MuteState.
            if (StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                holder.contentImage.setVisibility(View.GONE);
                holder.videoView.setVisibility(View.VISIBLE);
                holder.videoView.setTag(R.string.Aboutlearning, "VISIBLE");
                holder.videoView.setPlayerConfig(holder.playerConfig);
                holder.videoView.setUrl(item.get("videoUri").toString());
                String videoImage = item.get("videoImage").toString();
                Glide.with(context).load(MediaFiles.toImageUrl(videoImage)).into(holder.videoController.getThumb());
                if (MuteState.muted) {
                    holder.videoController.setPlayIcon(R.drawable.voice_open);
                } else {
                    holder.videoController.setPlayIcon(R.drawable.voice_close);
                }
                holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(4545);
                        if (!MuteState.muted) {
                            holder.videoController.setPlayIcon(R.drawable.voice_open);
                        } else {
                            holder.videoController.setPlayIcon(R.drawable.voice_close);
                        }
                    }
                });
                holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, FullScreenActivity.class);
                        context.startActivity(intent.putExtra("videoUri", item.get("videoUri").toString())
                                .putExtra("tag", "DynamicDetailedActivity"));
                    }
                });
                if (StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                    holder.videoView.setVideoController(holder.videoController);
                }
                holder.videoController.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                holder.videoView.setVisibility(View.GONE);
                holder.videoView.setTag(R.string.Aboutlearning, "GONE");
            }
        } else if (dynamicType.equals("TRANSLATION")) {
            // TRANSLATION shows the subject, content and a learning line with source and target
            // language names joined by "-->", for example "English-->French". The counter shows
            // trans.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.Thenthetranslationandcommentary);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.VISIBLE);
            holder.essayTitleText.setText(item.get("subject").toString());
            holder.contentText.setText(item.get("content").toString());
            holder.learningText.setVisibility(View.VISIBLE);
            String languages = item.get("sLangName").toString() + "-->" + item.get("tLangName").toString();
            StringBuilder learning = new StringBuilder();
            learning.append(context.getString(R.string.translations));
            learning.append(" \uff1a");
            learning.append(languages);
            holder.learningText.setText(learning.toString());
            holder.translationText.setBackgroundResource(R.drawable.translationtranslation);
            String trans = item.get("trans").toString();
            if (StringUtils.isNotEmpty(trans)) {
                if (Integer.parseInt(trans) > 0) {
                    holder.commentCountText.setText("" + trans);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            setCategoryLinks(holder.learningText, item, dynamicType);
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
        } else if (dynamicType.equals("LANGUAGE_SHOW")) {
            // LANGUAGE_SHOW turns the name line into the linked show title, hides content and
            // translate, and always shows the video. The cover URL goes to Glide as it is, not
            // through MediaFiles. The praise tap for this type later goes through likeDrameVia.
            holder.learningText.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.GONE);
            holder.mainLayout.setVisibility(View.VISIBLE);
            setDrameViaTitle(holder.nameText, item);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.topicIcon.setVisibility(View.GONE);
            holder.topicText.setVisibility(View.GONE);
            holder.deleteImage.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.VISIBLE);
            holder.videoView.setTag(R.string.Aboutlearning, "VISIBLE");
            holder.contentText.setText("");
            holder.translateText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.videoView.setPlayerConfig(holder.playerConfig);
            AppLog.logError("___________987564________________", item.get("videoUri").toString());
            holder.videoView.setUrl(item.get("videoUri").toString());
            // The player title is the period, a space and langName. The period is joined as an
            // object, so a missing period prints "null" instead of throwing.
            holder.videoView.setTitle(item.get("period") + " " + item.get("langName").toString());
            String videoCover = item.get("videoCover").toString();
            Glide.with(context).load(videoCover).into(holder.videoController.getThumb());
            if (MuteState.muted) {
                holder.videoController.setPlayIcon(R.drawable.voice_open);
            } else {
                holder.videoController.setPlayIcon(R.drawable.voice_close);
            }
            holder.videoController.setFullsetOncLiner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(4545);
                    if (!MuteState.muted) {
                        holder.videoController.setPlayIcon(R.drawable.voice_open);
                    } else {
                        holder.videoController.setPlayIcon(R.drawable.voice_close);
                    }
                }
            });
            // The controller is attached only when videoUri is non-empty, so a row without a URL
            // does not get this holder's controller.
            if (StringUtils.isNotEmpty(item.get("videoUri").toString())) {
                holder.videoView.setVideoController(holder.videoController);
            }
            holder.videoController.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.videoController.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FullScreenActivity.class);
                    context.startActivity(intent.putExtra("videoUri", item.get("videoUri").toString())
                            .putExtra("tag", "DynamicDetailedActivity"));
                }
            });
            // A non-empty commentCount must be numeric. A positive value is shown and zero is
            // shown as blank.
            String commentCount = item.get("commentCount").toString();
            if (StringUtils.isNotEmpty(commentCount)) {
                if (Integer.parseInt(commentCount) > 0) {
                    holder.commentCountText.setText("" + commentCount);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
        } else if (dynamicType.equals("FOLLOWMEREAD")) {
            // FOLLOWMEREAD shows the subject, text and a language line, with the counter taken
            // from followers. The audio bar is first set by second > 0 and then again by whether
            // record is non-empty, and the second test decides. second must parse as an integer.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.Iwanttopracticecomments);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.VISIBLE);
            holder.essayTitleText.setText(item.get("subject").toString());
            holder.contentText.setText(item.get("text").toString());
            holder.learningText.setVisibility(View.VISIBLE);
            holder.learningText.setText(context.getString(R.string.Pronunciationpractice) + " \uff1a" + item.get("langName").toString());
            holder.durationText.setText(StringUtils.formatSeconds(item.get("second").toString()) + "  ");
            if (Integer.parseInt(item.get("second").toString()) > 0) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }
            String followers = item.get("followers").toString();
            if (StringUtils.isNotEmpty(followers)) {
                if (Integer.parseInt(followers) > 0) {
                    holder.commentCountText.setText("" + followers);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            // The play button plays "record" through playAudio, using this row's id and type.
            holder.playImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AppUtils2.isNetworkConnected()) {
                        if (holder.videoView.isPlaying()) {
                            holder.videoView.pause();
                        }
                        playAudio(item.get("record").toString(), item);
                    } else {
                        AppUtils2.showLongToastText(context.getString(R.string.tip_network_offline));
                    }
                }
            });
            if (StringUtils.isNotEmpty(item.get("record").toString())) {
                holder.progressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.progressLayout.setVisibility(View.GONE);
            }
            setCategoryLinks(holder.learningText, item, dynamicType);
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
        } else if (dynamicType.equals("QA")) {
            // QA reads langNames as JSON array text and joins at most the first two names with " ,
            // ". For example ["English","Spanish","Italian"] gives "English , Spanish". Text of
            // two characters or fewer, like "[]", shows the bare label with no colon, which leaves
            // setCategoryLinks nothing to link.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.Theansweragain);
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.contentText.setText(item.get("content").toString());
            String langNames = item.get("langNames").toString();
            if (langNames.length() > 2) {
                String languages = "";
                try {
                    JSONArray array = new JSONArray(langNames);
                    if (array.length() >= 1) {
                        languages = array.getString(0);
                    } else {
                        languages = "";
                    }
                    if (array.length() >= 2) {
                        languages = languages + " , " + array.getString(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StringBuilder learning = new StringBuilder();
                learning.append(context.getString(R.string.questionandanswer));
                learning.append(" \uff1a");
                learning.append(languages);
                holder.learningText.setText(learning.toString());
            } else {
                holder.learningText.setText(context.getString(R.string.questionandanswer));
            }
            holder.essayTitleText.setVisibility(View.VISIBLE);
            holder.learningText.setVisibility(View.VISIBLE);
            holder.essayTitleText.setText(item.get("subject").toString());
            holder.contentText.setText(item.get("content").toString());
            // A non-empty answers value must be numeric, and only a positive count is shown.
            String answers = item.get("answers").toString();
            if (StringUtils.isNotEmpty(answers)) {
                int count = Integer.parseInt(answers);
                if (count > 0) {
                    holder.commentCountText.setText("" + count);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            setCategoryLinks(holder.learningText, item, dynamicType);
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
        } else if (dynamicType.equals("READALOUD")) {
            // READALOUD hides the main layout and the title, uses the volume icon and counts
            // practiceAmount. Both menu icons are hidden for it.
            holder.translationText.setBackgroundResource(R.drawable.volume_icon_cs);
            holder.mainLayout.setVisibility(View.GONE);
            holder.essayTitleText.setVisibility(View.GONE);
            holder.actionText.setText(R.string.Iwannaparticipate);
            holder.deleteImage.setVisibility(View.GONE);
            holder.moreDeleteImage.setVisibility(View.GONE);
            holder.contentText.setText(item.get("content").toString());
            String langName = item.get("langName").toString();
            StringBuilder learning = new StringBuilder();
            learning.append(context.getString(R.string.ReadAloudContest));
            learning.append(" \uff1a");
            learning.append(langName);
            holder.learningText.setText(learning.toString());
            holder.learningText.setVisibility(View.VISIBLE);
            DateUtils.formatCountdown(StringUtils.toTimestamp(item.get("endTime").toString()));
            holder.contentText.setText(item.get("content").toString());
            // A non-empty practiceAmount must be numeric. A positive count is shown and zero is
            // shown as blank.
            String practiceAmount = item.get("practiceAmount").toString();
            if (StringUtils.isNotEmpty(practiceAmount)) {
                int count = Integer.parseInt(practiceAmount);
                if (count > 0) {
                    holder.commentCountText.setText("" + count);
                    holder.commentCountText.setTag(position);
                } else {
                    holder.commentCountText.setText("");
                }
            } else {
                holder.commentCountText.setText("");
            }
            setCategoryLinks(holder.learningText, item, dynamicType);
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.nameText.getText().toString());
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, holder.nameText.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.nameText.setText(builder);
        }
        // The translate link is hidden first and then shown when subject plus the displayed
        // content is non-empty, never for LANGUAGE_SHOW. The listener is set even when the link
        // stays hidden. Every row's map needs a subject key, including types that never show one,
        // or toString throws.
        holder.translateText.setVisibility(View.GONE);
        // The two parts are joined with nothing between them. For example subject "Hi" and content
        // "there" post "Hithere".
        final String translateSource = item.get("subject").toString() + holder.contentText.getText().toString();
        if (StringUtils.isNotEmpty(translateSource)) {
            if (!dynamicType.equals("LANGUAGE_SHOW")) {
                holder.translateText.setVisibility(View.VISIBLE);
            }
            holder.translateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Message message = handler.obtainMessage();
                    message.what = 3254435;
                    message.obj = translateSource;
                    handler.sendMessage(message);
                }
            });
        } else {
            holder.translateText.setVisibility(View.GONE);
        }
        // Opens the full view for each type by its id. For DYNAMIC and FOLLOWMEREAD it also passes
        // that row's seek bar max and progress as strings and resets the bar to 0 before starting
        // the activity.
        holder.detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = item.get("id").toString();
                if (dynamicType.equals("ARTICLECORRECTION")) {
                    Intent intent = new Intent(context, EssayContextActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (dynamicType.equals("DYNAMIC")) {
                    Intent intent = new Intent(context, DynamicDetailedActivity.class);
                    int max = holder.dynamicSeekBar.getMax();
                    int progress = holder.dynamicSeekBar.getProgress();
                    intent.putExtra("max", "" + max);
                    intent.putExtra("progress", "" + progress);
                    intent.putExtra("id", id);
                    holder.dynamicSeekBar.setProgress(0);
                    context.startActivity(intent);
                } else if (dynamicType.equals("TRANSLATION")) {
                    Intent intent = new Intent(context, TranslationContextActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (dynamicType.equals("FOLLOWMEREAD")) {
                    Intent intent = new Intent(context, ReadMeContextActivity.class);
                    intent.putExtra("id", id);
                    int max = holder.readMeSeekBar.getMax();
                    int progress = holder.readMeSeekBar.getProgress();
                    intent.putExtra("max", "" + max);
                    intent.putExtra("progress", "" + progress);
                    holder.readMeSeekBar.setProgress(0);
                    context.startActivity(intent);
                } else if (dynamicType.equals("QA")) {
                    Intent intent = new Intent(context, QuestionContextActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (dynamicType.equals("READALOUD")) {
                    Intent intent = new Intent(context, MatchDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (dynamicType.equals("LANGUAGE_SHOW")) {
                    Intent intent = new Intent(context, LSDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else if (dynamicType.equals("TEACHING_VIDEO")) {
                    Intent intent = new Intent(context, TeacherVideoDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            }
        });
        // LANGUAGE_SHOW goes through likeDrameVia, which waits for the server. Every other type
        // changes the icon, count and map at once and then starts the matching like or unlike task
        // without waiting. liked is read from item and the count from items at position, which are
        // the same map while the list is unchanged.
        holder.praiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap map = items.get(position);
                boolean isLiked = (Boolean) item.get("liked");
                if (dynamicType.equals("LANGUAGE_SHOW")) {
                    if (!isLiked) {
                        likeDrameVia(true, map.get("id").toString(), position, view, holder);
                    } else {
                        likeDrameVia(false, map.get("id").toString(), position, view, holder);
                    }
                } else {
                    // likeCount must parse as an integer. For example, likeCount 4 not yet liked
                    // shows 5 and stores 5, while a liked row with count 1 stores 0 and shows an
                    // empty label.
                    int count = Integer.parseInt(map.get("likeCount").toString());
                    if (!isLiked) {
                        AppUtils.showTipPopup(view);
                        holder.praiseButton.setBackgroundResource(R.drawable.praise_on);
                        int newCount = count + 1;
                        holder.praiseCountText.setText(newCount + "");
                        map.put("liked", Boolean.TRUE);
                        map.put("likeCount", newCount);
                        // ARTICLECORRECTION uses UserFollowTask with true or false for this like.
                        // READALOUD and TEACHING_VIDEO use toggle tasks that take a boolean, and
                        // the rest use separate like and unlike tasks.
                        if (dynamicType.equals("ARTICLECORRECTION")) {
                            new UserFollowTask(DynamicFeedAdapter.this, true, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("DYNAMIC")) {
                            new FeedLikeDynamicTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("TRANSLATION")) {
                            new FeedLikeTranslationTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("FOLLOWMEREAD")) {
                            new FeedLikeFmReadTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("QA")) {
                            new FeedLikeQaTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("READALOUD")) {
                            new FeedContestLikeToggleTask(DynamicFeedAdapter.this, true, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("TEACHING_VIDEO")) {
                            new FeedTeachingVideoLikeToggleTask(DynamicFeedAdapter.this, true, map.get("id").toString()).start2();
                        }
                    } else {
                        holder.praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);
                        if (count > 1) {
                            count--;
                            holder.praiseCountText.setText("" + count);
                            map.put("likeCount", count);
                        } else {
                            holder.praiseCountText.setText("");
                            map.put("likeCount", 0);
                        }
                        if (dynamicType.equals("ARTICLECORRECTION")) {
                            new UserFollowTask(DynamicFeedAdapter.this, false, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("DYNAMIC")) {
                            new FeedUnlikeDynamicTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("TRANSLATION")) {
                            new FeedUnlikeTranslationTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("FOLLOWMEREAD")) {
                            new FeedUnlikeFmReadTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("QA")) {
                            new FeedUnlikeQaTask(DynamicFeedAdapter.this, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("READALOUD")) {
                            new FeedContestLikeToggleTask(DynamicFeedAdapter.this, false, map.get("id").toString()).start2();
                        } else if (dynamicType.equals("TEACHING_VIDEO")) {
                            new FeedTeachingVideoLikeToggleTask(DynamicFeedAdapter.this, false, map.get("id").toString()).start2();
                        }
                        map.put("liked", Boolean.FALSE);
                    }
                    // The same map is written back at its index. The list is not notified, so no
                    // rebind follows and the views changed here stay as they are.
                    items.remove(position);
                    items.add(position, map);
                }
            }
        });
        // Text of 7 or more lines gets "show more" and is clamped to 7 lines. The listener removes
        // itself on its first pass. Returning true lets the draw go ahead.
        holder.contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                holder.contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                if (holder.contentText.getLineCount() >= 7) {
                    holder.showMoreText.setVisibility(View.VISIBLE);
                    holder.contentText.setMaxLines(7);
                } else {
                    holder.showMoreText.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });
        // The topic icon and text both open TopicActivity for this row. They are hidden for
        // LANGUAGE_SHOW and TEACHING_VIDEO.
        holder.topicText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTopic(item);
            }
        });
        holder.topicIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTopic(item);
            }
        });
        // lastComment is a JSON string with content, uri, second, id and member {avatar,
        // nickname}. A missing key throws JSONException, which hides the block.
        String lastCommentText = item.get("lastComment").toString();
        // An empty lastComment hides the block. Otherwise the text part and the voice part are
        // each shown only when their value is non-empty.
        if (StringUtils.isNotEmpty(lastCommentText)) {
            holder.commentsLayout.setVisibility(View.VISIBLE);
            try {
                final JSONObject lastComment = new JSONObject(lastCommentText);
                if (StringUtils.isNotEmpty(lastComment.getString("content"))) {
                    holder.commentContentText.setText(lastComment.getString("content"));
                    holder.commentContentText.setVisibility(View.VISIBLE);
                } else {
                    holder.commentContentText.setVisibility(View.GONE);
                }
                final String uri = lastComment.getString("uri");
                // A voice reply shows its duration from "second" and plays through the same
                // message code that playAudio uses.
                if (StringUtils.isNotEmpty(uri)) {
                    holder.commentVoiceLayout.setVisibility(View.VISIBLE);
                    holder.commentVoiceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AppUtils2.isNetworkConnected()) {
                                Message message = handler.obtainMessage();
                                JSONObject object = new JSONObject();
                                try {
                                    // targetId is set to the row's id, while the JSON carries the
                                    // comment's id under type READMEREPLY.
                                    ReadMeContextActivity.targetId = item.get("id").toString();
                                    object.put("id", lastComment.getString("id").toString());
                                    object.put("type", "READMEREPLY");
                                    object.put("url", MediaFiles.toDownloadUrl(uri));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                message.obj = object.toString();
                                message.what = 98989899;
                                handler.sendMessage(message);
                            } else {
                                AppUtils2.showLongToastText(context.getString(R.string.tip_network_offline));
                            }
                        }
                    });
                    holder.commentVoiceSecondText.setText(StringUtils.formatSeconds(lastComment.getString("second")));
                } else {
                    holder.commentVoiceLayout.setVisibility(View.GONE);
                }
                JSONObject member = lastComment.getJSONObject("member");
                String memberAvatar = MediaFiles.toImageUrlSafe(member.getString("avatar"));
                // The commenter's avatar is loaded even when the URL is empty. The poster's avatar
                // above falls back to a placeholder instead.
                Glide.with(context).load(memberAvatar).into(holder.commentUserAvatar);
                holder.commentUserNameText.setText(member.getString("nickname"));
            } catch (JSONException e) {
                e.printStackTrace();
                holder.commentsLayout.setVisibility(View.GONE);
            }
        } else {
            holder.commentsLayout.setVisibility(View.GONE);
        }
        // The viewer's own avatar comes from the user_info preferences and is loaded again on
        // every bind.
        String myAvatar = MediaFiles.toImageUrlSafe(PrefsStore.of("user_info").get2("avatar", "").toString());
        Glide.with(context).load(myAvatar).into(holder.myAvatar);
        // Content is hidden when the type branch left it empty. Its line count is measured only at
        // the next draw, by the listener added above.
        if (StringUtils.isNotEmpty(holder.contentText.getText().toString())) {
            holder.contentText.setVisibility(View.VISIBLE);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }
        // hiddenCount starts at 1 when show-more is not visible and gains 1 more when translate is
        // not visible, and only a total of 2 hides the row. showMoreText still holds the
        // visibility set by the latest pre-draw pass, because the one added for this bind runs at
        // the next draw.
        int hiddenCount;
        if (holder.showMoreText.getVisibility() != View.VISIBLE) {
            hiddenCount = 1;
        } else {
            hiddenCount = 0;
        }
        // hide the "more" row when both "show more" and "translate" are hidden
        if ((holder.translateText.getVisibility() != View.VISIBLE ? hiddenCount + 1 : hiddenCount) == 2) {
            holder.moreLayout.setVisibility(View.GONE);
        } else {
            holder.moreLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("ResourceAsColor")
    public void setCategoryLinks(TextView view, final HashMap<String, Object> item, final String type) {
        AppLog.logError("_______beg_1beg_1beg_1______________",
                type + "___________________________" + type + "__________" + type);
        String text = view.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int languageStart = text.indexOf(" \uff1a") + 2;
        if (languageStart > 1) {
            ClickableSpan categorySpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    try {
                        // Each link tap waits 300 ms before acting.
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A category tap resets the stored filter to empty. READALOUD starts
                    // MatchFramentActivity with refreshOnResume set. The other types clear their
                    // static filter state and post the same code as the matching title image, and
                    // TEACHING_VIDEO posts its own code.
                    if (type.equals("READALOUD")) {
                        Intent intent = new Intent(context, MatchFramentActivity.class);
                        MatchFramentActivity.learningIds = "";
                        MatchFramentActivity.learningNames = "";
                        MatchFramentActivity.refreshOnResume = true;
                        context.startActivity(intent);
                    } else if (type.equals("QA")) {
                        QuestionContextState.lastId = "";
                        QuestionContextState.lastTitle = "";
                        QuestionContextState.enabled = false;
                        handler.sendEmptyMessage(1111111);
                    } else if (type.equals("FOLLOWMEREAD")) {
                        ReadMeFragment.filterIds = "";
                        ReadMeFragment.filterNames = "";
                        ReadMeFragment.refreshPending = false;
                        handler.sendEmptyMessage(2222222);
                    } else if (type.equals("ARTICLECORRECTION")) {
                        ReadMeState.isEnabled = false;
                        ReadMeState.currentPageId = "";
                        ReadMeState.currentSubject = "";
                        handler.sendEmptyMessage(3333333);
                    } else if (type.equals("TRANSLATION")) {
                        QueryConditionsActivity.targetName = "";
                        QueryConditionsActivity.targetId = "";
                        TranslationPendingState.pendingTranslationId = "";
                        TranslationPendingState.pendingNoticeId = "";
                        TranslationPendingState.noticePending = false;
                        handler.sendEmptyMessage(44444444);
                    } else if (type.equals("TEACHING_VIDEO")) {
                        TeacherVideoFragment.keyword = "";
                        TeacherVideoFragment.conditionText = "";
                        TeacherVideoFragment.conditionChanged = true;
                        handler.sendEmptyMessage(555555);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                    paint.clearShadowLayer();
                }
            };
            StyleSpan span = new StyleSpan(Typeface.BOLD);
            int categoryEnd = languageStart - 2;
            builder.setSpan(span, 0, categoryEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(categorySpan, 0, categoryEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, categoryEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan languageSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A language tap stores this row's language. QA takes the first entry of the
                    // langIds and langNames arrays. TRANSLATION stores the source id and name on
                    // QueryConditionsActivity and the target id and name on
                    // TranslationPendingState.
                    if (type.equals("READALOUD")) {
                        Intent intent = new Intent(context, MatchFramentActivity.class);
                        MatchFramentActivity.learningIds = item.get("langId").toString();
                        MatchFramentActivity.learningNames = item.get("langName").toString();
                        MatchFramentActivity.refreshOnResume = true;
                        context.startActivity(intent);
                    } else if (type.equals("QA")) {
                        // For QA the message is posted before the state is set. A Handler delivers
                        // it later on its own thread, so if that is this same thread it runs after
                        // this method returns and sees the new values.
                        handler.sendEmptyMessage(1111111);
                        try {
                            QuestionContextState.lastId = new JSONArray(item.get("langIds").toString()).getString(0);
                            QuestionContextState.lastTitle = new JSONArray(item.get("langNames").toString()).getString(0);
                            QuestionContextState.enabled = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (type.equals("FOLLOWMEREAD")) {
                        ReadMeFragment.filterIds = item.get("langId").toString();
                        ReadMeFragment.filterNames = item.get("langName").toString();
                        ReadMeFragment.refreshPending = false;
                        handler.sendEmptyMessage(2222222);
                    } else if (type.equals("ARTICLECORRECTION")) {
                        ReadMeState.isEnabled = false;
                        ReadMeState.currentPageId = item.get("langId").toString();
                        ReadMeState.currentSubject = item.get("langName").toString();
                        handler.sendEmptyMessage(3333333);
                    } else if (type.equals("TRANSLATION")) {
                        QueryConditionsActivity.targetName = item.get("sLangName").toString();
                        QueryConditionsActivity.targetId = item.get("sLangId").toString();
                        TranslationPendingState.pendingTranslationId = item.get("tLangId").toString();
                        TranslationPendingState.pendingNoticeId = item.get("tLangName").toString();
                        TranslationPendingState.noticePending = false;
                        handler.sendEmptyMessage(44444444);
                    } else if (type.equals("TEACHING_VIDEO")) {
                        TeacherVideoFragment.keyword = item.get("langId").toString();
                        TeacherVideoFragment.conditionText = item.get("langName").toString();
                        TeacherVideoFragment.conditionChanged = true;
                        handler.sendEmptyMessage(555555);
                    }
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(false);
                    paint.clearShadowLayer();
                }
            };
            // The language part runs from languageStart to the end of the text.
            builder.setSpan(new StyleSpan(Typeface.BOLD), languageStart, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(languageSpan, languageStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), languageStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spanned text replaces the plain line. LinkMovementMethod makes the spans
            // tappable, and the highlight color replaces the default colour of a pressed link.
            view.setText(builder);
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(context.getResources().getColor(R.color.background_colors));
            AppLog.logError("_______beg_1beg_1beg_1______________",
                    languageStart + "___________________________" + text + "__________" + builder.toString());
        }
    }

    /**
     * Builds a full-screen popup dropped below anchorView, which must be assigned before any menu
     * opens. Only the owner of the row sees the delete entry. map must hold a Boolean
     * "isFavorite".
     */
    public void showMoreMenu(HashMap map, int position) {
        // Inflates the menu through the "layout_inflater" service and shows it full screen. The
        // BitmapDrawable background is set because on older Android releases a PopupWindow without
        // a background does not close on outside touches or the back key.
        View view = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.new_dynamic_adpter_dialog_layout, null);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The delete entry and its divider appear only when the row's memberId equals the
        // signed-in member's id from Application.session.
        if (map.get("memberId").toString().equals(Application.session.getMemberId())) {
            view.findViewById(R.id.more_essay_four).setVisibility(View.VISIBLE);
            view.findViewById(R.id.essayontextcivity_share_view_fousssr).setVisibility(View.VISIBLE);
        }
        String type = map.get("dynamictype").toString();
        // The backdrop view closes the popup through PopupDismissClickListener.
        view.findViewById(R.id.congstfsdfsdfds).setOnClickListener(new PopupDismissClickListener(this, window));
        // Each type changes entry texts and hides some rows. TEACHING_VIDEO, READALOUD and
        // LANGUAGE_SHOW have no branch and keep the layout's default texts.
        if (type.equals("ARTICLECORRECTION")) {
            ((TextView) view.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstograde);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.Topracticewriting);
            view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
        } else if (type.equals("DYNAMIC")) {
            view.findViewById(R.id.more_essay).setVisibility(View.GONE);
            view.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.Releasethedynamic);
        } else if (type.equals("TRANSLATION")) {
            ((TextView) view.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstotranslate);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.Writethenewseekingtranslation);
        } else if (type.equals("FOLLOWMEREAD")) {
            view.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            view.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
            view.findViewById(R.id.more_essay).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.Pronunciationpractice);
        } else if (type.equals("QA")) {
            ((TextView) view.findViewById(R.id.more_essay)).setText(R.string.Invitefriendstoanswer);
            view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.Ialsohaveaquestionthatneedtosolve);
        }
        // The report and share entries are shown for every type. Share uses
        // PopupAvatarClickListener with the row map.
        view.findViewById(R.id.essayontextcivity_view_fousssr).setVisibility(View.VISIBLE);
        view.findViewById(R.id.essayontextcivity_view_fousssr_report).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_four_report).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_four_report).setOnClickListener(new DynamicReportClickListener(this, map, window));
        view.findViewById(R.id.more_essay_three).setOnClickListener(new DynamicTypeClickListener(this, map, window));
        ((TextView) view.findViewById(R.id.more_essay_share_four_report)).setText(R.string.share);
        view.findViewById(R.id.essayontextcivity_view_fousssr).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_share_four_report).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_share_four_report).setOnClickListener(new PopupAvatarClickListener(this, window, map));
        view.findViewById(R.id.more_essay).setOnClickListener(new DynamicTypeInviteClickListener(this, map, window));
        view.findViewById(R.id.more_essay_four).setOnClickListener(new DeleteDynamicClickListener(this, map, position, window));
        // isFavorite must be a Boolean in the map. It picks the Unsave or collection label and is
        // passed to DynamicActionClickListener along with the position.
        boolean isFavorite = (Boolean) map.get("isFavorite");
        if (isFavorite) {
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);
        } else {
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }
        view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_foussssr)
                .setOnClickListener(new DynamicActionClickListener(this, map, isFavorite, position, window));
        // Every type except TEACHING_VIDEO gets the hide-post entry, which HidePostClickListener
        // handles with the type, map and position.
        if (!type.equals("TEACHING_VIDEO")) {
            view.findViewById(R.id.more_essay_four_hied).setVisibility(View.VISIBLE);
            view.findViewById(R.id.essayontextc_heid).setVisibility(View.VISIBLE);
            view.findViewById(R.id.more_essay_four_hied).setOnClickListener(new HidePostClickListener(this, type, map, position, window));
        }
        // Focusable, so the popup receives the back key and outside touches. It then drops below
        // anchorView.
        window.setFocusable(true);
        window.showAsDropDown(anchorView);
        // The content slides up from one full own height below its place to its place in 200 ms.
        // The fill flags keep it at the end position after the animation.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * Shows a dialog with two buttons and the given text. Confirm closes it and posts the row
     * position as a boxed Integer obj, and cancel only closes it.
     */
    public void showConfirmDialog(String text, final int position) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.newdialgsss).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Message message = new Message();
                message.what = 98989898;
                message.obj = position;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Looks up every view of the shared row layout once, so binds do not repeat findViewById. It
     * also builds one video controller and one player config per holder. As an inner class it
     * reads the adapter's context for the controller.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        /**
         * The six online-user avatar slots of the row 0 header, filled in order by
         * onBindViewHolder.
         */
        public CircleImageViewOnline avatarView1;
        public CircleImageViewOnline avatarView2;
        public CircleImageViewOnline avatarView3;
        public CircleImageViewOnline avatarView4;
        public CircleImageViewOnline avatarView5;
        public CircleImageViewOnline avatarView6;
        /**
         * Name labels paired by index with the six avatar slots.
         */
        public TextView nameView1;
        public TextView nameView2;
        public TextView nameView3;
        public TextView nameView4;
        public TextView nameView5;
        public TextView nameView6;
        public TextView followText;
        public TextView inviteText;
        public TextView questionsText;
        /**
         * The player for DYNAMIC, TEACHING_VIDEO and LANGUAGE_SHOW rows. Its tag under
         * R.string.Aboutlearning matches whether it is shown.
         */
        public IjkVideoView videoView;
        public View shareTitleView;
        public View languageView;
        public TextView seeAllButton;
        public TextView pronunciationText;
        public TextView matchText;
        public TextView writingsText;
        public TextView seeAllLink;
        public TextView seeAllLink2;
        public TextView translationsText;
        public LinearLayout teamLayout1;
        public LinearLayout teamLayout2;
        public LinearLayout teachingLayout;
        public LinearLayout onlineIconsLayout;
        public LinearLayout drameViaLayout;
        public RelativeLayout commentVoiceLayout;
        public HorizontalScrollView hotHorizontalScroll;
        public LinearLayout userScrollLayout;
        public LinearLayout groupScrollLayout;
        public LinearLayout hotInvitationsLayout;
        public LinearLayout buddyLayout;
        public LinearLayout groupLayout;
        public LinearLayout publishInvitationLayout;
        public View shareItemView;
        public View pigaiLayoutView;
        public TextView reviserCountText;
        public ImageView moreDeleteImage;
        public LinearLayout popularLayout;
        public TextView commentVoiceSecondText;
        public TextView publishInvitationText;
        public TextView commentUserNameText;
        public TextView translateText;
        public TextView commentContentText;
        public Button shareButton;
        public CircleImageView commentUserAvatar;
        public CircleImageView myAvatar;
        public ImageView topicIcon;
        public ImageView shareImageOne;
        public ImageView shareImageTwo;
        public ImageView shareImageThree;
        public ImageView shareImageFour;
        public ImageView shareImageFive;
        public ImageView shareImageSix;
        public ImageView shareImageFour1;
        public ImageView shareImageFive2;
        public ImageView shareImageSix3;
        /**
         * The five category title images of the header, each posting its own message code when
         * tapped.
         */
        public ImageView titleImageOne;
        public ImageView titleImageTwo;
        public ImageView titleImageBs;
        public ImageView titleImageThree;
        public ImageView titleImageFour;
        public ImageView backgroundImage;
        public TextView durationText;
        /**
         * Read and reset by the detail tap of FOLLOWMEREAD rows.
         */
        public SeekBar readMeSeekBar;
        /**
         * Read and reset by the detail tap of DYNAMIC rows.
         */
        public SeekBar dynamicSeekBar;
        public TextView topicText;
        public TextView learningText;
        public View layoutView;
        public View dynamicView;
        public TextView essayTitleText;
        public ProgressBar progressBar;
        public TextView pigaiText;
        public TextView showMoreText;
        public ImageView contentImage;
        public TextView nameText;
        public TextView praiseCountText;
        public TextView commentCountText;
        public ImageView playImage;
        public Button praiseButton;
        public ImageView deleteImage;
        public TextView actionText;
        public TextView timeText;
        public TextView contentText;
        public CircleImageView avatarImage;
        public TextView voiceText;
        public ImageView shareImage;
        public LinearLayout titleLayout;
        public LinearLayout moreLayout;
        public LinearLayout shareTitleLayout;
        public LinearLayout commentsLayout;
        public LinearLayout imagesLayout;
        public LinearLayout pigaiLayout;
        public LinearLayout dynamicLayout;
        public TextView translationText;
        public LinearLayout moreUserLayout;
        public LinearLayout detailLayout;
        public RelativeLayout realativeLayout;
        public LinearLayout progressLayout;
        public LinearLayout imageViewLayout;
        public LinearLayout mainLayout;
        /**
         * Five small image slots whose indexes depend on whether the row has a video, as set by
         * the image loop in onBindViewHolder.
         */
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
        public ImageView imageFour;
        public ImageView imageFive;
        public ImageView personalImage;
        /**
         * One controller per holder, reused across the rows the holder shows. Each video bind
         * replaces its listeners, icon and thumbnail.
         */
        public StandardVideoController videoController;
        /**
         * Built once in the constructor with looping, saved progress and auto-rotate, and given to
         * the video view on each video bind.
         */
        public PlayerConfig playerConfig;

        public DynamicViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarView1 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_1);
            avatarView2 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_2);
            avatarView3 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_3);
            avatarView4 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_4);
            avatarView5 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_5);
            avatarView6 = (CircleImageViewOnline) itemView.findViewById(R.id.newdynaminc_avater_6);
            nameView1 = (TextView) itemView.findViewById(R.id.newdynaminc_name_1);
            nameView2 = (TextView) itemView.findViewById(R.id.newdynaminc_name_2);
            nameView3 = (TextView) itemView.findViewById(R.id.newdynaminc_name_3);
            nameView4 = (TextView) itemView.findViewById(R.id.newdynaminc_name_4);
            nameView5 = (TextView) itemView.findViewById(R.id.newdynaminc_name_5);
            nameView6 = (TextView) itemView.findViewById(R.id.newdynaminc_name_6);
            followText = (TextView) itemView.findViewById(R.id.OnFollow);
            inviteText = (TextView) itemView.findViewById(R.id.OnFollowyaoyuq);
            questionsText = (TextView) itemView.findViewById(R.id.Questions);
            videoView = (IjkVideoView) itemView.findViewById(R.id.ijkview);
            shareTitleView = itemView.findViewById(R.id.dynamic_share_titsssssile_view);
            languageView = itemView.findViewById(R.id.dunedyamic_view_lan);
            seeAllButton = (TextView) itemView.findViewById(R.id.newdynamic_item_sesall);
            pronunciationText = (TextView) itemView.findViewById(R.id.Pronunciation);
            matchText = (TextView) itemView.findViewById(R.id.match);
            writingsText = (TextView) itemView.findViewById(R.id.Writings);
            seeAllLink = (TextView) itemView.findViewById(R.id.Seeall);
            seeAllLink2 = (TextView) itemView.findViewById(R.id.Seeall2);
            translationsText = (TextView) itemView.findViewById(R.id.Translations);
            teamLayout1 = (LinearLayout) itemView.findViewById(R.id.newdyanie_teim_1);
            teamLayout2 = (LinearLayout) itemView.findViewById(R.id.newdyanie_teim_2);
            teachingLayout = (LinearLayout) itemView.findViewById(R.id.newafdfview);
            onlineIconsLayout = (LinearLayout) itemView.findViewById(R.id.newdyam_iconsrr_view);
            drameViaLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_languangeshow);
            commentVoiceLayout = (RelativeLayout) itemView.findViewById(R.id.relayoutvie_layout);
            hotHorizontalScroll = (HorizontalScrollView) itemView.findViewById(R.id.new_dynamic_view_horizontal_view);
            userScrollLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_view_horizontal_view2);
            groupScrollLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_view_horizontal_view3);
            hotInvitationsLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            buddyLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view2);
            groupLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view3);
            publishInvitationLayout = (LinearLayout) itemView.findViewById(R.id.PublishAPublicInvitation);
            shareItemView = itemView.findViewById(R.id.dynaimic_shat_item_view);
            pigaiLayoutView = itemView.findViewById(R.id.newdynamic_view_layout_view_pigai);
            reviserCountText = (TextView) itemView.findViewById(R.id.dinmic_layout_pigai_pigai);
            moreDeleteImage = (ImageView) itemView.findViewById(R.id.dinamic_delete_mor);
            popularLayout = (LinearLayout) itemView.findViewById(R.id.Themostpopularposts);
            commentVoiceSecondText = (TextView) itemView.findViewById(R.id.dinamic_layout_voidovss);
            publishInvitationText = (TextView) itemView.findViewById(R.id.text_PublishAPublicInvitation);
            commentUserNameText = (TextView) itemView.findViewById(R.id.newdynamic_user_name);
            translateText = (TextView) itemView.findViewById(R.id.translationss);
            commentContentText = (TextView) itemView.findViewById(R.id.new_dynamic_comments_textconte);
            shareButton = (Button) itemView.findViewById(R.id.btn_shar);
            commentUserAvatar = (CircleImageView) itemView.findViewById(R.id.newdynamic_user_icons);
            myAvatar = (CircleImageView) itemView.findViewById(R.id.newdynamic_view_my_icon);
            topicIcon = (ImageView) itemView.findViewById(R.id.huati_icon_img);
            shareImageOne = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_one);
            shareImageTwo = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_two);
            shareImageThree = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_three);
            shareImageFour = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_four);
            shareImageFive = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_five);
            shareImageSix = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_sex);
            shareImageFour1 = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_four1);
            shareImageFive2 = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_five2);
            shareImageSix3 = (ImageView) itemView.findViewById(R.id.dynamic_shar_item_img_sex3);
            titleImageOne = (ImageView) itemView.findViewById(R.id.title_image_view_one);
            titleImageTwo = (ImageView) itemView.findViewById(R.id.title_image_view_two);
            titleImageBs = (ImageView) itemView.findViewById(R.id.title_image_view_bs);
            titleImageThree = (ImageView) itemView.findViewById(R.id.title_image_view_three);
            titleImageFour = (ImageView) itemView.findViewById(R.id.title_image_view_four);
            backgroundImage = (ImageView) itemView.findViewById(R.id.dynamic_shar_image_view);
            durationText = (TextView) itemView.findViewById(R.id.read_me_adpter_lengs);
            readMeSeekBar = (SeekBar) itemView.findViewById(R.id.read_me_adpter_seekbar);
            dynamicSeekBar = (SeekBar) itemView.findViewById(R.id.dinamic_item_seekbar);
            topicText = (TextView) itemView.findViewById(R.id.hataboutthis);
            learningText = (TextView) itemView.findViewById(R.id.read_me_adpter_learning);
            layoutView = itemView.findViewById(R.id.newdynamic_view_layout_view);
            dynamicView = itemView.findViewById(R.id.dunedyamic_view);
            essayTitleText = (TextView) itemView.findViewById(R.id.essay_item_text_title);
            progressBar = (ProgressBar) itemView.findViewById(R.id.read_me_adpter_progressbar);
            pigaiText = (TextView) itemView.findViewById(R.id.dinmic_layout_pigai);
            showMoreText = (TextView) itemView.findViewById(R.id.dinamic_show_more);
            contentImage = (ImageView) itemView.findViewById(R.id.dinamic_layout_image);
            nameText = (TextView) itemView.findViewById(R.id.fends_item_namess);
            praiseCountText = (TextView) itemView.findViewById(R.id.praise_count);
            commentCountText = (TextView) itemView.findViewById(R.id.dinmic_layout_comments);
            playImage = (ImageView) itemView.findViewById(R.id.read_me_adpter_pay_image);
            praiseButton = (Button) itemView.findViewById(R.id.dinamic_praise);
            deleteImage = (ImageView) itemView.findViewById(R.id.dinamic_delete);
            actionText = (TextView) itemView.findViewById(R.id.new_dynamic_edit_text_views);
            timeText = (TextView) itemView.findViewById(R.id.dinamic_layout_time);
            contentText = (TextView) itemView.findViewById(R.id.dinamic_layout_item_context);
            avatarImage = (CircleImageView) itemView.findViewById(R.id.dinammic_layout_icon);
            voiceText = (TextView) itemView.findViewById(R.id.dinamic_layout_voidov);
            // Looks up the same id as backgroundImage, so both fields refer to one view.
            shareImage = (ImageView) itemView.findViewById(R.id.dynamic_shar_image_view);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout_titie_view);
            moreLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_mor_layout);
            shareTitleLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_shar_item_title);
            commentsLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_comments_views);
            imagesLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_images);
            pigaiLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_layoutpigai);
            dynamicLayout = (LinearLayout) itemView.findViewById(R.id.new_dynamic_layout);
            translationText = (TextView) itemView.findViewById(R.id.tanslations_translationtranslation);
            moreUserLayout = (LinearLayout) itemView.findViewById(R.id.dynamic_item_more_user);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_layoutss);
            realativeLayout = (RelativeLayout) itemView.findViewById(R.id.newdynamic_realativer_layout);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.newdynamic_lienaer_porgressbar);
            imageViewLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_layout_imagview);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.dinamic_main_layout);
            imageOne = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_one);
            imageTwo = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_two);
            imageThree = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_three);
            imageFour = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_for);
            imageFive = (ImageView) itemView.findViewById(R.id.dinamic_layout_image_five);
            personalImage = (ImageView) itemView.findViewById(R.id.personal_center_image);
            // Created with the outer adapter's context. Because the holder is an inner class, each
            // holder keeps a reference to its adapter.
            videoController = new StandardVideoController(context);
            PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
            builder.looping = true;
            builder.savingProgress = true;
            builder.autoRotate = true;
            // The builder flags are read when the config is built, so changing them on the builder
            // afterwards has no effect on playerConfig.
            playerConfig = new PlayerConfig(builder);
        }
    }

}
