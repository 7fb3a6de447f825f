package app.types

import refinement.RefinementSupplier
import scopes.MemberScope
import storage.ContextConfig
import storage.LazyState
import storage.LazyValue
import types.KotlinTypeRefiner

public class LazyWrappedType(
  public val storageManager: ContextConfig,
  public val computation: () -> KotlinType,
) : KotlinType() {
  /**
   * Computed on first read through storageManager; every forwarding override forces it.
   */
  public val lazyDelegate: LazyValue<KotlinType> =
    LazyValue(storageManager, computation, 0)
  public val delegate: KotlinType
    get() = lazyDelegate.invoke()

  override fun getArguments(): List<TypeProjection?> = delegate.getArguments()

  override fun getMemberScope(): MemberScope = delegate.getMemberScope()

  override fun getConstructor(): TypeConstructor = delegate.getConstructor()

  override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

  override fun getAnnotations(): AttributeRegistry = delegate.getAnnotations()

  /**
   * Stays lazy: this type is refined only when the new wrapper is first read.
   */
  override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType =
    LazyWrappedType(
      storageManager =
        storageManager,
      computation =
        RefinementSupplier(
          kotlinTypeRefiner,
          2,
          this,
        ),
    )

  /**
   * A delegate may itself be a wrapper, so keep forcing until a non-wrapper is reached.
   */
  override fun unwrap(): UnwrappedType {
    var type = delegate
    while (type is LazyWrappedType) {
      type = type.delegate
    }
    return type as UnwrappedType
  }

  /**
   * Printing must not force or re-enter the computation, so pending values show a placeholder.
   */
  override fun toString(): String =
    when (lazyDelegate.state) {
      LazyState.NOT_COMPUTED,
      LazyState.COMPUTING,
      -> "<Not computed yet>"

      else -> delegate.toString()
    }
}
