/*
 * Gathers one annotation's arguments from class-file visits into a name-to-constant map and, at
 * visitEnd, adds an AnnotationDescriptorImpl to the shared result list. Scalars, class literals
 * and enums go straight into the map. A nested annotation gets its own visitor from the loader,
 * handed to a SessionHolder together with this visitor. Arrays collect their elements and pass
 * them back through visitArrayValue when they end. Implicit repeatable containers are unwrapped:
 * their value array's annotations go into result directly, and neither the container nor a
 * Repeatable pointing at one is added.
 */
package annotations

import app.auth.session.TokenRefresher
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValueFactory
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import net.valsarex.SessionHolder

/**
 * The argument visitor that the annotation loader (TokenRefresher kind 6) hands out for one
 * annotation: it collects the arguments and, at the end, adds the annotation to [result]. The
 * library keeps this visitor anonymous, so the loader copy has it here.
 */
class AnnotationArgumentsVisitor(
    private val loader: TokenRefresher,
    private val annotationClass: ClassDescriptor,
    private val annotationClassId: ClassId,
    private val result: MutableList<Any?>,
    private val source: SourceElement
) : KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Keyed by a nullable Name, but visitConstantValue never stores a null key.
     */
    val arguments = HashMap<Name?, ConstantValue<*>>()

    fun visitConstantValue(name: Name?, value: ConstantValue<*>) {
        // A value without a name has nowhere to go in the map, so it is discarded.
        if (name != null) arguments[name] = value
    }

    fun visitArrayValue(name: Name?, elements: ArrayList<ConstantValue<*>>) {
        if (name == null) return
        // The array takes its type from the annotation class's parameter rather than from its
        // elements, so even an empty array gets the declared type. Unwrapping happens only when no
        // such parameter is found and the annotation is an implicit container.
        val parameter = DescriptorResolverUtils.getAnnotationParameterByName(name, annotationClass)
        if (parameter != null) {
            arguments[name] = ConstantValueFactory.INSTANCE.createArrayValue(elements.toList(), parameter.type)
        } else if (loader.isImplicitRepeatableContainer(annotationClassId) && name.asString() == "value") {
            // The container's own annotations are added in its place.
            elements.filterIsInstance<AnnotationValue>().mapTo(result) { it.value }
        }
    }

    override fun visit(name: Name?, value: Any?) {
        // Raw class-file values are turned into ConstantValues by the loader's createConstant
        // before they are stored.
        visitConstantValue(name, TokenRefresher.createConstant(loader, name, value))
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        visitConstantValue(name, KClassValue(value))
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        visitConstantValue(name, EnumValue(enumClassId, enumEntryName))
    }

    /**
     * The nested descriptor goes into a private list rather than into result, so it becomes an
     * argument value instead of a top-level annotation. SessionHolder receives the inner visitor,
     * this visitor, the name and that list.
     */
    override fun visitAnnotation(name: Name?, classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        val list = ArrayList<AnnotationDescriptor>()
        val visitor = loader.loadAnnotation(classId, SourceElement.NO_SOURCE, list as MutableList<Any?>)
        return SessionHolder(visitor, this, name, list)
    }

    /**
     * The array visitor passes its elements to this visitor only when its own visitEnd runs, so an
     * array that never ends is never stored.
     */
    override fun visitArray(name: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
        val parent = this
        return object : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
            private val elements = ArrayList<ConstantValue<*>>()

            override fun visit(value: Any?) {
                elements.add(TokenRefresher.createConstant(loader, name, value))
            }

            override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {
                elements.add(EnumValue(enumClassId, enumEntryName))
            }

            override fun visitClassLiteral(value: ClassLiteralValue) {
                elements.add(KClassValue(value))
            }

            /**
             * A nested annotation inside an array is loaded the same way, but the wrapper adds the
             * finished descriptor as an AnnotationValue element only after the inner visitor has
             * ended.
             */
            override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
                val list = ArrayList<AnnotationDescriptor>()
                val visitor = loader.loadAnnotation(classId, SourceElement.NO_SOURCE, list as MutableList<Any?>)
                return object : KotlinJvmBinaryClass.AnnotationArgumentVisitor by visitor {
                    override fun visitEnd() {
                        visitor.visitEnd()
                        // single() needs exactly one descriptor in the list and throws otherwise.
                        elements.add(AnnotationValue(list.single()))
                    }
                }
            }

            override fun visitEnd() {
                parent.visitArrayValue(name, elements)
            }
        }
    }

    override fun visitEnd() {
        // A repeatable annotation whose container is implicit, and the container itself, are not
        // added as such: the container's array argument has added its annotations already.
        if (isRepeatableWithImplicitContainer(annotationClassId, arguments)) return
        if (loader.isImplicitRepeatableContainer(annotationClassId)) return
        // Null keys are filtered out so that the unchecked cast to a map with non-null Name keys
        // holds; source records where the annotation was read.
        result.add(AnnotationDescriptorImpl(annotationClass.defaultType, arguments.filterKeys { it != null } as Map<Name, ConstantValue<*>>, source))
    }

    private fun isRepeatableWithImplicitContainer(classId: ClassId, arguments: Map<Name?, ConstantValue<*>>): Boolean {
        // Only java.lang.annotation.Repeatable is considered. Its value must be a class literal of
        // a normal class that the loader reports as an implicit container; a local class or any
        // other value gives false.
        if (classId != SpecialJvmAnnotations.INSTANCE.getJAVA_LANG_ANNOTATION_REPEATABLE()) return false
        val containerKClassValue = arguments[Name.identifier("value")] as? KClassValue ?: return false
        val normalClass = containerKClassValue.value as? KClassValue.Value.NormalClass ?: return false
        return loader.isImplicitRepeatableContainer(normalClass.classId)
    }
}
