/*
 * Launches the system camera to write into the dest File held in its params, but only when no
 * permissions entry is present. It first passes that File on to the wrapped callback under file.
 */
package app.picker;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.media.files.RequestParams;

import java.io.File;

public class CameraIntentCallback extends RequestParams
{
    public final RequestParams callback;
    public final GalleryFragment gallery;

    public CameraIntentCallback(final GalleryFragment gallery, final RequestParams callback) {
        this.gallery = gallery;
        this.callback = callback;
    }

    @Override
    public void reset() {
        final Object value = this.params.get("permissions");
        if(value == null) {
            this.callback.params.put("file", this.params.get("dest"));
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24, handing a file Uri to another app throws an exception, so the
                // destination is shared as a content Uri through the FileProvider.
                intent.putExtra("output", FileProvider.getUriForFile(this.gallery.getActivity(), "com.garvira.fennodex.fileProvider", (File)this.params.get("dest")));
            }
            else {
                intent.putExtra("output", Uri.fromFile((File)this.params.get("dest")));
            }
            this.gallery.startActivityForResult(intent, 8193);
        }
    }
}
