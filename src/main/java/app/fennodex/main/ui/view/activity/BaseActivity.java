/*
 * Supplies an abstract activity that screens extend, bundling data-binding and view-model holders,
 * toast and dialog helpers, audio playback, locale wrapping, area pickers and result handling for
 * camera, crop and video flows. The lifecycle ties the shared state together: onResume registers
 * the app-wide system broadcast receiver and a fresh connectivity receiver and publishes the
 * instance in the static currentActivity, while onPause unregisters both and releases the
 * MediaPlayer, so the two methods must stay paired. Network-bound helpers run through
 * BackgroundTask or DialogListener, doing the remote call in runInBackground and touching views
 * only in onResult. Capture and crop flows park a RequestParams in pendingCallback2 before
 * launching, and onActivityResult takes it back by request code, fills in results and calls reset
 * on it.
 */
package app.fennodex.main.ui.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyRecordingActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.util.play.PlayService;
import com.umeng.analytics.MobclickAgent;

import app.util.CommonUtils;
import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.api.model.HttpResult;
import app.picker.LocaleHelper;
import app.gallery.ui.ShieldingItem;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.fennodex.core.UuidUtil;
import app.service.holder.PlayServiceHolder;
import app.fennodex.main.core.state.AppState;
import app.rtc.events.CallState;
import app.rtc.events.EventDispatcher;
import app.chat.AreaDataSource;
import app.fennodex.main.push.PushBindCallback;
import app.contact.model.ContactEntry;
import app.chat.base.MessageTask;
import app.main.ui.DialogItemClickListener;
import app.main.ui.DialogListener;
import app.main.ui.DismissClickListener;
import app.main.ui.SwitchOnTask;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * VM is the view-model type and B the data-binding type; both fields stay null until a subclass
 * assigns them, and the matching getters throw instead of returning null.
 */
public abstract class BaseActivity<VM extends MessageTask, B extends ViewDataBinding> extends app.ui.base.BaseActivity {
    /**
     * Static, so it is shared by all instances; the connectivity receiver compares it with the
     * names WelcomeActivity and LoginActivity to decide how the offline banner is shown.
     */
    public static String currentActivityName = "";
    /**
     * Set in onResume and not cleared in onPause, so it holds the most recently resumed instance
     * rather than necessarily a visible one.
     */
    public static BaseActivity currentActivity;
    /**
     * Read through getBinding, which throws while this is still null.
     */
    public B binding;

    /**
     * Created lazily by playUrl and released and nulled in onPause, so the first playUrl after a
     * resume builds a new player.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Read through getViewModel, which throws while this is still null.
     */
    public VM viewModel;

    /**
     * Replaced on every showProgressDialog call; dismissProgressDialog only reaches the most
     * recent one.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds only the dialog built by showWaitingDialog, so dismissAlertDialog can close it from
     * elsewhere; the other dialogs in this class are local and close themselves.
     */
    public AlertDialog alertDialog;
    /**
     * Flipped by the check row in showTipsDialog and read by its confirm button; it lives on the
     * activity, so its state carries over from one tips dialog to the next.
     */
    public boolean  agreementChecked = true;
    // 网络广播接收
    public BaseActivity<VM, B>.NetworkChangeReceiver  networkChangeReceiver;

    //无网络提示视图
    public View  brokenNetworkView;
    //为1时添加无网络提示视图
    public int   brokenNetworkCount  = 1;

    /**
     * Sorts the tail of the area list in both area selection dialogs, using the letter each
     * ShieldingItem is given from pinyinHelper.
     */
    public SortComparator pinyinComparator = new SortComparator();
    /**
     * Supplies the pinyin whose first character becomes the sort letter in the area dialogs.
     */
    public    CharacterParser pinyinHelper    = CharacterParser.instance;

    /**
     * Gates both MobclickAgent calls in onResume and onPause; changing it between the two calls
     * would leave them unpaired.
     */
    public boolean statisticsEnabled = true;

    /**
     * Request parameters of the single outstanding crop, camera or video request; onActivityResult
     * reads and nulls it for request codes 1 to 4, so launching a second request before the first
     * returns overwrites the first.
     */
    public RequestParams pendingCallback2;

    /**
     * Registered in onResume for the app's own system action and unregistered in onPause, so
     * broadcasts arrive only while this activity is in the foreground.
     */
    public BroadcastReceiver         systemBroadcastReceiver = new BroadcastReceiver() {
        // 系统广播接收
        public void onReceive(Context context, Intent intent) {
            // Intents with no "type" extra are dropped; the "data" extra may be null and is passed
            // on as is.
            if (intent != null) {
                String         type = intent.getStringExtra("type");
                Serializable data = intent.getSerializableExtra("data");
                if (!TextUtils.isEmpty(type)) {
                    onBroadcastReceived(type, data);
                }
            }
        }
    };

    /**
     * Fails fast with a NullPointerException so a missing binding shows up at the first access
     * instead of as a later null dereference.
     */
    public B getBinding() {
        if (binding != null) {
            return binding;
        }
        throw new NullPointerException("You should setBinding first!");
    }

    /**
     * Creates the PlayService lazily in a process-wide holder, so every activity shares one
     * instance; playAudioWithFloatWindow reads the holder directly and does not create one.
     */
    public PlayService getPlayService() {
        if (PlayServiceHolder.SingletonHolder.instance.playService == null) {
            PlayServiceHolder.SingletonHolder.instance.playService = new PlayService();
        }
        return PlayServiceHolder.SingletonHolder.instance.playService;
    }

    /**
     * Same fail-fast rule as getBinding, applied to the view model.
     */
    public VM getViewModel() {
        if (viewModel != null) {
            return viewModel;
        }
        throw new NullPointerException("You should setViewModel first!");
    }

