/*
 * Immutable bundle of what a backup run needs: the target dataset, its latest entry and metadata
 * when present, a key deriver, the collector that supplies the work, and the size limits.
 * BackupOperation reads the collector from here to choose its operation id. Equality, hashing and
 * the text form all cover the same six fields in the same order.
 */
package backup;

import stasis.client_android.lib.model.server.datasets.DatasetDefinition;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;
import app.crypto.CryptoUtil;
import app.sync3.DatasetMetadata;
import crypto.KeyDeriver;
import kotlin.jvm.internal.Intrinsics;

public final class Descriptor {
    /**
     * Shared CryptoUtil instance. Its class also provides the suspending fetchDatasetEntries,
     * whose saved state lives in ResumeState.
     */
    public static final CryptoUtil Companion = new CryptoUtil(3);
    public final Collector collector;
    public final KeyDeriver deviceSecret;
    public final Limits limits;
    public final DatasetEntry latestEntry;
    public final DatasetMetadata latestMetadata;
    public final DatasetDefinition targetDataset;

    /**
     * latestEntry and latestMetadata are unchecked and may be null. The other four arguments throw
     * at construction if they are null, so equals and hashCode only need null handling for those
     * two.
     */
    public Descriptor(DatasetDefinition datasetDefinition, DatasetEntry datasetEntry, DatasetMetadata datasetMetadata, KeyDeriver keyDeriver, Collector collector, Limits limits) {
        Intrinsics.checkNotNullParameter(datasetDefinition, "targetDataset");
        Intrinsics.checkNotNullParameter(keyDeriver, "deviceSecret");
        Intrinsics.checkNotNullParameter(collector, "collector");
        Intrinsics.checkNotNullParameter(limits, "limits");
        this.targetDataset = datasetDefinition;
        this.latestEntry = datasetEntry;
        this.latestMetadata = datasetMetadata;
        this.deviceSecret = keyDeriver;
        this.collector = collector;
        this.limits = limits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Descriptor)) {
            return false;
        }
        Descriptor descriptor = (Descriptor) obj;
        return Intrinsics.areEqual(this.targetDataset, descriptor.targetDataset) && Intrinsics.areEqual(this.latestEntry, descriptor.latestEntry) && Intrinsics.areEqual(this.latestMetadata, descriptor.latestMetadata) && Intrinsics.areEqual(this.deviceSecret, descriptor.deviceSecret) && Intrinsics.areEqual(this.collector, descriptor.collector) && Intrinsics.areEqual(this.limits, descriptor.limits);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual multiplier 31, in the order targetDataset,
        // latestEntry, latestMetadata, deviceSecret, collector, limits. A null entry or metadata
        // counts as 0, which matches equals, where two nulls compare equal.
        int iHashCode = this.targetDataset.hashCode() * 31;
        DatasetEntry datasetEntry = this.latestEntry;
        int iHashCode2 = (iHashCode + (datasetEntry == null ? 0 : datasetEntry.hashCode())) * 31;
        DatasetMetadata datasetMetadata = this.latestMetadata;
        return this.limits.hashCode() + ((this.collector.hashCode() + ((this.deviceSecret.hashCode() + ((iHashCode2 + (datasetMetadata != null ? datasetMetadata.hashCode() : 0)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Descriptor(targetDataset=" + this.targetDataset + ", latestEntry=" + this.latestEntry + ", latestMetadata=" + this.latestMetadata + ", deviceSecret=" + this.deviceSecret + ", collector=" + this.collector + ", limits=" + this.limits + ")";
    }
}
