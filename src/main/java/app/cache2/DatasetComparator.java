package app.cache2;

import kotlin.comparisons.ComparisonsKt;

import java.time.Instant;
import java.util.Comparator;

import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;

public final class DatasetComparator implements Comparator {
    public final int type;

    public DatasetComparator(int type) {
        this.type = type;
    }

    // Type 0 sorts definitions in ascending order; all other types sort entries in descending order.
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Arguments must match the type: DatasetDefinition for 0, DatasetEntry otherwise, or the
        // cast throws ClassCastException.
        int type = this.type;
        if (type == 0) {
            String firstInfo = ((DatasetDefinition) first).getInfo();
            String secondInfo = ((DatasetDefinition) second).getInfo();
            int order = ComparisonsKt.compareValues(firstInfo, secondInfo);
            if (order != 0) {
                return order;
            }
        } else if (type == 1) {
            // Entry types pass second before first, which reverses the order type 0 gets from compareValues; type 1
            // and all other types behave identically.
            Instant secondCreated = ((DatasetEntry) second).getCreated();
            Instant firstCreated = ((DatasetEntry) first).getCreated();
            int order = ComparisonsKt.compareValues(secondCreated, firstCreated);
            if (order != 0) {
                return order;
            }
        } else {
            Instant secondCreated = ((DatasetEntry) second).getCreated();
            Instant firstCreated = ((DatasetEntry) first).getCreated();
            int order = ComparisonsKt.compareValues(secondCreated, firstCreated);
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }
}
