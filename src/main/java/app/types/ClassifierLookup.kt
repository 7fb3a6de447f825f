/*
 * A TypeConstructorSubstitution whose behaviour depends on kind. With kind 0, value is a list of
 * constructors, and each one listed is replaced by a star projection of its type parameter. With
 * any other kind, value is a map from constructor to projection.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

public class ClassifierLookup(
  public val kind: Int,
  public val value: Any,
) : TypeConstructorSubstitution() {
  override fun approximateCapturedTypes(): Boolean =
    when (kind) {
      // Kind 1 turns off approximation of captured types; every other kind keeps the default.
      1 -> false
      else -> super.approximateCapturedTypes()
    }

  override fun isEmpty(): Boolean =
    when (kind) {
      1 -> (value as Map<*, *>).isEmpty()

      else -> super.isEmpty()
    }

  override fun get(key: TypeConstructor): TypeProjection? =
    when (kind) {
      // A key that is not in the list gives null, meaning no substitution. Listed keys must belong
      // to type parameters, since their descriptor is cast.
      0 ->
        (value as ArrayList<*>).takeIf { key in it }
          ?.let { TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) }

      else -> (value as Map<*, *>)[key] as TypeProjection?
    }
}
