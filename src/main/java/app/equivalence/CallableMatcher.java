/*
 * Two-argument predicate that answers true only when the first argument equals first and the
 * second equals second, each compared with null-aware equality; order counts, so (second, first)
 * gives false unless the two fields are equal.
 */
package app.equivalence;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;

/**
 * Tells whether two declarations are the pair of callables being compared (the first and the
 * second, in that order); type parameters of those two count as equivalent.
 */
public final class CallableMatcher implements Function2 {
   public final CallableDescriptor first;
   public final CallableDescriptor second;

   public CallableMatcher(CallableDescriptor first, CallableDescriptor second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public Object invoke(Object a, Object b) {
      return Intrinsics.areEqual(a, this.first) && Intrinsics.areEqual(b, this.second);
   }
}
