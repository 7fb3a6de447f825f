/*
 * Carries only the key the pairs are sorted by, as a raw Comparable.
 */
package nodes;

/** A node paired with its item in a list; pairs sort by the node's key (SortComparator type 15). */
public final class NodeRecord {
    public final Comparable key;

    public NodeRecord(Comparable key) {
        this.key = key;
    }
}
