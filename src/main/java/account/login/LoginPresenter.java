/*
 * Drives the login screen. It starts the area-code load when built, runs third-party logins
 * through ShareSDK, looks up the server account for the returned id, and shows server errors in a
 * dialog. loginWithPlatform authorizes with the chosen platform and, on completion, reads the
 * platform's exported user data. QQ first goes through fetchQqUnionId to exchange the token for a
 * union id; Weibo, WeChat and Facebook use their user id directly. Both paths end in
 * loginThirdParty, which hands an existing account to ThirdPartyLoginCallback or opens
 * BindPhoneActivity. The progress dialog shown at the start is closed on the error, cancel and
 * bind-page paths, and by ThirdPartyLoginCallback when the account is already bound.
 */
package account.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class LoginPresenter extends MessageTask {
    /**
     * Filled by ThirdPartyListLoader with names from the server; each successful load clears and
     * refills it.
     */
    public List<String> accountNames = new ArrayList<>();
    public LoginActivity activity;

    public LoginPresenter(final LoginActivity argActivity) {
        super(argActivity);
        activity = argActivity;
        // Started from the constructor so a default area code appears without user action; the
        // loader writes areaName and areaCode back onto activity.
        LoginAreaCodeLoader loader = new LoginAreaCodeLoader(this);
        loader.start();

    }

    /**
     * platformName should be one of the ShareSDK NAME constants checked in onComplete, such as
     * QQ.NAME; any other platform can authorize but completes without a server login.
     */
    public void loginWithPlatform(final String platformName) {
        activity.showProgressDialog(activity.getString(R.string.Logging));
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.SSOSetting(false);
        // When the platform's client is not usable, the else branch only logs and closes the
        // dialog; no listener is set and no authorization starts.
        if (plat.isClientValid()) {
            Log.e("______sharesdk______", "____客户端可用______");

            if (plat.isAuthValid()) {

                // Removing a still-valid authorization makes showUser authorize again instead of
                // reusing the cached account.
                plat.removeAccount(true);
            }

            // The listener is set before showUser because showUser is what leads to onComplete,
            // onError or onCancel.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    // Closes the dialog first, then logs the failure three ways (toString, full
                    // stack trace and message), each with the action code arg1.
                    activity.dismissProgressDialog();
                    AppLog.logError("ShareSDK", "onError ----> " + " 登录失败"
                            + arg2.toString() + "_____" + arg1);
                    AppLog.logError("ShareSDK", "onError ----> " + " 登录失败"
                            + Log.getStackTraceString(arg2) + "_____" + arg1);
                    AppLog.logError("ShareSDK", "onError ----> " + " 登录失败"
                            + arg2.getMessage() + "_____" + arg1);
                    arg2.printStackTrace();
                }

                @Override
                public void onComplete(Platform platform, int i,
                                       HashMap<String, Object> stringObjectHashMap) {
                    // QQ needs an extra step: its access token goes to fetchQqUnionId, which looks
                    // up the union id and then calls loginThirdParty with type QQ.
                    if (platformName.equals(QQ.NAME)) {
                        JSONObject json;
                        String exportData = platform.getDb().exportData();
                        // With empty export data no login call is made for this platform.
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                json = new JSONObject(exportData);
                                String token = json.getString("token");
                                String nickname = json.getString("nickname");
                                String avatar = json.getString("icon");
                                fetchQqUnionId(token, nickname, avatar, "QQ");
                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }

                    } else if (platformName.equals(SinaWeibo.NAME)) {
                        // Weibo, WeChat and Facebook read the same three fields and use userID as
                        // openId directly; they differ only in the type string sent to the server:
                        // WEIBO, WECHAT or FACEBOOK.
                        JSONObject json;
                        String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                json = new JSONObject(exportData);
                                String nickname = json.getString("nickname");
                                String avatar = json.getString("icon");
                                String openId = json.getString("userID");
                                loginThirdParty(nickname, avatar, openId, "WEIBO");
                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }

                    } else if (platformName.equals(Wechat.NAME)) {

                        JSONObject json;
                        String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                json = new JSONObject(exportData);
                                String nickname = json.getString("nickname");
                                String avatar = json.getString("icon");
                                String openId = json.getString("userID");
                                loginThirdParty(nickname, avatar, openId, "WECHAT");
                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }

                    } else if (platformName.equals(Facebook.NAME)) {
                        JSONObject json;
                        String exportData = platform.getDb().exportData();
                        if (StringUtils.isNotEmpty(exportData)) {
                            try {
                                json = new JSONObject(exportData);
                                String nickname = json.getString("nickname");
                                String avatar = json.getString("icon");
                                String openId = json.getString("userID");
                                loginThirdParty(nickname, avatar, openId, "FACEBOOK");
                            } catch (JSONException e) {
                                activity.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }

                    }
                    // the exported platform data holds the access token, so it is not logged
                    AppLog.logError("ShareSDK", "onComplete ----> " + " 登录成功");
                    AppLog.logError("ShareSDK", "onComplete ----> " + " 登录成功"
                            + platform.getDb().getUserId());
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    // A user cancel only closes the dialog and logs; no server call follows.
                    activity.dismissProgressDialog();
                    AppLog.logError("ShareSDK", "onCancel ----> " + " 登录取消");
                }
            });
            // Starts authorization and the user-info request; the outcome arrives in one of the
            // listener methods above.
            plat.showUser(null);

        } else {
            Log.e("______sharesdk______", "______客户端不可用____");
            activity.dismissProgressDialog();
        }
    }

    /**
     * 第三方 登录
     *
     * @param nickname 昵称。
     * @param avatar   头像。
     * @param openId   调用第三方获得的id
     * @param type     第三方方式。
     */

    public void loginThirdParty(final String nickname, final String avatar,
                                final String openId, final String type) {

        // The account lookup runs in the background; onResult receives the HttpResult that
        // runInBackground emits and branches on it.
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscri) throws Throwable {
                // The HttpResult is emitted whether or not it succeeded, so all error handling
                // happens in onResult.
                subscri.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserByOpenId(openId, type));
            }

            @Override
            public void onResult(Object resultObject) {
                HttpResult result = (HttpResult) resultObject;

                // On success, data holds an object with isExist. When isExist is true,
                // vLoginRes.id is passed on as the user id together with the whole response, so
                // ThirdPartyLoginCallback can read the token from it later.
                if (result.success) {
                    try {
                        JSONObject json = new JSONObject(result.data.toString());

                        if (json.getBoolean("isExist")) {
                            JSONObject vLoginRes = json.getJSONObject("vLoginRes");
                            new ThirdPartyLoginCallback(LoginPresenter.this, vLoginRes.getString("id"),
                                    json, nickname, avatar, openId, type).start();
                        }
                        //没有账号 需要跳转到 绑定页面
                        else {
                            // No account yet: the dialog closes here and BindPhoneActivity gets
                            // type 2 plus the third-party details. Its extra keys, including
                            // avater, are the same ones ThirdPartyLoginCallback sends with type 1.
                            activity.dismissProgressDialog();
                            Intent intent = new Intent(activity, BindPhoneActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("nickname", nickname);
                            intent.putExtra("avater", avatar);
                            intent.putExtra("openId", openId);
                            intent.putExtra("logintype", type);
                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.dismissProgressDialog();
                    String dataText = result.data.toString();
                    // Two codes show a ban message with a formatted end time. For
                    // ban_reason_login_show the time comes from errorCode; for 0001014 it comes
                    // from traceId and is shown only when formatTime returns text. Any other
                    // failure shows the raw data text.
                    if (result.message.equals("ban_reason_login_show")) {
                        String time = result.errorCode;
                        showAlert(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill) + " " + StringUtils.formatTime(time));

                    } else if (result.message.toString().equals("0001014")) {
                        String time = StringUtils.formatTime(result.traceId.toString());
                        if (StringUtils.isNotEmpty(time)) {
                            showAlert(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill) + " " + time);

                        }

                    } else {
                        showAlert(dataText);
                    }
                }
            }
        }.start();

    }

    /**
     * 第三方登录,调用qq的 openapi
     *
     * @param token    已经存在的令牌
     * @param nickname 昵称。
     * @param avatar   头像。
     */
    public void fetchQqUnionId(String token, final String nickname, final String avatar, final String loginTyp) {
        // The unionid=1 parameter asks QQ's me endpoint to include the union id in its reply along
        // with the openid.
        StringBuilder sb = new StringBuilder();
        sb.append("https://graph.qq.com/oauth2.0/me?access_token=").append(token).append("&unionid=1");
        final String URL = sb.toString();

        final OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(URL)
                .build();
        Response response = null;
        try {
            // OkHttp's execute() blocks the calling thread until the response arrives or fails.
            response = client.newCall(request).execute();
            String string = response.body().string();
            // Keeps only the text from the first { through the first }, so a reply of the form
            // callback( {...} ); becomes {...}. Without any { the start index is -1 and substring
            // throws, which the outer catch handles.
            String substring = string.substring(string.indexOf("{"), string.indexOf("}") + 1);

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(substring);
                String openIdQQ = jsonObject.getString("unionid");
                // The union id, not the openid, is what loginThirdParty sends as openId for QQ.
                loginThirdParty(nickname, avatar, openIdQQ, loginTyp);

            } catch (JSONException e) {
                activity.dismissProgressDialog();
                e.printStackTrace();
            }
            Log.e("devblog.example", string);
            // the request URL carries the access token, so only its endpoint is logged
            Log.e("devblog.example", "https://graph.qq.com/oauth2.0/me");
            response.body().close();
        } catch (IOException | StringIndexOutOfBoundsException e) {
            // A network failure, or a reply with no braces, closes the progress dialog and ends
            // the QQ login.
            activity.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Shows text in the app's own alert layout with a single queren button labelled Knowthe;
     * loginThirdParty uses it for every server-side login failure.
     */
    public void showAlert(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.newdialgsss);

        AlertDialog alertDialog = AppHelper.showDialog(builder, false);
        Window window = alertDialog.getWindow();
        // The custom layout replaces the dialog window's content, so the views below are looked up
        // on window and not on the activity.
        window.setContentView(R.layout.alertdialog_activity);

        TextView alerdialgText = window.findViewById(R.id.alerdialg_text);

        AppHelper.setTextAndWindowChild(alerdialgText, text, window, R.id.quxiaos, View.GONE);

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closing the dialog is the button's only action; no further login step follows.
                alertDialog.dismiss();

            }
        });
    }


}
