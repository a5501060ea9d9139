/*
 * Holds the soft-reference bitmap map shared with ImageLoader, plus the disk-cache folder and
 * on/off switch, and turns URLs into disk cache file names as MD5 hex.
 */
package app.media.files;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * 图片缓存：内存缓存集合与磁盘缓存设置
 */
public class BitmapCache
{
	/**
	 * 内存缓存
	 */
	public Map<String, SoftReference<Bitmap>> memory;
	
	/**
	 * 存储目录
	 */
	public String directory;
	
	/**
	 * 是否启用磁盘cache
	 */
	public boolean diskEnabled = false;
	
	public BitmapCache(Map<String, SoftReference<Bitmap>> map)
	{
		// Keeps the caller's map itself, so entries put here are also seen through
		// ImageLoader.memoryCache.
		memory = map;
	}
	
	/**
	 * 计算缓存文件名（MD5）
	 */
	public static String md5(String string)
	{
		MessageDigest messagedigest = null;
		try
		{
			messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.reset();
			messagedigest.update(string.getBytes("UTF-8"));
		}
		catch (NoSuchAlgorithmException nosuchalgorithmexception)
		{
			System.out.println("NoSuchAlgorithmException caught!");
			// Either failure returns null instead of a hash, so callers building a path get no
			// file name.
			return null;
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			return null;
		}
		
		// Each byte is masked to 0..255 and padded to two lowercase hex digits, so 16 bytes give
		// 32 characters. For example, byte 0x0A gives a, which is padded to 0a, and byte -1 gives
		// ff.
		byte[] byteArray = messagedigest.digest();
		
		StringBuffer md5StrBuff = new StringBuffer();
		
		for (int i = 0; i < byteArray.length; i++)
		{
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
			{
				md5StrBuff.append("0").append(
						Integer.toHexString(0xFF & byteArray[i]));
			}
			else
			{
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
			}
		}
		return md5StrBuff.toString();
	}
}
