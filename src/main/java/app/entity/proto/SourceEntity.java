package app.entity.proto;

import app.util.StringUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

/**
 * Message naming a path together with its existing and current EntityMetadata. Either metadata
 * value may be null.
 */
public final class SourceEntity extends j2.h {
    public static final SourceEntityAdapter ADAPTER;
    public final String path;
    public final EntityMetadata existingMetadata;
    public final EntityMetadata currentMetadata;

    static {
        j2.d_2 fieldEncoding = j2.d_2.LENGTH_DELIMITED;
        final KClass messageType = Reflection.getOrCreateKotlinClass(SourceEntity.class);
        j2.m_2 syntax = j2.m_2.PROTO_3;
        ADAPTER = new SourceEntityAdapter(fieldEncoding, messageType, syntax, (Object)null);
    }

    /**
     * Fields are stored as given. Only the decoder guarantees a non-null "" path.
     */
    public SourceEntity(String path, EntityMetadata existingMetadata, EntityMetadata currentMetadata, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.path = path;
        this.existingMetadata = existingMetadata;
        this.currentMetadata = currentMetadata;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SourceEntity)) {
            return false;
        } else {
            // Intrinsics.areEqual treats two null metadata values as equal, so messages with no
            // metadata still compare equal on those fields.
            return !Intrinsics.areEqual(this.a(), ((SourceEntity)other).a()) ? false : (!Intrinsics.areEqual(this.path, ((SourceEntity)other).path) ? false : (!Intrinsics.areEqual(this.existingMetadata, ((SourceEntity)other).existingMetadata) ? false : Intrinsics.areEqual(this.currentMetadata, ((SourceEntity)other).currentMetadata)));
        }
    }

    @Override
    public int hashCode() {
        int result = this.d;
        // Zero marks an uncached hash. The path is mixed in with the same multiplier 37, and each
        // null metadata value adds 0.
        if (result == 0) {
            result = this.a().hashCode() * 37;
            result = StringUtils.mixHash(result, 37, this.path);
            EntityMetadata metadata = this.existingMetadata;
            result = (result + (metadata != null ? metadata.hashCode() : 0)) * 37;
            metadata = this.currentMetadata;
            result += metadata != null ? metadata.hashCode() : 0;
            this.d = result;
        }

        return result;
    }

    @Override
    public String toString() {
        List result = (List)(new ArrayList());
        // path is always listed, even when empty. Each metadata value is listed only when
        // non-null.
        String pathEntry = "path=" + app.metadata.codec.I_2.B(this.path);
        result.add(pathEntry);
        EntityMetadata metadata = this.existingMetadata;
        if (metadata != null) {
            String existingEntry = "existingMetadata=" + metadata;
            result.add(existingEntry);
        }

        metadata = this.currentMetadata;
        if (metadata != null) {
            String currentEntry = "currentMetadata=" + metadata;
            result.add(currentEntry);
        }

        String joined = u2.k_2.A0(result, ", ", "SourceEntity{", "}", null, 56);
        return joined;
    }
}
