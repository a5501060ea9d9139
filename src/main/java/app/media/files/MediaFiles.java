/*
 * Static helpers for local files and media uploads: copying, recursive deletion, a cache folder
 * chosen at class load, URL building for downloads and images, reading a file's first bytes, and
 * decoding HTTP bitmaps. The upload methods choose a file, first passing images above 100000 bytes
 * through CommonUtils.compressImageFile to a new path. They then call uploadFile or
 * uploadCourseImage, which send base64 data on a BackgroundTask and report through the
 * RequestParams map with a status key followed by reset.
 */
package app.media.files;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.helper.AppHelper;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.util.CommonUtils;

public class MediaFiles {

	/**
	 * Returns false for a null argument, a missing source, or a source that is not a plain file.
	 * Otherwise it copies in 10240-byte chunks into target, which is overwritten, and returns
	 * false on any read or write failure, possibly leaving a partial target. Both streams are
	 * closed in finally, and close errors are ignored.
	 */
	public static boolean copyFile(File source, File target)
	{
		if (target == null)
		{
			return false;
		}
		if (source == null)
		{
			return false;
		}
		if(!source.exists()){  
			return false;  
        }else{  
            if(!source.isFile()){  
                return false;  
            }  
        }
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try
		{
			
			fis = new FileInputStream(source);
			fos = new FileOutputStream(target);
			int len = 0; 
			byte[] b= new byte[10240]; 
			while((len = fis.read(b)) != -1){ 
				fos.write(b,0,len);
				fos.flush();
			} 
			return true;
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			try
			{
				if (fis != null)
				{
					fis.close();
				}
			}
			catch (IOException ignored)
			{
			}
			try
			{
				if (fos != null)
				{
					fos.close();
				}
			}
			catch (IOException ignored)
			{
			}
		}
	}
	
	
     /**
      * Deletes children first, because File.delete fails on a non-empty directory. listFiles
      * returns null for an unreadable directory, and the loop guard treats that as empty. A
      * missing path does nothing, and failed deletes are not reported.
      */
     public static void deleteRecursive(String paramString){
         File localFile = new File(paramString);
         if (localFile.exists()) {
              if (localFile.isFile()){
            	  localFile.delete();
               }else if (localFile.isDirectory()){
                     File[] arrayOfFile = localFile.listFiles();
                     for (int i = 0; arrayOfFile != null && i < arrayOfFile.length; i++)
                       deleteRecursive(arrayOfFile[i].getAbsolutePath());
               }
              localFile.delete();
         }
    }
	
	public static String toDownloadUrl(String downloadPath)
	{
		// Paths containing common/download?file= go to the www host; any other path goes to the
		// file host.
		return (downloadPath.indexOf("common/download?file=") != -1) ? AppHelper.concatStrings("http://www.media-app.example/", downloadPath) : AppHelper.concatStrings("http://file.media-app.example/", downloadPath);
	}
	
	public static File cacheDir;
	
	static
	{
		// Uses the external cache folder when shared storage reports mounted, otherwise the
		// internal files folder. This runs once at class load and dereferences App.instance, so
		// that must already be set.
		final File externalCacheDir = "mounted".equals(Environment.getExternalStorageState()) ? App.instance.getExternalCacheDir() : App.instance.getFilesDir();
		cacheDir = externalCacheDir;
	}
	
	/**
	 * No existence check is made; for example, a.jpg maps to the cache folder path plus /a.jpg.
	 */
	public static String cachePath(String fileName)
	{
		return cacheDir.getAbsolutePath() + "/" + fileName;
	}
	
	public static boolean cacheExists(String fileName)
	{
		return new File(cachePath(fileName)).exists();
	}
	
	public static String toImageUrl(String photo)
	{
		String url = photo;
		if (StringUtils.isNotEmpty(url))
		{
			if (!url.startsWith("http"))
			{
				if ((url.indexOf("common/download?file=") != -1))
				{
					url = AppHelper.concatStrings("http://www.media-app.example/", url);
				}
				else
				{
					try
					{
						url = "http://image.media-app.example/" + url;
					}
					catch (NullPointerException e)
					{
						url = "";
					}
				}
			}
		}
		else
		{
			url = "http://www.media-app.example/static/images/001.png";
		}
		return url;
	}
	
