/*
 * Models a choice among three sub-messages, presentNew, presentExisting and presentUpdated, of
 * which at most one may be set, plus any unknown fields kept from the wire. The bitmask
 * constructor delegates to the constructor that takes unknownFields, and that constructor enforces
 * the at-most-one rule by throwing. The static ADAPTER is passed to the Message superclass. equals
 * and hashCode use the three choice fields and the unknown fields, while toString shows only the
 * choice fields.
 */
package app.entity.proto;

import com.squareup.wire.Message;

import okio.ByteString;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class EntityState extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Any call fails, so instances can only be made through the constructors.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    /**
     * Shared by every instance through super(ADAPTER, ...), and built with length-delimited
     * encoding and proto3 syntax.
     */
    public static final EntityStateAdapter ADAPTER = new EntityStateAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Reflection.getOrCreateKotlinClass(EntityState.class),
            Syntax.PROTO_3,
            null
    );
    /**
     * Each of these three may be null, but the constructor rejects more than one non-null.
     */
    public final PresentNew presentNew;
    public final PresentExisting presentExisting;
    public final PresentUpdated presentUpdated;

    // Each set bit of defaults replaces the matching argument with null.
    public EntityState(PresentNew presentNew, PresentExisting presentExisting, PresentUpdated presentUpdated, int defaults) {
        // For example, defaults = 5 (bits 1 and 4) nulls presentNew and presentUpdated and keeps
        // presentExisting, and defaults = 7 nulls all three. Unknown fields start empty in either
        // case.
        this((defaults & 1) != 0 ? null : presentNew,
                (defaults & 2) != 0 ? null : presentExisting,
                (defaults & 4) != 0 ? null : presentUpdated,
                ByteString.EMPTY);
    }

    public EntityState(PresentNew presentNew, PresentExisting presentExisting, PresentUpdated presentUpdated, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.presentNew = presentNew;
        this.presentExisting = presentExisting;
        this.presentUpdated = presentUpdated;
        // Counts the non-null choices. Two or more, such as presentNew and presentUpdated both
        // set, throws IllegalArgumentException, while zero is allowed.
        int sum = 0;
        if (this.presentNew != null) sum++;
        if (this.presentExisting != null) sum++;
        if (this.presentUpdated != null) sum++;
        if (sum > 1) {
            throw new IllegalArgumentException(
                    "At most one of " + "present_new, present_existing, present_updated"
                    + " may be non-null"
            );
        }
    }

    /**
     * Matches only another EntityState whose unknown fields are equal and whose three choice slots
     * hold equal values, with two nulls counting as equal.
     */
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EntityState)) return false;
        if (!Intrinsics.areEqual(this.unknownFields(), ((EntityState) other).unknownFields())) return false;
        if (!Intrinsics.areEqual(this.presentNew, ((EntityState) other).presentNew)) return false;
        if (!Intrinsics.areEqual(this.presentExisting, ((EntityState) other).presentExisting)) return false;
        if (!Intrinsics.areEqual(this.presentUpdated, ((EntityState) other).presentUpdated)) return false;
        return true;
    }

    public final int hashCode() {
        // Cached in this.hashCode with 0 meaning not yet computed, so a true hash of 0 is
        // recomputed on each call. A null choice adds 0.
        int result = this.hashCode;
        if (result == 0) {
            // Folds as ((unknown*37 + new)*37 + existing)*37 + updated, so with all choices null
            // the result is unknownFields().hashCode() * 37 * 37 * 37.
            int temp = this.unknownFields().hashCode() * 37;
            PresentNew presentNew = this.presentNew;
            temp = (temp + (presentNew != null ? presentNew.hashCode() : 0)) * 37;
            PresentExisting presentExisting = this.presentExisting;
            temp = (temp + (presentExisting != null ? presentExisting.hashCode() : 0)) * 37;
            PresentUpdated presentUpdated = this.presentUpdated;
            result = temp + (presentUpdated != null ? presentUpdated.hashCode() : 0);
            this.hashCode = result;
        }
        return result;
    }

    /**
     * Lists only the set choice, for example EntityState{present_new=PresentNew{}}, or gives
     * EntityState{} when none is set. Unknown fields are never shown.
     */
    public final String toString() {
        List arr = new ArrayList();
        PresentNew presentNew = this.presentNew;
        if (presentNew != null) arr.add("present_new=" + presentNew);
        PresentExisting presentExisting = this.presentExisting;
        if (presentExisting != null) arr.add("present_existing=" + presentExisting);
        PresentUpdated presentUpdated = this.presentUpdated;
        if (presentUpdated != null) arr.add("present_updated=" + presentUpdated);
        return CollectionsKt.joinToString(
                arr,
                ", ",
                "EntityState{",
                "}",
                -1, "...", null
        );
    }
}
