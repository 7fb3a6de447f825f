/*
 * Keeps a fixed set of TypeAttribute values in the array storage of AttributeArrayOwner. Each
 * value is registered under the qualified name of its key class, and slot indices come from the
 * shared TypeAttributes registry.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.util.AttributeArrayOwner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry

public class AttributeRegistry(attributes: List<TypeAttribute<*>>) :
  AttributeArrayOwner<TypeAttribute<*>, TypeAttribute<*>>() {
  init {
    // every attribute is indexed under the name of its own key class
    attributes.forEach {
      // The !! throws for a key class without a qualified name, such as a local or anonymous
      // class.
      registerComponent(
        it.key.qualifiedName!!,
        it,
      )
    }
  }

  override fun getTypeRegistry(): TypeRegistry<TypeAttribute<*>, TypeAttribute<*>> = KEY_INDEXER

  public companion object {
    public val KEY_INDEXER: TypeRegistry<TypeAttribute<*>, TypeAttribute<*>> = TypeAttributes.Companion

    public val EMPTY: AttributeRegistry = AttributeRegistry(emptyList())
  }
}
