/*
 * Holds a RecoveryState as an immutable protobuf message. Its fields are a primitive long started,
 * optional entities and completed values that may be null, and a failures list copied on
 * construction. The static block builds RecoveryStateAdapter as a length-delimited proto3 adapter,
 * and every instance passes it to Message together with the unknown-field bytes. equals, hashCode
 * and toString read the same four fields plus those bytes, and hashCode caches its result in the
 * inherited field.
 */
package app.entity.proto;

import app.util.ListHashCombiner;

import com.squareup.wire.Message;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import com.squareup.wire.internal.Internal;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import okio.ByteString;

public final class RecoveryState extends Message {
    @Override
    public Message.Builder newBuilder() {
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    public static final RecoveryStateAdapter ADAPTER;
    public final long started;
    public final RecoveryEntities entities;
    public final Long completed;
    public final List failures;

    static {
        FieldEncoding fieldEncoding = FieldEncoding.LENGTH_DELIMITED;
        final KClass messageType = Reflection.getOrCreateKotlinClass(RecoveryState.class);
        Syntax syntax = Syntax.PROTO_3;
        ADAPTER = new RecoveryStateAdapter(fieldEncoding, messageType, syntax, (Object)null);
    }

    /**
     * The parameter order is started, entities, failures, completed, which differs from the field
     * declaration order, so callers must pass failures before completed.
     */
    public RecoveryState(long started, RecoveryEntities entities, List failures, Long completed, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.started = started;
        this.entities = entities;
        this.completed = completed;
        // Only failures is copied. entities and completed are stored as given and may be null,
        // which is how decode leaves them when their tags are absent.
        this.failures = Internal.immutableCopyOf("failures", failures);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof RecoveryState)) {
            return false;
        } else {
            // started is a primitive, so it is compared with != rather than areEqual. A null
            // completed equals only another null completed.
            return !Intrinsics.areEqual(this.unknownFields(), ((RecoveryState)other).unknownFields()) ? false : (this.started != ((RecoveryState)other).started ? false : (!Intrinsics.areEqual(this.entities, ((RecoveryState)other).entities) ? false : (!Intrinsics.areEqual(this.failures, ((RecoveryState)other).failures) ? false : Intrinsics.areEqual(this.completed, ((RecoveryState)other).completed))));
        }
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        // Zero means not yet cached, so a real hash of 0 is recomputed on each call. Null entities
        // and null completed each add 0. With unknownFields() hashing to 0 and started 1, result is 37 before
        // entities.
        if (result == 0) {
            result = this.unknownFields().hashCode() * 37;
            result = (Long.hashCode(this.started) + result) * 37;
            RecoveryEntities entities = this.entities;

            result = (result + (entities != null ? entities.hashCode() : 0)) * 37;
            // failures is a list, so it goes through ListHashCombiner.hashList with the running
            // result and 37, unlike the other fields.
            result = ListHashCombiner.hashList(this.failures, result, 37);
            Long completed = this.completed;

            result += completed != null ? completed.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        List result = new ArrayList();
        // started is always printed, even when 0, while the others appear only when non-null or
        // non-empty. For example, started 5 with nothing else gives RecoveryState{started=5}.
        String entry = "started=" + this.started;
        result.add(entry);
        RecoveryEntities entities = this.entities;
        if (entities != null) {
            entry = "entities=" + entities;
            result.add(entry);
        }

        if (!this.failures.isEmpty()) {
            entry = "failures=" + Internal.sanitize(this.failures);
            result.add(entry);
        }

        Long completed = this.completed;
        if (completed != null) {
            entry = "completed=" + completed;
            result.add(entry);
        }

        String joined = CollectionsKt.joinToString(result, ", ", "RecoveryState{", "}", -1, "...", null);
        return joined;
    }
}
