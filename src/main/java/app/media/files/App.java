package app.media.files;

import android.app.Application;
import android.content.Context;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.base.model.PLogin;
import com.j256.ormlite.stmt.UpdateBuilder;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.UserInfo;
import app.net.http.ApiManager;

import java.sql.SQLException;

public class App extends Application {

    public static App instance = null;

    /**
     * The application context, for code that has no screen at hand (the database helpers).
     */
    public static Context context;

    public static app.media.files.CallConfigHolder CallConfigHolder = app.media.files.CallConfigHolder.instance;


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
    }

    /**
     * Runs after a logout: what belonged to the member who left (the member database and the HTTP
     * clients with their session) is dropped, so the next login starts with fresh services.
     */
    public void initServices() {
        if (Repositories.memberRepository != null) {
            Repositories.memberRepository.close();
            Repositories.memberRepository = null;
        }
        ApiManager.defaultInstance = null;
        ApiManager.timeoutInstance = null;
        ApiManager.keyedInstance = null;
        ApiManager.sessionKey = "";
    }

    /**
     * The member id of the active login on this device, or "" when nobody is logged in.
     */
    public String getAppName() {
        try {
            UserInfo info = InstanceRegistry.getInstance(RemoteApi.class).getActiveLoginInfo();
            return info == null ? "" : info.name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Ends the stored login: no PLogin row stays active, then the services are set up again.
     */
    public void logout() {
        deactivateLogins();
        initServices();
    }

    /** Sets every stored PLogin row inactive. */
    public void deactivateLogins() {
        try {
            UpdateBuilder<PLogin, ?> updateBuilder = Repositories.baseRepository().dao(PLogin.class).updateBuilder();
            updateBuilder.updateColumnValue("active", 0);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        logout();
    }


}
