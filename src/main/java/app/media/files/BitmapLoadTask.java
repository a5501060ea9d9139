/*
 * Downloads one image URL on a worker thread and decodes it. It can store the result in the shared
 * memory map and as a PNG on disk. It then posts the bitmap, or null, back through the loader's
 * Handler, where the listener runs and the URL leaves ImageLoader.loadingUrls.
 */
package app.media.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;


import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 该类为一个Runnable，加载完Bitmap后会回调LoadListener
 */
public class BitmapLoadTask implements Runnable
{
	/**
	 * 图片的调用者
	 */
	public final ImageLoader           loader;
	
	/**
	 * 异步请求回调
	 */
	public final ImageLoader.LoadListener              callback;
	
	/**
	 * 远程url
	 */
	public final String                url;
	/**
	 * 是否写入缓存
	 */
	public final boolean               saveToDisk;
	
	public BitmapLoadTask(ImageLoader loader, String url, boolean saveToDisk, ImageLoader.LoadListener callback)
	{
		this.loader = loader;
		this.url = url;
		this.saveToDisk = saveToDisk;
		this.callback = callback;
	}
	
	@Override
	public void run()
	{
		BitmapCache cache = ImageLoader.diskCache;
		Bitmap bm = null;
		HttpURLConnection connection = null;
		// 从网络加载
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			Bitmap loaded;
			try (InputStream inputStream = connection.getInputStream())
			{
				loaded = BitmapFactory.decodeStream(inputStream);
				// The memory map gets the entry whenever saveToDisk is set. The PNG is written
				// only when disk caching is enabled and decoding produced a bitmap.
				if (saveToDisk)
				{
					cache.memory.put(url, new SoftReference<Bitmap>(loaded));
					if (cache.diskEnabled && loaded != null)
					{
						String filepath = cache.directory + "/" + BitmapCache.md5(url);
						try (FileOutputStream fos = new FileOutputStream(filepath))
						{
							loaded.compress(Bitmap.CompressFormat.PNG, 100, fos);
						}
					}
				}
			}
			// Reached only after reading and any disk write finish. An IOException from either
			// leaves bm null, so the listener receives null even when the memory map already holds
			// the image.
			bm = loaded;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (connection != null)
				connection.disconnect();
		}
		final Bitmap bm1 = bm;
				
		// 将结果发送到主线程进行回调。
		loader.handler.post(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (null != callback)
					callback.onLoaded(bm1, url);
				
				ImageLoader.loadingUrls.remove(url);
			}
		});
	}
}
