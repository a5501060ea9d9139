package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.sdk.android.push.CloudPushService;
import com.tencent.imsdk.TIMMessage;

import app.chat.floatwindow.FloatWindowView;
import app.chat.floatwindow.VoiceFloatWindow;
import app.chat.message.ChatMessage;
import app.contact.model.ContactEntry;
import app.media.files.App;
import app.media.files.MediaFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Screen sizes, starting screens, image files, assets, folders, the floating windows of calls and
 * voice playback, and the push account.
 */
public class CommonUtils {

    public static Toast toast;

    public static CloudPushService pushService;

    /**
     * The floating voice player and the floating call window, with the window parameters they are
     * shown with.
     */
    public static VoiceFloatWindow previewPopup;
    public static FloatWindowView previewOverlay;
    public static WindowManager.LayoutParams popupLayoutParams;
    public static WindowManager.LayoutParams overlayLayoutParams;

    // ---- screen

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(App.instance);
    }

    public static int getScreenHeight() {
        return getScreenHeight(App.instance);
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    public static int dpToPx(float dp) {
        DisplayMetrics metrics = App.instance.getResources().getDisplayMetrics();
        return (int) (dp * metrics.density + 0.5f);
    }

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * The activity a view's context stands for, through any wrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- screens

    /**
     * Starts cls with the given extras; finish closes the calling screen.
     */
    public static void startActivityWithExtras(Activity activity, Class<?> cls, Map<String, ? extends Serializable> extras, boolean finish) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            for (Map.Entry<String, ? extends Serializable> entry : extras.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public static void openActivity(Activity activity, Class<?> cls, Map<String, ? extends Serializable> extras, boolean finish) {
        startActivityWithExtras(activity, cls, extras, finish);
    }

    // ---- text

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String desEncrypt(String text, String key) {
        try {
            byte[] data = des(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String desDecrypt(String text, String key) {
        try {
            byte[] data = des(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(data, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Cipher des(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }

    /**
     * The entries of a language or area list as the server sends them.
     */
    public static List<JSONObject> parseTagList(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    /**
     * Picker entries from the parsed list: id and name of each.
     */
    public static List<ContactEntry> convertToTagModels(List tags) {
        List<ContactEntry> list = new ArrayList<>();
        for (Object tag : tags) {
            JSONObject json = (JSONObject) tag;
            ContactEntry entry = new ContactEntry();
            entry.userId = json.optString("id");
            entry.name = json.optString("name");
            list.add(entry);
        }
        return list;
    }

    /**
     * The list item for an IM message, or null for a message that has no row.
     */
    public static ChatMessage createMessageItem(TIMMessage message) {
        return ChatMessage.from(message);
    }

    // ---- folders

    /**
     * The app's folder on external storage, or null when there is none.
     */
    public static File getExternalRootDir() {
        File files = App.instance.getExternalFilesDir(null);
        return files == null ? null : files.getParentFile();
    }

    public static File ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * A folder under the app's external folder (its internal files folder without one).
     */
    public static File getOrCreateDirectory(String path) {
        File root = getExternalRootDir();
        if (root == null) {
            root = App.instance.getFilesDir();
        }
        return ensureDirectory(root.getAbsolutePath() + path);
    }

    /**
     * Runs the set-up of MediaFiles (its cache folder) before its URLs are used.
     */
    public static void init() {
        MediaFiles.cachePath("");
    }

    public static void initialize() {
        init();
    }

    public static void prepare() {
        init();
    }

    // ---- images

    /**
     * Decodes the file at a size no smaller than width x height, halving while it stays so.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(String path, int width, int height) {
        return decodeSampledBitmap(path, width, height);
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        saveBitmapAsJpeg(bitmap, path);
    }

    /**
     * Writes a smaller JPEG of the image at source to target, for upload.
     */
    public static void compressImageFile(String source, String target) {
        saveBitmapAsJpeg(decodeSampledBitmap(source, 1080, 1080), target);
    }

    public static BitmapDrawable loadAssetDrawable(String name) {
        try {
            InputStream in = App.instance.getAssets().open(name);
            try {
                return new BitmapDrawable(App.instance.getResources(), BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static BitmapDrawable loadAssetBitmap(String name) {
        return loadAssetDrawable(name);
    }

    public static BitmapDrawable loadAssetBitmapDrawable(String name) {
        return loadAssetDrawable(name);
    }

    // ---- floating windows

    /**
     * Tells the floating voice player to stop playing.
     */
    public static void sendPopupMessage() {
        if (previewPopup != null) {
            previewPopup.handler.sendEmptyMessage(9888);
        }
    }

    public static void removePreviewPopup(Context context) {
        if (previewPopup != null) {
            getWindowManager(context).removeView(previewPopup);
            previewPopup = null;
        }
    }

    public static void removePreviewOverlay(Context context) {
        if (previewOverlay != null) {
            getWindowManager(context).removeView(previewOverlay);
            previewOverlay = null;
        }
    }

    // ---- push

    /**
     * Push messages stop reaching this device for the member who leaves.
     */
    public static void unbindPushAccount() {
        if (pushService != null) {
            pushService.unbindAccount(null);
        }
    }
}
