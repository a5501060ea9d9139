/*
 * Fragment base class, generic over a view model and a data binding, giving subclasses shared UI
 * services: floating-window audio, image picking, two audio playback paths, and share, report and
 * translate dialogs. It also opens a user or course page. onCreate registers a receiver on the
 * application context for the system action, and onDestroy unregisters it and releases both
 * players, so the two calls pair up. Picker results and pending RequestParams come back through
 * onActivityResult keyed by request codes 0x2000 to 0x2002. Subclasses react by overriding
 * onResult and handleBroadcast.
 */
package app.presentation.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.databinding.ViewDataBinding;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.group.topic.viewmodel.BaseViewModel;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.picker.GalleryFragment;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.AudioPlayer;
import app.fennodex.core.MediaCompletionListener;
import app.fennodex.core.MediaPreparedListener;

import com.garvira.framework.ui.activity.HostActivity;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;
import com.garvira.fennodex.util.play.PlayService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import rx.Subscriber;

public abstract class BaseTalkActivity<VM extends BaseViewModel,
        B extends ViewDataBinding> extends android.support.v4.app.Fragment {
    public VM viewModel;
    /**
     * Assigned by subclasses; getBinding throws until it is non-null.
     */
    public B binding;
    /**
     * RequestParams waiting on request code 0x2001 or 0x2002; onActivityResult takes it and clears
     * it on either code whatever the result code, so a cancelled screen simply drops it.
     */
    public RequestParams pendingCallback;
    /**
     * Dialog closed by DismissDialogListener, which needs this set before its click arrives.
     */
    public AlertDialog dialog;
    /**
     * Created lazily by playRemoteAudio and released in onDestroy without being set back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created lazily by playLocalAudio; onDestroy releases and nulls its inner player, so a later
     * call would build a fresh one.
     */
    public AudioPlayer audioPlayer;
    /**
     * Forwards each broadcast carrying a non-empty "type" extra, together with its "data"
     * Serializable, to handleBroadcast; null intents and empty types are dropped before that call.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String type = intent.getStringExtra("type");
            Serializable obj = intent.getSerializableExtra("data");
            if (TextUtils.isEmpty(type))
                return;
            handleBroadcast(type, obj);
        }
    };

    /**
     * Plays audiourl in FloatWindowService when overlay drawing is allowed; otherwise it sends the
     * user to the system overlay-permission screen and plays nothing.
     */
    public void startFloatAudio(final String audiourl) {
        //悬浮窗口
        boolean open = false;
        Context mContext = Application.instance2;
        // On API 23 and later the answer comes from Settings.canDrawOverlays; earlier versions
        // treat the permission as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    Class clazz = Class.forName("android.content.Context");
                    Field field = clazz
                            .getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    Object obj = field.get(clazz);
                    if (obj instanceof String) {
                        String str = (String) obj;
                        obj = clazz.getMethod("getSystemService", String.class)
                                .invoke(mContext, str);
                        Class localClass = Class.forName("android.app.AppOpsManager");
                        Field field1 = localClass.getDeclaredField("MODE_ALLOWED");
                        field1.setAccessible(true);
                        Method method = localClass.getMethod("checkOp", int.class, int.class, String.class);

                        int result = (Integer) method.invoke(obj,
                                24,
                                android.os.Binder.getCallingUid(),
                                mContext.getPackageName());
                        if (result == field1.getInt(localClass)) {
                            open = true;
                        } else {
                            open = false;
                        }
                    } else {
                        open = false;
                    }
                } catch (Exception e) {
                    open = false;
                }
            } else {
                open = Settings.canDrawOverlays(mContext);
            }
        } else {
            open = true;
        }
        if (open) {
            {
                //有悬浮窗权限了
                PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
                if (playService != null) {
                    playService.stop();
                    playService.stopSelf();
                }
            }
            // MIUI 系统属性检测
            Properties properties = new Properties();
            boolean isMiui;
            FileInputStream buildProp = null;
            try {
                buildProp = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(buildProp);
                isMiui = properties.getProperty("ro.miui.ui.version.code", null) != null
                        || properties.getProperty("ro.miui.ui.version.name", null) != null
                        || properties.getProperty("ro.miui.internal.storage", null) != null;
            } catch (IOException e) {
                e.printStackTrace();
                isMiui = false;
            } finally {
                if (buildProp != null) {
                    try {
                        buildProp.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            if (isMiui) {//小米手机
                AppLog.logError("_________\u662f\u5c0f\u7c73\u624b\u673a__________________",
                        "______________________________________");
                Context context = getActivity();
                boolean result = false;
                // Calls checkOp by reflection with the op code, the calling uid and the package
                // name; only a MODE_ALLOWED answer sets result, and any exception along the way
                // leaves it false.
                try {
                    Object object = context
                            .getSystemService(Context.APP_OPS_SERVICE);
                    if (object != null) {
                        Class localClass = object.getClass();
                        Class[] arrayOfClass = new Class[3];
                        arrayOfClass[0] = Integer.TYPE;
                        arrayOfClass[1] = Integer.TYPE;
                        arrayOfClass[2] = String.class;
                        Method method = localClass.getMethod("checkOp", arrayOfClass);
                        if (method != null) {
                            Object[] arrayOfObject1 = new Object[3];
                            arrayOfObject1[0] = Integer.valueOf(24);
                            arrayOfObject1[1] = Integer.valueOf(Binder.getCallingUid());
                            arrayOfObject1[2] = context.getPackageName();
                            int m = ((Integer) method.invoke(object, arrayOfObject1)).intValue();
                            result = (m == AppOpsManager.MODE_ALLOWED);
                        }
                    }
                } catch (Exception ex) {
                    result = false;
                }
                if (result) {
                    //有权限
                    AppLog.logError("_________\u662f\u5c0f\u7c73\u624b\u673a__________________",
                            "__________________\u6253\u5f00\u6743\u9650\u4e86___________________");
                    // The service gets type "1" and audiourl as extras; the non-matching branch
                    // below sends the same pair.
                    Intent audio = new Intent(getActivity(), FloatWindowService.class);
                    audio.putExtra("type", "1");
                    audio.putExtra("audiourl", audiourl);
                    getActivity().startService(audio);
                } else {
                    // 没有权限
                    AppLog.logError("_________\u662f\u5c0f\u7c73\u624b\u673a__________________",
                            "__________________\u6ca1\u6709\u6253\u5f00\u6743\u9650\u4e86___________________");
                    AppUtils2.showLongToastText("\u60a8\u7684\u5c0f\u7c73\u624b\u673a\u6ca1\u6709\u6253\u5f00\u6743\u9650");
                }
            } else {
                AppLog.logError("________\u4e0d_\u662f\u5c0f\u7c73\u624b\u673a__________________",
                        "______________________________________");
                Intent audio = new Intent(getActivity(), FloatWindowService.class);
                audio.putExtra("type", "1");
                audio.putExtra("audiourl", audiourl);
                getActivity().startService(audio);
            }
        } else {
            // The data URI is "package:" plus this app's package name. Request code 0 has no
            // branch in onActivityResult, so nothing here starts the audio after the user returns.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse(
                    AppHelper.newBuilderFrom("package:").append(Application.instance2.getPackageName()).toString()));
            startActivityForResult(intent, 0);
        }
    }

    /*打开图片选择*/
    public final void openImagePicker(boolean camera, int maxSelect) {
        // Launches GalleryFragment inside HostActivity with request code 0x2000; onActivityResult
        // turns that result into onResult("picture", ...).
        Bundle bundle = new Bundle();
        bundle.putBoolean("camera", camera);/*是否开启照相功能*/
        // Values below 1 are raised to 1, e.g. 0 or -3 both become 1, so the picker always allows
        // at least one image.
        if (maxSelect < 1) {
            maxSelect = 1;
        }
        bundle.putInt("max", maxSelect);/*最多选择张数*/
        bundle.putString("fragmentFullName", GalleryFragment.class.getName());
        Intent intent = new Intent(getActivity(), HostActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0x2000);
    }

    /**
     * Empty hook for subclasses; the picker path calls it with "picture" and a map whose "files"
     * entry is the list of selected paths.
     */
    public void onResult(String type, Map data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK picker result calls nothing, so onResult only ever sees completed selections.
        if (requestCode == 0x2000) {
            if (resultCode == Activity.RESULT_OK) {
                //文件路径集合
                ArrayList<String> paths = data.getStringArrayListExtra("select");
                HashMap<String, Object> params = new HashMap<>();
                params.put("files", paths);
                onResult("picture", params);
            }
        } else if (requestCode == 0x2001) {
            // pendingCallback is taken and cleared before the result is checked, so it is consumed
            // once even when the user cancels; reset runs only on RESULT_OK.
            RequestParams finalRequestParams = pendingCallback;
            pendingCallback = null;

            if (resultCode == Activity.RESULT_OK) {
                if (finalRequestParams != null) {
                    finalRequestParams.reset();
                }
            }
        } else if (requestCode == 0x2002) {
            RequestParams finalRequestParams = pendingCallback;
            pendingCallback = null;

            if (resultCode == Activity.RESULT_OK) {
                if (finalRequestParams != null) {
                    // Expects the "path" entry to hold a File. On success it is replaced by the
                    // absolute path String before reset; a file that does not exist leaves params
                    // untouched and reset uncalled.
                    File file = (File) finalRequestParams.params.get("path");
                    if (file.exists()) {
                        String path = file.getAbsolutePath();
                        finalRequestParams.params.put("path", path);
                        finalRequestParams.reset();
                    }
                }
            }
        }
    }

    public B getBinding() {
        // Fails fast with a NullPointerException until a subclass assigns binding.
        if (binding == null) {
            throw new NullPointerException("You should setBinding first!");
        }
        return binding;
    }


    public void shareContent(final String id, final String title,
                             final String context, final String imgUrl, final String type) {
        // The String parameter named context travels as the "context" extra alongside id, title,
        // type and img_url.
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("context", context);
        intent.putExtra("type", type);
        intent.putExtra("img_url", imgUrl);
        startActivity(intent);
    }

    public void showCourseDialog(final String courseId, final String tag) {
        // Offers a choice between the user's page (alerdialg_text) and the course list
        // (alerdialg_textsss). Each button calls openUserOrCourse with courseId and tag, then
        // closes the dialog. CourseCheckTask shows this when the teacher has courses.
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.xuanzekecheng_activity);
        window.findViewById(R.id.alerdialg_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserOrCourse(courseId, true, tag);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.alerdialg_textsss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserOrCourse(courseId, false, tag);
                dialog.dismiss();
            }
        });
    }

    public void playRemoteAudio(String audioUrl, MediaPlayer.OnCompletionListener listener) {
        // A single MediaPlayer is kept and reused; its prepared listener starts playback once
        // asynchronous preparation ends.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        }
        // Resetting on every call stops any current clip. An empty URL leaves the player idle, and
        // setup exceptions are swallowed, so the completion listener may never fire.
        mediaPlayer.reset();
        try {
            if (!TextUtils.isEmpty(audioUrl)) {
                mediaPlayer.setDataSource(audioUrl);
                // The completion listener is replaced on each call, so only the latest caller is
                // notified.
                mediaPlayer.setOnCompletionListener(listener);
                mediaPlayer.prepareAsync();
            }
        } catch (Exception ex) {
        }
    }

    public final void playLocalAudio(String audioFilePath, AudioPlayer.PlaybackListener listener) {
        // AudioPlayer is created once per fragment, and its player, listener and path are changed
        // only inside the lock below.
        if (this.audioPlayer == null) {
            this.audioPlayer = new AudioPlayer();
        }
        AudioPlayer audioPlayer = this.audioPlayer;
        synchronized (audioPlayer) {
            // A null listener becomes an EmptyPlaybackListener, so the onFinished calls below
            // always have a target.
            if (listener == null) {
                listener = new AudioPlayer.EmptyPlaybackListener();
            }
            // First use builds the MediaPlayer with cleared listener and path; later calls reuse
            // and reset the same player.
            if (audioPlayer.player == null) {
                audioPlayer.player = new MediaPlayer();
                audioPlayer.listener = null;
                audioPlayer.currentUrl = null;
            } else {
                // 正在播放时先通知上一个监听者
                if (audioPlayer.player.isPlaying()) {
                    // The previous caller hears onFinished with its own path before its state is
                    // cleared and the player reset, so a new clip never silently cuts off an old
                    // listener.
                    audioPlayer.listener.onFinished(audioPlayer.currentUrl);
                    audioPlayer.listener = null;
                    audioPlayer.currentUrl = null;
                }
                audioPlayer.player.reset();
            }
            // An empty path leaves the player reset with nothing prepared. Errors from any step
            // notify the listener as finished and clear listener and path.
            try {
                if (!TextUtils.isEmpty(audioFilePath)) {
                    audioPlayer.listener = listener;
                    audioPlayer.currentUrl = audioFilePath;
                    audioPlayer.player.setOnPreparedListener(new MediaPreparedListener(audioPlayer));
                    if (audioFilePath.startsWith("file:///android_asset/")) {
                        AssetFileDescriptor descriptor = Application.instance2.getAssets()
                                .openFd(audioFilePath.replaceFirst("file:///android_asset/", ""));
                        try {
                            audioPlayer.player.setDataSource(descriptor.getFileDescriptor(),
                                    descriptor.getStartOffset(), descriptor.getLength());
                        } finally {
                            descriptor.close();
                        }
                    } else {
                        audioPlayer.player.setDataSource(audioFilePath);
                    }
                    audioPlayer.player.setOnCompletionListener(new MediaCompletionListener(audioPlayer));
                    // prepareAsync returns before the media is ready, so failures that occur later
                    // are not seen by the catch below.
                    audioPlayer.player.prepareAsync();
                }
            } catch (Exception ex) {
                if (audioPlayer.listener != null) {
                    audioPlayer.listener.onFinished(audioPlayer.currentUrl);
                }
                audioPlayer.listener = null;
                audioPlayer.currentUrl = null;
            }
        }
    }

    public void handleBroadcast(String type, Serializable data) {
        // Only "netStatus" is handled here: data must be a Boolean, and false shows the offline
        // toast. Subclasses override this to handle other types.
        if ("netStatus".equals(type)) {
            if (!(Boolean) data) {
                AppUtils2.showLongToastRes(R.string.tip_network_offline);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered on the application context rather than the activity; onDestroy unregisters it
        // from that same context.
        IntentFilter intentFilter = new IntentFilter("com.garvira.fennodex.action.system");
        getActivity().getApplicationContext().registerReceiver(receiver, intentFilter);
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the copy/translation layout with the copy button relabelled as report. Report opens
     * DynamicReportActivity with the three ids, toId, audit type, text and empty image and audio
     * URLs. The translate button swaps the panel to the three translation buttons.
     */
    public void showReportDialog(final String toId, final String auditObjectType, final String firstId, final String secondId, final String thirdId, final String text) {
        final AlertDialog common_dialog = new AlertDialog.Builder(getActivity()).create();
        common_dialog.show();
        final Window window = common_dialog.getWindow();
        window.setContentView(R.layout.copy_translation_dialog_layout);
        // Reveals the Google, Bing and Baidu buttons with their dividers and hides the translate
        // and copy buttons, so the dialog holds only translation choices.
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        ((TextView) window.findViewById(R.id.copy)).setText(R.string.report);
        window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DynamicReportActivity.class);
                intent.putExtra("toId", toId);
                intent.putExtra("auditObjectType", auditObjectType);
                intent.putExtra("firstId", firstId);
                intent.putExtra("secondId", secondId);
                intent.putExtra("thirdId", thirdId);
                intent.putExtra("text", text);
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                common_dialog.dismiss();
            }
        });
        window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                translateWithGoogle(text);
            }
        });
        window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                translateWithBing(text);
            }
        });
        window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                // Cuts a literal "null" from either end before sending to Baidu, e.g. "nullhello"
                // becomes "hello"; a trailing one goes to AppHelper.substringFromEnd with 4.
                String substring = text;
                if (substring.startsWith("null")) {
                    substring = text.substring(4, text.length());  //空字符处理
                }
                if (substring.endsWith("null")) {
                    substring = AppHelper.substringFromEnd(substring, 4, 0);    //空字符处理
                }
                translateWithBaidu(substring);
            }
        });
    }

    /**
     * Uses the same layout and translation buttons as showReportDialog, but the copy button puts
     * text on the clipboard and shows a toast.
     */
    public void showTranslateDialog(boolean needTranslate, final String text) {
        final AlertDialog common_dialog = new AlertDialog.Builder(getActivity()).create();
        common_dialog.show();
        final Window window = common_dialog.getWindow();
        window.setContentView(R.layout.copy_translation_dialog_layout);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        window.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cmb.setText(text);
                common_dialog.dismiss();
                AppUtils2.showLongToast(R.string.Copysuccess);
            }
        });
        window.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                translateWithGoogle(text);
            }
        });
        window.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                translateWithBing(text);
            }
        });
        window.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                common_dialog.dismiss();
                String substring = text;
                if (substring.startsWith("null")) {
                    substring = text.substring(4, text.length());  //空字符处理
                }
                if (substring.endsWith("null")) {
                    substring = AppHelper.substringFromEnd(substring, 4, 0);    //空字符处理
                }
                translateWithBaidu(substring);
            }
        });

        // With needTranslate false, the dialog opens already switched to the translation buttons,
        // the same state a tap on translate produces.
        if (!needTranslate) {
            window.findViewById(R.id.goog_translationss).setVisibility(View.VISIBLE);
            window.findViewById(R.id.by_translationss).setVisibility(View.VISIBLE);
            window.findViewById(R.id.by_translationss_view).setVisibility(View.VISIBLE);
            window.findViewById(R.id.by_translationss_view2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.by_translations_baidu).setVisibility(View.VISIBLE);
            window.findViewById(R.id.by_translationss_view1).setVisibility(View.GONE);
            window.findViewById(R.id.translationss).setVisibility(View.GONE);
            window.findViewById(R.id.copy).setVisibility(View.GONE);
        }
    }

    public void translateWithGoogle(String content) {
        // Encodes content as UTF-8 and opens it after the auto-to-English path of the Google
        // Translate URL, using the intent from AppHelper.createActionIntent; an encoding failure
        // only logs.
        Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
        try {
            String text = URLEncoder.encode(content, "UTF-8");
            String url = "https://translate.google.cn/#auto/en/" + text;
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void translateWithBaidu(String content) {
        Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
        try {
            StringBuilder str = new StringBuilder();
            str.append("http://fanyi.baidu.com/?aldtype=16047#zh/en/");
            String text = URLEncoder.encode(content, "UTF-8");
            // URLEncoder turns spaces into "+", and they become "%20" here, e.g. "hi there"
            // becomes "hi%20there".
            text = text.replace("+", "%20");
            String url = str.append(text).toString();
            Uri uri = Uri.parse(url);
            AppUtils.stripHtml(uri.toString());
            // The built URL goes through AppUtils.stripHtml before it is opened.
            intent.setData(Uri.parse(AppUtils.stripHtml(uri.toString())));
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void translateWithBing(String content) {
        Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
        try {
            // Bing receives the UTF-8 encoded text as its text query parameter.
            String text = URLEncoder.encode(content, "UTF-8");
            String url = "https://www.bing.com/translator/?text=" + text;
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // Releases the remote player; the field still holds the released object.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Nulls the local player, so the setup in playLocalAudio would build a new one instead of
        // reusing a released player.
        if (audioPlayer != null && audioPlayer.player != null) {
            audioPlayer.player.release();
            audioPlayer.player = null;
        }
        if (receiver != null) {
            // IllegalArgumentException, which unregisterReceiver throws for a receiver that is not
            // registered, is ignored.
            try {
                getActivity().getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
            }
        }

        super.onDestroy();
    }

    /**
     * Fetches member info for id off the main thread, then opens UserTableActivity when isUser is
     * true or TeacherKClistActivity otherwise; tag goes only to the user page.
     */
    public void openUserOrCourse(final String id, final boolean isUser, final String tag) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                // The Attachment returned by getMemberInfoWithRefresh is emitted to onResult.
                Attachment result = api.getMemberInfoWithRefresh(Application.instance2.getAppName(), id, true);
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object object) {
                Attachment data = (Attachment) object;
                // The Attachment's md5 field becomes the avatar URL through
                // MediaFiles.toImageUrlSafe, and its fileName becomes the nickname.
                final String avatar = MediaFiles.toImageUrlSafe(data.md5);
                final String nickName = data.fileName;
                //进入个人页面
                if (isUser) {
                    startActivity(new Intent(getActivity(), UserTableActivity.class)
                            .putExtra("mid", id)
                            .putExtra("nickname", nickName)
                            .putExtra("avatar", avatar)
                            .putExtra("tag", tag));
                } else {
                    //进入课程页面
                    startActivity(new Intent(getActivity(), TeacherKClistActivity.class)
                            .putExtra("user_id", id)
                            .putExtra("name", nickName));
                }
            }
        };
        task.start2();
    }
}
