/*
 * The mapper list is filled once in the package-private constructor, so it already holds the app
 * module's mapper before the first lookup.
 */
package androidx.databinding;

/**
 * The merged mapper DataBindingUtil loads by this name; the data binding compiler writes it for the
 * app module. It hands every layout of the app to the module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new stasis.client_android.DataBinderMapperImpl());
  }
}
