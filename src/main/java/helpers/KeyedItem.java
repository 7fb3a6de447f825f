/*
 * Holds only the sort key, compared through a raw Comparable.
 */
package helpers;

/** An item that lists sort by its key (SortComparator type 3). */
public final class KeyedItem {
    public final Comparable key;

    public KeyedItem(Comparable key) {
        this.key = key;
    }
}
