/*
 * Holds process-wide image loading state: a soft-reference bitmap map shared with the disk cache,
 * a pool of at most three worker threads, and the set of URLs in flight. Each instance adds a
 * Handler tied to the looper of the thread that created it.
 */
package app.media.files;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader
{
	
	/**
	 * 软引用内存缓存
	 */
	public static Map<String, SoftReference<Bitmap>> memoryCache = new HashMap<String, SoftReference<Bitmap>>();
	public static ExecutorService executor = null;
	private final static int MaxExecutor = 3;
	public Handler handler = new Handler();
	public static HashSet<String> loadingUrls = new HashSet<String>();
	public static BitmapCache diskCache = new BitmapCache(
			memoryCache);
	
	public ImageLoader(Context ctx)
	{
		if (null == executor || executor.isShutdown()
				|| executor.isTerminated())
		{
			// 最多同时有3网络任务
			executor = Executors.newFixedThreadPool(MaxExecutor);
		}
		
		// Each construction overwrites the shared cache directory with this context's cache
		// folder.
		diskCache.directory = ctx.getCacheDir().getAbsolutePath();
	}
	
	public interface LoadListener
	{
		void onLoaded(Bitmap bitmap, String url);
	}
}