    /**
     * Uses the application instance as context rather than this activity, so the toast does not
     * depend on the activity staying alive.
     */
    public void showToastResId(int resId) {
        Toast.makeText(Application.instance, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String str) {
        Toast.makeText(Application.instance, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * These accessors all cast getApplication() to the app's Application class and read its shared
     * state object, so they only work when that class is the manifest's application.
     */
    public final AppState getAppComponent() {
        return ((Application) getApplication()).getState();
    }

    public final CallState getDataComponent() {
        return ((Application) getApplication()).getState().callState;
    }

    public final EventDispatcher getUserComponent() {
        return ((Application) getApplication()).getState().eventDispatcher;
    }

    public RtcEngine getRtcEngine() {
        return ((Application) getApplication()).getState().rtcEngine;
    }

    /**
     * Dismisses a showing spinner before building a new one, so at most one tracked progress
     * dialog is on screen; outside taps do not close it, but setCancelable is not called, so the
     * back key still can.
     */
    public void showProgressDialog(String str) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMessage(str);
        if (!this.progressDialog.isShowing()) {
            this.progressDialog.show();
        }
    }

    /**
     * Uses cancel on the last dialog created; the field keeps its reference afterwards, and
     * calling this again is harmless.
     */
    public void dismissProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Opens the student timetable page for the member id tag, with an empty type, by going through
     * openChatOrTeacherPage.
     */
    public void showNotice(String tag) {
        openChatOrTeacherPage(tag, true, "");
    }

    /**
     * The second parameter goes into the "title" extra and the third into "context"; the image URL
     * extra is set to an empty string so ShareActivity always finds the key.
     */
    public void shareContent(String mid,String context,String content,String type) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("id", mid);
        intent.putExtra("title", context);
        intent.putExtra("context", content);
        intent.putExtra("type", type);
        intent.putExtra("img_url","");
        startActivity(intent);
    }

    /**
     * Same extras as shareContent, but the image URL passed in is forwarded.
     */
    public void shareContentWithImage(String mid,String context,String content,String img_url,String type) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("title", context);
        intent.putExtra("id", mid);
        intent.putExtra("context", content);
        intent.putExtra("type", type);
        intent.putExtra("img_url",img_url);
        startActivity(intent);
    }

