/*
 * Saves the image at a fixed pager position to the public DCIM folder. It tries ImageLoader's
 * shared memory cache, then its disk cache, and saves at once on a hit. On a miss it marks the URL
 * as loading and hands a BitmapLoadTask with the same save callback to the shared executor.
 */
package app.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.helper.AppHelper;
import app.media.files.BitmapCache;
import app.media.files.BitmapLoadTask;
import app.media.files.ImageLoader;
import app.util.CommonUtils;

import com.garvira.framework.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

public class SaveImageClickListener implements View.OnClickListener {
    public final ImagePagerAdapter owner;
    public final int position;

    public SaveImageClickListener(ImagePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageLoader in = new ImageLoader(owner.context);
        // Sets the shared cache flag on; it stays set after this click.
        ImageLoader.diskCache.diskEnabled = true;
        String url;
        url = owner.paths.get(position);
        ImageLoader.LoadListener loadListener = new app.media.files.ImageLoader.LoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap, String url) {
                if (bitmap != null) {
                    // Names the file by the current millisecond time, so each save makes a new
                    // file rather than overwriting one.
                    String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/" + System.currentTimeMillis() + ".jpg";
                    CommonUtils.saveBitmapAsJpeg(bitmap, fileName);
                    // Registers the new file with the media store so gallery apps can list it.
                    MediaScannerConnection.scanFile(owner.context, new String[]{fileName}, null, null);
                    final String warning = owner.context.getString(R.string.saveto) + fileName;
                    Toast.makeText(owner.context, warning, Toast.LENGTH_LONG).show();
                }
            }
        };
        // A URL already being downloaded is skipped with only a log line, so a second tap during a
        // download saves nothing.
        if (ImageLoader.loadingUrls.contains(url)) {
            Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");
            return;
        } else {
            // look in the memory cache first, then in the disk cache
            BitmapCache cache = ImageLoader.diskCache;
            Bitmap bmp = null;
            SoftReference<Bitmap> reference = null;
            if (cache.memory.containsKey(url)) {
                synchronized (cache.memory) {
                    reference = cache.memory.get(url);
                }
            }
            // A reference whose bitmap was collected yields null here, and because this branch was
            // taken the disk cache is not tried, so the image is downloaded again.
            if (reference != null) {
                bmp = reference.get();
            } else if (cache.diskEnabled) {
                // Disk entries are named by the md5 of the URL inside the cache directory; a
                // missing or unreadable file is only logged and counts as a miss.
                String cachedName = BitmapCache.md5(url);
                if (cachedName != null) {
                    String filePath = AppHelper.appendThreeStringsReturn(new StringBuilder(), cache.directory, "/", cachedName);
                    try (FileInputStream stream = new FileInputStream(filePath)) {
                        bmp = BitmapFactory.decodeStream(stream);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bmp != null) {
                    cache.memory.put(url, new SoftReference<>(bmp));
                }
            }
            if (bmp != null) {
                loadListener.onLoaded(bmp, url);
                return;
            }
            // Marking the URL before submitting keeps later taps from starting a duplicate
            // download.
            ImageLoader.loadingUrls.add(url);
            ImageLoader.executor.submit(new BitmapLoadTask(in, url, true, loadListener));
        }
    }
}
