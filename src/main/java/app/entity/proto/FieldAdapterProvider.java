/*
 * A Kotlin Function0 that LazyKt.lazy calls to build a map adapter from string keys to the value
 * adapter chosen by kind.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import kotlin.jvm.functions.Function0;

/**
 * Builds the map adapter (string keys) of one map field, picked by kind; the adapters hold it lazily.
 */
public final class FieldAdapterProvider implements Function0 {
    public final int kind;

    public FieldAdapterProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // A new map adapter is built on every call. The Lazy that holds this provider keeps the
        // first one.
        return ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, valueAdapter());
    }

    private ProtoAdapter valueAdapter() {
        switch (kind) {
            // Kind 0 is the one BackupStateCollection uses for its string-to-BackupState map.
            case 0: return BackupState.ADAPTER;
            case 1: return SourceEntity.ADAPTER;
            case 2: return PendingSourceEntity.ADAPTER;
            case 3: return ProcessedSourceEntity.ADAPTER;
            case 5:
            // Kinds 5 and 6 share the same value adapter.
            case 6: return EntityMetadata.ADAPTER;
            case 7: return Uuid.ADAPTER;
            case 8: return EntityState.ADAPTER;
            case 9: return TargetEntity.ADAPTER;
            case 10: return PendingTargetEntity.ADAPTER;
            case 11: return ProcessedTargetEntity.ADAPTER;
            case 13: return RecoveryState.ADAPTER;
            // Any other kind, for example 4 or 12, gives a string-to-string map.
            default: return ProtoAdapter.STRING;
        }
    }
}
