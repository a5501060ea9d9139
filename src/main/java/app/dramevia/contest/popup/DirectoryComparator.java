/*
 * Orders MediaBundle items for the image directory list by comparing how many URLs each one holds.
 */
package app.dramevia.contest.popup;

import app.dramevia.listeners.media.MediaBundle;

import java.util.Comparator;

// Directories with more images come first
public class DirectoryComparator implements Comparator {

    public DirectoryComparator(ImageDirectoryPopup.DirectoryAdapter adapter, ImageDirectoryPopup popup) {}

    @Override
    public int compare(Object o1, Object o2) {
        MediaBundle bundle1 = (MediaBundle) o1;
        MediaBundle bundle2 = (MediaBundle) o2;
        // Subtracting o1's size from o2's is positive when o2 holds more, so sizes 3 and 7 give 4
        // and o2 sorts first; equal sizes tie.
        return bundle2.urls.size() - bundle1.urls.size();
    }
}
