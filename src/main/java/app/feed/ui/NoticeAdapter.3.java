package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.style.StyleSpan;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.InterestActivity;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSlistActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeImageActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.myinvitations.LikerListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import app.api.InstanceRegistry;
import app.cache.model.AppointmentInfo;
import app.chat.NotificationService;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter over notification items. Each open* method marks the item at position as read, then
 * starts the screen for that notification, filling intent extras from the item's fields or from
 * the JSON text in its region.
 */
public class NoticeAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before any open* method runs, since every one builds its Intent and starts the
     * activity through it.
     */
    public Context context;

    /**
     * items.get(position) in each open* method throws IndexOutOfBoundsException for a bad
     * position, before anything is marked read.
     */
    public List<AppointmentInfo> items = new ArrayList<>();
    public StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

    /**
     * Opens the short-comment screen. region must hold a JSON object with rid, cid and id, or no
     * screen opens.
     */
    public void openShortComments(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            // A failure to mark as read is only printed, so navigation still goes ahead.
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reinserts the same object at the same index, so the list's size and order are unchanged.
        // No notify call follows here.
        items.remove(position);
        items.add(position, notification);

        // startActivity sits inside this try, so a region that is not JSON, or lacks any of the
        // three keys, silently opens nothing.
        try {
            Intent intent = new Intent(context, ShortCommentsActivity.class);
            // A null region throws NullPointerException here, which the JSONException catch does
            // not handle.
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            AppLog.logError("_____938________",jsonObject.toString());
            // The extra names differ from the JSON keys: "id" takes rid and "mainid" takes id.
            intent.putExtra("id", jsonObject.getString("rid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }

    }

    /**
     * Unlike openShortComments, startActivity is outside the try, so the screen opens even when
     * parsing fails, with only the extras set before the failure.
     */
    public void openReadMeComments(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);
        Intent intent = new Intent(context, ReadMeComments.class);
        try {
            JSONObject jsonObject = new JSONObject(notification.region.toString());
            // Mapping is shifted: "id" takes fid, "fid" takes cid, "mainid" takes id.
            intent.putExtra("id", jsonObject.getString("fid"));
            intent.putExtra("fid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);

    }


    /**
     * "id" comes from nickname, not from the JSON. The screen opens even if fid is missing.
     */
    public void openNoticeReadMe(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, NoticeReadMeContextActivity.class);
        intent.putExtra("id", notification.nickname);
        try {
            JSONObject jsonObject = new JSONObject(notification.region.toString());
            intent.putExtra("fid", jsonObject.getString("fid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);

    }


    /**
     * Opens nothing when region is not JSON or lacks qid or id.
     */
    public void openNoticeQuestion(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, NoticeQuestionContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            // The two keys are crossed: extra "id" takes qid and extra "qid" takes id.
            intent.putExtra("id", jsonObject.getString("qid"));
            intent.putExtra("qid", jsonObject.getString("id"));
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }


    }


    /**
     * Needs no JSON; the question id is taken from nickname.
     */
    public void openQuestionContext(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, QuestionContextActivity.class);
        intent.putExtra("id", notification.nickname);
        context.startActivity(intent);

    }


    /**
     * Carries no extras; only marks the item read and opens the screen.
     */
    public void openMyContext(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        Intent intent = new Intent(context, MycontextActivity.class);
        context.startActivity(intent);
    }


    /**
     * Picks InterestActivity or HobbyActivity from country.
     */
    public void openInterestOrHobby(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Case-sensitive exact match. Any other value, including empty, goes to HobbyActivity. A
        // null country throws NullPointerException.
        if (notification.country.equals("profession")) {
            Intent intent = new Intent(context, InterestActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, HobbyActivity.class);
            context.startActivity(intent);
        }


        items.remove(position);
        items.add(position, notification);


    }


    /**
     * Opens contest detail from contestId. If contestId is missing, the screen still opens without
     * an "id" extra.
     */
    public void openContestDetail(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent intent = new Intent(context, MatchDetailContextActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("contestId"));
            // commentId is optional. Without it the extra is absent rather than empty.
            if (jsonObject.has("commentId")) {
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try, so it is always present, even when parsing fails.
        intent.putExtra("inputtype", "noticelist");
        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);

    }


    /**
     * Same as openContestDetail, but reads practiceId into "id".
     */
    public void openPracticeDetail(int position) {
        AppointmentInfo notification = items.get(position);
        try {

            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);


        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, MatchDetailContextActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("practiceId"));
            if (jsonObject.has("commentId")) {
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("inputtype", "noticelist");

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);

    }

    /**
     * Dispatches on title. A title matching no branch, null included, is still marked read, but no
     * screen opens.
     */
    public void openByNotificationType(int position) {
        AppointmentInfo notification = items.get(position);
        try {

            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);


        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, notification);

        // The literal is the receiver, so a null title falls through every branch instead of
        // throwing.
        if ("drameViaVideoCommentNotification".equals(notification.title)) {
            Intent intent = new Intent(context, DrameViaCommenListActivity.class);
            intent.putExtra("id", notification.city);
            intent.putExtra("commentId", notification.job);
            context.startActivity(intent);
        } else if ("drameViaMyFriendsAndLikersCommentNotification".equals(notification.title)) {
            Intent intent = new Intent(context, DrameViaCommenListActivity.class);
            intent.putExtra("id", notification.city);
            intent.putExtra("commentId", notification.job);
            context.startActivity(intent);
        } else if ("drameViaVideoLikeNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("drameViaVideoPublishNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(notification.title)) {
            // A non-empty email holds a second-level comment id and opens that comment's detail.
            // Otherwise the first-level comment list opens.
            if(StringUtils.isNotEmpty(notification.email)){
                Intent intent = new Intent(context, NoticeLSDetailActivity.class);
                intent.putExtra("id", notification.city);
                intent.putExtra("commentId", notification.job);
                intent.putExtra("secondClassCommentId", notification.email);
                context.startActivity(intent);
            }else {
                Intent intent = new Intent(context, DrameViaCommenListActivity.class);
                intent.putExtra("id", notification.city);
                intent.putExtra("commentId", notification.job);
                context.startActivity(intent);
            }
        } else if ("drameViaContestCreateNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSlistActivity.class);
            // Here the contest id comes from job. The contest-end branch reads it from city.
            intent.putExtra("contestId", notification.job);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            String language = new PrefsStore(null).getValue("language", "").toString();
            // fall back to Chinese when no language is stored
            if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
            // Only exactly "zh" takes the name from gender; every other language takes it from
            // signature.
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        } else if ("drameViaJoinContestNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            intent.putExtra("id", notification.city);
            context.startActivity(intent);
        } else if ("likeCountUpdateNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSDetailActivity.class);
            // This type carries its video id in nickname, not city, and tags the intent with its
            // type.
            intent.putExtra("id", notification.nickname);
            intent.putExtra("tag","likeCountUpdateNotification");
            context.startActivity(intent);
        } else if ("drameViaContestEndNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSResultsActivity.class);
            // The contest id comes from city for this type, unlike the create and reward branches,
            // which use job.
            intent.putExtra("contestId", notification.city);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            // Same fallback to "zh" as the contest-create branch when nothing is stored.
            String language = new PrefsStore(null).getValue("language", "").toString();
            if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        } else if ("drameViaContestRewardNotification".equals(notification.title)) {
            Intent intent = new Intent(context, LSResultsActivity.class);
            // The reward type opens the same results screen as contest end, but reads the contest
            // id from job.
            intent.putExtra("contestId", notification.job);
            intent.putExtra("period", notification.nickname);
            intent.putExtra("languageId", notification.token);
            String language = new PrefsStore(null).getValue("language", "").toString();
            if (!StringUtils.isNotEmpty(language)) {
                language = "zh";
            }
            if (language.equals("zh")) {
                intent.putExtra("languageName", notification.gender);
            } else {
                intent.putExtra("languageName", notification.signature);
            }
            context.startActivity(intent);
        }
    }


    /**
     * Opens MatchDetailActivity, not the context screen, with neither commentId nor inputtype. It
     * opens even if contestId is missing.
     */
    public void openMatchDetail(int position){
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent intent = new Intent(context, MatchDetailActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("contestId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);
    }



    /**
     * Reads "id" straight from the region JSON. The screen opens even when parsing fails.
     */
    public void openContractDetails(int position){
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent intent = new Intent(context,ContractdetailsActivity.class);
        String content_type = notification.region.toString();
        try {
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        context.startActivity(intent);

        items.remove(position);
        items.add(position, notification);
    }


    /**
     * Opens a web page whose URL depends on the app language.
     */
    public void openWebPage(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,WebViewActivity.class);

        // "zh" uses the language field as the URL; every other language uses address.
        intent.putExtra("url",Application.getLanguage().equals("zh")?info.language:info.address);

        context.startActivity(intent);




    }

    public void openInviteTab(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,InviteTabActivity.class);
        context.startActivity(intent);

    }

    /**
     * The liker list is keyed by token.
     */
    public void openLikerList(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,LikerListActivity.class);
        intent.putExtra("id",info.token);
        context.startActivity(intent);

    }

    /**
     * nickname is passed as "id" and avatar as "userid".
     */
    public void openNoticeImage(int position){
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }


        items.remove(position);
        items.add(position, info);

        Intent intent = new Intent(context,NoticeImageActivity.class);
        intent.putExtra("id",info.nickname);
        intent.putExtra("userid",info.avatar);
        context.startActivity(intent);

    }

    /**
     * The intent is created before the item is fetched. Extras are all taken from plain fields,
     * with no JSON involved.
     */
    public void openGroupData(int position){
        Intent intent = new Intent(context, GroupDataActivity.class);
        AppointmentInfo info = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", info);

        } catch (Exception e) {
            e.printStackTrace();
        }
        items.remove(position);
        items.add(position, info);
        intent.putExtra("id", info.nickname);
        // The "avatar" extra comes from token and the "name" extra from city.
        intent.putExtra("avatar", info.token);
        intent.putExtra("name", info.city);
        context.startActivity(intent);
    }

    /**
     * Opens nothing if region is not JSON or lacks aid or id.
     */
    public void openEssayContext(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, EssayContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            // Crossed keys: extra "id" takes aid and extra "aid" takes id.
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("aid", jsonObject.getString("id"));
            // The type tells the target screen this came from a comment notification.
            intent.putExtra("type", "createArtComment");
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }


    }


    /**
     * Same parsing as openEssayContext, but opens NociteEssayContextActivity with type
     * "createArtRevise".
     */
    public void openReviseEssay(int position) {
        AppointmentInfo notification = items.get(position);
        try {
            InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "0", notification);

        } catch (Exception e) {
            e.printStackTrace();
        }

        items.remove(position);
        items.add(position, notification);

        try {
            Intent intent = new Intent(context, NociteEssayContextActivity.class);
            String content_type = notification.region.toString();
            JSONObject jsonObject = new JSONObject(content_type);
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("aid", jsonObject.getString("id"));
            intent.putExtra("type", "createArtRevise");
            context.startActivity(intent);

        } catch (JSONException ignored) {

        }

    }

    /**
     * The count always equals items.size(). The open* methods leave it unchanged, since each one
     * reinserts what it removes.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

}
