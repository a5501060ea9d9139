/*
 * Background task that sends a like for one translation entry by calling the remote API's
 * likeTrans with the value given at construction; runInBackground does not use the subscriber
 * itself.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UserDynamicLikeTranslationTask extends BackgroundTask<String>
{
	public final String value;
	public UserDynamicLikeTranslationTask( final UserDynamicAdapter host, final String value )
	{
		super();

		this.value = value;
	}

	@Override
	public void runInBackground( final Subscriber<? super String> subscriber ) throws Throwable
	{
		InstanceRegistry.getInstance( RemoteApi.class ).likeTrans( this.value );
	}
}
