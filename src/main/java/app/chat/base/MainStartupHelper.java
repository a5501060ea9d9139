/*
 * Runs startup work for MainActivity: the constructor starts the group-size and bind-check tasks,
 * submits the MobSDK privacy grant and initializes UMConfigure. showVersionUpdate records the
 * newest version and hands the update details to UpdateManager.
 */
package app.chat.base;

import com.mob.MobSDK;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.umeng.commonsdk.UMConfigure;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.NotificationCenter;
import app.fennodex.core.StringTriple;
import app.fennodex.core.UpdateManager;

import org.json.JSONArray;

public class MainStartupHelper extends MessageTask {
    /**
     * Set by MaxGroupCountTask from the server limit, and stays 0 until a successful, non-empty
     * reply arrives.
     */
    public static int maxGroupCount;
    public MainActivity activity;

    public MainStartupHelper(MainActivity activity) {
        // No BaseActivity is passed to MessageTask; the MainActivity is kept in activity instead.
        super(null);
        this.activity = activity;
        //子线程
        //最大群聊人数控制
        new MaxGroupCountTask(this).start2();

        //检测有没有绑定服务器
        if (StringUtils.isNotEmpty(Application.instance2.getMemberId())) {
            // The bind check runs only when getMemberId returns a non-empty id.
            String bindedId = Application.instance2.getMemberId();
            new BindCheckTask(this, bindedId).start2();

        }

        MobSDK.submitPolicyGrantResult(true, new PolicyGrantCallback(this));
        UMConfigure.init(this.activity, 1, "YOUR_UMENG_KEY");

    }

    public static void showVersionUpdate(MainStartupHelper mainStartupHelper, String newestVersion, String versionCode, String versionUrl, String versionTip, JSONArray marketList) {
        new PrefsStore(null).put("newestversion", newestVersion);

        NotificationCenter.messageHandler.sendEmptyMessage(1000000);
        UpdateManager updateManager = new UpdateManager(mainStartupHelper.activity);
        // The triple's field order differs from the parameter order: first holds the version code,
        // second the download URL and third the newest version name.
        StringTriple triple = new StringTriple();
        triple.first = versionCode;
        triple.third = newestVersion;
        triple.second = versionUrl;
        updateManager.checkUpdate(triple, "TabHomeActivity", versionTip, marketList);
    }
}
