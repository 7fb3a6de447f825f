package app.types

import org.jetbrains.kotlin.util.AttributeArrayOwner
import org.jetbrains.kotlin.util.EmptyArrayMap
import support.Options

public class AttributeRegistry(attributes: List<AttributeKey>) :
  AttributeArrayOwner() {
  init {
    // Start from the shared empty map before adding attributes.
    b = EmptyArrayMap.b
    // every attribute is indexed under the name of the AttributeKey class itself
    attributes.forEach {
      put(
        KEY_INDEXER.index(AttributeKey::class.simpleName!!),
        it,
      )
    }
  }

  public companion object {
    /**
     * Declared before EMPTY so it is set when EMPTY's constructor runs.
     */
    public val KEY_INDEXER: Options = Options(9)

    public val EMPTY: AttributeRegistry = AttributeRegistry(emptyList())
  }
}
