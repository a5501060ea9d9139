package app.chat.base;

import android.util.Log;

import app.helper.AppHelper;
import app.push.token.ThirdPushTokenManager;
import app.fennodex.core.AppLog;

import e.k.a.d.b_2;
import e.k.a.g.f_2;

import java.util.List;

/**
 * Only b and k do anything; every other callback here is an empty no-op.
 */
public class OppoPushCallback implements b_2 {

    public OppoPushCallback(MainStartupHelper helper) {

    }

    @Override
    public void a(int i, List<f_2> list) {

    }

    @Override
    public void b(int i, String s) {
        AppHelper.logPMessage("___腾讯云OPPO推送初始化____onSetPushTime_", s, "____OPPO______");

    }

    @Override
    public void c(int i, List<f_2> list) {

    }

    @Override
    public void d(int i, int i1) {

    }

    @Override
    public void e(int i, int i1) {

    }

    @Override
    public void f(int i, List<f_2> list) {

    }

    @Override
    public void g(int i, List<f_2> list) {

    }

    @Override
    public void h(int i, List<f_2> list) {

    }

    @Override
    public void i(int i) {

    }

    @Override
    public void j(int i, List<f_2> list) {

    }

    //获取token
    @Override
    public void k(int i, String s) {

        AppLog.logError("____OPPO______", "___腾讯云OPPO推送初始化____成功" + "_" + s);
        Log.e("_______ThirdPushTokenMgr______________", "____________OPPO的" + "___" + s);

        // The token is assigned before commit so that commit sees this value. A later call to k
        // overwrites it.
        ThirdPushTokenManager tokenManager = ThirdPushTokenManager.Holder.INSTANCE;
        tokenManager.thirdPushToken = s;
        tokenManager.commit();

    }

    @Override
    public void l(int i, List<f_2> list) {

    }

    @Override
    public void m(int i, List<f_2> list) {

    }

    @Override
    public void n(int i, List<f_2> list) {

    }
}
