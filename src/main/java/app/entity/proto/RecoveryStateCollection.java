package app.entity.proto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

/**
 * Message wrapping one map. An empty map adds nothing to the toString list.
 */
public final class RecoveryStateCollection extends j2.h {
    public static final RecoveryStateCollectionAdapter ADAPTER;
    public final Map collection;

    static {
        final KClass messageType = Reflection.getOrCreateKotlinClass(RecoveryStateCollection.class);
        ADAPTER = new RecoveryStateCollectionAdapter(messageType);
    }


    public RecoveryStateCollection(Map collection, ByteString unknownFields) {
        super(ADAPTER, unknownFields);

        // The map goes through I_2.s under the name "collection". Keep the name in step with the
        // field.
        this.collection = app.metadata.codec.I_2.s("collection", collection);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RecoveryStateCollection)) {
            return false;
        } else {
            return !Intrinsics.areEqual(this.a(), ((RecoveryStateCollection)other).a()) ? false : Intrinsics.areEqual(this.collection, ((RecoveryStateCollection)other).collection);
        }
    }

    @Override
    public int hashCode() {
        int result = this.d;
        // Zero marks an uncached hash. For example, a() hashing to 2 and the map to 5 gives 2 * 37
        // + 5 = 79.
        if (result == 0) {
            result = this.a().hashCode() * 37;
            result += this.collection.hashCode();
            this.d = result;
        }
        return result;
    }

    @Override
    public String toString() {
        List result = (List)(new ArrayList());
        if (!this.collection.isEmpty()) {
            String collectionEntry = "collection=" + this.collection;
            result.add(collectionEntry);
        }

        String joined = u2.k_2.A0(result, ", ", "RecoveryStateCollection{", "}", null, 56);
        return joined;
    }
}
