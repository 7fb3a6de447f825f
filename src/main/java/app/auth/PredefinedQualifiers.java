/*
 * Holds two shared qualifier constants that differ only in nullability. The other three
 * constructor arguments are the same null, false and false in both.
 */
package app.auth;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

/**
 * The type qualifiers of kotlin-reflect's predefined enhancement info (kept private there), for the
 * signature builders of ArgumentTypeCheck: a nullable type, and a type that is not a platform type.
 */
public final class PredefinedQualifiers {
    public static final JavaTypeQualifiers NULLABLE = new JavaTypeQualifiers(NullabilityQualifier.NULLABLE, null, false, false);
    public static final JavaTypeQualifiers NOT_PLATFORM = new JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false);

    /**
     * Private, so the class only holds the two constants and is never instantiated from outside.
     */
    private PredefinedQualifiers() {
    }
}
