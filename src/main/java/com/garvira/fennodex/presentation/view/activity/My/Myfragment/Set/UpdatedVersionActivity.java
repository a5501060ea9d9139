/*
 * Shows whether a newer app version exists and starts the update. onCreate finds the views and
 * starts VersionCheckSubscriber. applyVersionInfo takes the version values, saves the newest
 * version for SetActivity's badge and keeps the values on the activity. It then picks one of three
 * states from the version numbers. startUpdate, run at once for a forced update or later from the
 * next button, hands the kept values to UpdateManager.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.VersionCheckSubscriber;
import app.fennodex.core.StringTriple;
import app.fennodex.core.UpdateManager;
import app.media.files.AppUtil;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;

/**
 * 当前版本
 */
public class UpdatedVersionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by applyVersionInfo and read by startUpdate; before applyVersionInfo runs, sersion is
     * null and the strings are empty.
     */
    public Button next;
    public TextView sr;
    public String sersion;
    public String updateDescription = "";
    public String minSupportedVersion = "";
    public String channel = "";
    public JSONArray extraData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated_version);

        // 下一步
        next = (Button)this.findViewById(R.id.pass_reset_next);
        sr = (TextView)this.findViewById(R.id.update_version_text);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.Anupdatedversion);
        findViewById(R.id.title_btn_backs).setOnClickListener(this);

        new VersionCheckSubscriber(this).start2();
    }

    public static void applyVersionInfo(UpdatedVersionActivity activity, String newestVersion, String minSupportedVersion, String aUpdateDescription, String aChannel, JSONArray extraData) {
        new PrefsStore(null).put("newestversion", newestVersion);
        activity.sersion = newestVersion;
        activity.updateDescription = aUpdateDescription;
        activity.minSupportedVersion = minSupportedVersion;
        activity.channel = aChannel;
        activity.extraData = extraData;

        String  currentVersionString = AppUtil.getVersionName();
        int     newestVersionCode    = StringUtils.toInt(newestVersion);
        int     currentVersionCode   = StringUtils.toInt(currentVersionString);
        String descri = activity.getString(R.string.thelatestversionis)+" "
                + newestVersion;
        // There are three cases, all compared as numbers from StringUtils.toInt. Installed 10 with
        // minimum 12 starts the update at once; installed 13 with newest 13 reports up to date;
        // installed 13 with newest 15 shows the next button.
        if (currentVersionCode <= StringUtils.toInt(activity.minSupportedVersion)) {
            activity.startUpdate();
            // The button is also wired here so the update can be started again; its visibility is
            // left as the layout sets it.
            activity.next.setOnClickListener(activity);
            activity.sr.setText(descri);
        } else {
            if (newestVersionCode <= currentVersionCode) {
                activity.sr.setText(activity.getString(R.string.Isthelatestversion));
                activity.next.setVisibility(View.GONE);
                activity.findViewById(R.id.Pleaseupdaateassoonaspossible).setVisibility(View.GONE);
            } else {
                activity.sr.setText(descri);
                activity.next.setOnClickListener(activity);
                activity.next.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UpdatedVersionActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdatedVersionActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Starts the update with the values the last check stored.
     */
    private void startUpdate() {
        UpdateManager updateManager = new UpdateManager(this);
        StringTriple newer = new StringTriple();
        newer.second = updateDescription;
        newer.first = minSupportedVersion;
        // StringTriple order here: first the minimum version, second the description, third the
        // newest version.
        newer.third = sersion;
        updateManager.checkUpdate(newer, "TabHomeActivity", channel, extraData);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views were registered with this activity as listener.
        switch (v.getId()) {
        case R.id.pass_reset_next:
            startUpdate();
            break;
        case R.id.title_btn_backs:
            finish();
            break;
        }
    }
}
