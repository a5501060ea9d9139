/*
 * Saves edited group details. The background step sends name, face URL, introduction, language id
 * and notice through TencentGroupApi.updateGroup while holding the RemoteApi instance's lock. It
 * then asks ChatRoomSyncer to sync the room for the activity's groupId, printing sync errors
 * instead of propagating them. onResult clears ChatHomeActivity.firstResume and closes the screen,
 * choosing its follow-up steps by whether the activity has a groupId.
 */
package app.chat.presenter;

import android.content.Intent;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.CharEditNameActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateEndActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.TencentGroupApi;
import app.chat.ChatRoomSyncer;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

public class UpdateGroupInfoTask extends BackgroundTask {

    public final CreateChatsPresenter presenter;
    public final String name;
    public final String faceUrl;
    public final String introduction;
    public final String languageId;
    public final String notice;

    public UpdateGroupInfoTask(CreateChatsPresenter presenter, String name, String faceUrl, String introduction, String languageId, String notice) {
        this.presenter = presenter;
        this.name=name;
        this.faceUrl=faceUrl;
        this.introduction =introduction;
        this.languageId=languageId;
        this.notice=notice;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // Locking on the shared RemoteApi instance means this update does not run at the same time
        // as other code that locks the same object.
        synchronized (remoteApi) {
            ApiManager.getInstance().getService(TencentGroupApi.class).updateGroup(name, faceUrl, introduction, languageId, notice);
        }
        try{
            InstanceRegistry.getInstance(ChatRoomSyncer.class).syncChatRoom(Application.instance2.getAppName(), presenter.activity.groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        res.onNext(null);
    }

    @Override
    public void onResult(Object result) {

        String bean = (String) result;
        ChatHomeActivity.firstResume = false;
        // Without a groupId, the branch depends on bean, and since runInBackground emits null, the
        // activity finishes without opening CreateEndActivity. With a groupId, the shared
        // editedName is emptied before finishing.
        if(!StringUtils.isNotEmpty(presenter.activity.groupId)) {
            if (bean != null) {
                presenter.activity.finish();
                presenter.activity.startActivity(new Intent(presenter.activity, CreateEndActivity.class));
            } else {
                presenter.activity.finish();
            }
        }else{
            CharEditNameActivity.editedName = "";
            presenter.activity.finish();
        }


    }
}
