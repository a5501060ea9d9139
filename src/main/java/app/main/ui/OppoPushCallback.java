package app.main.ui;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;

import app.helper.AppHelper;
import app.fennodex.core.AppLog;
import app.push.PushTokenManager;

import java.util.List;

/**
 * Only b and k react. Every other callback is left empty, so those events are ignored.
 */
public class OppoPushCallback implements e.k.a.d.b_2 {
    public final WelcomeActivity activity;

    public OppoPushCallback(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void a(int i, List list) {
    }

    @Override
    public void b(int i, String str) {
        AppHelper.logMessage("___腾讯云OPPO推送初始化____onSetPushTime_", str, "____OPPO______");
    }

    @Override
    public void c(int i, List list) {
    }

    @Override
    public void d(int i, int i2) {
    }

    @Override
    public void e(int i, int i2) {
    }

    @Override
    public void f(int i, List list) {
    }

    @Override
    public void g(int i, List list) {
    }

    @Override
    public void h(int i, List list) {
    }

    @Override
    public void i(int i) {
    }

    @Override
    public void j(int i, List list) {
    }

    /**
     * Receives the push token, logs it, stores it on the shared PushTokenManager and then uploads
     * it. The token is stored first so the upload runs with this value.
     */
    @Override
    public void k(int i, String str) {
        AppLog.logError("____OPPO______", "___腾讯云OPPO推送初始化____成功_" + str);
        StringBuilder sb = new StringBuilder();
        sb.append("____________OPPO的___");
        sb.append(str);
        Log.e("_______ThirdPushTokenMgr______________", sb.toString());
        PushTokenManager pushTokenManager = PushTokenManager.Holder.INSTANCE;
        pushTokenManager.pushToken = str;
        pushTokenManager.uploadPushToken();
    }

    @Override
    public void l(int i, List<e.k.a.g.f_2> list) {
    }

    @Override
    public void m(int i, List<e.k.a.g.f_2> list) {
    }

    @Override
    public void n(int i, List list) {
    }
}
