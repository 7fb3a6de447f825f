/*
 * A captured type projection that is not denotable and has no declaration descriptor or
 * parameters. Its supertypes come lazily from an optional computation. refine creates a copy whose
 * parent points at the root instance. Equality and hashing both compare by that root's identity,
 * so refined copies equal their original and each other.
 */
package types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import types2.CapturedTypeProjection
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.LazyThreadSafetyMode
import kotlin.collections.emptyList

class CapturedType(
        private val projection: TypeProjection,
        var supertypesComputation: (() -> List<KotlinType>)? = null,
        val parent: CapturedType? = null,
        val typeParameter: TypeParameterDescriptor? = null
) : CapturedTypeProjection {
    // Evaluated once; stays null when no computation was supplied
    private val computedSupertypes by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // PUBLICATION mode lets concurrent callers each run the computation, but only the first
        // stored result is kept.
        supertypesComputation?.invoke()
    }

    override fun getSupertypes(): Collection<KotlinType> = computedSupertypes ?: emptyList()

    override fun getProjection() = projection

    override fun getBuiltIns() = TypeUtilsKt.getBuiltIns(projection.type)

    override fun isDenotable() = false

    override fun getDeclarationDescriptor(): ClassifierDescriptor? = null

    override fun getParameters(): List<TypeParameterDescriptor> = emptyList()

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner) =
        CapturedType(projection.refine(kotlinTypeRefiner), supertypesComputation?.let { { getSupertypes().map { kotlinTypeRefiner.refineType(it) } } }, parent ?: this, typeParameter)

    override fun toString() = "CapturedType($projection)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class match excludes subclasses.
        if (other?.javaClass != CapturedType::class.java) return false
        val otherParent = (other as CapturedType).parent
        // For A and B = A.refine(r), B's parent is A, so B.equals(A) compares A === A and returns
        // true.
        return (parent ?: this) === (otherParent ?: other)
    }

    override fun hashCode(): Int {
        // A refined copy takes its parent's hash, which for the root is its identity hash, keeping
        // the hash consistent with equals.
        return parent?.hashCode() ?: super.hashCode()
    }
}
