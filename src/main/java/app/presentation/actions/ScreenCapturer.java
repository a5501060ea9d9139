/*
 * Holds a MediaProjection and an ImageReader sized to the full display in RGBA_8888. The
 * constructor creates both from the Intent passed in, treating it as a RESULT_OK result, and keeps
 * the context only through a SoftReference.
 */
package app.presentation.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;

import java.lang.ref.SoftReference;

/**
 * Capture screen image by MediaProjection.
 */
public class ScreenCapturer {
    public final SoftReference<Context> contextRef;

    public ScreenCapturer(Context context, Intent intent) {
        this.contextRef = new SoftReference<Context>(context);

        // Below Lollipop both fields stay null, so callers must check them before use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaProjection = ((MediaProjectionManager)
                    contextRef.get().getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                    .getMediaProjection(Activity.RESULT_OK, intent);
            // maxImages is 1, so each acquired image must be closed before another can be
            // acquired.
            imageReader = ImageReader.newInstance(Resources.getSystem().getDisplayMetrics().widthPixels,
                    Resources.getSystem().getDisplayMetrics().heightPixels, PixelFormat.RGBA_8888, 1);
        }

    }

    public ImageReader imageReader;
    public MediaProjection mediaProjection;
}
