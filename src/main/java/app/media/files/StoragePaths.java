/*
 * Resolves and creates app media and cache directories through CommonUtils, giving user-specific
 * image and voice folders a prefix derived from the user name by IdGenerator.md5.
 */
package app.media.files;

import java.io.File;

import app.util.CommonUtils;

public class StoragePaths {

    public static File audioDir() {
        return CommonUtils.getOrCreateDirectory("/media/audio");
    }

    public static File httpCacheDir() {
        String httpCacheDir = "/cache/http";
        // On Android File.separator is "/", so "/cache/http" stays unchanged and is appended to
        // the external root, e.g. "/root" becomes "/root/cache/http".
        if (!httpCacheDir.startsWith(File.separator)) {
            httpCacheDir = File.separator + httpCacheDir;
        }
        if (CommonUtils.getExternalRootDir() != null) {
            return CommonUtils.ensureDirectory(CommonUtils.getExternalRootDir()
                    .getAbsolutePath() + httpCacheDir);
        } else {
            // Used when CommonUtils.getExternalRootDir returns null; the cache subpath is the
            // same.
            return CommonUtils.ensureDirectory("/storage/sdcard0/Android/data/com.example.app" + httpCacheDir);
        }
    }

    public static File userImageDir(String userName) {
        String imageDir = IdGenerator.md5(userName);
        return CommonUtils.getOrCreateDirectory(imageDir + "/media/image");
    }

    public static File userVoiceDir(String userName) {
        String voiceDir = IdGenerator.md5(userName);
        return CommonUtils.getOrCreateDirectory(voiceDir + "/media/voice");
    }

    public static File imageDir() {
        return CommonUtils.getOrCreateDirectory("/media/image");
    }

    public static File mediaAudioDir() {
        return CommonUtils.getOrCreateDirectory("/media/mediaAudio");
    }

}
