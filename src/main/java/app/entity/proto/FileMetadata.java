/*
 * Holds one file's metadata as an immutable proto3 message: path, size, link, hidden flag, created
 * and updated values, owner, group, permissions, checksum bytes, a crates map and a compression
 * string, plus unknown fields from the wire. The constructor rejects null for every reference
 * argument and stores an immutable copy of crates, so every field is non-null afterward. Encoding
 * and decoding go through the static ADAPTER, a FileMetadataAdapter. equals, hashCode and toString
 * here cover every field.
 */
package app.entity.proto;

import hashing.HashCodes;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.internal.Internal;

import okio.ByteString;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class FileMetadata extends Message {
    @Override
    public Message.Builder newBuilder() {
        // Any call fails, so values must be built with the constructor.
        throw new AssertionError("Builders are deprecated and only available in a javaInterop build");
    }

    /**
     * Passed to super in the constructor. Its decode builds instances through this same
     * constructor, so decoded values pass the same null checks.
     */
    public static final FileMetadataAdapter ADAPTER = new FileMetadataAdapter(Reflection.getOrCreateKotlinClass(FileMetadata.class));
    public final String path;
    /**
     * size, created and updated are raw longs whose default is 0, and a 0 is left out when
     * encoding.
     */
    public final long size;
    public final String link;
    public final boolean isHidden;
    public final long created;
    public final long updated;
    public final String owner;
    public final String group;
    public final String permissions;
    public final ByteString checksum;
    public final Map crates;
    public final String compression;

    /**
     * Every reference argument must be non-null; an unset string is "" and an unset checksum is
     * ByteString.EMPTY. super receives unknownFields before its null check below runs.
     */
    public FileMetadata(String path, long size, String link, boolean isHidden, long created, long updated, String owner, String group, String permissions, ByteString checksum, Map crates, String compression, ByteString unknownFields) {
        super((ProtoAdapter)ADAPTER, unknownFields);
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(checksum, "checksum");
        Intrinsics.checkNotNullParameter(crates, "crates");
        Intrinsics.checkNotNullParameter(compression, "compression");
        Intrinsics.checkNotNullParameter(unknownFields, "unknownFields");
        this.path = path;
        this.size = size;
        this.link = link;
        this.isHidden = isHidden;
        this.created = created;
        this.updated = updated;
        this.owner = owner;
        this.group = group;
        this.permissions = permissions;
        this.checksum = checksum;
        this.compression = compression;
        // Holds the map returned by Internal.immutableCopyOf, not the caller's argument
        // itself; equals, hashCode and toString all use this stored map.
        this.crates = Internal.immutableCopyOf("crates", crates);
    }

    /**
     * Compares unknown fields first, then all twelve fields in declaration order, and returns
     * false at the first difference. Strings, checksum and crates compare by value.
     */
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof FileMetadata)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unknownFields(), ((FileMetadata)object).unknownFields())) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, ((FileMetadata)object).path)) {
            return false;
        }
        if (this.size != ((FileMetadata)object).size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.link, ((FileMetadata)object).link)) {
            return false;
        }
        if (this.isHidden != ((FileMetadata)object).isHidden) {
            return false;
        }
        if (this.created != ((FileMetadata)object).created) {
            return false;
        }
        if (this.updated != ((FileMetadata)object).updated) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, ((FileMetadata)object).owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.group, ((FileMetadata)object).group)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permissions, ((FileMetadata)object).permissions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checksum, ((FileMetadata)object).checksum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crates, ((FileMetadata)object).crates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.compression, ((FileMetadata)object).compression)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Cached in this.hashCode; 0 means not yet computed, so a real hash of 0 is recomputed
        // on each call. Any field added to equals should also be folded in here.
        int result = this.hashCode;
        if (result == 0) {
            // Folds the fields in declaration order, multiplying the running value by 37 before
            // the next field is added. String fields go through HashCodes.append with the same
            // factor 37.
            result = HashCodes.append(this.unknownFields().hashCode() * 37, 37, this.path);
            result = HashCodes.append((Long.hashCode(this.size) + result) * 37, 37, this.link);
            result = (Boolean.hashCode(this.isHidden) + result) * 37;
            result = (Long.hashCode(this.created) + result) * 37;
            result = HashCodes.append(HashCodes.append(HashCodes.append((Long.hashCode(this.updated) + result) * 37, 37, this.owner), 37, this.group), 37, this.permissions);
            result = (this.checksum.hashCode() + result) * 37;
            result = (this.crates.hashCode() + result) * 37;
            return this.hashCode = this.compression.hashCode() + result;
        }
        return result;
    }

    /**
     * String fields go through Internal.sanitize before printing. Every field prints, even at
     * its default, except crates, which appears only when non-empty.
     */
    public final String toString() {
        // An ArrayList keeps the fields in declaration order, and unset values still print, for
        // example size=0 and isHidden=false.
        ArrayList arrayList = new ArrayList();
        arrayList.add("path=" + Internal.sanitize(this.path));
        arrayList.add("size=" + this.size);
        arrayList.add("link=" + Internal.sanitize(this.link));
        arrayList.add("isHidden=" + this.isHidden);
        arrayList.add("created=" + this.created);
        arrayList.add("updated=" + this.updated);
        arrayList.add("owner=" + Internal.sanitize(this.owner));
        arrayList.add("group=" + Internal.sanitize(this.group));
        arrayList.add("permissions=" + Internal.sanitize(this.permissions));
        arrayList.add("checksum=" + this.checksum);
        Map crates = this.crates;
        // An empty crates map is left out entirely rather than printed as crates={}.
        if (!crates.isEmpty()) {
            arrayList.add("crates=" + crates);
        }
        arrayList.add("compression=" + Internal.sanitize(this.compression));
        // Joins with ", " and no length limit (-1), giving FileMetadata{path=..., size=..., ...}.
        return CollectionsKt.joinToString(arrayList, ", ", "FileMetadata{", "}", -1, "...", null);
    }
}
