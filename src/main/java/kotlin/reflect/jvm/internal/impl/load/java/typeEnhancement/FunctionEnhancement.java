/*
 * Lets code outside the package drive a function enhancement builder. The constructor casts an
 * untyped argument to the builder type and throws ClassCastException for anything else. Each
 * method forwards its type string and qualifiers to the builder unchanged.
 */
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

/**
 * The function builder of kotlin-reflect's predefined enhancement info, whose outer builder is private to this
 * package: the parameter types and the return type of a function, each with its qualifiers.
 */
public final class FunctionEnhancement {
    private final SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder builder;

    public FunctionEnhancement(Object builder) {
        this.builder = (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) builder;
    }

    public void parameter(String type, JavaTypeQualifiers... qualifiers) {
        builder.parameter(type, qualifiers);
    }

    public void returns(String type, JavaTypeQualifiers... qualifiers) {
        builder.returns(type, qualifiers);
    }
}
