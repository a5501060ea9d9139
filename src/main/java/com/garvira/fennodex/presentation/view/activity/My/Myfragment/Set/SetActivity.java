/*
 * Runs the settings screen. onCreate labels the saved interface language, adds a bounce effect to
 * the scroll view and shows the installed version name. onResume refreshes user info and shows an
 * update badge when the newest version stored by UpdatedVersionActivity is higher than the
 * installed one. The View-taking methods open other screens or start tasks through the presenter.
 * systemLan builds a bottom wheel picker whose option object, set as the confirm button's tag,
 * switches the language and saves it under the "language" key that onCreate reads. It then reopens
 * the main activity.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.databinding.DataBindingUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import com.aigestudio.wheelpicker.view.WheelStraightPicker;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.misc.AppCommentActivity;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.user.model.UserProfile;
import app.databinding.ScrollFormBinding;
import app.my.task.account.DeleteAccountCheckTask;
import app.my.task.account.LogoutTask;
import app.my.task.account.SetPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.BindStatusSubscriber;
import app.account.action.task.SaveSettingTask;
import app.account.action.task.UserInfoSubscriber;
import ui.dialog.ChoiceDialog;
import ui.dialog.DismissClickListener;
import ui.dialog.TagClickListener;
import ui.dialog.WheelChangeAdapter;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 设置界面
 */
