/*
 * Receives the result of a ShareSDK authorization started from the binding screen and turns a
 * successful one into a bind request on the activity. The platform name given to the constructor,
 * not the Platform passed in, picks the branch that reads the exported account data. QQ goes
 * through fetchQqUnionId with its token, while Weibo, WeChat and Facebook pass nickname and userID
 * straight to bindThirdPartyAccount. Cancel and error only write log lines.
 */
package app.account.action;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.BindingActivity;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyLoginListener implements PlatformActionListener {
    private final BindingActivity activity;
    /**
     * Compared with the SDK's NAME constants in onComplete; a name matching none of them binds
     * nothing, though success is still logged.
     */
    private final String platformName;

    public ThirdPartyLoginListener(BindingActivity activity, String platformName) {
        this.activity = activity;
        this.platformName = platformName;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        AppLog.logError("ShareSDK", "onCancel ---->  登录取消");
    }

    @Override
    public void onComplete(Platform platform, int action,
            HashMap<String, Object> hashMap) {
        // For QQ the token is read instead of userID, and it goes with the nickname and the type
        // string QQ to fetchQqUnionId.
        if (platformName.equals(QQ.NAME)) {
            String data = platform.getDb().exportData();
            // Empty or missing exported data skips binding without any message; a JSON error, such
            // as a missing key, is printed and also binds nothing.
            if (StringUtils.isNotEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String token = object.getString("token");
                    String name = object.getString("nickname");
                    activity.fetchQqUnionId(token, name, "QQ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (platformName.equals(SinaWeibo.NAME)) {
            String data = platform.getDb().exportData();
            if (StringUtils.isNotEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String name = object.getString("nickname");
                    String userId = object.getString("userID");
                    // WEIBO is the same type string that WeiboLoginClickListener passes to the
                    // unbind dialog.
                    activity.bindThirdPartyAccount(name, userId, "WEIBO");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (platformName.equals(Wechat.NAME)) {
            String data = platform.getDb().exportData();
            if (StringUtils.isNotEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String name = object.getString("nickname");
                    String userId = object.getString("userID");
                    // WECHAT is the same type string that WechatLoginClickListener passes to the
                    // unbind dialog.
                    activity.bindThirdPartyAccount(name, userId, "WECHAT");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (platformName.equals(Facebook.NAME)) {
            String data = platform.getDb().exportData();
            if (StringUtils.isNotEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    String name = object.getString("nickname");
                    String userId = object.getString("userID");
                    // FACEBOOK is the same type string that FacebookLoginClickListener passes to
                    // the unbind dialog.
                    activity.bindThirdPartyAccount(name, userId, "FACEBOOK");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Logged after every branch, including a failed parse or an unmatched platform name.
        AppLog.logError("ShareSDK", "onComplete ---->  登录成功");
        platform.getDb().getUserId();
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The throwable is logged three ways, as its text, its stack trace and its message, and is
        // then printed.
        AppLog.logError("ShareSDK", AppHelper.newBuilderFrom("onError ---->  登录失败")
                .append(throwable.toString()).toString());
        AppLog.logError("ShareSDK", "onError ---->  登录失败" + Arrays.toString(throwable.getStackTrace()));
        AppLog.logError("ShareSDK", "onError ---->  登录失败" + throwable.getMessage());
        throwable.printStackTrace();
    }
}
