/*
 * Converts between the app's entity attributes and the protobuf EntityMetadata, in both
 * directions. toMetadata fills exactly one of the file or directory slots, choosing the file slot
 * when the attributes are FileAttributes, and fromMetadata reads the file slot first and falls
 * back to the directory slot. Both directions share the same encodings for paths, links, times,
 * crate ids and checksums, so a record written by one reads back through the other.
 */
package app.filter;

import app.entity.proto.DirectoryMetadata;
import app.entity.proto.EntityMetadata;
import app.entity.proto.Uuid;
import app.entity.proto.FileMetadata;
import app.sync3.DirectoryAttributes;
import app.sync3.EntityAttributes;
import app.sync3.FileAttributes;
import java.math.BigInteger;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import okio.ByteString;

/**
 * Entity metadata to and from its stored form (proto EntityMetadata): paths as absolute strings,
 * times as epoch milliseconds, no link as "".
 */
public final class EntityMetadataConverter {
    private EntityMetadataConverter() {
    }

    public static EntityMetadata toMetadata(EntityAttributes metadata) {
        String path = metadata.getPath().toAbsolutePath().toString();
        String link = metadata.getLink() != null ? metadata.getLink().toString() : "";
        // toEpochMilli drops anything finer than a millisecond, so an instant 1.5 ms after the
        // epoch is stored as 1 and reads back as 1 ms; instants beyond the long range of
        // milliseconds throw ArithmeticException.
        long created = metadata.getCreated().toEpochMilli();
        long updated = metadata.getUpdated().toEpochMilli();
        if (metadata instanceof FileAttributes) {
            FileAttributes file = (FileAttributes) metadata;
            Map<String, Uuid> crates = new LinkedHashMap<>();
            for (Map.Entry<Path, UUID> crate : file.getCrates().entrySet()) {
                UUID id = crate.getValue();
                // Crate keys keep the path's own string form, not an absolute one; each UUID is
                // split into its two 64-bit halves, which fromMetadata joins again.
                crates.put(crate.getKey().toString(), new Uuid(id.getMostSignificantBits(), id.getLeastSignificantBits(), ByteString.EMPTY));
            }
            // The checksum is stored as BigInteger two's-complement bytes; for example 255 becomes
            // the two bytes 0x00 0xFF, which keeps it positive when read back.
            return new EntityMetadata(new FileMetadata(path, file.size, link, file.isHidden(), created, updated, file.getOwner(),
                    file.getGroup(), file.getPermissions(), ByteString.of(file.checksum.toByteArray()), crates, file.getCompression(),
                    ByteString.EMPTY), null, ByteString.EMPTY);
        }
        return new EntityMetadata(null, new DirectoryMetadata(path, link, metadata.isHidden(), created, updated, metadata.getOwner(),
                metadata.getGroup(), metadata.getPermissions(), ByteString.EMPTY), ByteString.EMPTY);
    }

    public static EntityAttributes fromMetadata(EntityMetadata metadata) {
        FileMetadata file = metadata.file;
        if (file != null) {
            Map<Path, UUID> crates = new LinkedHashMap<>();
            for (Object crate : file.crates.entrySet()) {
                Map.Entry<String, Uuid> entry = (Map.Entry<String, Uuid>) crate;
                crates.put(Paths.get(entry.getKey()), new UUID(entry.getValue().mostSignificantBits, entry.getValue().leastSignificantBits));
            }
            // new BigInteger rejects an empty byte array with NumberFormatException, so a stored
            // checksum needs at least one byte.
            return new FileAttributes(Paths.get(file.path), file.link.isEmpty() ? null : Paths.get(file.link), file.isHidden,
                    Instant.ofEpochMilli(file.created), Instant.ofEpochMilli(file.updated), file.owner, file.group, file.permissions,
                    file.size, new BigInteger(file.checksum.toByteArray()), crates, file.compression);
        }
        DirectoryMetadata directory = metadata.directory;
        // A record with neither slot set has no entity to rebuild.
        if (directory == null) {
            throw new IllegalArgumentException("Expected entity in metadata but none was found");
        }
        return new DirectoryAttributes(Paths.get(directory.path), directory.link.isEmpty() ? null : Paths.get(directory.link),
                directory.isHidden, Instant.ofEpochMilli(directory.created), Instant.ofEpochMilli(directory.updated), directory.owner,
                directory.group, directory.permissions);
    }
}
