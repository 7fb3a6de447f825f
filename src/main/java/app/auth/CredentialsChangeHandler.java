/*
 * Acts as a three-argument function whose branch is fixed by mode at construction. In mode 0 it
 * reads the arguments as two strings and a result callback. It wraps that callback in a
 * ResultCallback together with the LoginFragment held in first and the Context held in second,
 * then hands a ChangePasswordRequest to the credentials store's client provider. Any other mode
 * treats first as a MutexImpl and releases it, and both branches return Unit.
 */
package app.auth;

import android.content.Context;

import app.cache.Failure;
import app.callbacks.ResultCallback;
import app.requests.ChangePasswordRequest;
import app.sync.SyncLock;
import kotlinx.coroutines.sync.MutexImpl;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import stasis.client_android.activities.fragments.login.LoginFragment;

public final class CredentialsChangeHandler implements Function3 {
    public final int mode;
    public final Object first;
    public final Object second;

    public CredentialsChangeHandler(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (mode) {
            case 0: {
                var currentPassword = (String) arg1;
                var oldPassword = (String) arg2;
                var callback = (Function1) arg3;

                var fragment = (LoginFragment) first;
                var client = fragment.credentials;
                var result = new ResultCallback(
                    fragment,
                    callback,
                    (Context) second,
                    6
                );
                var store = client.store;
                var request = new ChangePasswordRequest(currentPassword, oldPassword, result, 7);
                // A null from withClient means no client was available, so the wrapped callback is
                // given a Failure directly and the caller still gets an answer.
                if (store.clientProvider.withClient(request) == null) {
                    result.invoke(new Failure(new RuntimeException("Client not configured")));
                }
                return Unit.INSTANCE;
            }
            default: {
                // release the lock without an owner
                AtomicReferenceFieldUpdater owner = SyncLock.ownerUpdater;
                var lock = (MutexImpl) first;
                owner.set(lock, null);
                lock.unlock(null);
                return Unit.INSTANCE;
            }
        }
    }
}
