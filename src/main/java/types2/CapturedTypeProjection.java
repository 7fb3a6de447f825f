/*
 * Type constructor that can also return the type projection it was captured from.
 */
package types2;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;

public interface CapturedTypeProjection extends TypeConstructor, CapturedTypeConstructorMarker {
    TypeProjection getProjection();
}
