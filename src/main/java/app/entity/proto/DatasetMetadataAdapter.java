/*
 * Converts DatasetMetadata to and from protobuf bytes: two map fields at tags 1 and 2, a nested
 * FilesystemMetadata at tag 3, and every other tag kept as raw unknown bytes. The map fields go
 * through adapters that FieldAdapterProvider builds lazily and caches in the two delegate fields,
 * while the nested message uses FilesystemMetadata.ADAPTER. decode, both encode methods and
 * encodedSize must agree on tags and on which fields are skipped, so that the reported size
 * matches the bytes written.
 */
package app.entity.proto;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.ReverseProtoWriter;
import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Syntax;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import okio.ByteString;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DatasetMetadataAdapter extends ProtoAdapter {
  @Override
  public final Object redact(Object redacted) {
    // Keeps every field and drops only the unknown bytes; the constructor passes the maps through
    // immutableCopyOf again.
    DatasetMetadata value = (DatasetMetadata) redacted;
    return new DatasetMetadata(value.contentChanged, value.metadataChanged, value.filesystem, ByteString.EMPTY);
  }

  /**
   * Wraps the adapter for tag 1. It is built on the first getValue call and then reused by decode,
   * both encode methods and encodedSize.
   */
  public final Lazy contentChangedAdapter$delegate;

  public final Lazy metadataChangedAdapter$delegate;

  public DatasetMetadataAdapter(KClass type) {
    // Messages of this type are written length-delimited and follow proto3 rules.
    super(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_3, null);
    FieldAdapterProvider contentChangedProvider = new FieldAdapterProvider(5);
    // LazyKt.lazy defaults to synchronized creation, so each field adapter is built only once,
    // even when first used from several threads.
    this.contentChangedAdapter$delegate = LazyKt.lazy(contentChangedProvider);
    FieldAdapterProvider metadataChangedProvider = new FieldAdapterProvider(6);
    this.metadataChangedAdapter$delegate = LazyKt.lazy(metadataChangedProvider);
  }

  @Override
  public final Object decode(ProtoReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    // LinkedHashMap keeps the entries in the order they arrive on the wire.
    Map contentChanged = new LinkedHashMap<>();
    Map metadataChanged = new LinkedHashMap<>();
    // The token must be taken before the first tag so that reader.endMessageAndGetUnknownFields(token) can collect the unknown
    // fields skipped in the loop.
    long token = reader.beginMessage();
    FilesystemMetadata filesystem = null;
    while (true) {
      int tag = reader.nextTag();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          ProtoAdapter contentChangedAdapter = (ProtoAdapter) this.contentChangedAdapter$delegate.getValue();
          // Each tag-1 record decodes to a map that putAll merges in, so repeated records add up
          // and a key seen again keeps its latest value. Example: the records {a=1} and then {a=2,
          // b=3} give {a=2, b=3}.
          contentChanged.putAll((Map) contentChangedAdapter.decode(reader));
          break;
        case 2:
          ProtoAdapter metadataChangedAdapter = (ProtoAdapter) this.metadataChangedAdapter$delegate.getValue();
          metadataChanged.putAll((Map) metadataChangedAdapter.decode(reader));
          break;
        case 3:
          // A later tag-3 record replaces an earlier one rather than merging with it.
          filesystem = (FilesystemMetadata) FilesystemMetadata.ADAPTER.decode(reader);
          break;
        default:
          // Any tag other than 1 to 3 lands here, so fields this code does not know survive a
          // decode followed by a re-encode.
          reader.readUnknownField(tag);
      }
    }
    ByteString unknownFields = reader.endMessageAndGetUnknownFields(token);
    return new DatasetMetadata(contentChanged, metadataChanged, filesystem, unknownFields);
  }

  @Override
  public final void encode(ProtoWriter writer, Object value) throws java.io.IOException {
    DatasetMetadata message = (DatasetMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    ProtoAdapter contentChangedAdapter = (ProtoAdapter) this.contentChangedAdapter$delegate.getValue();
    // The forward order is tags 1, 2 and 3, then the unknown bytes. The map fields are passed to
    // their adapter even when empty.
    contentChangedAdapter.encodeWithTag(writer, 1, message.contentChanged);
    ProtoAdapter metadataChangedAdapter = (ProtoAdapter) this.metadataChangedAdapter$delegate.getValue();
    metadataChangedAdapter.encodeWithTag(writer, 2, message.metadataChanged);
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      FilesystemMetadata.ADAPTER.encodeWithTag(writer, 3, filesystem);
    }
    // The unknown bytes go last, after all known fields.
    writer.writeBytes(message.unknownFields());
  }

  @Override
  public final void encode(ReverseProtoWriter writer, Object value) throws java.io.IOException {
    DatasetMetadata message = (DatasetMetadata) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(message, "value");
    // this writer takes the fields from last to first
    writer.writeBytes(message.unknownFields());
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      FilesystemMetadata.ADAPTER.encodeWithTag(writer, 3, filesystem);
    }
    ProtoAdapter metadataChangedAdapter = (ProtoAdapter) this.metadataChangedAdapter$delegate.getValue();
    metadataChangedAdapter.encodeWithTag(writer, 2, message.metadataChanged);
    ProtoAdapter contentChangedAdapter = (ProtoAdapter) this.contentChangedAdapter$delegate.getValue();
    // Written last here, so it comes first in the output, giving the same layout as the forward
    // encode.
    contentChangedAdapter.encodeWithTag(writer, 1, message.contentChanged);
  }

  @Override
  public final int encodedSize(Object value) {
    DatasetMetadata message = (DatasetMetadata) value;
    Intrinsics.checkNotNullParameter(message, "value");
    // Adds up the same pieces that both encoders write: the unknown bytes, both map fields, and
    // tag 3 only when filesystem is non-null.
    int unknownFields = message.unknownFields().size();
    ProtoAdapter contentChangedAdapter = (ProtoAdapter) this.contentChangedAdapter$delegate.getValue();
    int encodedSize = contentChangedAdapter.encodedSizeWithTag(1, message.contentChanged) + unknownFields;
    ProtoAdapter metadataChangedAdapter = (ProtoAdapter) this.metadataChangedAdapter$delegate.getValue();
    int encodedSize2 = metadataChangedAdapter.encodedSizeWithTag(2, message.metadataChanged) + encodedSize;
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      encodedSize2 = FilesystemMetadata.ADAPTER.encodedSizeWithTag(3, filesystem) + encodedSize2;
    }
    return encodedSize2;
  }
}
