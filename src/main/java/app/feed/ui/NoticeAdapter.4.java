package app.feed.ui;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.service.NoticeService;
import app.util.LogUtil;
import base.data.ServiceLocator;
import base.data.model.NoticeMessage;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.NotieTeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserTablearActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeachLangsAppActivity;
import com.tubb.smrv.SwipeMenuLayout;
import common.view.ViewInflater;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

// Notice list adapter: each handler marks the notice as read, puts it back at its place in the list and opens the matching screen.
public class NoticeAdapter extends RecyclerView.Adapter
{
    public int position = 0;
    public Context context;
    public List<NoticeMessage> items = new ArrayList<>();
    public Handler handler;
    
    @Override
    public int getItemViewType(int position)
    {
        // A single view type, so onCreateViewHolder ignores its type argument and always builds a
        // NoticeViewHolder.
        return 0;
    }
    
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i)
    {
        // The cast holds because onCreateViewHolder only ever returns a NoticeViewHolder.
        NoticeViewHolder holder = (NoticeViewHolder) viewHolder;
        this.bind(holder, i);
    }
    
    public void openNoticeTranslation(final int position)
    {
        // position must lie in [0, items.size()); otherwise get throws IndexOutOfBoundsException
        // before anything is marked read.
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            // Any failure while marking read is only printed, so the screen below still opens even
            // if the service call did not go through.
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Removing and re-inserting the same object at the same index leaves size and order
        // unchanged, so position still refers to this notice afterwards.
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, NoticeTranslationContextActivity.class);
            final String TAG = message.extra.toString();
            // If extra lacks "tid" or "id", getString throws, the empty catch swallows it and no
            // screen opens. A null extra throws NullPointerException from toString, which this
            // catch does not take.
            final JSONObject jsonObject = new JSONObject(TAG);
            // The whole extra object is logged at error level before any key is read.
            LogUtil.logError("_____938________", jsonObject.toString());
            // Key names cross over here: the extra's "tid" is sent as "id" and its "id" as "tid".
            // Keep that pairing when editing either side.
            intent.putExtra("id", jsonObject.getString("tid"));
            intent.putExtra("tid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openTranslationContext(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TranslationContextActivity.class);
        intent.putExtra("id", message.targetId);
        this.context.startActivity(intent);
    }
    
    public void openTranslationCriticism(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, TranslationcriticismActivity.class);
            final String TAG = message.extra.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            LogUtil.logError("_____938________", jsonObject.toString());
            // Same all-or-nothing rule as above: a missing "tid", "cid" or "id" means no screen
            // opens.
            intent.putExtra("id", jsonObject.getString("tid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflateLayout = ViewInflater.inflateLayout(viewGroup, R.layout.notice_list_item_layout, viewGroup, false);
        return new NoticeViewHolder(inflateLayout);
    }
    
    public void openIntroduction(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            // Unlike every other handler, this passes the notice's own status as the second
            // argument instead of "0".
            mClient.markNotificationReadWithOnlic("1", message.status, message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, IntroductionActivity.class);
        intent.putExtra("id", message.userId);
        this.context.startActivity(intent);
    }
    
    public void openUserTable(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, UserTablearActivity.class);
        intent.putExtra("mid", message.userId);
        try {
            // The parse sits apart from startActivity, so a payload without "nickname" or "avatar"
            // still opens the screen, only without those extras.
            final JSONObject jsonObject = new JSONObject(message.payload);
            intent.putExtra("nickname", jsonObject.getString("nickname"));
            intent.putExtra("avatar", jsonObject.getString("avatar"));
        }
        catch (JSONException ex2) {
            ex2.printStackTrace();
        }
        this.context.startActivity(intent);
    }
    
    public void openEssayMarking(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, EssaymarkingdetailsActivity.class);
            final String TAG = message.extra.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            LogUtil.logError("_____938________", jsonObject.toString());
            // Essay marking reads "rid" for the id, where the translation criticism and question
            // comment handlers read "tid" and "aid".
            intent.putExtra("id", jsonObject.getString("rid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openEssayContext2(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, EssayContextActivity.class);
        intent.putExtra("id", message.targetId);
        this.context.startActivity(intent);
    }
    
    public void openQuestionComments(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        try {
            final Intent intent = new Intent(this.context, QuestionCommentsActivity.class);
            final String TAG = message.extra.toString();
            final JSONObject jsonObject = new JSONObject(TAG);
            LogUtil.logError("_____938________", jsonObject.toString());
            // A missing "aid", "cid" or "id" means no screen opens.
            intent.putExtra("id", jsonObject.getString("aid"));
            intent.putExtra("cid", jsonObject.getString("cid"));
            intent.putExtra("mainid", jsonObject.getString("id"));
            this.context.startActivity(intent);
        }
        catch (JSONException ex2) {}
    }
    
    public void openSendTeachingVideo(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, SendTeachingVideoActivity.class);
        // relatedId goes out under the key "context", not "id".
        intent.putExtra("context", message.relatedId);
        this.context.startActivity(intent);
    }
    
    public void openDynamicDetail(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, NoticeDynamicDetailedActivity.class);
        intent.putExtra("id", message.targetId);
        // type must not be null or equals throws. Only comment notices carry "from" and
        // "commentId"; a failed parse is printed and the screen still opens with the id alone.
        if (message.type.equals("dynamicComment")) {
            try {
                final JSONObject jsonObject = new JSONObject(message.extra.toString());
                intent.putExtra("from", jsonObject.getString("from"));
                intent.putExtra("commentId", jsonObject.getString("commentId"));
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.context.startActivity(intent);
    }
    
    public void openMyTeacherContext(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, MyTeacherContextActivity.class);
        // Nothing from the notice is passed to this screen.
        this.context.startActivity(intent);
    }
    
    public void markRead(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The notice stays in items; the follow-up is left to CheckBindedEmailCallback, which gets
        // this adapter.
        new CheckBindedEmailCallback(this).execute();
    }
    
    public void openSelectTouring(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, SelectTouringActivity.class);
        // The tag is a fixed string, not taken from the notice.
        intent.putExtra("tag", "MyTeacherContextActivity");
        this.context.startActivity(intent);
    }
    
    public void deleteNotice(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The notice stays in items after this handler too; only BindPhoneTask runs afterwards,
        // with this adapter.
        new BindPhoneTask(this).execute();
    }
    
    public void openTeachLangsCertificate(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        // The four TeachLangsAppActivity handlers differ only in "tag" and "text": certificate and
        // teach-langs failures pass message.text, avatar and intro video pass an empty string.
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.relatedId);
        intent.putExtra("tag", "teachingDataCertificateApplyFailNotification");
        intent.putExtra("text", message.text);
        this.context.startActivity(intent);
    }
    
    public void openLearningLanguage(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, LearninglanguageActivity.class);
        // Nothing from the notice is passed to this screen.
        this.context.startActivity(intent);
    }
    
    public void openTeachLangsAvatar(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.relatedId);
        intent.putExtra("tag", "teachingDataAvatarApplyFailNotification");
        intent.putExtra("text", "");
        this.context.startActivity(intent);
    }
    
    public void replyNotice(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final String token = message.token;
        // targetId is passed as the task's second argument, held locally under the name nickname.
        final String nickname = message.targetId;
        new CheckCourseEnrollTask(this, token, nickname).execute();
    }
    
    public void openTeachLangsIntroVideo(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.relatedId);
        intent.putExtra("tag", "teachingDataIntroVideoApplyFailNotification");
        intent.putExtra("text", "");
        this.context.startActivity(intent);
    }
    
    public void openTeachLangs(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachLangsAppActivity.class);
        intent.putExtra("lanid", message.relatedId);
        intent.putExtra("tag", "teachingDataTeachLangsApplyFailNotification");
        intent.putExtra("text", message.text);
        this.context.startActivity(intent);
    }
    
    public void openCourseDetail2(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, KCDetileActivity.class);
        intent.putExtra("id", message.targetId);
        this.context.startActivity(intent);
    }
    
    public void openTeacherVideoDetail(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeacherVideoDetailActivity.class);
        intent.putExtra("id", message.relatedId);
        this.context.startActivity(intent);
    }
    
    public void openTeachViewComments(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, TeachViewCommesActivity.class);
        // payload is sent as "id" and relatedId as "mainid"; the notice video detail handler below
        // sends payload as "mid" instead.
        intent.putExtra("id", message.payload);
        intent.putExtra("mainid", message.relatedId);
        this.context.startActivity(intent);
    }
    
    public void openNotieTeacherVideoDetail(final int position)
    {
        final NoticeMessage message = this.items.get(position);
        try {
            
            NoticeService mClient = ServiceLocator.getInstance(NoticeService.class);
            mClient.markNotificationReadWithOnlic("1", "0", message);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.items.remove(position);
        this.items.add(position, message);
        final Intent intent = new Intent(this.context, NotieTeacherVideoDetailActivity.class);
        intent.putExtra("id", message.relatedId);
        intent.putExtra("mid", message.payload);
        this.context.startActivity(intent);
    }
    
    public static class NoticeViewHolder extends RecyclerView.ViewHolder
    {
        public SwipeMenuLayout swipeLayout;
        public TextView contentText;
        public TextView timeText;
        public ImageView icon;
        public TextView refuseButton;
        public TextView acceptButton;
        public LinearLayout controlLayout;
        public TextView acceptingStateText;
        public LinearLayout contentLayout;
        public TextView deleteButton;
        
        public NoticeViewHolder(final View itemView) {
            super(itemView);
            this.swipeLayout = (SwipeMenuLayout) itemView.findViewById(R.id.sml);
            this.contentText = (TextView) itemView.findViewById(R.id.notice_text_view);
            this.timeText = (TextView) itemView.findViewById(R.id.notice_layout_text_tiem);
            this.icon = (ImageView) itemView.findViewById(R.id.fends_item_icon);
            // The layout views must really be Buttons for these casts to pass; Button extends
            // TextView, so the TextView fields can hold them.
            this.refuseButton = (Button) itemView.findViewById(R.id.notice_button_Refused);
            this.acceptButton = (Button) itemView.findViewById(R.id.notice_button_accept);
            this.controlLayout = (LinearLayout) itemView.findViewById(R.id.notice_control_layout);
            this.acceptingStateText = (TextView) itemView.findViewById(R.id.accepting_state);
            this.contentLayout = (LinearLayout) itemView.findViewById(R.id.smContentView);
            this.deleteButton = (TextView) itemView.findViewById(R.id.btnDelete);
        }
    }
}
