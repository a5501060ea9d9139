/*
 * Static helpers used across the app, most reaching the running App instance for resources, the
 * package manager or shared preferences. getDeviceId is the main path: it builds a stable device
 * id once and caches it in deviceUuid, keeping it in private preferences and also in an encrypted
 * file on external storage through readDevIdFile and writeDevIdFile. The other helpers cover
 * cookie flushing, HTML with inline emoticon images, the UI language, manifest meta-data, version
 * info and avatar loading with Glide.
 */
package app.media.files;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;

import com.garvira.framework.R;

import app.core.DeviceIdLock;
import app.helper.AppHelper;
import app.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import com.bumptech.glide.Glide;

public class AppUtil {

    /**
     * Cached device id, filled on the first getDeviceId call and shared by all later calls; null
     * until then.
     */
    public static UUID deviceUuid;

    static {
        new AtomicInteger(10000);
    }


    /**
     * Ends the whole process with status 0, without the usual activity teardown.
     */
    public static void exitApp() {
        System.exit(0);
    }

    public static void flushCookies() {
        // Below Lollipop cookies are persisted through CookieSyncManager; from Lollipop on,
        // CookieManager.flush does it directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }
    }

    /**
     * Parses HTML and resolves each img tag through the ImageGetter below, so every image is drawn
     * as a square sized from the text size.
     */
    public static Spanned htmlToSpanned(String msgText, final float size) {
        Log.e("_____fromHtml__1___", msgText + "_____________" + size);
        return Html.fromHtml(msgText, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Sources longer than three characters all get the same photo asset; shorter ones
                // are taken as emoticon codes.
                if (source.length() > 3) {
                    Drawable drawable = CommonUtils.loadAssetDrawable("sound/photos_off.png");
                    // The image side is 1.3 times the text size, truncated to int; size 20 gives
                    // 26 pixels.
                    int len = (int) (size * 1.3);
                    drawable.setBounds(0, 0, len, len);
                    return drawable;
                }
                Log.e("_____fromHtml___2__", AppHelper.newBuilderWithString(source, "_____________").append(size).toString());
                // A short source names the emoticon file directly, so source "12" loads
                // img/emotion/smiley_12.png.
                Drawable drawable = CommonUtils.loadAssetDrawable("img/emotion/smiley_" + source + ".png");
                int len = (int) (size * 1.3);
                drawable.setBounds(0, 0, len, len);
                return drawable;
            }
        }, null);
    }

    public static String getLanguage() {
        Resources res = App.instance.getResources();
        Configuration config = res.getConfiguration();
        return config.locale.getLanguage();
    }

    /**
     * Returns the manifest meta-data value for key, or null when the application has no meta-data
     * bundle or its package info can't be found.
     */
    public static Object getMetaData(String key) {
        ApplicationInfo appInfo;
        try {
            appInfo = App.instance.getPackageManager()
                    .getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null) {
                return bundle.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDeviceId() {
        // get deviceId
        Context mContext = App.instance;
        // Reading the field into a local first lets the common case, an id already cached, return
        // without taking the lock.
        UUID uuid = deviceUuid;
        Log.e("__________getSystemIMEI________", "________________");
        if (uuid == null) {
            // Double-checked under DeviceIdLock so that only one thread builds and stores the id;
            // the second null check sees a value set by a thread that held the lock before.
            synchronized (DeviceIdLock.class) {
                if (deviceUuid == null) {
                    final SharedPreferences prefs = mContext.getSharedPreferences(
                            "dev_id.xml", Context.MODE_PRIVATE);
                    // Lookup order is the preferences file, then the id file on external storage,
                    // then a new id; the first one found wins.
                    final String id = prefs.getString("dev_id", null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        deviceUuid = UUID.fromString(id);

                    } else {
                        // readDevIdFile returns null when the file is missing or can't be
                        // decrypted into a UUID, which sends the code on to create a new id.
                        if (readDevIdFile() != null) {
                            deviceUuid = UUID.fromString(readDevIdFile());
                        } else {
                            final String androidId = Settings.Secure.getString(mContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                            // Use the Android ID unless it is the known broken value,
                            // in which case fall back on a random UUID; either one is
                            // also written to the id file
                            try {
                                Log.e("____AppUtill________", androidId);
                                if (!"9774d56d682e549c".equals(androidId)) {
                                    // A name-based UUID from the Android ID gives the same id for
                                    // the same Android ID.
                                    deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                                    try {
                                        // writeDevIdFile leaves an existing file alone, so the
                                        // encrypted id is written only when no file is there yet.
                                        writeDevIdFile(CommonUtils.desEncrypt(deviceUuid.toString(), "KEY_HERE"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    deviceUuid = UUID.randomUUID();
                                    try {
                                        writeDevIdFile(CommonUtils.desEncrypt(deviceUuid.toString(), "KEY_HERE"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } catch (UnsupportedEncodingException e) {
                                // UTF-8 is always supported, so this wrap turns a checked
                                // exception that can't occur into an unchecked one.
                                throw new RuntimeException(e);
                            }
                        }
                        // Write the value out to the prefs file so it persists
                        prefs.edit().putString("dev_id", deviceUuid.toString()).commit();
                    }
                }
            }
            // After the locked block the cached value is taken again, since another thread may
            // have set it.
            uuid = deviceUuid;
        }
        if (uuid != null) {
            Log.e("__________getSystemIMEI________", "________________" + uuid);
            return uuid.toString() + "";
        } else {
            // Builds "35" followed by 13 digits, each the length of one Build field modulo 10,
            // giving 15 characters; a BOARD of 7 characters adds the digit 7.
            String imei = AppHelper.newBuilderFrom("35").append(android.os.Build.BOARD.length() % 10).append(android.os.Build.BRAND
                    .length() % 10).append(android.os.Build.CPU_ABI.length() % 10).append(android.os.Build.DEVICE.length() % 10)
                    .append(android.os.Build.DISPLAY.length() % 10).append(android.os.Build.HOST.length() % 10).append(android.os.Build.ID
                            .length() % 10).append(android.os.Build.MANUFACTURER.length() % 10).append(android.os.Build.MODEL
                            .length() % 10).append(android.os.Build.PRODUCT.length() % 10).append(android.os.Build.TAGS
                            .length() % 10).append(android.os.Build.TYPE.length() % 10).append(android.os.Build.USER
                            .length() % 10).toString();
            // When StringUtils.isValidImei rejects the built string, fifteen zeros are returned in
            // its place.
            if (StringUtils.isValidImei(imei)) {
                return imei;
            } else {
                return "000000000000000";
            }
        }
    }

    /**
     * Returns the versionCode from the package info, or null if the package can't be found.
     */
    public static Integer getVersionCode() {
        Integer versionCode = null;

        try {
            PackageInfo packageInfo = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), 0);

            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns the versionName from the package info, or null if the package can't be found.
     */
    public static String getVersionName() {
        String versionName = null;

        try {
            PackageInfo packageInfo = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static void loadAvatar(String avatarUrl, ImageView imageView) {
        // A null or empty URL shows the bundled chan_icons drawable instead of a network image.
        if (TextUtils.isEmpty(avatarUrl)) {
            Glide.with(App.instance)
                    .load(R.drawable.chan_icons)
                    .into(imageView);

        } else {
            // The URL is passed through MediaFiles.toImageUrlSafe before Glide loads it.
            avatarUrl = MediaFiles.toImageUrlSafe(avatarUrl);

            Glide.with(App.instance).load(avatarUrl).into(imageView);
        }
    }

    /**
     * Reads the hidden .dev_id.txt from the external storage root in 100-char chunks, decrypts it
     * with CommonUtils.desDecrypt and checks it parses as a UUID; any exception on the way gives
     * null.
     */
    public static String readDevIdFile() {
        String deviceId = null;
        try {
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File targetDirectory = new File(sdcardPath);
            File dev_id = new File(targetDirectory, ".dev_id.txt");

            if (targetDirectory.exists() && dev_id.exists()) {
                FileReader reader = new FileReader(dev_id);
                StringBuilder builder = new StringBuilder();
                char[] buffer = new char[100];
                int readed = 0;
                try {
                    while ((readed = reader.read(buffer)) > 0) {
                        builder.append(buffer, 0, readed);
                    }
                } finally {
                    reader.close();
                }
                // Parsing and re-formatting through UUID both validates the decrypted text and
                // puts it in the standard lowercase form.
                deviceId = UUID.fromString(CommonUtils.desDecrypt(builder.toString(), "KEY_HERE")).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return deviceId;
    }

    /**
     * Writes the given text to .dev_id.txt in UTF-8 only if the file does not exist yet; write
     * errors are printed and dropped.
     */
    public static void writeDevIdFile(String uuidString) {
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File targetDirectory = new File(sdcardPath);

        File file = new File(targetDirectory, ".dev_id.txt");

        if (!file.exists()) {
            try {
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter
                        (new FileOutputStream(file), "utf-8");
                try {
                    outputStreamWriter.write(uuidString);
                    outputStreamWriter.flush();
                } finally {
                    outputStreamWriter.close();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A case-insensitive match of "zh" switches the resources to Chinese; every other value,
     * including "en" or "fr", selects English. lang must not be null. Returns the language code
     * that was applied.
     */
    public static String setLanguage(String lang) {
        Resources res = App.instance.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (Locale.CHINESE.getLanguage().equals(lang.toLowerCase())) {
            config.locale = Locale.CHINESE;
        } else {
            config.locale = Locale.ENGLISH;
        }
        res.updateConfiguration(config, dm);
        return config.locale.getLanguage();
    }

    /**
     * Gives the same result as getVersionName: the package versionName, or null if the package
     * isn't found.
     */
    public static String getVersionNameOrNull() {
        String versionName = null;

        try {
            PackageInfo packageInfo = App.instance.getPackageManager()
                    .getPackageInfo(App.instance.getPackageName(), 0);

            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

}
