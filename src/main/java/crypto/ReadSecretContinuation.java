/*
 * Suspending body that feeds a KeyDeriver's secret through engine and returns the transformed
 * bytes. It copies the secret into a fresh Buffer and passes it to engine, then reads the returned
 * Source into one ByteString. The source is closed on both the success and failure paths. invoke
 * builds a new instance per call and runs it directly.
 */
package crypto;

import okio.ByteString;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import okio.Source;
import app.metadata.codec.InternalUtils;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import kotlin.io.CloseableKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;




import kotlinx.coroutines.CoroutineScope;





public final class ReadSecretContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeyDeriver deriver;
    public final Function1 engine;

    public ReadSecretContinuation(Function1 engine, KeyDeriver deriver, Continuation completion) {
        super(2, completion);
        this.engine = engine;
        this.deriver = deriver;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored. engine and deriver are carried into a fresh instance tied to the new
        // completion.
        return new ReadSecretContinuation(this.engine, this.deriver, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes through InternalUtils.throwIfFailed before the secret is
        // touched.
        InternalUtils.throwIfFailed(result);

        Buffer input = new Buffer();
        // The secret bytes are copied into a buffer of this call's own, so engine never gets the
        // deriver's ByteString itself.
        input.write(this.deriver.secret);

        // engine must return an okio Source, or the cast throws ClassCastException.
        Source response = (Source) this.engine.invoke(input);
        BufferedSource source = Okio.buffer(response);
        ByteString bytes;
        try {
            // Reads until the source is exhausted, so the result holds everything engine produced.
            bytes = source.readByteString();
        } catch (Throwable throwable) {
            try {
                throw HashedSecret.<RuntimeException>sneakyThrow(throwable);
            } finally {
                // On failure closeFinally closes the source and attaches any close error as
                // suppressed to the original throwable.
                CloseableKt.closeFinally(source, throwable);
            }
        }
        // On success the source is closed normally before the bytes are returned.
        CloseableKt.closeFinally(source, null);
        return bytes;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Creates a new instance for the given completion and runs its body with Unit directly.
        ReadSecretContinuation continuation = (ReadSecretContinuation) this.create((CoroutineScope) scope, (Continuation) completion);
        Object result = continuation.invokeSuspend(Unit.INSTANCE);
        return result;
    }
}
