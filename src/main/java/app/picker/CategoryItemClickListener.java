/*
 * Handles a tap in the folder popup. If the tapped folder differs from the one currently pinned,
 * it selects that folder, shows its images in the grid and puts its name on the category button.
 * The popup is dismissed either way.
 */
package app.picker;

import android.view.View;
import android.widget.AdapterView;

import app.gallery.ui.FolderAdapter;
import app.model.Contact;

import java.util.List;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    public final GalleryFragment gallery;

    public CategoryItemClickListener(final GalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int n, final long id) {
        final FolderAdapter folderAdapter = this.gallery.folderAdapter;
        final int size = folderAdapter.folders.size();
        Integer selectedIndex = null;
        // The first pinned folder is taken as the one currently shown; the code expects one folder
        // to be pinned.
        for (int i = 0; i < size; i++) {
            if (folderAdapter.folders.get(i).pinned) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex.intValue() != n) {
            this.gallery.folderAdapter.selectFolder(n);

            final List<Contact> members = this.gallery.folderAdapter.folders.get(n).members;

            this.gallery.imageAdapter.setItems(members);

            this.gallery.categoryButton.setText(this.gallery.folderAdapter.folders.get(n).name);
        }
        this.gallery.categoryPopup.dismiss();
    }
}
