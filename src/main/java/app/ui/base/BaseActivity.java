/*
 * Gives subclasses shared title handling, locale wrapping, camera capture, photo picking, image
 * preview and permission-result routing. Work that must wait for a permission or activity result
 * is parked in pendingCallback, a RequestParams whose reset() is run when that result arrives;
 * each handler that reads the field clears it first. Outcomes with no parked callback go to
 * onResult under a string key, which subclasses override.
 */
package app.ui.base;

import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.garvira.framework.R;
import com.garvira.framework.ui.activity.HostActivity;

import app.helper.AppHelper;
import app.media.files.App;
import app.media.files.AppUtil;
import app.media.files.ChatConstants;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.ResultCallback;
import app.media.files.StringUtils;
import app.picker.CarouselFragment;
import app.picker.GalleryFragment;
import app.picker.LocaleHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Set by takePhoto; read and nulled by the result handlers.
     */
    public RequestParams pendingCallback;
    
    /**
     * Writes the resource text into the layout's title_text view and does nothing if the layout
     * has none; the platform title is untouched because super is not called.
     */
    @Override
    public final void setTitle(final int id) {
        final TextView titleText = findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(id);
        }
    }
    
    public final void setTitleText(final String text) {
        final TextView titleText = findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(text);
        }
    }
    
    /**
     * Runs before the activity's resources exist, so wrapping the context with the stored language
     * makes it apply from the first layout; an empty stored value is passed on as an empty string.
     */
    @Override
    public void attachBaseContext(Context context) {
        final PrefsStore store = new PrefsStore(null);
        String language = store.get("language", "").toString();
        Locale newLocale;
        if (StringUtils.isNotEmpty(language)) {
            newLocale = new Locale(language);
        } else {
            newLocale = new Locale("");
            language = "";
        }
        super.attachBaseContext(LocaleHelper.wrap(context, language));
    }
    
    /**
     * Sends an app-wide broadcast through the application instance, with the event's enum name
     * under "type" and the payload under "data".
     */
    public static final void sendSystemBroadcast(final ChatConstants.EventType type, final Serializable params) {
        final Intent intent = new Intent("com.garvira.fennodex.action.system");
        intent.putExtra("type", type.name());
        intent.putExtra("data", params);
        App.instance.sendBroadcast(intent);
    }

    /**
     * Does nothing by default; subclasses override it to receive keyed results such as "picture"
     * with a "files" list, or "request_permissions_granted" with an optional "permissions" list of
     * refusals.
     */
    @Override
    public void onResult(String key, Map result) {
    }

    /**
     * Captures a photo into dest, first asking for camera and storage permission on API 23+. cb
     * holds the caller's callback and the file; its reset() runs at once when nothing is missing,
     * or after result 4100. Without a "permissions" entry it parks the caller's callback with the
     * file under "file" and starts capture with code 4101; if anything was refused it does
     * nothing.
     */
    public final void takePhoto(final RequestParams callback, final File dest) {
        final RequestParams cb = new RequestParams() {
            @Override
            public void reset() {
                if (params.get("permissions") == null) {
                    pendingCallback = (RequestParams) params.get("callback");
                    pendingCallback.params.put("file", params.get("dest"));
                    final Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        final Uri uriForFile = FileProvider.getUriForFile(getApplicationContext(), "com.garvira.fennodex.fileProvider", (File) params.get("dest"));
                        Uri.fromFile((File) this.params.get("dest"));
                        captureIntent.putExtra("output", uriForFile);
                    } else {
                        captureIntent.putExtra("output", Uri.fromFile((File) this.params.get("dest")));
                    }
                    startActivityForResult(captureIntent, 4101);
                }
            }
        };
        cb.params.put("callback", callback);
        cb.params.put("dest", dest);
        final String[] neededPermissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            cb.reset();
        } else {
            final List<String> requestPermissionList = new ArrayList<>();
            for (String pem : neededPermissions) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(this, pem) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionList.add(pem);
                }
            }
            if (requestPermissionList.size() == 0) {
                cb.reset();
            } else {
                pendingCallback = cb;
                android.support.v4.app.ActivityCompat.requestPermissions(this, requestPermissionList.toArray(new String[0]), 4100);
            }
        }
    }

    /**
     * Routes by request code: 4096 turns the picker's "select" list into a "picture" result; 4101
     * resumes takePhoto's parked callback; 4102 resumes the parked callback only if its "file"
     * exists. Other codes go to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4096) {
            if (resultCode == Activity.RESULT_OK) {
                final ArrayList<String> files = data.getStringArrayListExtra("select");
                final Map<String, Object> result = new HashMap<>();
                result.put("files", files);
                onResult("picture", result);
            }
        } else if (requestCode == 4101) {
            // The field is cleared before reset() runs, so a callback that starts a new request
            // can park its own callback without it being wiped.
            final RequestParams requestParams = pendingCallback;
            pendingCallback = null;
            if (resultCode == Activity.RESULT_OK && requestParams != null) {
                requestParams.reset();
            }
        } else if (requestCode == 4102) {
            final RequestParams requestParams = pendingCallback;
            pendingCallback = null;
            if (resultCode == Activity.RESULT_OK && requestParams != null) {
                // A File is expected under "file"; once it exists the entry is replaced by its
                // absolute path, so the callback then reads a String.
                final File dest = (File) requestParams.params.get("file");
                if (dest.exists()) {
                    final String path = dest.getAbsolutePath();
                    requestParams.params.put("file", path);
                    requestParams.reset();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Opens the carousel at index; a null or empty list or an out-of-range index returns early.
     * With three images, index 3 returns, index 2 opens the last.
     */
    public final void previewImages(final ArrayList<String> images, final int index) {
        if (images == null || images.size() == 0 || index < 0 || index >= images.size()) {
            return;
        }
        final Bundle data = new Bundle();
        data.putStringArrayList("uri", images);
        data.putInt("current_select_index", index);
        HostActivity.startFragment(this, CarouselFragment.class.getName(), data);
    }

    public final void onBackClick(final View view) {
        finish();
    }
    
    /**
     * The dialog cannot be cancelled; both buttons exit the app, Settings first opening this app's
     * details page in a new task.
     */
    public final void showPermissionDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.apply_privilege)
                .setMessage(R.string.apply_privilege_message).setNegativeButton(
                R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtil.exitApp();
                    }
                }).setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Context context = ((AlertDialog) dialog).getContext();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.parse(AppHelper.newBuilderFrom("package:").append(context.getPackageName()).toString()));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                
                AppUtil.exitApp();
            }
        }).setCancelable(false).show();
    }

    /**
     * Routes by request code: 4099 and 4097 report through onResult under the same key, 4099
     * adding the refused list, 4097 showing the permission dialog on refusal. 4100 resumes the
     * parked camera callback, adding a "permissions" list when something was refused; 4098 resumes
     * its parked callback only if all were granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 4099) {
            final List<String> fails = new ArrayList<>();
            boolean granted = true;
            // permissions and grantResults are parallel arrays; an empty grantResults leaves
            // granted true.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    fails.add(permissions[i]);
                    granted = false;
                }
            }
            if (granted) {
                final Map<String, Object> params = new HashMap<>();
                onResult("request_permissions_granted", params);
            } else {
                final Map<String, Object> params = new HashMap<>();
                params.put("permissions", fails);
                onResult("request_permissions_granted", params);
            }
        } else if (requestCode == 4100) {
            final RequestParams requestParams = pendingCallback;
            pendingCallback = null;
            if (requestParams != null) {
                final List<String> fails = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        fails.add(permissions[i]);
                    }
                }
                if (fails.size() > 0) {
                    requestParams.params.put("permissions", fails);
                }
                requestParams.reset();
            }
        } else if (requestCode == 4097) {
            boolean granted = true;
            for (final int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                final Map<String, Object> params = new HashMap<>();
                onResult("request_permissions_granted", params);
            } else {
                showPermissionDialog();
            }
        } else if (requestCode == 4098) {
            boolean granted = true;
            // The callback is taken and cleared even on refusal, so a denial drops it before the
            // dialog shows.
            final RequestParams requestParams = pendingCallback;
            pendingCallback = null;
            for (final int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                if (requestParams != null) {
                    requestParams.reset();
                }
            } else {
                showPermissionDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the gallery picker with code 4096, answered as a "picture" onResult. max is raised to
     * at least 1, and preselected paths are sent only when max exceeds 1, cut to the first max:
     * max 3 with five selected sends three, max 0 becomes 1 and sends none.
     */
    public final void openPhotoPicker(
            boolean capture,
            int max,
            final String... selected) {
        final Bundle args = new Bundle();
        args.putBoolean("camera", capture);
        if (max < 1) {
            max = 1;
        }
        args.putInt("max", max);
        if (max > 1) {
            if (selected.length > max) {
                String[] defaults = Arrays.copyOf(selected, max);
                args.putStringArray("defaults", defaults);
            } else {
                args.putStringArray("defaults", selected);
            }
        }
        args.putString("fragmentFullName", GalleryFragment.class.getName());
        Intent intent = new Intent(this, HostActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 4096);
    }
}
