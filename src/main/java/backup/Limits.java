/*
 * Fixed backup size limit: maxPartSize is always 33554432, so every instance equals every other,
 * hashes the same and prints the same text.
 */
package backup;

public final class Limits {
    public final long maxPartSize = 33554432L;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Limits)) {
            return false;
        }
        ((Limits) obj).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(33554432L);
    }

    @Override
    public final String toString() {
        return "Limits(maxPartSize=33554432)";
    }
}
