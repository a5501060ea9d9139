/*
 * Uploads a file path as a background task through RemoteApi and records the outcome in the
 * caller's RequestParams. It stores status complete plus the returned url, or status error, and
 * calls reset in both cases.
 */
package app.media.files;

import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;

public class UploadTask extends BackgroundTask<String>
{
	public final String filePath;
	public final String type;
	public final String format;
	public final RequestParams callback;
	
	public UploadTask(String filePath, String type, String format, RequestParams callback)
	{
		this.filePath = filePath;
		this.type = type;
		this.format = format;
		this.callback = callback;
	}
	
	@Override
	public void runInBackground(Subscriber<? super String> subscriber) throws Throwable
	{
		RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
		// The path string itself is sent as the data argument, whereas MediaFiles.uploadFile sends
		// a base64 string.
		HttpResult httpResult = api.uploadFile(filePath, type, format);
		if (httpResult.success)
		{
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
		}
	}
}
