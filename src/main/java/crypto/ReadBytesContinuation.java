package crypto;

import app.metadata.codec.InternalUtils;

import streams.ByteString;
import streams.ByteWriter;
import streams.ByteSource;
import streams.ClientsProvider;
import streams.Readers;

import resources.RequestContext;

import app.coroutines.ContextProvider;

import core.UnitValue;

import context.Continuation;

import functions.Function2;
import functions.ResultCallback;

import continuations.SuspendLambda;

/**
 * Sends payload through engine and returns the byte string read from the response stream.
 */
public final class ReadBytesContinuation extends SuspendLambda implements Function2 {
    public final ResultCallback engine;
    public final ByteString payload;

    public ReadBytesContinuation(ResultCallback engine, ByteString payload, Continuation completion) {
        super(2, completion);
        this.engine = engine;
        this.payload = payload;
    }

    /**
     * value is ignored; the copy reuses engine and payload with the new completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReadBytesContinuation(this.engine, this.payload, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any request is made.
        InternalUtils.throwIfFailed(result);

        ByteWriter input = new ByteWriter();
        input.writeByteString(this.payload);

        ClientsProvider response = (ClientsProvider) this.engine.call(input);
        ByteSource source = Readers.openStream(response);
        ByteString firstChunk;
        // If the read fails, the stream is closed with that error attached, and the original error
        // still propagates.
        try {
            firstChunk = source.readByteString();
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                RequestContext.closeSuppressed(source, throwable);
            }
        }
        // On success the stream is closed only after the bytes have been read.
        source.close();
        return firstChunk;
    }

    /**
     * Runs a fresh copy at once with the unit value; scope is only cast.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        ReadBytesContinuation continuation = (ReadBytesContinuation) this.create((ContextProvider) scope, (Continuation) completion);
        Object result = continuation.invokeSuspend(UnitValue.INSTANCE);
        return result;
    }
}
