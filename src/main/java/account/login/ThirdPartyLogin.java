/*
 * Drives login through QQ, Weibo, WeChat or Facebook via ShareSDK and maps the platform identity
 * to a server account. loginWithPlatform shows the progress dialog and authorizes; onComplete then
 * pulls the nickname, icon and an id from the platform's exported data, and QQ first trades its
 * access token for a unionid in fetchQqUnionId. checkThirdPartyLogin looks that id up on the
 * server and either hands off to LoginCallback or opens BindPhoneActivity, while showAlertDialog
 * reports refusals. loadGuestMessages is a separate fetch of device-bound members for the
 * activity.
 */
package account.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/*第三方登录相关*/
public class ThirdPartyLogin extends MessageTask{
    /**
     * Public so that LoginCallback can reach the activity through its owner field, to start
     * screens and dismiss the progress dialog.
     */
    public WelcomeActivity  activity;
    public ThirdPartyLogin(WelcomeActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loginWithPlatform(final String platformName) {
        activity.showProgressDialog(activity.getString(R.string.Logging));
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.SSOSetting(false);
        // When isClientValid fails, the else branch closes the dialog and no listener callback
        // follows.
        if (plat.isClientValid()) {
            // An existing authorization is removed before the listener and showUser are set up, so
            // the login starts from a fresh authorization.
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            // The listener is registered before showUser, which is the call that leads to these
            // callbacks.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int whichApi) {
                    activity. dismissProgressDialog();
                    AppLog.logError("ShareSDK","onCancel ----> "+" "+"登录取消");

                }

                //登录成功
                @Override
                public void onComplete(Platform platform, int whichApi, HashMap<String, Object> backData) {

                    // For QQ the exported "token" is not sent to the server itself; fetchQqUnionId
                    // exchanges it for a unionid, which serves as the openId with login type "QQ".
                    if (platformName.equals(QQ.NAME)) {
                        final String exportData = platform.getDb().exportData();
                        // Empty export data skips the server check entirely; the logging after the
                        // branches still runs.
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(exportData);
                                String accessToken = jsonObject.getString("token");
                                String nickname = jsonObject.getString("nickname");
                                String qqface = jsonObject.getString("icon");
                                fetchQqUnionId(accessToken, nickname, qqface, "QQ");
                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }else if (platformName.equals(SinaWeibo.NAME)) {
                        final String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(exportData);
                                String nickname = jsonObject.getString("nickname");
                                String wbface = jsonObject.getString("icon");
                                String wbId = jsonObject.getString("userID");
                                checkThirdPartyLogin(nickname,wbface,wbId, "WEIBO");

                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    } else if (platformName.equals(Wechat.NAME)) {
                        final String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(exportData);
                                String nickname = jsonObject.getString("nickname");
                                String wxface = jsonObject.getString("icon");
                                String wxId = jsonObject.getString("userID");
                                checkThirdPartyLogin(nickname,wxface,wxId, "WECHAT");

                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    } else if (platformName.equals(Facebook.NAME)) {

                        final String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                JSONObject jsonObject = new JSONObject(exportData);
                                String nickname = jsonObject.getString("nickname");
                                String fbface = jsonObject.getString("icon");
                                String fbId = jsonObject.getString("userID");
                                checkThirdPartyLogin(nickname,fbface,fbId, "FACEBOOK");

                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs for every platform, after whichever branch matched.
                    AppLog.logError("ShareSDK",AppHelper.newBuilderFrom("onComplete ---->  登录成功").toString());
                    AppLog.logError("ShareSDK","onComplete ---->  "+"登录成功"+platform.getDb().getUserId());

                }

                @Override
                public void onError(Platform platform, int whichApi, Throwable error) {
                    activity. dismissProgressDialog();
                    AppLog.logError("ShareSDK","onError ---->  "+"登录失败"+error.toString()+"_____"+whichApi);
                    AppLog.logError("ShareSDK","onError ---->  "+"登录失败"+Log.getStackTraceString(error)+"_____"+whichApi);
                    AppLog.logError("ShareSDK","onError ---->  "+"登录失败"+error.getMessage()+"_____"+whichApi);
                    error.printStackTrace();

                }
            });
            // showUser(null) starts authorization and fetches the current user; results arrive in
            // the listener registered above.
            plat.showUser(null);

        } else {
            activity.dismissProgressDialog();
        }
    }

    /**
     * Asks the server whether an account exists for this openId and login type. If "isExist" is
     * true, it chains into LoginCallback with the "vLoginRes" id. If it is false, it opens
     * BindPhoneActivity with type "2" and only the profile fields. A failed result closes the
     * progress dialog and shows an alert.
     */
    public void checkThirdPartyLogin(final String nickname, final String avatar, final String openId, final String loginType) {

        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult rs = remoteApi.getUserByOpenId(openId, loginType);
                subscriber.onNext(rs);
            }

            @Override
            public void onResult(Object obj) {
                HttpResult httpResult = (HttpResult) obj;
                if (httpResult.success) {
                    try {
                        JSONObject jsObj = new JSONObject(httpResult.data.toString());
                        boolean  isEexist = jsObj.getBoolean("isExist");
                        if(isEexist){
                            JSONObject jsonObject = jsObj.getJSONObject("vLoginRes");
                            // The full response object, not just vLoginRes, is passed as userInfo,
                            // and LoginCallback reads vLoginRes back out of it. The progress
                            // dialog stays up across this hand-off.
                            new LoginCallback(ThirdPartyLogin.this,jsonObject.getString("id"),jsObj,nickname,avatar,openId,loginType).start2();
                        }else{
                           activity.dismissProgressDialog();
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            intent.putExtra("type","2");
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("avater",avatar);
                            intent.putExtra("openId",openId);
                            intent.putExtra("logintype",loginType);
                            activity. startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity. dismissProgressDialog();
                    String errorMsg = httpResult.data.toString();
                    // Two message codes get a composed alert made of the string resource plus a
                    // decoded suffix. The suffix comes from errorCode for "ban_reason_login_show"
                    // and from traceId for "0001014", where an empty suffix shows no alert. Any
                    // other message shows data as it is.
                    if (httpResult.message.equals("ban_reason_login_show")) {
                        String message2 = httpResult.errorCode;
                        showAlertDialog(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill)+" "+StringUtils.decodeText(message2));
                    }else if (httpResult.message.toString().equals("0001014")){
                        String message3 = StringUtils.decodeText(httpResult.traceId.toString());
                        if(StringUtils.isNotEmpty(message3)){
                            showAlertDialog(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill)+" "+message3);
                        }

                    }else{
                        showAlertDialog(errorMsg);
                    }
                }
            }
        }.start2();

    }

    /**
     * Fetches the members bound to this device and passes them as a JSONArray to
     * activity.openSelectUserIfNeeded. A failed request emits null, which isNotEmpty rejects, so
     * parsing is skipped.
     */
    public void loadGuestMessages() {
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {

                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult rs = remoteApi.getDeviceBindMembers();
                String data=null;
                if(rs.success) {
                    data =rs.data.toString();
                }
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object obj) {
                String chatlog = (String) obj;
                if(StringUtils.isNotEmpty(chatlog)){
                    try {
                        JSONArray jsArray = new JSONArray(chatlog);
                        activity.openSelectUserIfNeeded(jsArray);

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
                android.util.Log.e("___Guestguest______", chatlog);

            }
        }.start2();

    }

    /**
     * Exchanges a QQ access token for its unionid and continues with checkThirdPartyLogin. The
     * request runs synchronously on the calling thread through call.execute().
     */
    public void fetchQqUnionId(final String accessToken, final String nickname, final String avatar, final String loginType){
        String url = AppHelper.concatThreeStringsPlain("https://graph.qq.com/oauth2.0/me?access_token=", accessToken,
                "&unionid=1");
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = okHttpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
            String cutBody = response.body().string();
            // The body is cut from the first "{" to the first "}" inclusive to strip text around
            // the object, e.g. cb( {"unionid":"u"} ); becomes {"unionid":"u"}. A body with no "{"
            // makes substring throw StringIndexOutOfBoundsException, and the outer catch closes
            // the dialog.
            int start = cutBody.indexOf("{");
            int end = cutBody.indexOf("}");
            String json = cutBody.substring(start, end + 1);
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
                String unionid = jsonObject.getString("unionid");
                checkThirdPartyLogin(nickname, avatar, unionid, loginType);
            } catch (JSONException e) {
                // A reply without "unionid" ends the login here with the dialog closed.
                activity.dismissProgressDialog();
                e.printStackTrace();
            }
            Log.e("sample.example",cutBody);
            response.body().close();
        } catch (IOException | StringIndexOutOfBoundsException e) {
            activity.dismissProgressDialog();
            e.printStackTrace();
        }

    }

    /**
     * Shows the text in the shared alert layout with one confirm button, labelled
     * R.string.Knowthe, which only dismisses the dialog. The R.id.quxiaos view is passed View.GONE
     * through the helper.
     */
    public void showAlertDialog(String text){
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity,R.style.newdialgsss),false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView)window.findViewById(R.id.alerdialg_text),text,window,R.id.quxiaos, View.GONE);
        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView)window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }
}
