/*
 * Multi-select image picker. It loads JPEG and PNG images from the media store, groups them into
 * an all folder plus one folder per parent directory, and shows them in a three-column grid with a
 * folder popup. The selection is the ordered select_paths list in extras; it is seeded from the
 * defaults argument on first creation and trimmed on each load to images still found. Storage
 * loading and the camera run through RequestParams objects whose reset starts the work, either at
 * once or after a permission request stored in pendingCallback. Confirming returns the chosen
 * paths to the calling activity.
 */
package app.picker;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.garvira.framework.R;

import app.helper.AppHelper;
import app.media.files.IdGenerator;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.model.Contact;
import app.model.Conversation;
import app.gallery.ui.FolderAdapter;
import app.gallery.ui.GalleryAdapter;
import app.ui.base.BaseActivity;
import app.util.CommonUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryFragment extends BasePickerFragment
        implements GalleryAdapter.SelectionCallback, View.OnClickListener {
    /**
     * Holds the last maximum read by loadMaxCount. It is static, so every instance shares it.
     */
    public static int selectMax = 0;

    public View rootView;

    public RecyclerView recyclerView;

    public GalleryAdapter imageAdapter;

    public FolderAdapter folderAdapter;

    public Button cameraButton;

    public Button confirmButton;

    public Button categoryButton;

    public ListPopupWindow categoryPopup;

    public LinearLayout toolbarLayout;

    /**
     * Media-store callbacks. The loader is started from onActivityCreated once the storage
     * permission check passes.
     */
    public LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        // Column order matters, because the query and the row reads refer to these columns by
        // index: 0 path, 1 name, 2 date added, 3 MIME type, 4 size.
        public final String[] projection = {"_data", "_display_name", "date_added", "mime_type", "_size", "_id"};

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
            // non-empty JPEG or PNG images, newest first
            return new CursorLoader(GalleryFragment.this.getActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    projection[4] + ">0 AND " + projection[3] + "=? OR " + projection[3] + "=? ",
                    new String[]{"image/jpeg", "image/png"},
                    projection[2] + " DESC");
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
            // A null or empty cursor leaves the folders, the grid and the selection as they were.
            if (cursor != null && cursor.getCount() > 0) {
                final ArrayList<Contact> images = new ArrayList<Contact>();
                // A cursor starts before its first row, so moveToFirst is needed. The count check
                // above guarantees the do-while has a row to read.
                cursor.moveToFirst();
                do {
                    final String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
                    final String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                    final long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(projection[2]));
                    final long size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[4]));
                    // Rows with no path or name, or whose file no longer exists, are dropped.
                    if (!TextUtils.isEmpty(path) && AppHelper.fileExists(path) && !TextUtils.isEmpty(name)) {
                        images.add(new Contact(name, path, size, dateAdded));
                    }
                } while (cursor.moveToNext());
                final GalleryFragment gallery = GalleryFragment.this;
                // When no rows are usable, the folders and the grid are emptied, but select_paths
                // keeps its old entries.
                if (images.size() == 0) {
                    gallery.folderAdapter.folders.clear();
                    gallery.folderAdapter.notifyDataSetChanged();
                    gallery.imageAdapter.setItems(null);
                } else {
                    final ArrayList<Conversation> folders = new ArrayList<Conversation>();
                    // Folder 0 is the all folder. Its owner is the first row, which is the newest
                    // image because of the date-descending sort.
                    final Conversation allFolder = new Conversation();
                    allFolder.name = gallery.getString(R.string.all);
                    allFolder.owner = images.get(0);
                    allFolder.members = new ArrayList<Contact>();
                    folders.add(allFolder);
                    final HashMap<String, Conversation> folderMap = new HashMap<String, Conversation>();
                    final ArrayList<String> selectedPaths = new ArrayList<String>();
                    final int count = images.size();
                    for (int i = 0; i < count; i++) {
                        final Contact image = images.get(i);
                        // Folders are keyed by the absolute path of the parent directory:
                        // /sdcard/DCIM/a.jpg and /sdcard/DCIM/b.png fall into one folder named
                        // DCIM.
                        final File parentFile = new File(image.key).getParentFile();
                        if (folderMap.get(parentFile.getAbsolutePath()) == null) {
                            final Conversation folder = new Conversation();
                            folder.summary = parentFile.getAbsolutePath();
                            folder.name = parentFile.getName();
                            folder.members = new ArrayList<Contact>();
                            folder.owner = image;
                            folderMap.put(folder.summary, folder);
                        }
                        folderMap.get(parentFile.getAbsolutePath()).members.add(image);
                        allFolder.members.add(image);
                        // An image already in the selection is marked active and copied to the new
                        // list. Selected files that have vanished are dropped, and the remaining
                        // ones take the cursor's newest-first order instead of their earlier
                        // order.
                        for (String selectedPath : (ArrayList<String>) gallery.extras.get("select_paths")) {
                            if (image.key.equals(selectedPath)) {
                                image.active = true;
                                selectedPaths.add(image.key);
                                break;
                            }
                        }
                    }
                    gallery.extras.put("select_paths", selectedPaths);
                    // Directory folders follow the all folder in HashMap order, which is not
                    // sorted.
                    folders.addAll(folderMap.values());
                    if (folders.size() > 0) {
                        gallery.folderAdapter.folders = folders;
                    } else {
                        gallery.folderAdapter.folders.clear();
                    }
                    gallery.folderAdapter.notifyDataSetChanged();
                    // Each load resets the view to the all folder.
                    gallery.folderAdapter.selectFolder(0);
                    final List<Contact> members = folders.get(0).members;
                    gallery.imageAdapter.setItems(members);
                    // With a limit above one, the confirm button shows the count and the limit,
                    // for example 2 and 9, and is hidden while nothing is selected. With a limit
                    // of one, the button stays hidden and the restored selection is cleared.
                    if (gallery.loadMaxCount() > 1) {
                        if (((ArrayList<String>) gallery.extras.get("select_paths")).size() > 0) {
                            gallery.confirmButton.setText(gallery.getString(R.string.confirm,
                                    ((ArrayList<String>) gallery.extras.get("select_paths")).size(),
                                    gallery.loadMaxCount()));
                            gallery.confirmButton.setVisibility(View.VISIBLE);
                        } else {
                            gallery.confirmButton.setVisibility(View.GONE);
                        }
                    } else {
                        gallery.confirmButton.setVisibility(View.GONE);
                        ((ArrayList<String>) gallery.extras.get("select_paths")).clear();
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {
        }
    };

    /**
     * Static access to loadMaxCount, used by MediaScanCallback.
     */
    public static int maxCountOf(final GalleryFragment gallery) {
        return gallery.loadMaxCount();
    }

    /**
     * Reads the max argument, which is 9 when absent, and stores it in the static selectMax on
     * every call.
     */
    public final int loadMaxCount() {
        return selectMax = getArguments().getInt("max", 9);
    }

    /**
     * Returns the image's place in the selection order, counting from one, or null when it is not
     * selected. With select_paths [a, b], the image at b gives 2.
     */
    public Integer findSelectionNumber(final Contact media) {
        final ArrayList<String> selectedPaths = (ArrayList<String>) this.extras.get("select_paths");
        for (int i = 0, count = selectedPaths.size(); i < count; ++i) {
            if (selectedPaths.get(i).equals(media.key)) {
                return i + 1;
            }
        }
        return null;
    }

    /**
     * Turns select_paths into result files and finishes the activity in every case. An empty or
     * missing selection finishes with RESULT_CANCELED. An existing path whose signature is JPEG or
     * PNG is kept as it is; any other is decoded and written as JPEG beside it. RESULT_OK, with
     * the list under select, is set only when every selected path produced an output. That can be
     * true only after the last path; otherwise the activity finishes with no result set here.
     */
    public void confirmSelection() {
        final ArrayList<String> paths = (ArrayList<String>) extras.get("select_paths");
        if (paths != null && paths.size() != 0) {
            ArrayList<String> files = new ArrayList<String>();
            for (int i =0 ; i<paths.size(); i++) {
                String path = paths.get(i);
                if(AppHelper.fileExists(path)){
                    String fileSignature = MediaFiles.readFileSignature(path);
                    if(StringUtils.isNotEmpty(fileSignature) ){
                        Log.e("_______1232321321_______" , fileSignature + "___"+ path);
                        // JPEG and PNG signatures are kept, anything else is re-encoded as JPEG
                        if(fileSignature.equals("FFD8FF") || fileSignature.equals("89504E")){
                            files.add(path);
                        }else {
                            // Keeps the name up to the last dot and swaps the extension:
                            // /pics/a.webp becomes /pics/a.jpg. A .jpg path with another signature
                            // gives the same path and is overwritten in place.
                            String replace = path.substring(0, path.lastIndexOf('.') + 1) + "jpg";

                            Log.e("_______1232321321_______" , replace + "___"+ path);

                            // A null bitmap means the file could not be decoded. Nothing is
                            // written then, and this path yields no output.
                            Bitmap bmp = BitmapFactory.decodeFile(path);

                            // written only when the JPEG was encoded and the file closed
                            // (flushed) without error.
                            boolean written = false;
                            if (bmp != null) {
                                try {
                                    boolean compressed;
                                    try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(replace))) {
                                        compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                    }
                                    written = compressed;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // The bitmap is freed whether or not the write succeeded.
                                    bmp.recycle();
                                }
                            }

                            // The source is deleted only after a successful write to a different
                            // name, so a failed conversion keeps the original file.
                            if(written && !path.equals(replace)){
                                File file = new File(path);
                                file.delete();
                            }

                            if (written) {
                                files.add(replace);
                            }
                        }
                    }

                    if (files.size() == paths.size()) {
                        Intent result = new Intent();
                        result.putStringArrayListExtra("select", files);

                        getActivity().setResult(Activity.RESULT_OK, result);
                    }
                }
            }
        } else {
            this.getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults seed the selection only on first creation, not when saved state is being
        // restored.
        if (savedInstanceState == null) {
            final ArrayList<String> selectedPaths = new ArrayList<String>();
            final String[] defaults = this.getArguments().getStringArray("defaults");
            if (defaults != null) {
                for (int h = 0; h < defaults.length; ++h) {
                    selectedPaths.add(defaults[h]);
                }
            }

            extras.put("select_paths", selectedPaths);
        }

        final Toolbar toolbar = (Toolbar) this.getView().findViewById(R.id.actionBar);
        if (toolbar != null) {
            final BaseActivity activity = (BaseActivity) this.getActivity();
            if (activity != null) {
                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        this.confirmButton.setOnClickListener(this);
        this.categoryButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);

        // The camera argument, true when absent, controls whether the camera button is shown.
        // INVISIBLE keeps the button's space in the layout.
        if (!this.getArguments().getBoolean("camera", true)) {
            this.cameraButton.setVisibility(View.INVISIBLE);
        }

        this.folderAdapter = new FolderAdapter(this.getActivity());
        // The folder popup spans the screen width and 60% of the screen height, for example 1152
        // px on a 1920 px tall screen. It is anchored to the toolbar layout.
        final int WIDTH = CommonUtils.getScreenWidth();
        final int HEIGHT = (int) (CommonUtils.getScreenHeight() * 0.6f);

        this.categoryPopup = new ListPopupWindow(this.getActivity());
        this.categoryPopup.setBackgroundDrawable(new ColorDrawable(this.getActivity().getResources().getColor(R.color.white)));
        this.categoryPopup.setAdapter(this.folderAdapter);
        this.categoryPopup.setContentWidth(WIDTH);
        this.categoryPopup.setWidth(WIDTH);

        this.categoryPopup.setHeight(HEIGHT);
        this.categoryPopup.setAnchorView(this.toolbarLayout);
        this.categoryPopup.setModal(true);
        // Folder taps go to CategoryItemClickListener, which swaps the images shown in the grid.
        this.categoryPopup.setOnItemClickListener(new CategoryItemClickListener(this));

        this.imageAdapter = new GalleryAdapter(this.getActivity());
        this.imageAdapter.listener = this;

        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getActivity(), 3));
        this.recyclerView.setAdapter(this.imageAdapter);

        // Loading is wrapped in a RequestParams so it can run now or be kept in pendingCallback
        // while the storage permission is requested.
        final RequestParams request = new RequestParams() {
            @Override
            public void reset() {
                getLoaderManager().initLoader(0, null, loaderCallbacks);
            }
        };
        final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Before API 23, permissions are granted at install time, so the load starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            request.reset();
        } else {
            final ArrayList<String> missing = new ArrayList<String>();
            for (int i = 0; i < permissions.length; i++) {
                final String permission = permissions[i];
                if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.size() == 0) {
                request.reset();
            } else {
                this.pendingCallback = request;
                // Only the permissions not yet granted are requested, with request code 4098.
                ActivityCompat.requestPermissions(getActivity(), missing.toArray(new String[0]), 4098);
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.fragment_multi_select_gallery, container, false);
        this.rootView = view;
        this.confirmButton = (Button) view.findViewById(R.id.confirm);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recyclerView);
        this.toolbarLayout = (LinearLayout) this.rootView.findViewById(R.id.toolbar);
        this.categoryButton = (Button) this.rootView.findViewById(R.id.category);
        this.cameraButton = (Button) this.rootView.findViewById(R.id.camera);
        return this.rootView;
    }

    @Override
    public void onClick(final View view) {

        int id = view.getId();

        if (id == R.id.confirm) {
            this.confirmSelection();
        } else if (id == R.id.category) {
            if (this.categoryPopup != null) {
                if (this.categoryPopup.isShowing()) {
                    this.categoryPopup.dismiss();
                } else {
                    this.categoryPopup.show();
                }
            }
        }
        else if (id == R.id.camera) {
            // Capture chain: CameraIntentCallback launches the camera into a new UUID-named .jpg
            // in the image directory and passes that File to MediaScanCallback. MediaScanCallback
            // scans the file and may confirm at once.
            final RequestParams callback = new MediaScanCallback(this);
            final File file = new File(StoragePaths.imageDir(), IdGenerator.randomUuid() + ".jpg");
            final RequestParams pendingCallback = new CameraIntentCallback(this, callback);
            pendingCallback.params.put("callback", callback);
            pendingCallback.params.put("dest", file);
            final String[] array = {
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            };
            // Same permission flow as the storage load, except that camera and storage are both
            // needed and the request code is 4100.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                pendingCallback.reset();
            } else {
                final ArrayList<String> missing = new ArrayList<String>();
                for (int i = 0; i < array.length; i++) {
                    final String permission = array[i];
                    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.size() == 0) {
                    pendingCallback.reset();
                } else {
                    this.pendingCallback = pendingCallback;
                    ActivityCompat.requestPermissions(getActivity(), missing.toArray(new String[0]), 4100);
                }
            }
        }
    }
}
