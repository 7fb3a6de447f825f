package app.rules;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.UUID;

public final class UuidComparator implements Comparator {
    /**
     * Orders pairs by the UUID held in their first component, using compareValues.
     */
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues((UUID) ((Pair) first).getFirst(), (UUID) ((Pair) second).getFirst());
    }
}
