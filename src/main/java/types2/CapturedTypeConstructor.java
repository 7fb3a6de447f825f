/*
 * Type constructor for a captured type projection. It has no parameters and no declaration, and it
 * cannot be denoted. It takes its built-ins from the projected type. Its single supertype depends
 * on variance: an out projection yields the projected type, and any other projection yields the
 * nullable Any type. refine wraps the refined projection in a new constructor.
 */
package types2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

import types.CapturedType;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import app.metadata.codec.CoreConfig;
import kotlin.collections.CollectionsKt;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

import kotlin.collections.EmptyList;

import java.util.Collection;
import java.util.List;

public final class CapturedTypeConstructor implements CapturedTypeProjection {
    public final TypeProjection projection;
    public CapturedType newTypeConstructor;

    public CapturedTypeConstructor(TypeProjection projection) {
        Intrinsics.checkNotNullParameter(projection, "projection");
        this.projection = projection;

        // the projection kind is read but not checked here
        projection.getProjectionKind();
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }

    @Override
    public final KotlinBuiltIns getBuiltIns() {
        // Built-ins come from the constructor of the projected type, so projection.getType() must
        // be non-null here.
        KotlinType type = projection.getType();
        KotlinBuiltIns builtIns = type.getConstructor().getBuiltIns();
        Intrinsics.checkNotNullExpressionValue(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    @Override
    public final List getParameters() {
        // A captured constructor takes no type parameters, so the list is always empty.
        return EmptyList.INSTANCE;
    }

    public final boolean isDenotable() {
        // Captured types cannot be written in source, so this is fixed at false.
        return false;
    }

    @Override
    public final ClassifierDescriptor getDeclarationDescriptor() {
        // No classifier backs a captured constructor, so there is no descriptor.
        return null;
    }

    @Override
    public final List getSupertypes() {
        // out String gives [String]. in String or an invariant String gives [Any?] from the
        // built-ins, because only an out projection bounds the type from above.
        if (projection.getProjectionKind() == Variance.OUT_VARIANCE) {
            KotlinType type = projection.getType();
            Intrinsics.checkNotNull(type);
            return CollectionsKt.listOf(type);
        } else {
            KotlinBuiltIns builtIns = getBuiltIns();
            KotlinType nullableAnyType = builtIns.getNullableAnyType();
            Intrinsics.checkNotNull(nullableAnyType);
            return CollectionsKt.listOf(nullableAnyType);
        }
    }

    @Override
    public final CapturedTypeConstructor refine(KotlinTypeRefiner kotlinTypeRefiner) {
        // Builds a new constructor around the refined projection instead of changing this one.
        return new CapturedTypeConstructor(projection.refine(kotlinTypeRefiner));
    }

    public final String toString() {
        return "CapturedTypeConstructor(" + projection + ")";
    }
}
