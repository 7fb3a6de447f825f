/*
 * Suspension state for DerivationHelper.deriveWithContinuation. It keeps the resumed result and a
 * label and, when resumed, calls back into that method with itself.
 */
package crypto;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.UUID;


import derivation.DerivationHelper;

public final class KeyDerivationContinuation extends ContinuationImpl {
    public UUID device;
    public UUID user;
    public Config config;
    public Object result;
    public int label;
    public final DerivationHelper deriver;

    public KeyDerivationContinuation(DerivationHelper deriver, Continuation completion) {
        super(completion);
        this.deriver = deriver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and leaves the lower bits as they are. It then passes null for
        // every argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.deriver.deriveWithContinuation(null, null, null, null, null, this);
    }
}
