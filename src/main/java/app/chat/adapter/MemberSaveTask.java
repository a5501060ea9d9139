/*
 * Fetches a message sender's member profile in the background and stores it locally.
 * runInBackground calls the account API with the sender and emits the HttpResult. onResult casts
 * its argument to that HttpResult type, and on success saves a PMember in the member repository
 * for the current app name.
 */
package app.chat.adapter;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PMember;
import com.garvira.fennodex.Application;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.message.ChatMessage;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.sql.SQLException;
import java.util.Date;

import org.json.JSONObject;

import rx.Subscriber;

public class MemberSaveTask extends BackgroundTask {
    public final ChatMessage message;

    /**
     * The adapter argument is not kept; only the message is needed.
     */
    public MemberSaveTask(ChatMessageAdapter holder, ChatMessage message) {
        this.message = message;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
        HttpResult httpResult = accountApi.getMemberInfo(message.message.getSender());
        subscriber.onNext(httpResult);
    }

    @Override
    public void onResult(Object object) {
        HttpResult httpResult = (HttpResult) object;
        if (httpResult.success) {
            JSONObject data = (JSONObject) httpResult.data;
            PMember member = new PMember();
            // optString returns an empty string for a missing key, so absent fields are saved as
            // empty values rather than throwing.
            member.setMemberId(data.optString("id"));
            member.setAvatar(data.optString("avatar"));
            member.setNickname(data.optString("nickname"));
            member.setCreateTime(new Date());
            // The operation time reuses the same Date object as the creation time.
            member.setOpertime(member.getCreateTime());
            try {
                Repositories.memberRepository(Application.instance2.getAppName()).dao(PMember.class).create(member);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }

    }


}
