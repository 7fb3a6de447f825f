package app.entity.proto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adapter for DatasetMetadata. Fields 1 and 2 are maps and field 3 is an optional
 * FilesystemMetadata. Any other tag is kept as an unknown field.
 */
public final class DatasetMetadataAdapter extends j2.j_2 {
  public final t2.j_2 contentChangedAdapter$delegate;

  public final t2.j_2 metadataChangedAdapter$delegate;

  public DatasetMetadataAdapter(N2.d_2 type) {
    super(j2.d_2.LENGTH_DELIMITED, type, j2.m_2.PROTO_3, null);
    // Each map field has its own adapter, fetched through getValue() wherever it is used.
    FieldAdapterProvider contentChangedProvider = new FieldAdapterProvider(5);
    this.contentChangedAdapter$delegate = new t2.j_2(contentChangedProvider);
    FieldAdapterProvider metadataChangedProvider = new FieldAdapterProvider(6);
    this.metadataChangedAdapter$delegate = new t2.j_2(metadataChangedProvider);
  }

  @Override
  public final Object b(app.support.A_2 reader) {
    I2.j_2.e(reader, "reader");
    Map contentChanged = new LinkedHashMap<>();
    Map metadataChanged = new LinkedHashMap<>();
    // The token must be taken before the first tag so that reader.l(token) can collect the unknown
    // fields skipped in the loop.
    long token = reader.i();
    FilesystemMetadata filesystem = null;
    while (true) {
      int tag = ((j2.a_2) reader.c).f();
      // a tag of -1 marks the end of the message
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          j2.j_2 jsonMapper = (j2.j_2) this.contentChangedAdapter$delegate.getValue();
          // A map field may occur many times. Its entries are merged, a later duplicate key
          // overwrites an earlier one, and read order is kept.
          contentChanged.putAll((Map) jsonMapper.b(reader));
          break;
        case 2:
          j2.j_2 jsonMapper2 = (j2.j_2) this.metadataChangedAdapter$delegate.getValue();
          metadataChanged.putAll((Map) jsonMapper2.b(reader));
          break;
        case 3:
          // If tag 3 repeats, the last value wins.
          filesystem = (FilesystemMetadata) FilesystemMetadata.ADAPTER.b(reader);
          break;
        default:
          reader.q(tag);
      }
    }
    u4.l_2 unknownFields = reader.l(token);
    return new DatasetMetadata(contentChanged, metadataChanged, filesystem, unknownFields);
  }

  @Override
  public final void d(app.support.A_2 writer, Object value) {
    DatasetMetadata message = (DatasetMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // Fields go out in ascending tag order, then the unknown fields.
    j2.j_2 jsonMapper = (j2.j_2) this.contentChangedAdapter$delegate.getValue();
    jsonMapper.f(writer, 1, message.contentChanged);
    j2.j_2 jsonMapper2 = (j2.j_2) this.metadataChangedAdapter$delegate.getValue();
    jsonMapper2.f(writer, 2, message.metadataChanged);
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      FilesystemMetadata.ADAPTER.f(writer, 3, filesystem);
    }
    writer.s(message.a());
  }

  @Override
  public final void e(j2.l_2 writer, Object value) {
    DatasetMetadata message = (DatasetMetadata) value;
    I2.j_2.e(writer, "writer");
    I2.j_2.e(message, "value");
    // this writer takes the fields from last to first
    writer.d(message.a());
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      FilesystemMetadata.ADAPTER.g(writer, 3, filesystem);
    }
    j2.j_2 jsonMapper = (j2.j_2) this.metadataChangedAdapter$delegate.getValue();
    jsonMapper.g(writer, 2, message.metadataChanged);
    j2.j_2 jsonMapper2 = (j2.j_2) this.contentChangedAdapter$delegate.getValue();
    jsonMapper2.g(writer, 1, message.contentChanged);
  }

  @Override
  public final int h(Object value) {
    DatasetMetadata message = (DatasetMetadata) value;
    I2.j_2.e(message, "value");
    int unknownFields = message.a().c();
    j2.j_2 jsonMapper = (j2.j_2) this.contentChangedAdapter$delegate.getValue();
    int encodedSize = jsonMapper.i(1, message.contentChanged) + unknownFields;
    j2.j_2 jsonMapper2 = (j2.j_2) this.metadataChangedAdapter$delegate.getValue();
    int encodedSize2 = jsonMapper2.i(2, message.metadataChanged) + encodedSize;
    FilesystemMetadata filesystem = message.filesystem;
    if (filesystem != null) {
      encodedSize2 = FilesystemMetadata.ADAPTER.i(3, filesystem) + encodedSize2;
    }
    return encodedSize2;
  }
}