    // 查询提示开关，开启时弹出提示框
    public void showTipsIfNeeded(final String key) {
        // The switch is queried off the UI thread in runInBackground and the result handled in
        // onResult; the dialog is passed a null title and the same key, so the user's opt-out can
        // be sent back to the server.
        new BackgroundTask() {
            public void runInBackground(Subscriber child) throws Throwable {
                child.onNext(InstanceRegistry.getInstance(RemoteApi.class).requestSwitch(key));
            }

            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                // A dialog appears only when the call succeeded and its data reads exactly "true";
                // a failed call or any other value shows nothing.
                if (httpResult.success && httpResult.data.toString().equals("true")) {
                    // One specific key gets its own message text, and every other key shares the
                    // generic text.
                    if (key.equals("TIPS_LEARN_TOGETHER_ONTIME_SEND ")) {
                        BaseActivity.this.showTipsDialog(BaseActivity.this.getString(R.string.absdsdsdssddfadadfsdfsddfdfadfdfdut), null, key);
                    } else {
                        BaseActivity.this.showTipsDialog(BaseActivity.this.getString(R.string.absdsdsdssddfadadfadfdfdut), null, key);
                    }
                }
            }
        }.start2();
    }

    /**
     * Opens a popup offering Copy and Translate; Translate swaps those two for three web
     * translator entries, and each entry cleans the text, URL-encodes it as UTF-8 and opens it
     * with a VIEW intent. With isSimple false, the popup opens already showing the translator
     * list.
     */
    public void showTranslateDialog(boolean isSimple, final String text) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.copy_translation_dialog_layout);
        // Reveals the three translator entries and their separators, and hides one separator, the
        // Translate button and the Copy button.
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                window.findViewById(R.id.goog_translationss).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view2).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translations_baidu).setVisibility(View.VISIBLE);
                window.findViewById(R.id.by_translationss_view1).setVisibility(View.GONE);
                window.findViewById(R.id.translationss).setVisibility(View.GONE);
                window.findViewById(R.id.copy).setVisibility(View.GONE);
            }
        });
        // Puts the raw text, without the null trimming the translator buttons apply, on the
        // clipboard, closes the popup and confirms with a long toast.
        window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((ClipboardManager) BaseActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setText(text);
                dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
            }
        });
        window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                String content = text;
                // Drops a literal "null" that string concatenation may have glued to the text; for
                // example "nullHello" becomes "Hello" through substring(4).
                if (content.startsWith("null")) {
                    String str = text;
                    content = str.substring(4, str.length());
                }
                // A trailing "null" is cut by AppHelper.substringFromEnd with a count of 4.
                if (content.endsWith("null")) {
                    content = AppHelper.substringFromEnd(content, 4, 0);
                }
                Activity activity = BaseActivity.this;
                Intent createActionIntent = AppHelper.createActionIntent("android.intent.action.VIEW");
                Uri        parse          = null;
                try {
                    // URLEncoder produces form encoding, so "good day" is sent as "good+day"; the
                    // built link also passes through AppUtils.stripHtml before it is parsed into
                    // the intent's data.
                    StringBuilder newBuilderFrom = AppHelper.newBuilderFrom("https://translate.google.com/?sl=auto&tl=en&op=translate&text=");
                    newBuilderFrom.append(URLEncoder.encode(content, "UTF-8"));
                    parse = Uri.parse(newBuilderFrom.toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Log.e("_______content_url________", parse.toString());
                createActionIntent.setData(Uri.parse(AppUtils.stripHtml(parse.toString())));
                activity.startActivity(createActionIntent);
            }
        });
        window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                String content = text;
                if (content.startsWith("null")) {
                    String str = text;
                    content = str.substring(4, str.length());
                }
                if (content.endsWith("null")) {
                    content = AppHelper.substringFromEnd(content, 4, 0);
                }
                Activity activity = BaseActivity.this;
                Intent createActionIntent = AppHelper.createActionIntent("android.intent.action.VIEW");
                try {
                    // Same cleaning and encoding as the Google branch, but here logging and
                    // launching both sit inside the try, so an encoding failure opens nothing.
                    StringBuilder newBuilderFrom = AppHelper.newBuilderFrom("https://www.bing.com/translator/?text=");
                    newBuilderFrom.append(URLEncoder.encode(content, "UTF-8"));
                    Uri parse = Uri.parse(newBuilderFrom.toString());
                    Log.e("_______content_url________", parse.toString());

                    createActionIntent.setData(Uri.parse(AppUtils.stripHtml(parse.toString())));
                    activity.startActivity(createActionIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                String content = text;
                if (content.startsWith("null")) {
                    String str = text;
                    content = str.substring(4, str.length());
                }
                if (content.endsWith("null")) {
                    content = AppHelper.substringFromEnd(content, 4, 0);
                }
                Activity activity = BaseActivity.this;
                Intent createActionIntent = AppHelper.createActionIntent("android.intent.action.VIEW");
                try {
                    StringBuilder newBuilderFrom = AppHelper.newBuilderFrom("http://fanyi.baidu.com/?aldtype=16047#zh/en/");
                    // The text is placed in the link's fragment after the language path instead of
                    // a query parameter, so the '+' produced by URLEncoder is replaced; "good day"
                    // becomes "good%20day".
                    newBuilderFrom.append(URLEncoder.encode(content, "UTF-8").toString().replace("+", "%20"));
                    createActionIntent.setData(Uri.parse(AppUtils.stripHtml(Uri.parse(newBuilderFrom.toString()).toString())));
                    activity.startActivity(createActionIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        // Applies the same visibility changes as a Translate tap, so the full version opens
        // straight on the translator list.
        if (!isSimple) {
            AppHelper.setWindowTwoVisibilities(window, R.id.goog_translationss, View.VISIBLE, R.id.by_translationss, View.VISIBLE);
            AppHelper.setWindowTwoVisibilities(window, R.id.by_translationss_view, View.VISIBLE, R.id.by_translationss_view2, View.VISIBLE);
            AppHelper.setWindowTwoVisibilities(window, R.id.by_translations_baidu, View.VISIBLE, R.id.by_translationss_view1, View.GONE);
            AppHelper.setWindowTwoVisibilities(window, R.id.translationss, View.GONE, R.id.copy, View.GONE);
        }
    }

    /**
     * With overlay permission, stops any shared PlayService and hands the URL to
     * FloatWindowService with type "1"; without it, opens the overlay permission screen for this
     * package instead and plays nothing, so the caller has to start playback again after the user
     * grants access.
     */
    public void playAudioWithFloatWindow(String url) {
        if (canDrawOverlay((Context) this)) {
            PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
            if (playService != null) {
                playService.stop();
                playService.stopSelf();
            }
            boolean         isMiui  = false;
            Properties              prop = new Properties();
            FileInputStream propStream = null;
            try {
                // The system build.prop is read into a Properties object; if it cannot be read,
                // prop stays empty and the check below treats the device as not matching.
                propStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(propStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (propStream != null) {
                    try {
                        propStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any one of the three vendor ROM keys being present sets the flag; both branches then
            // start the same service with the same extras and differ only in what they log.
            if (!(prop.getProperty("ro.miui.ui.version.code", (String) null) == null && prop.getProperty("ro.miui.ui.version.name", (String) null) == null && prop.getProperty("ro.miui.internal.storage", (String) null) == null)) {
                isMiui = true;
            }
            if (isMiui) {
                AppLog.logError("_________是小米手机__________________","______________________________________");
                AppLog.logError("_________是小米手机__________________","__________________打开权限了___________________");
                Intent intent=new Intent(Application.instance, FloatWindowService.class);
                intent.putExtra("type","1");
                intent.putExtra("audiourl",url);
                startService(intent);
            } else {
                AppLog.logError("________不_是小米手机__________________","______________________________________");
                Intent intent=new Intent(Application.instance, FloatWindowService.class);
                intent.putExtra("type","1");
                intent.putExtra("audiourl",url);
                startService(intent);
            }
            return;
        }
        // Request code 0 is not handled by onActivityResult here and falls through to the
        // superclass.
        startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(AppHelper.newBuilderFrom("package:").append(getPackageName()).toString())), 0);
    }

    /**
     * Below Android M, overlay drawing needs no runtime grant and this returns true; on M and
     * later the answer comes from Settings.canDrawOverlays.
     */
    public static boolean canDrawOverlay(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                Class cls = Class.forName("android.content.Context");
                Field field = cls.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                Object obj = field.get(cls);
                if (!(obj instanceof String)) {
                    return false;
                }
                String str = (String) obj;
                Object invoke = cls.getMethod("getSystemService", new Class[]{String.class}).invoke(context, new Object[]{str});
                Class cls2 = Class.forName("android.app.AppOpsManager");
                Field declaredField = cls2.getDeclaredField("MODE_ALLOWED");
                declaredField.setAccessible(true);
                return ((Integer) cls2.getMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class}).invoke(invoke, new Object[]{24, Integer.valueOf(Binder.getCallingUid()), context.getPackageName()})).intValue() == declaredField.getInt(cls2);
            } catch (Exception e) {
                return false;
            }
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    /**
     * Both buttons forward title as the member id and tags as the type to openChatOrTeacherPage:
     * the first opens the student timetable, the second the teacher course list; each closes the
     * dialog after starting the lookup.
     */
    public void showCourseSelectDialog(final String title, final String tags) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.xuanzekecheng_activity);
        window.findViewById(R.id.alerdialg_text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseActivity.this.openChatOrTeacherPage(title, true, tags);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.alerdialg_textsss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseActivity.this.openChatOrTeacherPage(title, false, tags);
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the message with only a cancel button; outside taps do not close it.
     */
    public void showKechengDialog(String str) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.kecheng_alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialgdsdssdsds_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the generic two-button layout, hides the cancel button through AppHelper and relabels
     * the confirm button, so only an acknowledge action remains.
     */
    public void showKnowDialog(String str) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), str, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Reuses the generic layout but hides its separator and confirm button, shows the title and an
     * alternate white-on-blue button; that button closes the dialog and opens MyRecordingActivity
     * with the audio value and second count.
     */
    public void showRecordingDialog(String str, final String audio, final int second) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), str, window, R.id.quxiaos, View.GONE);
        AppHelper.setWindowTwoVisibilities(window, R.id.alerdialog_line, View.GONE, R.id.queren, View.GONE);
        AppHelper.setWindowTwoVisibilities(window, R.id.alerdialg_title, View.VISIBLE, R.id.querfdfden, View.VISIBLE);
        ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Knodsdsdsdswthe);
        ((TextView) window.findViewById(R.id.querfdfden)).setText(R.string.Recdsdfdfdfsdord);
        ((TextView) window.findViewById(R.id.querfdfden)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.querfdfden)).setBackgroundResource(R.drawable.gray_text_vie_bule);
        window.findViewById(R.id.querfdfden).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(BaseActivity.this.getApplicationContext(), MyRecordingActivity.class);
                intent.putExtra("audio", audio);
                intent.putExtra("second", second);
                BaseActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Reports the choice to the handler as a bare message: 99998 for the cancel button and 99999
     * for the confirm button, sent after the dialog closes; the handler must not be null.
     */
    public void showConfirmDialog(String str, final Handler handler) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }

    /**
     * Same message codes as showConfirmDialog, only with the delete layout, so callers can share
     * one handler for both.
     */
    public void showDeleteConfirmDialog(String str, final Handler handler) {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_del_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }

    // 提示框，勾选后不再提示
    public void showTipsDialog(String content, String title, final String key) {
        // The check row toggles agreementChecked and swaps its tick image; the confirm button
        // starts SwitchOnTask for key only when the flag is false, then closes the dialog. The
        // title parameter is not read.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_know_activity);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(content);
        if (StringUtils.isValid(null)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(null);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.GONE);
        }
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.fsdafsadgfdgfd), R.string.ndsdfdsfdsext, window, R.id.knowviewrsasr, View.VISIBLE);
        window.findViewById(R.id.knowviewrsasr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseActivity<VM, B> activity = BaseActivity.this;
                // Each tap inverts the flag and changes the drawable to match.
                if (activity.agreementChecked) {
                    activity.agreementChecked = false;
                    ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(R.drawable.yigouxuan);
                } else {
                    activity.agreementChecked = true;
                    ((ImageView) window.findViewById(R.id.asdfasfimgaews)).setImageResource(R.drawable.weigouxuan);
                }
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseActivity<VM, B> activity = BaseActivity.this;
                // Because the flag is a field starting at true, on a fresh activity SwitchOnTask
                // runs only if the row was tapped an odd number of times before confirming.
                if (!activity.agreementChecked) {
                    new SwitchOnTask(activity, key).start2();
                }
                dialog.dismiss();
            }
        });
    }

    // 绑定手机号提示框
    public void showBindPhoneDialog(final Handler handler, JSONObject object) {
        // Fills four tip lines from the server's uiMsg object; a skip button appears only when
        // skipping is allowed and reports 100, the view wired to 111 reports that message, and
        // confirm opens Bind2Activity for phone binding without messaging the handler. A missing
        // JSON key stops filling at that point but leaves the later buttons wired.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Log.e("______ShowBingPhoneDialog______", object.toString());
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_binphone_dialog);
        try {
            JSONObject uiMsg = object.getJSONObject("uiMsg");
            ((TextView) window.findViewById(R.id.tips1)).setText(uiMsg.getString("tips1"));
            ((TextView) window.findViewById(R.id.tips2)).setText(uiMsg.getString("tips2"));
            ((TextView) window.findViewById(R.id.tips3)).setText(uiMsg.getString("tips3"));
            ((TextView) window.findViewById(R.id.tips4)).setText(uiMsg.getString("tips4"));
            // org.json's getString coerces numbers, so allowSkip sent as either 1 or "1" shows the
            // skip button.
            if (object.has("allowSkip") && object.getString("allowSkip").equals("1")) {
                window.findViewById(R.id.quxiaos).setVisibility(View.VISIBLE);
                ((TextView) window.findViewById(R.id.quxiaos)).setText(uiMsg.getString("btnDoItLater"));
                window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        handler.sendEmptyMessage(100);
                        dialog.dismiss();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        window.findViewById(R.id.aleradiaolo_hied_view).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.sendEmptyMessage(111);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                BaseActivity.this.startActivity(new Intent(BaseActivity.this, Bind2Activity.class).putExtra("type", "phone"));
            }
        });
    }

    // 检查手机号绑定状态，未绑定且强制绑定时弹框，否则发送消息100
    public synchronized void checkPhoneBinding(final Handler handler) {
        // The handler receives 100 in every case that needs no dialog: a failed call, unparsable
        // data, an already bound account, or binding that is not forced; only is_binded false
        // together with forceBind "1" shows showBindPhoneDialog instead.
        new BackgroundTask() {
            public void runInBackground(Subscriber child) throws Throwable {
                child.onNext(InstanceRegistry.getInstance(RemoteApi.class).getBindedStatus());
            }

            public void onResult(Object result) {
                HttpResult httpResult = (HttpResult) result;
                if (httpResult.success) {
                    try {
                        JSONObject object = new JSONObject(httpResult.data.toString());
                        // getBoolean in org.json also accepts the strings "true" and "false", so
                        // either form of is_binded works.
                        if (!object.getBoolean("is_binded")) {
                            if (object.getString("forceBind").equals("1")) {
                                BaseActivity.this.showBindPhoneDialog(handler, object);
                            } else {
                                handler.sendEmptyMessage(100);
                            }
                        } else {
                            handler.sendEmptyMessage(100);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(100);
                    }
                } else {
                    handler.sendEmptyMessage(100);
                }
            }
        }.start2();
    }

    /**
     * The dialog is stored in alertDialog so dismissAlertDialog can close it; tapping its layout
     * also closes it, and a second call replaces the field without closing the earlier dialog.
     */
    public void showWaitingDialog(String str  ) {
        this.alertDialog = new AlertDialog.Builder(this, R.style.Transparenttm).create();
        this.alertDialog.setCanceledOnTouchOutside(false);
        this.alertDialog.show();
        Window window = this.alertDialog.getWindow();
        window.setContentView(R.layout.alert_waiting_layout);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.setWindowAnimations(R.style.dialog_style);
        window.findViewById(R.id.alert_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BaseActivity.this.alertDialog.dismiss();
            }
        });
    }

    /**
     * Called before the picker, camera, crop and area flows to close preview popups and stop
     * FloatWindowService, so floating playback does not run over the launched screen.
     */
    public void stopBackgroundServices() {
        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(getApplicationContext());
        stopService(new Intent(this, FloatWindowService.class));
    }

    public void dismissAlertDialog() {
        AlertDialog dialog = this.alertDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Reuses one MediaPlayer per activity, and the prepared listener starts playback once
     * asynchronous preparation finishes; an empty URL only resets the player, which stops what was
     * playing, and any exception is swallowed so a bad source fails silently.
     */
    public void playUrl(String str, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        }
        // reset returns a reused player to the idle state, which setDataSource requires.
        this.mediaPlayer.reset();
        try {
            if (!TextUtils.isEmpty(str)) {
                if (str.startsWith("file:///android_asset/")) {
                    AssetFileDescriptor openFd = Application.instance.getAssets().openFd(str.replaceFirst("file:///android_asset/", ""));
                    try {
                        this.mediaPlayer.setDataSource(openFd.getFileDescriptor(), openFd.getStartOffset(), openFd.getLength());
                    } finally {
                        // MediaPlayer lets the caller close the descriptor as soon as
                        // setDataSource returns, so the asset handle is released right away.
                        openFd.close();
                    }
                } else {
                    this.mediaPlayer.setDataSource(str);
                }
                this.mediaPlayer.setOnCompletionListener(onCompletionListener);
                this.mediaPlayer.prepareAsync();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the member's info with a forced refresh off the UI thread, then builds the avatar
     * URL from the md5 field and takes the display name from fileName. Students go to
     * UserTableActivity with id, nickname, avatar and tag; otherwise TeacherKClistActivity gets
     * the id, name and tag but no avatar.
     */
    public void openChatOrTeacherPage(final String mid, final boolean is_student, final String type) {
        new BackgroundTask() {
        public void runInBackground(Subscriber child) throws Throwable {
            Attachment cache = InstanceRegistry.getInstance( RemoteApi.class)
                    .getMemberInfoWithRefresh(Application.instance.getAppName(), mid, true);
            child.onNext(cache);
        }

        public void onResult(Object result) {
            Attachment attachment = (Attachment) result;
            String str = "_______loadInitData______";
            Log.e(str, "___________2_________");
            String avatar =   MediaFiles.toImageUrlSafe(attachment.md5);
            String username = attachment.fileName;
            if (is_student) {
                BaseActivity.this.startActivity(new Intent(BaseActivity.this.getApplicationContext(), UserTableActivity.class).putExtra("mid", mid).putExtra("nickname", username).putExtra("avatar", avatar).putExtra("tag", type));
            } else {
                Intent intent = new Intent(BaseActivity.this.getApplicationContext(), TeacherKClistActivity.class);
                intent.putExtra("user_id", mid);
                intent.putExtra("name", username);
                intent.putExtra("tag", type);
                BaseActivity.this.startActivity(intent);
            }
        }
    }.start2();
    }

    /**
     * Before Android M, permissions are granted at install, so each of these checks returns true
     * there without asking the system.
     */
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasRecordAudioPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || android.support.v4.content.ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the saved "language" preference, falls back to "zh" when it is not valid, and wraps
     * the base context through LocaleHelper before passing it to super, so resources resolve in
     * that language from the first lookup.
     */
    public void attachBaseContext(Context context) {
        String language = new PrefsStore(null).get2("language", "").toString();
        if (StringUtils.isValid(language)) {
            new Locale(language);
        } else {
            new Locale("zh");
            language = "zh";
        }
        super.attachBaseContext(LocaleHelper.wrapContext(context,language));
    }

    /**
     * Adapter for the area dialogs; it keeps the caller's list by reference, so the reordering
     * done before setAdapter is what the list shows.
     */
    public class LanguageAdapter extends BaseAdapter {
        public List<ContactEntry> items;

        public LanguageAdapter(List<ContactEntry> list) {
            this.items = list;
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int i) {
            return this.items.get(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        /**
         * Recycles the row view when given one, hides the checkbox, and tags the text view with
         * its ContactEntry under the about key so the entry can be read back from the clicked
         * view.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(BaseActivity.this).inflate(R.layout.recyclerview_list_view_item, null);
            }
            view.findViewById(R.id.item_cb).setVisibility(View.GONE);
            ContactEntry item = this.items.get(i);
            view.findViewById(R.id.item_tv).setTag(R.string.about, item);
            ((TextView) view.findViewById(R.id.item_tv)).setText(item.name);
            return view;
        }
    }

    /**
     * Despite the name, fetches the top-level areas, shows them in a full-screen list, and hands
     * clicks to DialogItemClickListener; z picks the editing title over the choose-area title.
     * When the saved language is English and there are more than 12 entries, the first 12 keep
     * server order and the rest are sorted by first pinyin letter.
     */
    public final void showLanguageSelectDialog(final boolean z, RequestParams requestParams) {
        stopBackgroundServices();
        new DialogListener(requestParams) {
        public void runInBackground(Subscriber child) throws Throwable {
            child.onNext(CommonUtils.convertToTagModels((List) InstanceRegistry.getInstance(AreaDataSource.class).getTopAreas().data));
        }

        public void onResult(Object result) {
            List<ContactEntry> list = (List<ContactEntry>) result;
            List<ContactEntry> list2 = list;
            final AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this, R.style.Transparent).create();
            final Window window = dialog.getWindow();
            dialog.show();
            window.setContentView(R.layout.selectthelanguage_layout);
            // When the helper asks for it, the title bar gets 70 more pixels of top padding and
            // height; for example padding 10 and height 100 become 80 and 170.
            if (StringUtils.needsTitlePadding()) {
                window.findViewById(R.id.selecat_language_title_view).setPadding(window.findViewById(R.id.selecat_language_title_view).getPaddingLeft(), window.findViewById(R.id.selecat_language_title_view).getPaddingTop() + 70, window.findViewById(R.id.selecat_language_title_view).getPaddingRight(), window.findViewById(R.id.selecat_language_title_view).getPaddingBottom());
                ViewGroup.LayoutParams layoutParams = window.findViewById(R.id.selecat_language_title_view).getLayoutParams();
                layoutParams.height += 70;
                window.findViewById(R.id.selecat_language_title_view).setLayoutParams(layoutParams);
            }
            if (z) {
                ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Editingislocated);  //正在编辑所在地

            } else {
                ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Chooseareas); //选择地区

            }

            window.findViewById(R.id.title_btn_backs).setOnClickListener(new DismissClickListener(this, dialog));
            ListView listView = (ListView) window.findViewById(R.id.professor_recysview);
            // Reads the "language" preference again through AppHelper to decide on the
            // English-only reordering.
            String language = AppHelper.buildSdkString(null, "language", "");
            if (StringUtils.isValid(language)) {
                if (language.equals("en")) {
                    // For example, 20 entries keep indices 0 to 11 as they came, and indices 12 to
                    // 19 are converted, sorted and appended, giving 20 entries again.
                    if (list.size() > 12) {
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < 12; i++) {
                            arrayList.add(list2.get(i));
                        }
                        ArrayList  arrayList2 = new ArrayList();
                        for (int i = 12; i < list.size(); i++) {
                            ShieldingItem userModel2 = new ShieldingItem();
                            ContactEntry tagModel = list2.get(i);
                            userModel2.tag =  tagModel.userId;
                            String str =tagModel.name;
                            userModel2.name = str;
                            // The first pinyin character, upper-cased, is the sort letter; a
                            // pinyin beginning with "b" files under "B", while anything outside A
                            // to Z, such as a digit, files under "#".
                            String upperCase = BaseActivity.this.pinyinHelper.toPinyin(str).substring(0, 1).toUpperCase();
                            if (upperCase.matches("[A-Z]")) {
                                userModel2.letter = upperCase.toUpperCase();
                            } else {
                                userModel2.letter = "#";
                            }
                            arrayList2.add(userModel2);
                        }
                        Collections.sort(arrayList2, BaseActivity.this.pinyinComparator);
                        for (int i = 0; i < arrayList2.size(); i++) {
                            ShieldingItem userModel3 = (ShieldingItem) arrayList2.get(i);
                            ContactEntry tagModel2 = new ContactEntry();
                            tagModel2.name = userModel3.name;
                            tagModel2. userId   = userModel3.tag;
                            arrayList.add(tagModel2);
                        }
                        // list2 is the same object as list, so clearing list and refilling list2
                        // rewrites the one list in its new order before it reaches the adapter.
                        list.clear();
                        for (int i = 0; i < arrayList.size(); i++) {
                            list2.add((ContactEntry) arrayList.get(i));
                        }
                        listView.setAdapter(new LanguageAdapter(list2));
                    } else {
                        listView.setAdapter(new LanguageAdapter(list2));
                    }
                } else {
                    listView.setAdapter(new LanguageAdapter(list2));
                }
            } else {
                listView.setAdapter(new LanguageAdapter(list2));
            }
            // Hands both the running task and the dialog to DialogItemClickListener, so a pick can
            // close the dialog and report through the task's parameters.
            listView.setOnItemClickListener(new DialogItemClickListener(this, dialog));
        }
    }.start2();
    }

    /**
     * Same flow as showLanguageSelectDialog but over the full area list, with a fixed title, and
     * without stopping background services first; when z is true, a "no limit" entry with an empty
     * id is put first and so stays among the 12 kept in server order.
     */
    public final void showLanguageSelectDialogWithNoLimit(final boolean z, RequestParams requestParams) {
        new DialogListener(requestParams) {
            public void runInBackground(Subscriber child) throws Throwable {
                child.onNext(CommonUtils.convertToTagModels((List) InstanceRegistry.getInstance(AreaDataSource.class).getAreas().data));
            }

            public void onResult(Object result) {
                List<ContactEntry> list = (List<ContactEntry>) result;
                ContactEntry nolimit = new ContactEntry();
                nolimit.name=(BaseActivity.this.getString(R.string.nolimit));
                  nolimit.userId=("");
                if (z) {
                    list.add(0, nolimit);
                }
                final AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this, R.style.Transparent).create();
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.selectthelanguage_layout);
                if (StringUtils.needsTitlePadding()) {
                    window.findViewById(R.id.selecat_language_title_view).setPadding(window.findViewById(R.id.selecat_language_title_view).getPaddingLeft(), window.findViewById(R.id.selecat_language_title_view).getPaddingTop() + 70, window.findViewById(R.id.selecat_language_title_view).getPaddingRight(), window.findViewById(R.id.selecat_language_title_view).getPaddingBottom());
                    ViewGroup.LayoutParams layoutParams = window.findViewById(R.id.selecat_language_title_view).getLayoutParams();
                    layoutParams.height += 70;
                    window.findViewById(R.id.selecat_language_title_view).setLayoutParams(layoutParams);
                }
                ((TextView) window.findViewById(R.id.title_text)).setText(R.string.Selectthelanguage);
                window.findViewById(R.id.title_btn_backs).setOnClickListener(new DismissClickListener(this, dialog));
                ListView listView = (ListView) window.findViewById(R.id.professor_recysview);
                String language = AppHelper.buildSdkString(null, "language", "");
                if (StringUtils.isValid(language)) {
                    if (language.equals("en")) {
                        if (list.size() > 12) {
                            List  arrayList = new ArrayList();
                            for (int i = 0; i < 12; i++) {
                                arrayList.add(list.get(i));
                            }
                            List  arrayList2 = new ArrayList();
                            for (int i = 12; i < list.size(); i++) {
                                ShieldingItem userModel2 = new ShieldingItem();
                                ContactEntry tagModel = list.get(i);
                                userModel2.tag = tagModel.userId;
                                String str = tagModel.name;
                                userModel2.name = str;
                                String upperCase = BaseActivity.this.pinyinHelper.toPinyin(str).substring(0, 1).toUpperCase();
                                if (upperCase.matches("[A-Z]")) {
                                    userModel2.letter = upperCase.toUpperCase();
                                } else {
                                    userModel2.letter = "#";
                                }
                                arrayList2.add(userModel2);
                            }
                            Collections.sort(arrayList2, BaseActivity.this.pinyinComparator);
                            for (int i = 0; i < arrayList2.size(); i++) {
                                ShieldingItem userModel3 = (ShieldingItem) arrayList2.get(i);
                                ContactEntry tagModel2 = new ContactEntry();
                                tagModel2.name = userModel3.name;
                                tagModel2.userId = userModel3.tag;
                                arrayList.add(tagModel2);
                            }
                            list.clear();
                            for (int i = 0; i < arrayList.size(); i++) {
                                list.add((ContactEntry) arrayList.get(i));
                            }
                            listView.setAdapter(new LanguageAdapter(list));
                        } else {
                            listView.setAdapter(new LanguageAdapter(list));
                        }
                    } else {
                        listView.setAdapter(new LanguageAdapter(list));
                    }
                } else {
                    listView.setAdapter(new LanguageAdapter(list));
                }
                listView.setOnItemClickListener(new DialogItemClickListener(this, dialog));
            }
        }.start2();
    }

    /**
     * Closes floating popups and services before delegating to openPhotoPicker with the same two
     * arguments.
     */
    public final void startRecordWithLimit(boolean z, int i) {
        stopBackgroundServices();
        openPhotoPicker(z, i);
    }

    /**
     * Stores params for onActivityResult, records the target file under "dest", and asks a camera
     * app to write the photo there; result code 2 then only calls reset on OK.
     */
    public void startCameraCapture(RequestParams params, File file) {
        stopBackgroundServices();
        this.pendingCallback2 = params;
        params.params.put("dest", file);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", Uri.fromFile(file));
        startActivityForResult(intent, 2);
    }

    /**
     * Ensures the source file's folder exists, picks a random .jpg under the image directory as
     * the crop output and records it under "path", then launches a crop activity with request code
     * 1. From Android N the source is shared through the FileProvider with a read grant, while the
     * output is still a file URI.
     */
    public void startImageCrop(RequestParams params, String path, int aspectX, int aspectY, int outputX, int outputY) {
        stopBackgroundServices();
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        this.pendingCallback2 = params;
        File imageDir = new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg");
        this.pendingCallback2.params.put("path", imageDir);
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri    uri;
        Uri    outputUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri =  FileProvider.getUriForFile(this, "com.garvira.fennodex.fileProvider", file);
            outputUri = Uri.fromFile(imageDir);
        } else {
            uri = Uri.fromFile(file);
            outputUri = Uri.fromFile(imageDir);
        }

        String str2 = "crop";
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(str2, "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1);
    }

    public void stopServicesAndReturn() {
        stopBackgroundServices();
    }

    /**
     * Each handled code first takes and clears pendingCallback2, so a cancelled result drops the
     * request without calling it back; unknown codes go to the superclass.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            RequestParams params = this.pendingCallback2;
            this.pendingCallback2 = null;
            // The crop result is reported only if the output file exists; if it does not, reset is
            // never called for this request.
            if (resultCode == Activity.RESULT_OK && params != null) {
                File file = (File) params.params.get("path");
                if (file.exists()) {
                    String absolutePath = file.getAbsolutePath();
                    // Replaces the File stored under "path" with its absolute path string, so the
                    // consumer reads a String under that key.
                    params.params.put("path", absolutePath);
                    params.reset();
                }
            }
        } else if (requestCode == 2) {
            RequestParams params = this.pendingCallback2;
            this.pendingCallback2 = null;
            if (resultCode == Activity.RESULT_OK && params != null) {
                params.reset();
            }
        } else if (requestCode == 3) {
            RequestParams params = this.pendingCallback2;
            this.pendingCallback2 = null;
            if (resultCode == Activity.RESULT_OK && params != null) {
                params.reset();
            }
        } else if (requestCode == 4) {
            RequestParams params = this.pendingCallback2;
            this.pendingCallback2 = null;
            if (resultCode == Activity.RESULT_OK && params != null) {
                // The editor returns its output in the "qupai.edit.result" bundle: the video path,
                // a thumbnail array whose first item is used, and a duration.
                Bundle bundleExtra = intent.getBundleExtra("qupai.edit.result");
                String string = bundleExtra.getString("path");
                String str = bundleExtra.getStringArray("thumbnail")[0];
                long duration = bundleExtra.getLong("duration");
                // Files supplied by the caller are reused; otherwise a random .mp4 is made under
                // the media video folder and a random .jpg under the image directory, and the
                // editor's files are copied into them.
                File  file = params.params.get("video") != null ? (File) params.params.get("video") : new File(CommonUtils.getOrCreateDirectory("/media/video"), UuidUtil.randomUuid() + ".mp4");
                File  file2 = params.params.get("thumbnail") != null ? (File) params.params.get("thumbnail") : new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg");
                MediaFiles.copyFile(new File(string), file);
                MediaFiles.copyFile(new File(str), file2);
                params.params.put("video", file);
                params.params.put("thumbnail", file2);
                params.params.put("duration", Long.valueOf(duration));
                params.reset();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Mirrors onResume: both receivers are unregistered, the player is released so audio stops
     * when the screen leaves the foreground, and analytics is paused under the same flag that
     * resumed it.
     */
    public void onPause() {
        unregisterReceiver(this.systemBroadcastReceiver);
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
        }
        if (this.statisticsEnabled) {
            MobclickAgent.onPause(this);
        }
        unregisterReceiver(this.networkChangeReceiver);
        super.onPause();
    }

    /**
     * A new NetworkChangeReceiver is built on each resume because onPause unregisters the previous
     * one; the system receiver listens only for the app's own action.
     */
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("com.garvira.fennodex.action.system");
        registerReceiver(this.systemBroadcastReceiver, intentFilter);
        currentActivity = this;
        if (this.statisticsEnabled) {
            MobclickAgent.onResume(this);
        }

        IntentFilter intentFilter2 = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(this.networkChangeReceiver, intentFilter2);
        // The counter goes from 1 to 2 after the first resume, so the offline banner is inflated
        // and added to the content once and reused on later resumes, starting hidden.
        if (this.brokenNetworkCount == 1) {
            this.brokenNetworkView = LayoutInflater.from(this).inflate(R.layout.broken_network_prompt_layout, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            addContentView(this.brokenNetworkView, layoutParams);
            this.brokenNetworkView.setVisibility(View.GONE);
            this.brokenNetworkView.findViewById(R.id.broken_lieanr_tpis_ivew).setOnClickListener(new SettingsClickListener(this));
            this.brokenNetworkCount++;
        }
    }

    /**
     * Shows or hides the offline banner from the mobile and Wi-Fi states on each connectivity
     * broadcast, and binds the push account again once a connection is back.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // With no mobile network info, the decision rests on Wi-Fi alone: the banner hides
            // only when Wi-Fi is connected.
            if (networkInfo == null) {
                //无移动网络
                if (networkInfo2 == null || !networkInfo2.isConnected()) {
                    Log.e("___________________网络不想啊啊啊___________", "________________网络不想啊啊啊____");
                    // The banner stays hidden on WelcomeActivity but the position check below
                    // still runs.
                    if (!BaseActivity.currentActivityName.equals("WelcomeActivity")) {
                        BaseActivity.this.brokenNetworkView.setVisibility(View.VISIBLE);
                    }
                    int[] location = new int[2];
                    BaseActivity.this.brokenNetworkView.getLocationOnScreen(location);
                    // If the banner's top sits within 80 pixels of the screen top, its inner view
                    // is made invisible but keeps its space, except on LoginActivity; lower down
                    // it is removed from layout. A top at 50 takes the first branch, a top at 200
                    // the second.
                    if (location[1] <= 80) {
                        if (!BaseActivity.currentActivityName.equals("LoginActivity")) {
                            BaseActivity.this.brokenNetworkView.findViewById(R.id.broken_network_view).setVisibility(View.INVISIBLE);
                        }
                    } else {
                        BaseActivity.this.brokenNetworkView.findViewById(R.id.broken_network_view).setVisibility(View.GONE);
                    }
                } else {
                    BaseActivity.this.brokenNetworkView.setVisibility(View.GONE);
                }
            } else if (networkInfo.isConnected() || (networkInfo2 != null && networkInfo2.isConnected())) {
                BaseActivity.this.brokenNetworkView.setVisibility(View.GONE);
                CloudPushService pushService = CommonUtils.pushService;
                if (pushService != null) {
                      // Push binding runs only when the push service has been created, using the
                      // app name as the account.
                      pushService.bindAccount(Application.instance.getAppName(),new PushBindCallback());
                }
            } else {

                if (!BaseActivity.currentActivityName.equals("WelcomeActivity")) {
                    BaseActivity.this.brokenNetworkView.setVisibility(View.VISIBLE);
                }
                int[] location = new int[2];
                BaseActivity.this.brokenNetworkView.getLocationOnScreen(location);
                if (location[1] <= 80) {
                    if (!BaseActivity.currentActivityName.equals("LoginActivity")) {
                        BaseActivity.this.brokenNetworkView.findViewById(R.id.broken_network_view).setVisibility(View.INVISIBLE);
                    }
                } else {
                    BaseActivity.this.brokenNetworkView.findViewById(R.id.broken_network_view).setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Clears the task so MainActivity becomes its only activity, tells it the launch came from
     * "BasicActivity", and turns off the transition animation.
     */
    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("type", "BasicActivity");
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Public so subclasses can extend it; a "netStatus" broadcast must carry a Boolean and a
     * "notification" broadcast a HashMap with a "type" key, since both are cast without checks.
     */
    public void onBroadcastReceived(String str, Serializable serializable) {
        StringBuilder sb = new StringBuilder();
        sb.append("____________");
        sb.append(str);
        AppLog.logError("_____系统广播接收处理___________________", sb.toString());
        if ("netStatus".equals(str)) {
            // Only the offline case shows a toast; coming back online is left to the connectivity
            // receiver.
            if (!((Boolean) serializable).booleanValue()) {
                AppUtils2.showLongToastRes(R.string.tip_network_offline);
            }
        } else if ("notification".equals(str)) {
            HashMap  hashMap = (HashMap) serializable;
            // Each known notification type stores a "1" flag in the user_info preferences for
            // other screens to read; other types are ignored.
            if (((Serializable) hashMap.get("type")).toString().equals("readAloudMaterialAdoptNotification")) {
                new PrefsStore("user_info").put("mant_show", "1");
            } else if (((Serializable) hashMap.get("type")).toString().equals("contestRedPointNotification")) {
                new PrefsStore("user_info").put("contestRedPointNotification", "1");
            }
        }
    }
}
