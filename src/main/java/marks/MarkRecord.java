/*
 * Holds only the sort key, compared through a raw Comparable; nothing else travels with the
 * record.
 */
package marks;

/**
 * A record sorted by its key (SortComparator types 16 and 17; MultiRoleAdapter sorts the active
 * schedules with type 17).
 */
public final class MarkRecord {
    public final Comparable key;

    public MarkRecord(Comparable key) {
        this.key = key;
    }
}
