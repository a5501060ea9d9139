/*
 * Fetches member info for teacherId and stores a PMember built from it. runInBackground emits the
 * getMemberInfo result; onResult copies id, avatar and nickname into a new PMember stamped with
 * the current time and passes it to create on the member repository named by the running
 * Application.
 */
package app.teacher.profile2;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PMember;
import com.garvira.fennodex.Application;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.sql.SQLException;
import java.util.Date;

import org.json.JSONObject;

import rx.Subscriber;

public class MemberCacheSubscriber extends BackgroundTask {

    public final String teacherId;

    public MemberCacheSubscriber(TeacherHomePresenter owner, String teacherId) {
        this.teacherId = teacherId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(ApiManager.getInstance().getApi(AccountApi.class).getMemberInfo(teacherId));
    }

    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        if (!r.success) return;

        // r.data is cast straight to JSONObject rather than reparsed from a string as the other
        // tasks do.
        JSONObject obj = (JSONObject) r.data;
        PMember member = new PMember();
        // optString yields an empty string for a missing key, so absent fields do not throw here.
        member.setMemberId(obj.optString("id"));
        member.setAvatar(obj.optString("avatar"));
        member.setNickname(obj.optString("nickname"));
        member.setCreateTime(new Date());
        // createTime and opertime are set from the same Date.
        member.setOpertime(member.getCreateTime());

        try {
            // A SQLException from create is printed and nothing else follows.
            Repositories.memberRepository(Application.instance.getAppName()).dao(PMember.class).create(member);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
