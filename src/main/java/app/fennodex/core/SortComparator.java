package app.fennodex.core;

import java.util.Comparator;

import app.gallery.ui.ShieldingItem;

/**
 * Orders list items by their index letter, with "#" after all letters.
 */
public class SortComparator implements Comparator<ShieldingItem> {

    @Override
    public int compare(ShieldingItem o1, ShieldingItem o2) {
        if (o1.letter.equals(o2.letter)) {
            return 0;
        }
        if (o1.letter.equals("#")) {
            return 1;
        }
        if (o2.letter.equals("#")) {
            return -1;
        }
        return o1.letter.compareTo(o2.letter);
    }
}
