/*
 * Loads a teacher profile's relationship and course count off the main thread and writes the
 * results into the profile screen's binding. loadRelationship stores the follow, friend and
 * invitation flags in this presenter and restyles the follow and friend buttons. The add-friend
 * and follow tasks call it again after their own requests, so the buttons keep up with the server.
 * TeacherStatsTask reads teacherType to decide whether a teaching video count is shown.
 */
package app.teacher.profile2;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.dramevia.ui.StandardVideoController;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherHomePresenter extends MessageTask {

    public TeacherHomeActivity activity;


    /**
     * following, isFriend and invitationSent mirror the last relationship reply; they change only
     * when loadRelationship parses one.
     */
    public boolean following;
    public boolean isFriend;
    public  boolean invitationSent;


    public StandardVideoController helper;
    public String cachedId;
    /**
     * The value "1" makes TeacherStatsTask skip the teaching video label.
     */
    public String teacherType = "";

    public String pendingTitle = "";
    public String pendingTag = "";

    public TeacherHomePresenter(TeacherHomeActivity activity)
    {
        super(activity);
        this.activity  = activity;
        this.helper  = new StandardVideoController(this.activity);

    }
    /**
     * Fetches the relationship with userId, emitting the reply data as a string or null on
     * failure, and updates the buttons from it on the result side.
     */
    public void loadRelationship(final String userId){
        new BackgroundTask()
        {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable
            {
                HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getPersonalRelationship(userId);

                String rs = null;
                if(data.success){
                      rs= data.data.toString();
                }
                subscriber.onNext(rs);

            }

            @Override
            public void onResult(Object object)
            {
                    String rs = (String) object;

                // A missing key throws JSONException, which is swallowed: fields and labels set
                // before that key keep their new values, and the later ones keep their old values.
                try {
                    JSONObject jo = new JSONObject(rs);

                    // The follow state sets the text of both lessonText and countryText, but only
                    // lessonText is restyled: one drawable and color pair when following and
                    // another pair otherwise.
                    following = jo.getBoolean("likeShip");
                    if(following){
                        activity.getBinding().lessonText.setText(R.string.Following);
                        activity.getBinding().countryText.setText(R.string.Following);
                        activity.getBinding().lessonText.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                        activity.getBinding().lessonText.setTextColor(activity.getResources().getColor(R.color.text_color_huise));

                    }else{
                        activity.getBinding().lessonText.setText(R.string.Follow);
                        activity.getBinding().countryText.setText(R.string.Follow);
                        activity.getBinding().lessonText.setBackgroundResource(R.drawable.new_bule_homes_bg);
                        activity.getBinding().lessonText.setTextColor(activity.getResources().getColor(R.color.yellow));

                    }
                    isFriend = jo.getBoolean("friendShip");
                    if(isFriend){
                        activity.getBinding().hintText.setText(R.string.deletebuddy);
                        activity.getBinding().priceLabel.setText(R.string.deletebuddy);
                        activity.getBinding().hintText.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                        activity.getBinding().hintText.setTextColor(activity.getResources().getColor(R.color.text_color_huise));

                    }else{
                        activity.getBinding().hintText.setText(R.string.Addbuddy);
                        activity.getBinding().priceLabel.setText(R.string.Addbuddy);
                        activity.getBinding().hintText.setBackgroundResource(R.drawable.new_bule_homes_bg);
                        activity.getBinding().hintText.setTextColor(activity.getResources().getColor(R.color.yellow));

                    }
                    // Checked after the friend branch, so a pending invitation replaces the
                    // hintText and priceLabel text with Requested while the background and color
                    // set above stay.
                    invitationSent = jo.getBoolean("isSendFriendInvitation");
                    if(invitationSent){
                        activity.getBinding().hintText.setText(R.string.Requested);
                        activity.getBinding().priceLabel.setText(R.string.Requested);
                    }

                } catch (JSONException e) {

                }

                // Logs the raw reply whether or not parsing succeeded.
                AppLog.logError("__rs___",rs);
            }
        }.start2();
    }

    /**
     * Fetches the user's latest courses and shows the total in nameText as the Courses string
     * followed by a count; for example, totalSize 3 appends "(3)". A positive count shows
     * tagsContainer, while zero or below shows "(0)" and hides it.
     */
    public void loadCourseCount(final String userId){
        new BackgroundTask(){
            @Override
            public void runInBackground(Subscriber subscriber)throws Throwable
            {
                HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getUserLastCourses(userId);
                String rs = null;
                if(data.success){
                    rs= data.data.toString();
                }
                subscriber.onNext(rs);

            }

            @Override
            public void onResult(Object object)
            {
                try {
                    JSONObject jo = new JSONObject(object.toString());
                    int ts = jo.getInt("totalSize");
                    if (ts > 0) {
                        activity.getBinding().nameText.setText(activity.getString(R.string.Courses) + "(" + ts + ")");
                        activity.getBinding().tagsContainer.setVisibility(View.VISIBLE);
                    } else {
                        activity.getBinding().nameText.setText(activity.getString(R.string.Courses) + "(0)");
                        activity.getBinding().tagsContainer.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }
}
