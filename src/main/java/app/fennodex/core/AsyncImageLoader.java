/*
 * Loads bitmaps by URL from a soft-reference memory map, then from a file in the app cache
 * directory named by BitmapCache.md5 of the URL, and only then by downloading on a three-thread
 * pool. A cache hit calls the listener at once. A download posts its result back through mHandler,
 * which also removes the URL from the in-progress set. The executor, in-progress set, memory map
 * and cacheStore are static, so every loader shares them, and each constructor call resets the
 * shared disk directory.
 */
package app.fennodex.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.media.files.BitmapCache;

/**
 * 异步加载图片
 *
 * 可以多次调用load方法请求不同url的图片，均可以异步下载
 *
 * 同一个url的图片正在下载时不会重复下载，已缓存的图片直接从缓存中取
 *
 */
public class AsyncImageLoader {
    /**
     * Built with the no-argument constructor, so results are posted to the looper of the thread
     * that creates the loader.
     */
    public Handler mHandler = new Handler();

    // 同时运行的线程数量
    private final static int THREAD_POOL_SIZE = 3;

    // 线程池
    public static ExecutorService mDownload_executor;

    // 正在下载的url队列
    public static HashSet<String> mLoading_urls = new HashSet<String>();

    // 内存缓存
    public static Map<String, SoftReference<Bitmap>> mMemory_cache = new HashMap<>();

    // 缓存工具
    public static BitmapCache cacheStore = new BitmapCache(mMemory_cache);


    /**
     * A new pool is made only when none exists or the old one was shut down, so later instances
     * reuse a running pool.
     */
    public AsyncImageLoader(Context context) {
        if (mDownload_executor == null
                || mDownload_executor.isShutdown()
                || mDownload_executor.isTerminated()) {
            mDownload_executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        }
        String absolutePath = context.getCacheDir().getAbsolutePath();
        // This goes into the static cacheStore, so all loaders read and write disk files in this
        // directory.
        cacheStore.directory = absolutePath;
    }


    /**
     * 加载图片
     *
     * @param url      图片地址
     * @param isCache  下载后是否缓存
     * @param listener 加载完毕的回调接口
     */
    public void load(final String url, boolean isCache, OnImageLoadedListener listener) {
        // A repeat request for a URL that is still downloading returns here and its listener is
        // never called; only the first listener gets the image.
        if (mLoading_urls.contains(url)) {
            Log.i("AsyncImageLoader", "###该图片正在下载，不能重复下载！");
            return;
        }

        // 先查内存缓存，内存中没有该url时再查本地文件缓存
        Bitmap loadFromCache = null;
        boolean inMemory = false;
        // A cleared soft reference still sets inMemory, so loadFromCache stays null, the disk file
        // is skipped and the image is downloaded again.
        if (cacheStore.memory.containsKey(url)) {
            synchronized (cacheStore.memory) {
                SoftReference<Bitmap> reference = cacheStore.memory.get(url);
                if (reference != null) {
                    loadFromCache = reference.get();
                    inMemory = true;
                }
            }
        }
        if (!inMemory && cacheStore.diskEnabled) {
            String fileName = BitmapCache.md5(url);
            if (fileName != null) {
                String path = cacheStore.directory + "/" + fileName;
                // A missing file throws FileNotFoundException, an IOException, so it is logged and
                // the code goes on to a download.
                try (FileInputStream in = new FileInputStream(path)) {
                    loadFromCache = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (loadFromCache != null) {
                // Moves a disk hit into memory, so the next load of this URL skips the file read.
                cacheStore.memory.put(url, new SoftReference<Bitmap>(loadFromCache));
            }
        }

        if (loadFromCache != null) {
            // A cache hit is delivered before load returns, on the caller's thread.
            listener.onImageLoaded(loadFromCache, url);
        } else { // 如果从本地图片缓存和内存图片缓存中都找不到，则只能从网络上下载图片
            // Marked before the task is submitted, so a repeat call during the download is
            // rejected at the top of load.
            mLoading_urls.add(url);
            // 创建图片下载子线程
            ImageDownloadTask lDownloadTask = new ImageDownloadTask(this, url, isCache, listener);
            // 交给线程池处理
            mDownload_executor.submit(lDownloadTask);
        }
    }


    /**
     * 下载图片的任务
     *
     */
    public class ImageDownloadTask implements Runnable {

        final AsyncImageLoader loader;
        final OnImageLoadedListener listener;
        final String url;
        final boolean shouldCache;

        public ImageDownloadTask(AsyncImageLoader loader, String url, boolean shouldCache,
                                 OnImageLoadedListener listener) {
            this.loader = loader;
            this.url = url;
            this.shouldCache = shouldCache;
            this.listener = listener;
        }

        @Override
        public void run() {
            BitmapCache store = cacheStore;
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream inputStream = connection.getInputStream()) {
                    Bitmap downloaded = BitmapFactory.decodeStream(inputStream);
                    // Stores only when caching was requested and decoding worked: first in memory,
                    // then as a PNG file under the same hashed name that load reads.
                    if (shouldCache && downloaded != null) {
                        store.memory.put(url, new SoftReference<Bitmap>(downloaded));
                        if (store.diskEnabled) {
                            String fileName = BitmapCache.md5(url);
                            String path = store.directory + "/" + fileName;
                            try (FileOutputStream stream = new FileOutputStream(path)) {
                                downloaded.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            }
                        }
                    }
                    bitmap = downloaded;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // 回到主线程去执行
            loader.mHandler.post(new ImagePostRunnable(this, bitmap));
        }

        /**
         * 图片下载完毕后，在主线程回调
         *
         */
        public class ImagePostRunnable implements Runnable {

            final ImageDownloadTask task;
            final Bitmap bitmap;

            public ImagePostRunnable(ImageDownloadTask task, Bitmap bitmap) {
                this.task = task;
                this.bitmap = bitmap;
            }

            @Override
            public void run() {
                // Runs on mHandler's thread. A null listener is allowed, and the URL is still
                // released.
                if (task.listener != null) {
                    task.listener.onImageLoaded(bitmap, task.url);
                }
                // Released only after the callback, so a load of the same URL made inside the
                // callback is still rejected as in progress.
                mLoading_urls.remove(task.url);
            }
        }

    }


    /**
     * Gets the bitmap, or null when a download failed, with the URL it was requested for.
     */
    public interface OnImageLoadedListener {
        void onImageLoaded(Bitmap bitmap, String url);
    }


}
