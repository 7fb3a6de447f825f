/*
 * A deferred computation of default type qualifiers. invoke picks the annotations by kind, either
 * taking them from source as a declaration or using source itself, and passes them with the
 * resolver context to computeNewDefaultTypeQualifiers.
 */
package serialization;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

/**
 * Computes the default type qualifiers of a resolver context from annotations: kind 15 those of a
 * declaration, kind 16 the given ones.
 */
public final class AnnotationsComputation implements Function0 {
    private final LazyJavaResolverContext context;
    private final int kind;
    private final Object source;

    public AnnotationsComputation(LazyJavaResolverContext context, int kind, Object source) {
        this.context = context;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object invoke() {
        // Any kind other than 15 treats source as Annotations. A source of the wrong type throws
        // ClassCastException when invoke runs, not at construction.
        Annotations annotations = kind == 15 ? ((DeclarationDescriptor) source).getAnnotations() : (Annotations) source;
        return ContextKt.computeNewDefaultTypeQualifiers(context, annotations);
    }
}
