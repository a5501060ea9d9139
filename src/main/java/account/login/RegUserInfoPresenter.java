/*
 * Collects registration input from RegUserInfoActivity and submits it. submit checks the nickname
 * and country on the calling thread. A BackgroundTask then registers the account, replaces the
 * local login record, binds the device and authorizes it, all while holding the lock on the shared
 * RemoteApi instance. The HttpResult goes to onResult, which re-enables the form and then takes
 * one of four routes: open the main screen, show a ban dialog, return to login, or toast the
 * server text.
 */
package account.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.base.model.PLogin;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.misc.RegUserInfoActivity;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import rx.Subscriber;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.api.service.AccountApi;
import app.media.files.App;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.InputBarBinding;
import app.contact.model.ContactEntry;
import app.chat.base.MessageTask;

public class RegUserInfoPresenter extends MessageTask {

    public String nickname;
    public String email;
    public String account;
    public String password;

    public RegUserInfoActivity mActivity;

    /**
     * Must be set before submit is called. Its userId is sent as the country value, and a null
     * value stops submit before any request is made.
     */
    public ContactEntry selectedCountry;
    public String countryCode;

    public RegUserInfoPresenter(RegUserInfoActivity activity) {
        super(activity);
        mActivity = activity;
    }

    public void submit() {

        // Only the nickname and the country are checked here. Account, password and the code (in email) go
        // to the server as they are.
        if (!StringUtils.isNotEmpty(nickname)) {
            // Each early return turns canSubmit and the action button back on, so the form does
            // not stay locked after a rejected input.
            mActivity.showToastResId(R.string.tip_invalid_nickname);
            mActivity.canSubmit = true;
            mActivity.getBinding().actionButton.setEnabled(true);
            return;
        }
        if (selectedCountry == null) {
            mActivity.showToastResId(R.string.tip_invalid_lang);
            mActivity.canSubmit = true;
            // Unlike the nickname case, this path also closes the progress dialog.
            mActivity.dismissProgressDialog();
            mActivity.getBinding().actionButton.setEnabled(true);
            return;
        }

        // The network and database work runs in runInBackground. onResult receives whatever is
        // passed to subscriber.onNext.
        new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                HttpResult rs = null;
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);

                // Locking the shared RemoteApi instance keeps register, the login-record reset and
                // the device calls from interleaving with other code that locks the same object.
                synchronized (remoteApi) {
                    rs = ApiManager.getInstance().getApi(AccountApi.class).register(account, password, email, nickname, selectedCountry.userId, mActivity.cityCode);

                    if (rs.success) {
                        // rs.data holds the JSON text of the new account. optString yields an
                        // empty string when id or token is absent, so the record below is still
                        // written in that case.
                        JSONObject jsonObject = new JSONObject(rs.data.toString());
                        String id2 = jsonObject.optString("id");
                        String token = jsonObject.optString("token");
                        //保存成登录状态
                        if (rs.success) {
                            //把本地保存的登陆信息重置了
                            UpdateBuilder updateBuilder = Repositories.baseRepository().dao(PLogin.class).updateBuilder();
                            // Setting active to 0 on every PLogin row first leaves the new record
                            // as the only active one.
                            updateBuilder.updateColumnValue("active", 0);
                            updateBuilder.update();

                            PLogin info = new PLogin();
                            info.setMemberId(id2);
                            info.setActive(1);
                            info.setToken(token);
                            // The member id is reused as the VoIP account, and the remaining
                            // credentials are stored as empty strings.
                            info.setVoipAccount(id2);
                            info.setVoipPwd("");
                            info.setAppKey("");
                            info.setAppToken("");
                            info.setCreateTime(new Date());

                            Repositories.baseRepository().dao(PLogin.class).create(info);
                        }
                        AccountApi accountApi = ApiManager.getInstance().getApi(AccountApi.class);
                        HashMap params = new HashMap();
                        params.put("deviceId", "" + AppUtil.getDeviceId());
                        // The device id is prefixed with an empty string so that a non-string
                        // value is sent as text.
                        accountApi.request("/auth/bind.json", params);

                        // The stored language, or an empty string when none is set, is sent to
                        // authDevice. The zh branch and the other branch make the same call.
                        String lang = new PrefsStore(null).get2("language", "").toString();
                        if (StringUtils.isNotEmpty(lang)) {
                            if (lang.equals("zh")) {
                                remoteApi.authDevice(lang);
                            } else {
                                remoteApi.authDevice(lang);
                            }
                        } else {
                            remoteApi.authDevice("");
                        }
                    }
                }
                // rs is emitted whether or not registration succeeded, so onResult handles both
                // outcomes.
                subscriber.onNext(rs);
            }

            @Override
            public void onResult(Object result0) {

                HttpResult result = (HttpResult) result0;
                // The progress dialog and the submit controls are restored before branching, so
                // every outcome leaves the form usable again.
                mActivity.dismissProgressDialog();
                mActivity.canSubmit = true;
                mActivity.getBinding().actionButton.setEnabled(true);
                if (result.success) {
                    mActivity.openMainActivity();
                } else {
                    // For this message code, traceId is passed through formatBanTime and appended
                    // to the notice text. If formatting yields an empty string, no dialog appears.
                    if(result.message.toString().equals("0001014")){
                        String time=StringUtils.formatBanTime(result.traceId.toString());
                        if(StringUtils.isNotEmpty(time)){
                            String banMessage=mActivity.getString(R.string.DuetoyourinappropriatebehaviorinTalkeeryouarenotallowedtoogintill)+" "+time;
                            // The custom layout is set on the dialog window. The confirm view is
                            // relabeled and wired to DismissDialogListener, which only closes the
                            // dialog.
                            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(mActivity, R.style.newdialgsss),false);
                            Window window = dialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), banMessage, window, R.id.quxiaos, android.view.View.GONE);
                            ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                            ((TextView)window.findViewById(R.id.queren)).setTextColor(mActivity.getResources().getColor(R.color.text_color));

                            window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(RegUserInfoPresenter.this, dialog));
                        }
                    }else if(result.message.toString().equals("0000001") || result.message.toString().equals("0000002")
                            || result.message.toString().equals("0000003") || result.message.toString().equals("0000004")){
                        // These four codes clear the stored login and restart LoginActivity in a
                        // fresh task, dropping the current back stack.
                        App.CallConfigHolder.clearLoginState();
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }else{
                        // Any other failure shows the server's data text as a toast.
                        mActivity.showToast(result.data.toString());
                    }
                }
            }
        }.start();
    }

}
