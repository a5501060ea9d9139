/*
 * Runs after a camera capture. It asks the media scanner to index the File stored under file. When
 * the gallery allows only one pick, it also adds that path to the selection and confirms at once.
 */
package app.picker;

import android.content.Intent;
import android.net.Uri;

import app.media.files.RequestParams;

import java.io.File;
import java.util.ArrayList;

public class MediaScanCallback extends RequestParams
{
    public final GalleryFragment gallery;

    public MediaScanCallback(final GalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void reset() {
        final File file = (File)this.params.get("file");
        this.gallery.getActivity().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        if (GalleryFragment.maxCountOf(this.gallery) == 1) {
            ((ArrayList<String>)this.gallery.extras.get("select_paths")).add(file.getAbsolutePath());
            this.gallery.confirmSelection();
        }
    }
}