public class SetActivity extends BaseActivity<SetPresenter, ScrollFormBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new SetPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_set);
        getBinding().setItem(getViewModel());
        // An empty stored value and "zh" both show the Chinese label; any other non-empty value
        // shows the English one.
        PrefsStore preference = new PrefsStore(null);
        String language = preference.get2("language", "").toString();
        if (StringUtils.isNotEmpty(language)) {
            if (language.equals("zh"))
                language = getString(R.string.zh);
            else
                language = getString(R.string.en);
            getBinding().hintText2.setText(language);
        } else {
            getBinding().hintText2.setText(R.string.zh);
        }
        ScrollView scrollView = getBinding().scrollView;
        // The decorator attaches to the scroll view when constructed, so the instance is not kept.
        new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView));
        this.setTitle(R.string.set);
        getBinding().labelText.setText("" + AppUtil.getVersionName());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched again on every resume, not only at creation.
        new UserInfoSubscriber(SetActivity.this).start2();
        PrefsStore ps = new PrefsStore(null);
        // Both versions go through StringUtils.toInt before comparing, e.g. stored "12" against
        // installed "11" shows the badge. With nothing stored, the badge keeps its layout
        // visibility.
        String versionName = ps.get2("newestversion", "").toString();
        if (StringUtils.isNotEmpty(versionName)) {
            String v = "" + AppUtil.getVersionName();
            int newestVersion = StringUtils.toInt(versionName);
            int installedVersion = StringUtils.toInt(v);
            if (installedVersion < newestVersion) {
                getBinding().iconImage.setVisibility(View.VISIBLE);

            } else {
                getBinding().iconImage.setVisibility(View.INVISIBLE);
            }
        }

        MobclickAgent.onPageStart("SetActivity");
        MobclickAgent.onResume(this);
    }

    public void stratabout(View v) {
        CommonUtils.startActivityWithExtras(this, AboutFennodexActivity.class, null, false);
    }

    public void onExit(View view) {
        SetPresenter setPresenter = getViewModel();
        // Logout and account deletion are handed to tasks that work through the presenter.
        new LogoutTask(setPresenter).start2();
    }

    public void Deleteccount(View view) {
        SetPresenter setPresenter = getViewModel();
        new DeleteAccountCheckTask(setPresenter).start2();
    }

    public void stratEmail(View view) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The bind-status request's HttpResult is emitted to the subscriber and arrives in
                // onResult.
                subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedInfo());
            }

            @Override
            public void onResult(Object o) {
                HttpResult dt = (HttpResult) o;
                // On success, data must be a JSON object with an "isBinded" boolean: true opens
                // the email change screen, false opens the bind screen in email mode. A JSON error
                // is only printed and nothing opens, while a failed result shows its data as a
                // toast.
                if (dt.success) {
                    try {
                        JSONObject bindResult = new JSONObject(dt.data.toString());
                        if (bindResult.getBoolean("isBinded")) {
                            startActivity(new Intent(SetActivity.this, ModifyEmailActivity.class));
                        } else {
                            startActivity(new Intent(SetActivity.this, Bind2Activity.class).putExtra("type", "email"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils2.showLongToastText(dt.data.toString());
                }

            }
        }.start2();

    }

    public void stratphone(View view) {
        // Phone always goes to the bind screen, without checking the current bind state.
        startActivity(new Intent(this, Bind2Activity.class).putExtra("type", "phone"));
    }

    public void stratpassword(View view) {
        new BindStatusSubscriber(this).start2();

    }

    public void stratComment(View view) {
        startActivity(new Intent(this, AppCommentActivity.class));
    }

    public void stratupdatedversion(View view) {
        CommonUtils.startActivityWithExtras(this, UpdatedVersionActivity.class, null, false);
    }

    public void systemLan(View view) {
        // UserProfile serves only as an option holder here: nickname carries the language code and
        // avatarUrl the label shown in the wheel.
        List<UserProfile> persons = new ArrayList<>();
        UserProfile person = new UserProfile();
        person.nickname = "zh";
        person.avatarUrl = getString(R.string.zh);
        UserProfile person2 = new UserProfile();
        person2.nickname = "en";
        person2.avatarUrl = getString(R.string.en);
        persons.add(person);
        persons.add(person2);
        ChoiceDialog.Builder builder = new ChoiceDialog.Builder(SetActivity.this);

        new Object() {
        };
        // options and titles are filled in the same order, so wheel position i names options[i].
        builder.options = new ArrayList<>();
        builder.titles = new ArrayList<>();
        for (UserProfile option : persons) {
            builder.options.add(option);
            builder.titles.add(option.avatarUrl);
        }
        // This object becomes the confirm button's tag below; reset expects params to hold the
        // chosen UserProfile under "data".
        builder.tag = new RequestParams() {
            @Override
            public void reset() {
                // The settings counter call is started as a separate task and its result is not
                // used, so the language switch below does not wait for it.
                new BackgroundTask() {
                    @Override
                    public void runInBackground(Subscriber subscriber) throws Throwable {
                        InstanceRegistry.getInstance(RemoteApi.class).shiftSettingTimes();
                    }

                    @Override
                    public void onResult(Object value) {
                        String oo = (String) value;
                        onShifted();

                    }

                    public void onShifted() {
                    }
                }.start2();
                AppUtils.resetFilters();
                UserProfile p = (UserProfile) params.get("data");
                getBinding().hintText2.setText(p.avatarUrl);
                // The code returned by setLanguage goes to SaveSettingTask through applyLanguage
                // and is also saved under "language", the key onCreate reads on the next visit;
                // the main activity is then reopened.
                String ls = AppUtil.setLanguage(p.nickname);
                applyLanguage(SetActivity.this, ls);

                PrefsStore preferences = new PrefsStore(null);
                preferences.put("language", ls);
                AppUtils2.clearUserHomeStatics();
                openMainActivity();
            }
        };
        ChoiceDialog dialog = new ChoiceDialog(builder.context);
        dialog.setContentView(R.layout.buttom_wheel_picker);
        // The dialog sits at the bottom at full width and closes on an outside tap.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        Button confirm = (Button) dialog.findViewById(R.id.wheel_confirm);
        confirm.setTag(builder.tag);
        Button cancel = (Button) dialog.findViewById(R.id.wheel_cancel);
        // Both button listeners are given the builder and this dialog.
        DismissClickListener dismissListener = new DismissClickListener(builder);
        dismissListener.dialog = dialog;
        cancel.setOnClickListener(dismissListener);
        TagClickListener confirmListener = new TagClickListener(builder);
        confirmListener.dialog = dialog;
        confirm.setOnClickListener(confirmListener);
        WheelStraightPicker picker = (WheelStraightPicker) dialog.findViewById(R.id.wheelStraightPicker);
        picker.setData(builder.titles);
        WheelChangeAdapter changeListener = new WheelChangeAdapter(builder);
        List<Object> options = builder.options;
        // The wheel listener is given the confirm button and the same options list the titles came
        // from.
        changeListener.button = confirm;
        changeListener.items = options;
        picker.setOnWheelChangeListener(changeListener);
        dialog.show();
    }

    /**
     * Starts SaveSettingTask with the activity and the language code.
     */
    public static void applyLanguage(SetActivity activity, String language) {
        new SaveSettingTask(activity, language).start2();
    }
}
