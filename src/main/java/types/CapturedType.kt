package types

import app.descriptors.ClassifierDescriptor
import app.descriptors.TypeParameterDescriptor
import app.types.KotlinType
import app.types.TypeProjection
import types2.CapturedTypeProjection
import app.typeutils.builtIns
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

class CapturedType(
        override val projection: TypeProjection,
        var constructorType: (() -> List<KotlinType>)? = null,
        val parent: CapturedType? = null,
        val typeParameter: TypeParameterDescriptor? = null
) : CapturedTypeProjection {
    // Evaluated once; stays null when no computation was supplied
    private val computedSupertypes by lazy(LazyThreadSafetyMode.PUBLICATION) {
        constructorType?.invoke()
    }

    override fun getSupertypes(): Collection<KotlinType> = computedSupertypes ?: emptyList()

    override fun getBuiltIns() = projection.type.builtIns

    override fun isMarkedNullable() = false

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null

    override fun getSupertypesList(): List<KotlinType> = emptyList()

    override fun toString() = "CapturedType($projection)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses never compare equal.
        if (other?.javaClass != CapturedType::class.java) return false
        val otherParent = (other as CapturedType).parent
        // Two instances are equal when they resolve to the same object: the parent if set, else
        // the instance itself, so a child equals its parent and its siblings.
        return (parent ?: this) === (otherParent ?: other)
    }

    override fun hashCode(): Int {
        // Kept consistent with equals: a child hashes as its parent, and a root hashes by
        // identity.
        return parent?.hashCode() ?: super.hashCode()
    }
}
