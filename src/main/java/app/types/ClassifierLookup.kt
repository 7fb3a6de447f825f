package app.types

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor

public class ClassifierLookup(
  public val kind: Int,
  public val value: Any,
) : TypeLookup() {
  override fun isSimple(): Boolean =
    when (kind) {
      1 -> false
      else -> super.isSimple()
    }

  override fun isEmpty(): Boolean =
    when (kind) {
      1 -> (value as Map<*, *>).isEmpty()

      else -> super.isEmpty()
    }

  /**
   * Kind 0 holds a list: a listed key yields a fresh type parameter value, others null; other
   * kinds read a map.
   */
  override fun get(key: TypeConstructor): TypeValue? =
    when (kind) {
      0 ->
        (value as ArrayList<*>).takeIf { key in it }
          ?.let { TypeParameterFactory.create(key.declaration as TypeParameterDescriptor) }

      else -> (value as Map<*, *>)[key] as TypeValue?
    }
}
