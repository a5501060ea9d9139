/*
 * Loads an appointment record and configures the comment screen around who is viewing it and
 * whether a rating already exists. When the record's sid equals the logged-in member id, the rid
 * party is shown, isSubmit becomes true, and the input form appears only while senderScore is
 * empty. Otherwise the sid party is shown and isSubmit becomes false. For temporary paid lessons
 * the form then stays hidden; for other lessons it depends on receiverScore. After either branch,
 * the shared header, avatar click, lesson duration and text watcher are set.
 */
package app.lesson.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 加载评论详情
 */
public class CommentsLoadTask extends BackgroundTask {
    /**
     * Comment screen; onResult writes its views, its isSubmit flag and its inputText, and its
     * recordId picks the record.
     */
    public final CreateCommentsActivity activity;
    
    public CommentsLoadTask(CreateCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Same detail request the details screen makes, run off the UI thread and passed on to the
        // subscriber.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTemporaryAppointmentDetail(activity.recordId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object objResult) {
        HttpResult result = (HttpResult) objResult;
        if (result.success) {
            AppLog.logError("____onNext_______", result.data.toString());
            try {
                JSONObject contentObject = new JSONObject(result.data.toString());
                // sid, sidName and sidAvatar hold whichever party is shown as the counterpart: rid
                // values in the sender branch, sid values in the other.
                String sid;
                String sidName;
                String sidAvatar;
                // Starts empty, so the label under the name stays blank unless the lesson type is
                // PAYMENT_TEACHING_TEMP.
                String languageName = "";
                String position;

                ((TextView) activity.findViewById(R.id.create_commesn_time)).setText(StringUtils.formatTime(contentObject.getString("createTime")));
                // Decides the viewer's role. Any member id that differs from sid, including a null
                // one, takes the else branch.
                if (contentObject.getString("sid").equals(Application.instance2.getMemberId())) {
                    // Tells the activity that this viewer is the sender of the record.
                    activity.isSubmit = true;
                    sid = contentObject.getString("rid");
                    sidName = contentObject.getString("ridName");
                    sidAvatar = contentObject.getString("ridAvatar");
                    // Temporary paid lessons get a prompt naming the counterpart; other types get
                    // a generic question about the lesson.
                    if (contentObject.getString("studyType").equals("PAYMENT_TEACHING_TEMP")){
                        languageName = String.format(activity.getString(R.string.Rayounks), sidName, contentObject.getString("languageName"));
                        ((TextView) activity.findViewById(R.id.commentstext)).setText(String.format(activity.getString(R.string.Rankyous), sidName));

                    } else {
                        ((TextView) activity.findViewById(R.id.commentstext)).setText(R.string.Whatdoyouthinkofthislesson);
                    }
                    // Sender has already rated, so the input controls collapse and the stored
                    // score and comment show read-only. For example, senderScore "4.5" sets the
                    // rating bar to 4.5.
                    if (StringUtils.isNotEmpty(contentObject.getString("senderScore"))) {
                        activity.findViewById(R.id.linaer_view).setVisibility(View.GONE);
                        activity.findViewById(R.id.commentstext).setVisibility(View.GONE);
                        activity.inputText.setVisibility(View.GONE);
                        activity.findViewById(R.id.aractersupto1000characterss).setVisibility(View.GONE);
                        activity.findViewById(R.id.submit).setVisibility(View.GONE);
                        activity.findViewById(R.id.ratingbar_Indicators_min).setVisibility(View.VISIBLE);
                        ((RatingBar) activity.findViewById(R.id.ratingbar_Indicators_min)).setRating(Float.parseFloat(contentObject.getString("senderScore")));
                        ((TextView) activity.findViewById(R.id.text_commesn)).setText(contentObject.getString("senderComment"));
                        // Hands the whole record to the activity's static helper to fill the
                        // remaining rating views.
                        CreateCommentsActivity.showSenderDetails(activity, contentObject);

                    } else {
                        // Not yet rated: hides the profile header parts and switches to the rating
                        // form, whose complaint options name the counterpart.
                        activity.findViewById(R.id.show_itemsss_icon_view).setVisibility(View.GONE);
                        activity.findViewById(R.id.creatt_viewss).setVisibility(View.GONE);
                        activity.findViewById(R.id.ridName).setVisibility(View.GONE);
                        activity.setTitle(R.string.evaluatisson);
                        activity.findViewById(R.id.linaer_view).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.commentstext).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.Pleaseprovidephotoevidence).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.create_comms_views).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.cheta_vciewss).setVisibility(View.VISIBLE);
                        activity.inputText.setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.complain_text0)).setText(contentObject.getString("ridName") + " " + activity.getString(R.string.Attitudeisverypoor));
                        ((TextView) activity.findViewById(R.id.complain_text1)).setText(contentObject.getString("ridName") + " " + activity.getString(R.string.hadbadlanguageskills));
                        ((TextView) activity.findViewById(R.id.complain_text2)).setText(activity.getString(R.string.Thequalityofthenetworkispoor));
                        activity.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                        activity.findViewById(R.id.ratingbar_Indicators_min).setVisibility(View.GONE);
                    }
                } else {
                    // Viewer is the receiver side of this record.
                    activity.isSubmit = false;
                    sidName = contentObject.getString("sidName");
                    sid = contentObject.getString("sid");

                    // For temporary paid lessons the receiver never gets an input form here. They
                    // see the sender's rating, or a notice naming the sender when none exists yet.
                    if (contentObject.getString("studyType").equals("PAYMENT_TEACHING_TEMP")){
                        languageName = String.format(activity.getString(R.string.YouRayounks), sidName, contentObject.getString("languageName"));
                        activity.findViewById(R.id.linaer_view).setVisibility(View.GONE);
                        activity.findViewById(R.id.commentstext).setVisibility(View.GONE);
                        activity.inputText.setVisibility(View.GONE);
                        activity.findViewById(R.id.aractersupto1000characterss).setVisibility(View.GONE);
                        activity.findViewById(R.id.submit).setVisibility(View.GONE);

                        if (StringUtils.isNotEmpty(contentObject.getString("senderScore"))){
                            activity.findViewById(R.id.ratingbar_Indicators_min).setVisibility(View.VISIBLE);
                            ((RatingBar) activity.findViewById(R.id.ratingbar_Indicators_min)).setRating(Float.parseFloat(contentObject.getString("senderScore")));
                            ((TextView) activity.findViewById(R.id.text_commesn)).setText( contentObject.getString("senderComment"));
                            CreateCommentsActivity.showSenderDetails(activity, contentObject);
                        } else {
                            ((TextView) activity.findViewById(R.id.text_commesn)).setText( String.format(activity.getString(R.string.lockedreviewed), sidName));
                        }
                    }else {

                        // Other lesson types: a stored receiverScore with a non-empty
                        // receiverComment is shown read-only. A score with an empty comment leaves
                        // the views as the layout had them.
                        if (StringUtils.isNotEmpty(contentObject.getString("receiverScore"))) { //已评论过
                            if (StringUtils.isNotEmpty(contentObject.getString("receiverComment"))){
                                activity.findViewById(R.id.linaer_view).setVisibility(View.GONE);
                                activity.findViewById(R.id.commentstext).setVisibility(View.GONE);
                                activity.inputText.setVisibility(View.GONE);
                                activity.findViewById(R.id.aractersupto1000characterss).setVisibility(View.GONE);
                                activity.findViewById(R.id.submit).setVisibility(View.GONE);
                                activity.findViewById(R.id.ratingbar_Indicators_min).setVisibility(View.VISIBLE);
                                ((RatingBar) activity.findViewById(R.id.ratingbar_Indicators_min)).setRating(Float.parseFloat(contentObject.getString("receiverScore")));
                                ((TextView) activity.findViewById(R.id.text_commesn)).setText(contentObject.getString("receiverComment"));
                                CreateCommentsActivity.showSenderDetails(activity, contentObject);
                            }
                        } else {
                            // No receiver score yet, so the input form and submit button are shown
                            // and the read-only rating bar is hidden.
                            activity.findViewById(R.id.linaer_view).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.commentstext).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.aractersupto1000characterss).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.submit).setVisibility(View.VISIBLE);
                            activity.inputText.setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.ratingbar_Indicators_min).setVisibility(View.GONE);
                        }
                    }
                    // Only this branch reads sidAvatar; the sender branch took ridAvatar instead.
                    sidAvatar = contentObject.getString("sidAvatar");
                }

                // Both branches have assigned sid, sidName and sidAvatar by here, so the header
                // always shows the counterpart.
                Glide.with(activity).load(MediaFiles.toImageUrl(sidAvatar)).into((ImageView) activity.findViewById(R.id.show_itemsss_icon));
                // Tapping the avatar opens the counterpart's profile under that id.
                activity.findViewById(R.id.show_itemsss_icon).setOnClickListener(new OpenIntroductionListener(this, sid));

                ((TextView) activity.findViewById(R.id.ridNames)).setText(sidName);
                ((TextView) activity.findViewById(R.id.ridName)).setText(languageName);

                // begin and end arrive as strings. Long.parseLong throws if either is not a whole
                // number.
                Long end = Long.parseLong(contentObject.getString("end"));
                Long begin = Long.parseLong(contentObject.getString("begin"));
                // Duration string in whole units after dividing by 1000. For example, begin
                // 1000000 and end 4600000 give (4600000 - 1000000) / 1000 = "3600" for
                // formatDuration.
                position = "" + (end - begin) / 1000;
                ((TextView) activity.findViewById(R.id.create_mi)).setText(StringUtils.formatDuration(position));
                // Attached after every branch has set the input visibility; if a JSONException
                // occurs earlier, it is never attached.
                activity.inputText.addTextChangedListener(activity.textWatcher);

            } catch (JSONException e) {
                // Views updated before the failing key keep their new state.
                e.printStackTrace();
            }
        } else {
            // On a failed request the screen is left as is and the response data is shown as a
            // long toast.
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
