/*
 * Shows or hides the download button on the NoticeLoader's activity depending on whether an image
 * bitmap arrived. When a bitmap is present, a tap saves it as a JPEG in the public DCIM folder.
 * The file is then handed to the media scanner and its path is shown in a toast.
 */
package app.presentation.actions;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.NoticeLoader;

import app.fennodex.core.AppUtils2;
import app.fennodex.core.AsyncImageLoader.OnImageLoadedListener;
import app.util.CommonUtils;

import java.io.File;

public class ImageSaveCallback implements OnImageLoadedListener {

    public final NoticeLoader owner;

    public ImageSaveCallback(NoticeLoader owner) { this.owner = owner; }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imageUrl) {
        // A null bitmap hides the button instead; each non-null load installs a new click listener
        // that saves that load's bitmap.
        if (bitmap != null) {
            owner.activity.findViewById(R.id.phogoadpter_download).setVisibility(View.VISIBLE);
            owner.activity.findViewById(R.id.phogoadpter_download).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bitmap != null) {
                        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        String path = file.getPath();
                        // The name is the current time in milliseconds, e.g. "<DCIM
                        // path>/<millis>.jpg", so repeated taps create separate files.
                        String uri = path + "/" + System.currentTimeMillis() + ".jpg";
                        CommonUtils.saveBitmapAsJpeg(bitmap, uri);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // list it.
                        MediaScannerConnection.scanFile(owner.activity, new String[]{uri}, null, null);
                        AppUtils2.showLongToastText(owner.activity.getString(R.string.saveto) + uri);
                    }
                }
            });
        } else
            owner.activity.findViewById(R.id.phogoadpter_download).setVisibility(View.GONE);
    }
}
