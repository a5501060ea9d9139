/*
 * Drives third-party sign-in through ShareSDK and routes the user by what the server knows of the
 * account. Creating the presenter starts ThirdPartyLoginAreaCodeLoader. loginWithPlatform shows a
 * spinner and authorizes with the named platform. On completion it reads nickname, icon and an id
 * from the platform's exported data; for QQ, fetchQqUnionId first turns the token into a unionid.
 * checkThirdPartyLogin then asks the server about that id and login type. Existing accounts go to
 * ThirdPartyBindCheck and new ones to BindPhoneActivity. Authorization errors, cancellation and
 * failed lookups call dismissProgress to close the spinner.
 */
package account.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bindphone.BindPhoneActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegisteredActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.chat.base.MessageTask;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

public class ThirdPartyLoginPresenter extends MessageTask {
    public RegisteredActivity activity;
    public String loginType;
    /**
     * Filled by StringListLoader with the strings from getEmailComplete. The list is replaced, not
     * appended to.
     */
    public List<String> areaCodes = new ArrayList<>();
    public String openId;
    public String avatar;
    /**
     * Created anew on each loginWithPlatform call. It stays null until the first call, which is
     * why dismissProgress checks for null.
     */
    public ProgressDialog progressDialog;
    public String statusText="";
    public ThirdPartyLoginPresenter(RegisteredActivity activity) {
        super(activity);
        this.activity=activity;
        // Started here so the default country loads as soon as the presenter exists.
        new ThirdPartyLoginAreaCodeLoader(this).start();
    }

