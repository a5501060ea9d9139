/*
 * Base for the picker screens. It holds a shared extras map and one pending RequestParams, opens
 * the full-screen carousel for a list of paths, and routes three request codes in
 * onActivityResult. A pending request is used at most once: it is read, the field is cleared, and
 * its reset runs only on RESULT_OK, so an old callback cannot fire on a later result. Files picked
 * under code 8192 are handed to onResult, which does nothing here and which subclasses can
 * override.
 */
package app.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import com.garvira.framework.ui.activity.HostActivity;

import app.media.files.RequestParams;
import app.media.files.ResultCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BasePickerFragment extends Fragment implements ResultCallback {
    /**
     * Per-screen state keyed by name. GalleryFragment keeps the ordered list of selected paths
     * here under select_paths.
     */
    public final HashMap<String, Serializable> extras;
    public RequestParams pendingCallback;

    public BasePickerFragment() {
        this.extras = new HashMap<String, Serializable>();
    }

    @Override
    public void onResult(final String type, final Map map) {
    }

    /**
     * Does nothing unless the list is non-empty and the index falls inside it. With three paths,
     * index 3 or -1 is ignored and no screen opens.
     */
    public final void openCarousel(final ArrayList<String> list, final int current_select_index) {
        if (list != null && list.size() != 0 && current_select_index >= 0 && current_select_index < list.size()) {
            final Bundle arguments = new Bundle();
            arguments.putStringArrayList("uri", list);
            arguments.putInt("current_select_index", current_select_index);
            HostActivity.startFragment(this.getActivity(), CarouselFragment.class.getName(), arguments);
        }
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        if (n == 8192) {
            if (n2 == Activity.RESULT_OK) {
                // The selected paths arrive under the select extra and are passed on under files,
                // with the type picture.
                final ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("select");
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("files", stringArrayListExtra);
                this.onResult("picture", hashMap);
            }
        }
        else if (n == 8193) {
            final RequestParams pendingCallback = this.pendingCallback;
            // The field is cleared before the result is checked, so a cancelled activity also
            // drops the request.
            this.pendingCallback = null;
            if (n2 == Activity.RESULT_OK && pendingCallback != null) {
                pendingCallback.reset();
            }
        }
        else if (n == 8194) {
            final RequestParams pendingCallback2 = this.pendingCallback;
            this.pendingCallback = null;
            if (n2 == Activity.RESULT_OK && pendingCallback2 != null) {
                // The File entry is replaced by its absolute path String only when the file
                // exists. The request's reset then finds that String under file.
                final File file = (File) pendingCallback2.params.get("file");
                if (file.exists()) {
                    final String absolutePath = file.getAbsolutePath();
                    pendingCallback2.params.put("file", absolutePath);
                    pendingCallback2.reset();
                }
            }
        }
        else {
            super.onActivityResult(n, n2, intent);
        }
    }
}
