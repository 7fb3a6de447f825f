/*
 * Builds one class's annotation container in a single visitMembers pass. Each method and field
 * visitor records its annotations under that member's signature, and method parameter annotations
 * go under a separate signature per parameter index. Constant field initializers are converted to
 * ConstantValues. The maps are filled while the visit runs and then handed to
 * AnnotationsContainerWithConstants. Annotations are loaded through the loader's
 * loadAnnotationIfNotSpecial into the list of the member being visited.
 */
package annotations

import app.auth.session.TokenRefresher
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory

// Kotlin reads `X.Companion.member` of these library classes (which carry no Kotlin metadata) as a
// nested class, so their companions are taken as values here.
private val MemberSignatures = MemberSignature.Companion

/**
 * The memoized function of the annotation loader (TokenRefresher kind 6): it reads a class's member
 * annotations, its constant field initializers and its annotation parameters' default values once
 * per class. The library keeps this step private, so the loader copy has it here.
 */
class AnnotationsLoader(private val loader: TokenRefresher) :
    (KotlinJvmBinaryClass) -> AnnotationsContainerWithConstants<Any?, Any?> {

    override fun invoke(kotlinClass: KotlinJvmBinaryClass): AnnotationsContainerWithConstants<Any?, Any?> {
        // Fresh maps are made on every call, so invoke keeps no state between classes and each
        // class gets its own container.
        val memberAnnotations = HashMap<MemberSignature, MutableList<Any?>>()
        val propertyConstants = HashMap<MemberSignature, Any?>()
        val annotationParametersDefaultValues = HashMap<MemberSignature, Any?>()

        // A local class, so every member visitor writes into the maps of this invocation.
        open class MemberAnnotationVisitor(val signature: MemberSignature) : KotlinJvmBinaryClass.AnnotationVisitor {
            val result = ArrayList<Any?>()

            override fun visitAnnotation(classId: ClassId, source: SourceElement) =
                loader.loadAnnotationIfNotSpecial(classId, source, result)

            override fun visitEnd() {
                // The list is stored only at visitEnd and only when non-empty, so members without
                // annotations are absent from the map rather than mapped to empty lists.
                if (result.isNotEmpty()) memberAnnotations[signature] = result
            }
        }

        kotlinClass.visitMembers(object : KotlinJvmBinaryClass.MemberVisitor {
            override fun visitMethod(name: Name, desc: String): KotlinJvmBinaryClass.MethodAnnotationVisitor {
                val signature = MemberSignatures.fromMethodNameAndDesc(name.asString(), desc)
                return object : MemberAnnotationVisitor(signature), KotlinJvmBinaryClass.MethodAnnotationVisitor {
                    // Parameter annotations skip the member's own list and go to a signature per
                    // parameter index, so index 0 of a method gets an entry separate from the
                    // method's own. getOrPut reuses that list when one parameter carries several
                    // annotations.
                    override fun visitParameterAnnotation(index: Int, classId: ClassId, source: SourceElement) =
                        loader.loadAnnotationIfNotSpecial(
                            classId, source,
                            memberAnnotations.getOrPut(MemberSignatures.fromMethodSignatureAndParameterIndex(signature, index)) { ArrayList() }
                        )
                }
            }

            override fun visitField(name: Name, desc: String, initializer: Any?): KotlinJvmBinaryClass.AnnotationVisitor {
                val signature = MemberSignatures.fromFieldNameAndDesc(name.asString(), desc)
                // Only a field with an initializer in the class file can be a constant, and a
                // conversion that yields null stores nothing.
                if (initializer != null) {
                    val constant = loadConstant(desc, initializer)
                    if (constant != null) propertyConstants[signature] = constant
                }
                return MemberAnnotationVisitor(signature)
            }
        }, null)

        return AnnotationsContainerWithConstants(memberAnnotations, propertyConstants, annotationParametersDefaultValues)
    }

    // Booleans, bytes, chars and shorts are stored as ints in the class file: they are turned back
    // into their own type by the field's descriptor.
    private fun loadConstant(desc: String, initializer: Any): Any? {
        // The single-letter descriptors Z, B, C and S mark the types stored as ints. For example,
        // a boolean field initialized to 1 arrives as Int 1 and becomes true.
        val value = if (desc in "ZBCS") {
            val int = initializer as Int
            when (desc) {
                "Z" -> int != 0
                "C" -> int.toChar()
                "B" -> int.toByte()
                "S" -> int.toShort()
                else -> throw AssertionError(desc)
            }
        } else {
            initializer
        }
        // The factory is given the loader's third as the module descriptor. The caller's null
        // check covers any value the factory does not turn into a constant.
        return ConstantValueFactory.INSTANCE.createConstantValue(value, loader.third as ModuleDescriptor)
    }
}