	/**
	 * Same mapping as toImageUrl but without the http prefix test. Any non-empty input lacking
	 * common/download?file= gets the image host prefixed, including a value that already starts
	 * with http.
	 */
	public static String toImageUrlSafe(String photo)
	{
		String url = photo;
		if (StringUtils.isNotEmpty(url))
		{
			if ((url.indexOf("common/download?file=") != -1))
			{
				url = AppHelper.concatStrings("http://www.media-app.example/",url);
			}
			else
			{
				url = "";
				try 
				{
					url = "http://image.media-app.example/" + photo;
				}
				catch (NullPointerException e)
				{}
			}
		}
		else
		{
			url = "http://www.media-app.example/static/images/001.png";
		}
		return url;
	}
	
	/**
	 * Returns the first three bytes as six uppercase hex digits, each byte padded to two; for
	 * example, bytes 0x4A, 0x05, 0xC3 give 4A05C3. Bytes the read does not fill stay zero and show
	 * as 00. Any IOException, including a missing file, gives null.
	 */
	public static String readFileSignature(String targetFile)
	{
		// 读取文件前三个字节并转为十六进制字符串
		FileInputStream in = null;
		String result = null;
		try
		{
			in = new FileInputStream(targetFile);
			
			byte[] b = new byte[3];
			in.read(b, 0, b.length);
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < 3; i++)
			{
				String hex = Integer.toHexString(b[i] & 0xFF).toUpperCase();
				if (hex.length() < 2)
				{
					builder.append(0);
				}
				builder.append(hex);
			}
			result = builder.toString();
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
			}
			catch (IOException ignored)
			{
			}
		}
		
		return result;
	}
	
	/**
	 * Decodes the body of an opened connection when it answers 200, and gives null for any other
	 * status. The stream and the connection are closed either way.
	 */
	public static Bitmap readBitmap(HttpURLConnection connection) throws IOException
	{
		try
		{
			// getResponseCode can itself throw; the finally block still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			{
				return null;
			}
			try (InputStream in = connection.getInputStream())
			{
				return BitmapFactory.decodeStream(in);
			}
		}
		finally
		{
			connection.disconnect();
		}
	}

	/**
	 * Overwrites file with data. Any exception is printed and swallowed, so callers cannot tell
	 * whether the write happened.
	 */
	public static void writeBytes(File file, byte[] data)
	{
        FileOutputStream outputStream = null;
        try
        {
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
	}
	
	
	/**
	 * Files of at most 100000 bytes are sent as they are. Larger ones go through compressImageFile
	 * into the StoragePaths.userImageDir folder under a millisecond timestamp .jpg name, and that
	 * path is sent. For example, a 250000-byte photo is uploaded from the new path.
	 */
	public static void uploadEssay(String fPath, RequestParams callback)
	{
	
		   String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		   String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "essay", "jpg", callback);
			}
			else
				
			{
			
			CommonUtils.compressImageFile(fPath,saveImagePath);
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "essay", "jpg", callback);
			
			}
		
	}
	/**
	 * Same 100000-byte rule as uploadEssay, with type readme.
	 */
	public static void uploadReadme(String fPath, RequestParams callback)
	{
	
		String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			
			if (new File(fPath).length()<=100000L)
			   {
				MediaFiles.uploadFile(fPath, "readme", "jpg", callback);
			}
			else
				
			{
			
			CommonUtils.compressImageFile(fPath,saveImagePath);
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "readme", "jpg", callback);
			
			}
		
	}
	
	/**
	 * Both branches upload fPath unchanged with type readme; saveImagePath is only logged and
	 * nothing is compressed.
	 */
	public static void uploadReadmeDirect(String fPath, RequestParams callback)
	{
	
		String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			
			if (new File(fPath).length()<=100000L)
			   {
				MediaFiles.uploadFile(fPath, "readme", "jpg", callback);
			}
			else
				
			{
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(fPath, "readme", "jpg", callback);
			
			}
		
	}
	
	
	/**
	 * Same 100000-byte rule as uploadEssay, with type translation.
	 */
	public static void uploadTranslation(String fPath, RequestParams callback)
	{
	
		   String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		   String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "translation", "jpg", callback);
			}
			else
				
			{
			CommonUtils.compressImageFile(fPath,saveImagePath);
		
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "translation", "jpg", callback);
			
			}
		
	}
	
	
	public static void uploadAvatar(String fPath, RequestParams callback)
	{
		String uuid = null;
		// When an app name is available, uuid ends up as a timestamp .jpg name. A random UUID is
		// used only when there is no app name, so the md5 result never reaches the file name.
		uuid = (App.instance == null || App.instance.getAppName() == null) ? null : IdGenerator.md5(App.instance.getAppName());
		
		if(uuid == null){
			 
			  uuid = IdGenerator.randomUuid()+".jpg";
		 }else{
			 
			  uuid = String.valueOf(System.currentTimeMillis())+".jpg";
		 }
		
		String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "avatar", "jpg", callback);
			}
			else
				
			{
			
			
			CommonUtils.compressImageFile(fPath,saveImagePath);
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "avatar", "jpg", callback);
			
			}
		
	}
	
	/**
	 * Same 100000-byte rule as uploadEssay, with type cover.
	 */
	public static void uploadCover(String fPath, RequestParams callback)
	{
	
		  String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		  String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "cover", "jpg", callback);
			}
			else
				
			{
			CommonUtils.compressImageFile(fPath,saveImagePath);
		
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "cover", "jpg", callback);
			
			}
		
	}
	
	
	/**
	 * Same 100000-byte rule as uploadEssay, with type dynamic.
	 */
	public static void uploadDynamic(String fPath, RequestParams callback)
	{
	
		  String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		  String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "dynamic", "jpg", callback);
			}
			else
				
			{
			CommonUtils.compressImageFile(fPath,saveImagePath);
		
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "dynamic", "jpg", callback);
			
			}
		
	}
	
	/**
	 * Audio is sent uncompressed as mp3 with type audio_dynamic.
	 */
	public static void uploadAudioDynamic(String fPath, RequestParams callback)
	
	{
		
			Log.e("___1____________", fPath+"_____________"+fPath);
			MediaFiles.uploadFile(fPath, "audio_dynamic", "mp3", callback);
		
	}
	
	/**
	 * Runs UploadTask, which sends the path string rather than base64. Exceptions from starting it
	 * are printed, and the callback is not told.
	 */
	public static void uploadDynamicAsync(String fPath, RequestParams callback)
	{
		try
		{
			new UploadTask(fPath, "dynamic", "jpg", callback).start2();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Same 100000-byte rule, but the file goes to uploadCourseImage together with coverFlag, and
	 * the new path is built only for large files.
	 */
	public static void uploadCourseCover(String fPath, String coverFlag, RequestParams callback)
	{
	    String uuid = String.valueOf(System.currentTimeMillis())+".jpg";

            if (new File(fPath).length()<=100000L)
            {
            	
            	MediaFiles.uploadCourseImage(fPath, coverFlag, "jpg", callback);
			}
            else{
            	
            String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid;
			CommonUtils.compressImageFile(fPath,saveImagePath);
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadCourseImage(saveImagePath, coverFlag, "jpg", callback);
			
            }

	}
	
	/**
	 * The base64 string is built on the calling thread before the task starts. A failure there is
	 * printed by the outer catch, and the callback gets no status.
	 */
	public static void uploadFile(String fPath, String type, String format, RequestParams callback)
	
	{
		try
		{
			final String filePath = fPath;
			
			final String base64 = StringUtils.encodeBase64(fPath);
			Log.e("___2___________", fPath+"_____________"+base64.length());
			
			new BackgroundTask<String>()
			{
				@Override
				public void runInBackground(Subscriber<? super String> subscriber) throws Throwable
				{
					Log.e("__3___________", filePath+"_____________"+base64);
					RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
					HttpResult httpResult = api.uploadFile(base64, type, format);
					Log.e("__4___________", filePath+"_____________"+httpResult.data.toString());
					// Success stores status complete and the url field from the returned JSON;
					// failure stores status error. reset follows either way.
					if (httpResult.success)
					{
						Log.e("__5___________", filePath+"_____________"+httpResult.data.toString());
						String data = httpResult.data.toString();
						
						callback.params.put("status", "complete");
						JSONObject object = new JSONObject(data);
						callback.params.put("uri", object.getString("url"));
						callback.reset();
					}
					else
					{
						
						callback.params.put("status", "error");
						callback.reset();
						
						Log.e("__6___________", filePath+"_____________"+httpResult.data.toString());
					}
				}

				@Override
				public void onError2(Throwable e)
				{
					// A request that throws (no network, an error answer) is a failed upload too,
					// unless the callback has already been told of this one.
					if (!callback.params.containsKey("status"))
					{
						callback.params.put("status", "error");
						callback.reset();
					}
				}
			}.start2();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void uploadCourseImage(String fPath, String coverFlag, String format, RequestParams callback)
	
	{
		try
		{
			final String filePath = fPath;
			
			final String base64 = StringUtils.encodeBase64(fPath);
			Log.e("___2___________", fPath+"_____________"+base64.length());
			
			new BackgroundTask<String>()
			{
				@Override
				public void runInBackground(Subscriber<? super String> subscriber) throws Throwable
				{
					Log.e("__3___________", filePath+"_____________"+base64);
					RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
					HttpResult httpResult;
					// Concurrent course uploads are serialized on the shared RemoteApi instance,
					// while the request itself goes through a DynamicApi built with a 60000
					// timeout.
					synchronized (api)
					{
						HttpApi httpApi = ApiManager.withTimeout(60000).create(DynamicApi.class);
						HashMap<String, Object> map = new HashMap<String, Object>();
						map.put("data", base64);
						map.put("coverFlag", coverFlag);
						map.put("format", format);
						httpResult = httpApi.post("/course/upload_img.json", map);
					}
					Log.e("__4___________", filePath+"_____________"+httpResult.data.toString());
					// On success, id and courseImg from the returned JSON are copied into courseId
					// and courseImg before reset.
					if (httpResult.success)
					{
						Log.e("__5___________", filePath+"_____________"+httpResult.data.toString());
						String data = httpResult.data.toString();
						
						callback.params.put("status", "complete");
						JSONObject object = new JSONObject(data);
						callback.params.put("courseId", object.getString("id"));
						callback.params.put("courseImg",object.getString("courseImg"));
						callback.reset();
					}
					else
					{
						
						callback.params.put("status", "error");
						callback.reset();
						
						Log.e("__6___________", filePath+"_____________"+httpResult.data.toString());
					}
				}
			}.start2();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Always goes through compressImageFile, whatever the size, then uploads the new path with
	 * type gallery.
	 */
	public static void uploadGallery(String fPath, RequestParams callback)

	{
	   String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
	                  String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;


					CommonUtils.compressImageFile(fPath,saveImagePath);
					
					Log.e("___1____________", fPath+"_____________"+saveImagePath);
					
						
					MediaFiles.uploadFile(saveImagePath, "gallery", "jpg", callback);

	}
	
	
	/**
	 * Same 100000-byte rule as uploadEssay, sending type gruopcover as written.
	 */
	public static void uploadGroupCover(String fPath, RequestParams callback)
	{
	
		   String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
	                      String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
  

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "gruopcover", "jpg", callback);
			}
			else
				
			{
			CommonUtils.compressImageFile(fPath, saveImagePath);
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
				
			MediaFiles.uploadFile(saveImagePath, "gruopcover", "jpg", callback);
			
			}
		
	}
	
	
	/**
	 * Video goes up unchanged as mp4 with type video_profile; the .mp4 path built here is only
	 * logged.
	 */
	public static void uploadVideoProfile(String fPath, RequestParams callback)
	{
	
		  String uuid1 = String.valueOf(System.currentTimeMillis())+".mp4";
		  String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(fPath, "video_profile", "mp4", callback);
		
	}
	
	
	/**
	 * Same 100000-byte rule as uploadEssay, with type voideocover as written.
	 */
	public static void uploadVideoCover(String fPath, RequestParams callback)
	{
	
		  String uuid1 = String.valueOf(System.currentTimeMillis())+".jpg";
		  String saveImagePath=StoragePaths.userImageDir(App.instance.getAppName())+"/"+uuid1;
		
			

			if (new File(fPath).length()<=100000L)
			{
				MediaFiles.uploadFile(fPath, "voideocover", "jpg", callback);
			}
			else
				
			{
			CommonUtils.compressImageFile(fPath,saveImagePath);
		
			
			Log.e("___1____________", fPath+"_____________"+saveImagePath);
			MediaFiles.uploadFile(saveImagePath, "voideocover", "jpg", callback);
			
			}
		
	}
	
	/**
	 * The audio readme file goes up unchanged as mp3.
	 */
	public static void uploadAudioReadme(String fPath, RequestParams callback)
	{
	
			MediaFiles.uploadFile(fPath, "audio_readme", "mp3", callback);
		
	}
}
