package types2;

import internal.Intrinsics;

import typesystem.TypeProjection;
import typesystem.ValueType;
import typesystem.Variance;

import types.CapturedType;

import descriptors.DeclarationDescriptor;

import app.metadata.codec.ColorResolver;

import builtins.BuiltIns;

import collections.EmptyList;

import java.util.Collection;
import java.util.List;

/**
 * Built from one projection. It has no declaration descriptor, and getSupertypes always returns an
 * empty list.
 */
public final class CapturedTypeConstructor implements CapturedTypeProjection {
    public final TypeProjection projection;
    public CapturedType supertypes;

    public CapturedTypeConstructor(TypeProjection projection) {
        Intrinsics.e(projection, "projection");
        this.projection = projection;

        // the projection kind is read but not checked here
        projection.getVariance();
    }

    @Override
    public final TypeProjection getProjection() {
        return this.projection;
    }

    /**
     * Built-ins come from the constructor of the projected type.
     */
    @Override
    public final BuiltIns getBuiltIns2() {
        ValueType type = projection.getType();
        BuiltIns builtIns = type.getConstructor().getBuiltIns2();
        Intrinsics.d(builtIns, "getBuiltIns(...)");
        return builtIns;
    }

    @Override
    public final List getSupertypes() {
        return EmptyList.INSTANCE;
    }

    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final DeclarationDescriptor getDeclarationDescriptor() {
        return null;
    }

    /**
     * With out variance the projected type is the only supertype. Any other variance falls back to
     * the nullable Any type from the built-ins.
     */
    @Override
    public final Collection computeSupertypes() {
        if (projection.getVariance() == Variance.OUT_VARIANCE) {
            ValueType type = projection.getType();
            Intrinsics.b(type);
            return ColorResolver.listOf(type);
        } else {
            BuiltIns builtIns = getBuiltIns2();
            ValueType nullableAnyType = builtIns.getNullableAnyType();
            Intrinsics.b(nullableAnyType);
            return ColorResolver.listOf(nullableAnyType);
        }
    }

    public final String toString() {
        return "CapturedTypeConstructor(" + projection + ")";
    }
}
