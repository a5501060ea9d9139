/*
 * Runs after the server reports that a third-party account exists, and asks RemoteApi whether that
 * member is bound. If not, it opens BindPhoneActivity with the platform details plus the id and
 * token from vLoginRes. If so, it saves those credentials and opens MainActivity in a new task.
 * The constructor only stores the values that onResult reads later.
 */
package account.login;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class ThirdPartyBindCheck extends BackgroundTask {

    public final ThirdPartyLoginPresenter presenter;
    /**
     * The full data object from getUserByOpenId. Its vLoginRes child supplies the id and token
     * used in both branches.
     */
    public final JSONObject loginResponse;
    public final String memberId;
    public final String nickname;
    public final String avatar;
    public final String openId;
    public final String loginType;

    public ThirdPartyBindCheck(ThirdPartyLoginPresenter presenter, String id, JSONObject object, String nickname, String avatar, String openId, String loginType) {
        this.presenter = presenter;
        this.memberId=id;
        this.loginResponse = object;
        this.nickname = nickname;
        this.avatar = avatar;
        this.openId = openId;
        this.loginType = loginType;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedInfoById(memberId));
    }

    @Override
    public void onResult(Object result0) {
        HttpResult result= (HttpResult) result0;
        Log.e("_____asdsadsadsadasd__",result.data.toString());
        if (result.success) {
            try {
                JSONObject data=new JSONObject(result.data.toString());
                // getBoolean throws when isBinded is missing. That lands in the outer catch and
                // leaves the screen unchanged.
                boolean isbind= data.getBoolean("isBinded");
                if(!isbind){
                    Intent intent=new Intent(presenter.activity,BindPhoneActivity.class);
                    // Type 1 marks an existing but unbound account, whereas
                    // ThirdPartyLoginPresenter sends type 2 when no account exists. The other
                    // extras use the same keys in both places.
                    intent.putExtra("type","1");
                    intent.putExtra("nickname",nickname);
                    intent.putExtra("avater",avatar);
                    intent.putExtra("openId",openId);
                    intent.putExtra("logintype",loginType);
                    JSONObject object1=loginResponse.getJSONObject("vLoginRes");
                    intent.putExtra("id",object1.getString("id"));
                    intent.putExtra("token",object1.getString("token"));
                    presenter.activity.startActivity(intent);
                }else{
                    // 进行系统登录
                    try {
                        // Because of the inner catch, a missing id or token skips saving but still
                        // navigates to MainActivity.
                        JSONObject object1 = loginResponse.getJSONObject("vLoginRes");
                        InstanceRegistry.getInstance(RemoteApi.class).saveLoginState(object1.getString("id"),object1.getString("token"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    presenter.activity.dismissProgressDialog();
                    // Clearing the task removes the login screens from the back stack.
                    Intent intent = new Intent(presenter.activity, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("type", "LoginActivity");
                    presenter.activity.startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
          // On failure, the server's data text is shown as a long toast.
          AppUtils2.showLongToastText(result.data.toString());
        }
    }

}
