/*
 * A KotlinType whose real type is built on first use through the StorageManager and then kept.
 * Every type query except toString forwards to that delegate and so forces the computation.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.WrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

public class LazyWrappedType(
  public val storageManager: StorageManager,
  public val computation: () -> KotlinType,
) : WrappedType() {
  public val lazyDelegate: NotNullLazyValue<KotlinType> =
    storageManager.createLazyValue(computation)
  override fun getDelegate(): KotlinType = lazyDelegate.invoke()

  override fun getArguments(): List<TypeProjection?> = delegate.getArguments()

  override fun getMemberScope(): MemberScope = delegate.getMemberScope()

  override fun getConstructor(): TypeConstructor = delegate.getConstructor()

  override fun isMarkedNullable(): Boolean = delegate.isMarkedNullable()

  override fun getAttributes(): TypeAttributes = delegate.getAttributes()

  /**
   * No work happens here. The new wrapper's computation reads this wrapper's delegate, so forcing
   * the new one also forces this one.
   */
  override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType =
    LazyWrappedType(
      storageManager =
        storageManager,
      computation =
        { kotlinTypeRefiner.refineType(delegate) },
    )

  /**
   * toString avoids forcing the computation and prints a placeholder until the value exists.
   */
  override fun toString(): String =
    when (lazyDelegate.isComputed()) {
      false,
      -> "<Not computed yet>"

      else -> delegate.toString()
    }
}
