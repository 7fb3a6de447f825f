/*
 * Encodes and decodes cache values by kind. Kind 0 holds dataset entries as UTF-8 JSON through the
 * shared Moshi instance, and kind 1 delegates to the crate helpers. Keys go out with toString and
 * come back through UUID.fromString.
 */
package app.codec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.cache.Failure;
import app.cache.Result;
import app.cache.ResultCodec;
import app.cache.Success;
import app.metadata.codec.InternalUtils;
import app.sync3.DatasetMetadata;

import com.squareup.moshi.JsonAdapter;

import okio.ByteString;

import stasis.client_android.lib.model.server.Formats;
import stasis.client_android.lib.model.server.datasets.DatasetEntry;

/**
 * How the disk caches store their values: dataset entries as the server's JSON, dataset metadata
 * as its (compressed protobuf) crate. Keys are the ids of the entries, which name the files.
 */
public final class CacheCodec implements ResultCodec {
   public static final CacheCodec ENTRY_CODEC = new CacheCodec(0);
   public static final CacheCodec METADATA_CODEC = new CacheCodec(1);

   public final int kind;

   private CacheCodec(int kind) {
      this.kind = kind;
   }

   private static JsonAdapter<DatasetEntry> entries() {
      return Formats.moshi.adapter(DatasetEntry.class);
   }

   @Override
   public byte[] encode(Object value) {
      if (this.kind == 0) {
         // The value must be a DatasetEntry; any other type fails the cast.
         return entries().toJson((DatasetEntry) value).getBytes(StandardCharsets.UTF_8);
      }
      // Every kind other than 0 takes this path, so the value must be DatasetMetadata.
      return InternalUtils.encodeCrate((DatasetMetadata) value).toByteArray();
   }

   @Override
   public Result decode(byte[] bytes) {
      if (this.kind == 0) {
         try {
            DatasetEntry entry = entries().fromJson(new String(bytes, StandardCharsets.UTF_8));
            if (entry == null) {
               return new Failure(new IOException("Cached entry is empty"));
            }
            return new Success(entry);
         } catch (IOException | RuntimeException e) {
            return new Failure(e);
         }
      }
      return InternalUtils.decodeCrate(ByteString.of(bytes));
   }

   @Override
   public UUID parseId(String id) {
      // A UUID written through encodeKey parses back equal; any other string throws
      // IllegalArgumentException.
      return UUID.fromString(id);
   }

   @Override
   public String encodeKey(Object value) {
      return value.toString();
   }
}
