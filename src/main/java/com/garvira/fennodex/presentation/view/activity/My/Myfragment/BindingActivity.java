/*
 * Shows which of six third-party platforms (QQ, WeChat, Facebook, Weibo, Google, Twitter) are
 * bound to the current member, and lets the user bind, unbind or invite through each one. Every
 * time the screen resumes, refreshBindStatus asks the server for the bound platforms, first resets
 * all rows with resetBindViews, then lights up each platform it finds. Binding starts in
 * onPlatformClick, which runs a ShareSDK authorization through a ThirdPartyLoginListener.
 * bindThirdPartyAccount then posts the account to the server and refreshes the rows, and for QQ,
 * fetchQqUnionId first swaps the token for a union id. Unbinding goes through showUnbindDialog,
 * which starts an UnbindAccountTask.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.garvira.fennodex.R;

import app.account.action.FacebookBindClickListener;
import app.account.action.FacebookLoginClickListener;
import app.account.action.EmptyBindingClickListener;
import app.account.action.GoogleLoginClickListener;
import app.account.action.QqBindClickListener;
import app.account.action.QqLoginClickListener;
import app.account.action.ThirdPartyLoginListener;
import app.account.action.EmptyTwitterBindingClickListener;
import app.account.action.TwitterLoginClickListener;
import app.account.action.UnbindAccountTask;
import app.account.action.WechatBindClickListener;
import app.account.action.WechatLoginClickListener;
import app.account.action.WeiboLoginClickListener;
import app.account.action.SinaWeiboBindClickListener;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 账号绑定管理
 */
public class BindingActivity extends BaseActivity {
	/**
	 * 三方登录
	 */
	public ImageView wechatIcon, qqIcon,facebookIcon,googlePlusIcon,twitterIcon,weiboIcon;
	/**
	 * Each platform has one bind label and one unbind label. The bind label's text also holds the
	 * row's state: "Bind" while unbound and "Invitecontacts" once bound, and onPlatformClick reads
	 * that text to pick its action.
	 */
	public TextView bindWeiboText,bindTwitterText,bindGoogleText,bindFacebookText,bindWechatText,bindQqText,unbindWechatText,unbindQqText,unbindWeiboText,unbindTwitterText,unbindFacebookText,unbindGoogleText;