    /**
     * platformName must be a ShareSDK platform name. The listener compares it with the QQ,
     * SinaWeibo, Wechat and Facebook names; any other platform only reaches the logging at the end
     * of onComplete.
     */
    public void loginWithPlatform(final String platformName) {
        String Logging=activity.getString(R.string.Logging);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage(Logging);
        if(!progressDialog.isShowing())
            progressDialog.show();

        Platform plat = ShareSDK.getPlatform(platformName);
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式

        // Without the platform's client installed, the spinner is closed and no authorization
        // starts.
        if (plat.isClientValid()) {
            //判断是否存在授权凭条的客户端，true是有客户端，false是无
            if (plat.isAuthValid()) {
                //判断是否已经存在授权状态，可以根据自己的登录逻辑进行相应的操作
                plat.removeAccount(true);
            }
            // The listener is set before showUser so that the callbacks for this attempt reach it.
            plat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform plat, int action,
                                       HashMap<String, Object> res) {
                    if (platformName.equals(QQ.NAME)) {
                        //如果是qq授权
                        String jsonData = plat.getDb().exportData();
                        if (StringUtils.isNotEmpty(jsonData)) {
                            //获取授权之后的用户信息
                            try {
                                JSONObject object = new JSONObject(jsonData);
                                String nickname = object.getString("nickname");
                                String icon = object.getString("icon");
                                // For QQ, the token value is taken as the access token and
                                // exchanged for a unionid before the server lookup.
                                String openid = object.getString("token");
                                fetchQqUnionId(openid, nickname, icon, "QQ");
                            } catch (JSONException e) {
                                dismissProgress();
                                e.printStackTrace();
                            }
                        }
                    } else if (platformName.equals(SinaWeibo.NAME)) {
                        String jsonData = plat.getDb().exportData();
                        if (StringUtils.isNotEmpty(jsonData)) {
                            try {
                                JSONObject object = new JSONObject(jsonData);
                                String nickname = object.getString("nickname");
                                String icon = object.getString("icon");
                                // Weibo, WeChat and Facebook pass the platform userID straight to
                                // the server as the openId, each with its own login type string.
                                String dealId = object.getString("userID");
                                checkThirdPartyLogin(nickname, icon, dealId , "WEIBO");
                            } catch (JSONException e) {
                                dismissProgress();
                                e.printStackTrace();
                            }
                        }
                    } else if (platformName.equals(Wechat.NAME)) {
                        String jsonData = plat.getDb().exportData();
                        if (StringUtils.isNotEmpty(jsonData)) {
                            try {
                                JSONObject object = new JSONObject(jsonData);
                                String nickname = object.getString("nickname");
                                String icon = object.getString("icon");
                                String dealId = object.getString("userID");
                                checkThirdPartyLogin(nickname, icon, dealId , "WECHAT");
                            } catch (JSONException e) {
                                dismissProgress();
                                e.printStackTrace();
                            }
                        }
                    }else if(platformName.equals(Facebook.NAME)){
                        String jsonData = plat.getDb().exportData();
                        if (StringUtils.isNotEmpty(jsonData)) {
                            try {
                                JSONObject object = new JSONObject(jsonData);
                                String nickname = object.getString("nickname");
                                String icon = object.getString("icon");
                                String dealId = object.getString("userID");
                                checkThirdPartyLogin(nickname, icon, dealId , "FACEBOOK");
                            } catch (JSONException e) {
                                dismissProgress();
                                e.printStackTrace();
                            }
                        }
                    }
                    // These logs run after any branch, including when the exported data was empty.
                    AppLog.logError("ShareSDK", "onComplete ----> " + " 登录成功");
                    AppLog.logError("ShareSDK", "onComplete ----> " + " 登录成功" + plat.getDb().getUserId());
                }

                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    // arg1 is the action code and arg2 the error. Both only go to the log.
                    dismissProgress();
                    AppLog.logError("ShareSDK", "onError ---->  登录失败"+arg2.toString()+"_____"+arg1);
                    AppLog.logError("ShareSDK", "onError ----> " +AppHelper.newBuilderFrom(" 登录失败").append(Log.getStackTraceString(arg2)).append("_____").append(arg1).toString());
                    AppLog.logError("ShareSDK", "onError ---->  登录失败"+arg2.getMessage()+"_____"+arg1);
                    arg2.printStackTrace();
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    dismissProgress();
                    AppLog.logError("ShareSDK", "onCancel ----> "+" 登录取消");
                }
            });

            //授权并且获取用户信息
            plat.showUser(null);
        }else{
            dismissProgress();
        }
    }


    /**
     * Looks up the account for openId and loginType on a background thread. The result callback
     * then either continues to ThirdPartyBindCheck or opens the phone binding screen.
     */
    public void checkThirdPartyLogin(final String nickname, final String avatar, final String openId,final String loginType) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult rs;
                RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
                // For QQ, openId here is the unionid, not the access token.
                rs = instance.getUserByOpenId(openId,loginType);
                subscriber.onNext(rs);
            }

            @Override
            public void onResult(Object result0) {
                HttpResult result= (HttpResult) result0;
                if (result.success) {
                    try {
                        JSONObject object=new JSONObject(result.data.toString());
                        // getBoolean throws when isExist is absent, and that JSONException is only
                        // printed.
                        boolean isExists= object.getBoolean("isExist");
                        if(isExists){
                            JSONObject object1=object.getJSONObject("vLoginRes");
                            String id=object1.getString("id");
                            // The spinner stays up while ThirdPartyBindCheck runs. The whole
                            // response object is passed so it can read the vLoginRes token later.
                            new ThirdPartyBindCheck(ThirdPartyLoginPresenter.this, id, object, nickname,avatar,openId,loginType).start();
                        }else{
                            // 去绑定手机号
                            dismissProgress();

                            Intent intent=new Intent(activity,BindPhoneActivity.class);
                            // Type 2 tells BindPhoneActivity that no account exists yet for this
                            // openId. It carries only platform details, with no id or token.
                            intent.putExtra("type","2");
                            intent.putExtra("nickname",nickname);
                            intent.putExtra("avater",avatar);
                            intent.putExtra("openId",openId);
                            intent.putExtra("logintype",loginType);
                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissProgress();
                    // For this ban message, errorCode holds the ban time, which formatBanTime
                    // renders after the fixed notice text.
                    if(result.message.equals("ban_reason_login_show")){
                        String data=result.errorCode;
                        AppUtils2.showLongToastText(activity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill)
                                + " " + StringUtils.formatBanTime(data));
                    }else{
                        AppUtils2.showLongToastText(result.data.toString());
                    }
                }
            }
        }.start();

    }

    /**
     * cancel closes the dialog. The null check covers calls made before loginWithPlatform has run.
     */
    public void dismissProgress(){
        if(progressDialog!=null)
            progressDialog.cancel();
    }


    //获取qq的unionid
    public void fetchQqUnionId(final String accessToken, final String nickname,final String avatar,final  String loginType) {
        // accessToken is appended to the query as given, and unionid=1 asks the QQ endpoint to
        // include the unionid in its reply.
        final String url = "https://graph.qq.com/oauth2.0/me?access_token=" + accessToken + "&unionid=1";
        OkHttpClient mOkHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = mOkHttpClient.newCall(request);
        try {
            // execute blocks the calling thread until the QQ response arrives.
            final Response response = call.execute();
            String string = response.body().string();
            // The response wraps JSON in other text, so only the span from the first "{" to the
            // first "}" is parsed. For example, x( {"a":"b"} ); gives {"a":"b"}. A body with no
            // "{" makes substring throw, which ends the login like a failed request.
            String str=string.substring(string.indexOf("{"),string.indexOf("}")+1);
            String unionid = null;
            try {
                JSONObject object=new JSONObject(str);
                // The server lookup starts only after the unionid is read, so a response without
                // it closes the spinner and stops the attempt.
                unionid = object.getString("unionid");
                checkThirdPartyLogin(nickname,avatar,unionid,loginType);
            } catch (JSONException e) {
                dismissProgress();
                e.printStackTrace();
            }
            Log.e("oauth-log.example",string);
            Log.e("oauth-log.example","https://graph.qq.com/oauth2.0/me");
            response.body().close();
        } catch (IOException | StringIndexOutOfBoundsException e) {
            dismissProgress();
            e.printStackTrace();
        }
    }
}
