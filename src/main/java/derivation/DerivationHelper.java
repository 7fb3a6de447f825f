/*
 * Derives the device's KeyDeriver in one suspending step. The encrypted secret is decrypted on the
 * IO dispatcher, and the decrypted bytes, together with the user, device and config, build the
 * KeyDeriver. The method is written as a resumable state machine whose state lives in a
 * KeyDerivationContinuation.
 */
package derivation;

import crypto.Config;
import crypto.KeyDerivationContinuation;
import crypto.KeyDeriver;
import crypto.ReadBytesContinuation;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okio.ByteString;

/**
 * Turns a stored, encrypted device secret into the device's key deriver: the secret is decrypted
 * (on the IO dispatcher) with decrypt, a cipher over an okio Source.
 */
public final class DerivationHelper {
    /**
     * Suspends (in Kotlin terms) and returns the KeyDeriver of user and device; completion carries
     * the state between the two steps.
     */
    public final Object deriveWithContinuation(UUID user, UUID device, ByteString encryptedSecret, Function1 decrypt,
                                               Config config, Continuation completion) {
        KeyDerivationContinuation state;
        // A completion that is a KeyDerivationContinuation with the sign bit of its label set
        // marks a resumption. The bit is cleared and the saved state is reused; for example, label
        // 0x80000001 becomes 1.
        if (completion instanceof KeyDerivationContinuation
                && (((KeyDerivationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (KeyDerivationContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            // A first call wraps the caller's completion in new state.
            state = new KeyDerivationContinuation(this, completion);
        }
        Object result = state.result;
        switch (state.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The arguments are saved because the result is built from the state's fields,
                // which a resumed call still holds.
                state.user = user;
                state.device = device;
                state.config = config;
                state.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), new ReadBytesContinuation(decrypt, encryptedSecret, null), state);
                // When withContext suspends, the marker is passed up unchanged, and the decrypted
                // bytes later arrive through state.result at label 1.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // A failed decryption is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return new KeyDeriver(state.user, state.device, (ByteString) result, state.config);
    }
}