	/**
	 * Only forwards to the base class; no request code is handled here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_binding);	
		setTitle(R.string.Bindaccounts);
		
		
		// All twelve view fields are assigned here, so resetBindViews and refreshBindStatus depend
		// on onCreate having run first; before that the fields are null.
		qqIcon = ((ImageView)findViewById(R.id.ssdk_oks_classic_qq_gray));
        wechatIcon =  ((ImageView)findViewById(R.id.ssdk_oks_classic_wechat_gray));
        facebookIcon =  ((ImageView)findViewById(R.id.ssdk_oks_classic_facebook_gray));
        googlePlusIcon =  ((ImageView)findViewById(R.id.ssdk_oks_classic_googleplus_gray));
        twitterIcon =  ((ImageView)findViewById(R.id.ssdk_oks_classic_twitter_gray));
        weiboIcon =  ((ImageView)findViewById(R.id.ssdk_oks_classic_sinaweibo_gray));
        
        unbindWechatText = ((TextView)findViewById(R.id.Unbind_wechat));
        unbindQqText = ((TextView)findViewById(R.id.Unbind_qq));
        unbindFacebookText = ((TextView)findViewById(R.id.Unbind_facebook));
        unbindWeiboText = ((TextView)findViewById(R.id.Unbind_weibo));
        unbindTwitterText = ((TextView)findViewById(R.id.Unbind_twitter));
        unbindGoogleText = ((TextView)findViewById(R.id.Unbind_goog));
        
        // The unbind labels get the *LoginClickListener classes, each given this activity.
        unbindWechatText.setOnClickListener(new WechatLoginClickListener(this));
        unbindQqText.setOnClickListener(new QqLoginClickListener(this));
        unbindWeiboText.setOnClickListener(new WeiboLoginClickListener(this));
        unbindFacebookText.setOnClickListener(new FacebookLoginClickListener(this));
        unbindTwitterText.setOnClickListener(new TwitterLoginClickListener(this));
        unbindGoogleText.setOnClickListener(new GoogleLoginClickListener(this));
        
        bindWechatText = (TextView)findViewById(R.id.text_bd_wechat);
        bindFacebookText = (TextView)findViewById(R.id.text_bd_face);
        bindQqText = (TextView)findViewById(R.id.text_bd_qq);
        bindGoogleText = (TextView)findViewById(R.id.text_bd_goog);
        bindWeiboText = (TextView)findViewById(R.id.text_bd_weibo);
        bindTwitterText = (TextView)findViewById(R.id.text_bd_twitter);
        bindWechatText.setOnClickListener(new WechatBindClickListener(this));
        bindFacebookText.setOnClickListener(new FacebookBindClickListener(this));
        bindQqText.setOnClickListener(new QqBindClickListener(this));
        // Google and Twitter get the Empty* listeners on their bind labels instead of a
        // platform-specific bind listener.
        bindGoogleText.setOnClickListener(new EmptyBindingClickListener(this));
        bindWeiboText.setOnClickListener(new SinaWeiboBindClickListener(this));
        bindTwitterText.setOnClickListener(new EmptyTwitterBindingClickListener(this));
        
        
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on every resume makes the rows reflect the server again after returning from
		// an authorization screen or an unbind.
		refreshBindStatus();
	}
	
	
	
    /**
     * 组织数据并进行三方绑定信息保存
     * @param name
     * @param token
     * @param type
     */
	public void bindThirdPartyAccount(final String name, final String token,
			final String type) {

		// The network post runs in runInBackground, and whatever is passed to subscriber.onNext
		// arrives in onResult, which updates dialogs and views.
		new BackgroundTask() {
			@Override
			public void runInBackground(
					Subscriber subscriber) throws Throwable {

				RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);

				HttpResult result;
				String openId = token;
				String type1 = type;
				String nickName = name;

				// The RemoteApi instance serves only as a lock, so this post is serialized with
				// any other code that synchronizes on the same registry instance; the request
				// itself goes through the ThirdPartyApi from ApiManager.
				synchronized (api) {
					HttpApi api1 = ApiManager.getInstance().getApi(
							ThirdPartyApi.class);
					HashMap<String, Object> param = new HashMap<>();
					// The token argument is sent as "openId"; for QQ, fetchQqUnionId passes the
					// union id here instead of the access token.
					param.put("openId", openId);
					param.put("type", type1);
					param.put("nickname", nickName);
					result = api1.postResult("/member/third/bind.json", param);
				}
				subscriber.onNext(result);
			}

			@Override
			public void onResult(Object o) {
				HttpResult result = (HttpResult) o;
				if (result.success) {
					showMessageDialog(getString(R.string.Boundsuccessfully));
					// Re-fetching after success flips the newly bound platform's row to its bound
					// look.
					refreshBindStatus();
				} else {
					
					// The error code "0001021" in message gets the localized "already used" text;
					// any other failure shows the server's data object as text.
					if(result.message.equals("0001021")){
						showMessageDialog(getString(R.string.Thisaccountisalreadyused));
					}else{
						showMessageDialog(result.data.toString());
					}
				}
			}
		}.start();
	}
	/**
	 * 把六个三方恢复原状(未绑定)
	 */
	public void resetBindViews() {
		// Each row gets a grey icon, a hidden unbind label and the "Bind" text; that text is what
		// onPlatformClick compares against, so it must match R.string.Bind exactly.
		qqIcon.setImageResource(R.drawable.ssdk_oks_classic_qq_gray);
        unbindQqText.setVisibility(View.INVISIBLE);
        bindQqText.setText(R.string.Bind);
		
        wechatIcon.setImageResource(R.drawable.ssdk_oks_classic_wechat_gray);
        unbindWechatText.setVisibility(View.INVISIBLE);
        bindWechatText.setText(R.string.Bind);
		
        facebookIcon.setImageResource(R.drawable.ssdk_oks_classic_facebook_gray);
        unbindFacebookText.setVisibility(View.INVISIBLE);
        bindFacebookText.setText(R.string.Bind);
		
        weiboIcon.setImageResource(R.drawable.ssdk_oks_classic_sinaweibo_gray);
        unbindWeiboText.setVisibility(View.INVISIBLE);
        bindWeiboText.setText(R.string.Bind);
		
        googlePlusIcon.setImageResource(R.drawable.ssdk_oks_classic_googleplus_gray);
        unbindGoogleText.setVisibility(View.INVISIBLE);
        bindGoogleText.setText(R.string.Bind);
		
        twitterIcon.setImageResource(R.drawable.ssdk_oks_classic_twitter_gray);
        unbindTwitterText.setVisibility(View.INVISIBLE);
        bindTwitterText.setText(R.string.Bind);
		
	}

	public void onPlatformClick(View v, String platform) {
		// A label reading "Bind" starts authorization; any other text (the bound "Invitecontacts"
		// state) shares an invitation instead.
		if(((TextView)v).getText().toString().equals(getString(R.string.Bind))){
			Platform platform1 = ShareSDK.getPlatform(platform);
			platform1.isClientValid();
			// Dropping a stored authorization first means showUser starts a fresh login rather
			// than reusing an earlier account's token.
			if (platform1.isAuthValid()) {
				platform1.removeAccount(true);
			}
			platform1.setPlatformActionListener(new ThirdPartyLoginListener(this, platform));
			platform1.SSOSetting(false);
			platform1.showUser(null);
		}else{
			/**
			 *  邀请
			 */
			String  headerurl = new PrefsStore("user_info").get("avatar", "").toString();
			
			// Shares with an empty title and text, the "InviteTabActivity" and "invitation"
			// arguments, and the avatar URL read from the "user_info" preferences (empty if none
			// is stored).
			shareContentWithImage( "", "", "InviteTabActivity",headerurl,"invitation");
		}
	}

	public void showUnbindDialog(final String unbindType) {
		// The custom layout is set on the window only after show(), because AlertDialog builds its
		// own content when first shown and would replace anything set earlier.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(getString(R.string.Suretounbindthisaccount));
		
		// Cancel only closes the dialog; nothing is sent.
		window.findViewById(R.id.quxiaos).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Unbind);
		window.findViewById(R.id.queren).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						// Confirming starts the unbind for the type given to this dialog, then
						// closes the dialog without waiting for the task.
						new UnbindAccountTask(BindingActivity.this,unbindType).start();
						dialog.dismiss();
					}
				});
	}
	/**
	 * 从服务器获取信息,刷新绑定信息
	 */
	public void refreshBindStatus() {

		new BackgroundTask() {

			@Override
			public void runInBackground(Subscriber subscriber)
					throws Throwable {
				RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
				
				String result = null;
				// If the call fails, result stays null, so onResult takes the empty branch and
				// shows every platform as unbound.
				HttpResult httpResult = api.getThirdPartyInfos();
				if(httpResult.success){
					result = httpResult.data.toString();
					 
				}
				subscriber.onNext(result);
			}

			@Override
			public void onResult(Object o) {
				String state = (String) o;
				
				// Every row is reset before matching, so a platform unbound since the last refresh
				// goes back to grey. Matching is by substring: for data like "[QQ, WEIBO]", only
				// the QQ and Weibo rows become bound and the other four stay reset.
				if (StringUtils.isNotEmpty(state)) {
					resetBindViews();
					if(state.indexOf("QQ") != -1){
						qqIcon.setImageResource(R.drawable.login_qq_icon);
						unbindQqText.setVisibility(View.VISIBLE);
						bindQqText.setText(R.string.Invitecontacts);
					}
					if(state.indexOf("WECHAT") != -1){
						wechatIcon.setImageResource(R.drawable.login_logo_wechat);
						unbindWechatText.setVisibility(View.VISIBLE);
						bindWechatText.setText(R.string.Invitecontacts);
					}
					if(state.indexOf("FACEBOOK") != -1){
						facebookIcon.setImageResource(R.drawable.login_facebook);
						unbindFacebookText.setVisibility(View.VISIBLE);
						bindFacebookText.setText(R.string.Invitecontacts);
					}
					if(state.indexOf("WEIBO") != -1){
						weiboIcon.setImageResource(R.drawable.login_sina_icon);
						unbindWeiboText.setVisibility(View.VISIBLE);
						bindWeiboText.setText(R.string.Invitecontacts);
					}
					if(state.indexOf("GOOGLE") != -1){
						googlePlusIcon.setImageResource(R.drawable.login_google);
						unbindGoogleText.setVisibility(View.VISIBLE);
						bindGoogleText.setText(R.string.Invitecontacts);
					}
					if(state.indexOf("TWITTER") != -1){
						twitterIcon.setImageResource(R.drawable.login_witter);
						unbindTwitterText.setVisibility(View.VISIBLE);
						bindTwitterText.setText(R.string.Invitecontacts);
					}
				}else{
					resetBindViews();
				}
				
			}
		}.start();
	}
	/**
	 * 确认框
	 * @param message
	 */
	public void showMessageDialog(String message) {
		// The dialog is used as a one-button notice: the cancel button and its divider are hidden,
		// and the confirm button is relabelled and only dismisses.
		AlertDialog dialog = new AlertDialog.Builder(this,R.style.newdialgsss).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.getWindow().setContentView(R.layout.alertdialog_activity);
		Window window = dialog.getWindow();
		
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
		
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		
		// Hides both the cancel view and the divider found in the window by R.id.alerdialog_line,
		// so that only the confirm button remains.
		AppHelper.setViewAndWindowVisibility(window.findViewById(R.id.quxiaos), View.GONE, window, R.id.alerdialog_line, View.GONE);
		
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
		window.findViewById(R.id.queren).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
	}

	public void fetchQqUnionId(String token, final String name,
			final String type) {
		// Passing unionid=1 asks the QQ Graph "me" endpoint to include the union id beside the
		// openid in its reply.
		String url = "https://graph.qq.com/oauth2.0/me?access_token="+token+"&unionid=1";

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()//创建Request 对象。
                .url(url)
                .build();
        try {
            // execute() blocks until the response arrives, so this method must be called off the
            // main thread; Android rejects network calls made on the main thread.
            Response response = client.newCall(request).execute();//得到Response 对象
            String result =response.body().string();
            // Only the text from the first "{" to the first "}" is parsed, so any wrapper around
            // the JSON is dropped and the object must not contain nested braces. A body with no
            // "{" makes substring throw, which is handled like an IOException.
            String strCrimes = result.substring(result.indexOf("{"),result.indexOf("}") + 1);
            try {
                JSONObject jsonObject = new JSONObject(strCrimes);
                // getString throws JSONException when the reply has no "unionid", so in that case
                // no bind request is sent and the trace is only printed.
                String unionid = jsonObject.getString("unionid");
                // The union id, not the access token, becomes the openId that the server stores
                // for this QQ binding.
                bindThirdPartyAccount(name, unionid, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("blog.example",result);
            // The body is closed only after parsing and binding, so an exception raised before
            // this line leaves it unclosed.
            response.body().close();
        } catch (IOException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
	}
}
