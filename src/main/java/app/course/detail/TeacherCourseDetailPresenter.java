/*
 * Holds the state that the course detail subscribers share: the activity they update, plus the
 * cover URL, nickname, avatar and students array that TeacherCourseDetailSubscriber fills in from
 * a successful reply.
 */
package app.course.detail;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;

import app.chat.base.MessageTask;

import org.json.JSONArray;

public class TeacherCourseDetailPresenter extends MessageTask {

    public TeacherKCdetileActivity activity;
    /**
     * The strings start empty and students starts null until a successful reply is parsed.
     */
    public String courseImageUrl = "";
    public String nickname = "";
    public String avatar = "";
    public JSONArray students;

    public TeacherCourseDetailPresenter(TeacherKCdetileActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
